/*
 * Serializes a list of Integer ids to JSON and back with Gson, using a TypeToken so the elements
 * come back as Integer rather than the Double that untyped Gson parsing produces.
 */
package com.alsavio.jommlaonline.utiles;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class ItemsConverter {
    public static ArrayList<Integer> fromString(String value) {
        Type listType = new TypeToken<ArrayList<Integer>>() {}.getType();
        return new Gson().fromJson(value, listType);
    }

    public static String fromArrayLisr(ArrayList<Integer> list) {
        Gson gson = new Gson();
        String json = gson.toJson(list);
        return json;
    }


}
