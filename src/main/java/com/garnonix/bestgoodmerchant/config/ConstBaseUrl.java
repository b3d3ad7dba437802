/*
 * Supplies the API host, read afresh on each call so a property set later takes effect.
 */
package com.garnonix.bestgoodmerchant.config;

public class ConstBaseUrl {
    /**
     * The API host; the system property base.api.url points runs and tests at another one.
     */
    public static String getBaseApiUrl() {
        return System.getProperty("base.api.url", "https://api.example/");
    }
}
