// Stand-in for Baijiayun's logger library (not served): logs through android.util.Log.
package com.nj.baijiayun.logger.log;

import android.util.Log;

public class Logger {
    private static final String TAG = "Logger";

    public static void i(String message) {
        Log.i(TAG, message);
    }

    public static void d(String message) {
        Log.d(TAG, String.valueOf(message));
    }
}
