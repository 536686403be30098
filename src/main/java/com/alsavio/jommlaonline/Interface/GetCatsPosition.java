/*
 * A single no-argument callback hook that an implementer runs to react to a click.
 */
package com.alsavio.jommlaonline.Interface;

public interface GetCatsPosition {
    void recyclerViewOnClick2();
}
