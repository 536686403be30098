/*
 * Converts between Date and its toString text, passing null through unchanged in both directions.
 */
package com.alsavio.jommlaonline.utiles;

import java.util.Date;

public class Converters {
    public static Date toDate(String data) {
        return data == null ? null : new Date(data);
    }

    public static String toText(Date data) {
        return data == null ? null : data.toString();
    }
}
