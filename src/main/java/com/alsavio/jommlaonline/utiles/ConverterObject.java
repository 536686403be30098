/*
 * Converts a single Address to JSON and back with Gson.
 */
package com.alsavio.jommlaonline.utiles;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alsavio.jommlaonline.model.Address;

import java.lang.reflect.Type;

public class ConverterObject {


    public static Address fromString(String value) {
        // The TypeToken gives Gson the exact target type to build when it deserializes the JSON.
        Type listType = new TypeToken<Address>() {}.getType();
        return new Gson().fromJson(value, listType);
    }

    public static String fromArrayLisr(Address object) {
        Gson gson = new Gson();
        String json = gson.toJson(object);
        return json;
    }


}
