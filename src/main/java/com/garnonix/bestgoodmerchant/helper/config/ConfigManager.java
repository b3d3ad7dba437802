/*
 * Stores the download request token in the private preferences file config under request_token;
 * apply writes it asynchronously, and each save replaces the last value.
 */
package com.garnonix.bestgoodmerchant.helper.config;

import android.content.Context;

import com.nj.baijiayun.basic.utils.AppUtils;

/**
 * Download settings: the request token that downloads send.
 */
public class ConfigManager {
    private static final ConfigManager instance = new ConfigManager();

    public static ConfigManager getInstance() {
        return instance;
    }

    public void saveRequestToken(String token) {
        AppUtils.getContext().getSharedPreferences("config", Context.MODE_PRIVATE)
                .edit().putString("request_token", token).apply();
    }
}
