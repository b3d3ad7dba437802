// Stand-in for Baijiayun's basic utils library (not served): short toasts.
package com.nj.baijiayun.basic.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {
    public static void shortShow(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void show(String message) {
        shortShow(AppUtils.getContext(), message);
    }
}
