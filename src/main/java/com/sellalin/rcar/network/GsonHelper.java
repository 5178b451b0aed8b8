package com.sellalin.rcar.network;

import com.google.gson.Gson;

/**
 * The one Gson used to read server responses into the models.
 */
public class GsonHelper {

    private static Gson gson;

    public static Gson getGson() {
        if (gson == null) {
            gson = new Gson();
        }
        return gson;
    }
}
