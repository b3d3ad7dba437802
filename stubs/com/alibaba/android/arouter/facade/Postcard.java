// Stand-in for arouter-api's Postcard: a route path and the extras sent with it.
package com.alibaba.android.arouter.facade;

import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;

public class Postcard {
    private final String path;
    private final Bundle extras = new Bundle();

    public Postcard(String path) {
        this.path = path;
    }

    public Postcard withInt(String key, int value) {
        extras.putInt(key, value);
        return this;
    }

    public Postcard withString(String key, String value) {
        extras.putString(key, value);
        return this;
    }

    public Object navigation() {
        ARouter.getInstance().navigation(path, extras);
        // Always null here; arouter-api returns the created instance for fragment and provider
        // routes.
        return null;
    }
}
