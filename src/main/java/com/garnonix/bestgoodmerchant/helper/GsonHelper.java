/*
 * Shares one default Gson instance, which can be used from any thread.
 */
package com.garnonix.bestgoodmerchant.helper;

import com.google.gson.Gson;

public class GsonHelper {
    private static final Gson gson = new Gson();

    public static Gson getGsonInstance() {
        return gson;
    }
}
