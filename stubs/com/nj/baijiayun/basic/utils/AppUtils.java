// Stand-in for Baijiayun's basic utils library (not served): keeps the app's context.
package com.nj.baijiayun.basic.utils;

import android.content.Context;

public class AppUtils {
    private static Context context;

    public static void setContext(Context appContext) {
        context = appContext.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
