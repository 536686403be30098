/*
 * A single no-argument hook that an implementer runs to refresh its cart-count text.
 */
package com.alsavio.jommlaonline.Interface;

public interface SetTextCart {
    void setTextcartItemNo();
}
