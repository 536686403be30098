/*
 * Serializes a list of CartRequest to JSON and back with Gson, so the list can be stored as one
 * string.
 */
package com.alsavio.jommlaonline.utiles;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alsavio.jommlaonline.views.CartRequest;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class ConvertersArryList {
    public static ArrayList<CartRequest> fromString(String value) {
        // The anonymous TypeToken subclass keeps the generic element type that erasure would lose,
        // so Gson builds CartRequest elements rather than generic maps.
        Type listType = new TypeToken<ArrayList<CartRequest>>() {}.getType();
        return new Gson().fromJson(value, listType);
    }

    public static String fromArrayLisr(ArrayList<CartRequest> list) {
        Gson gson = new Gson();
        String json = gson.toJson(list);
        return json;
    }


}
