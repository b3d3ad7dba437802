/*
 * Persists the eye-protection switch in the private preferences file settings, so it outlives the
 * process.
 */
package com.garnonix.bestgoodmerchant.helper.sp;

import android.content.Context;
import android.content.SharedPreferences;

import com.nj.baijiayun.basic.utils.AppUtils;

public class SharedPrefsHelper {
    private static final String KEY_EYE_PROTECTION = "eye_protection";

    private static SharedPreferences preferences() {
        return AppUtils.getContext().getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    public static void setEyeProtection(boolean isOpen) {
        preferences().edit().putBoolean(KEY_EYE_PROTECTION, isOpen).apply();
    }

    public static boolean getEyeProtection() {
        // Off until a value has been saved.
        return preferences().getBoolean(KEY_EYE_PROTECTION, false);
    }
}
