/*
 * Keeps the logged-in user as JSON under one key of the private preferences file account, fetched
 * anew through AppUtils' context on each call.
 */
package com.garnonix.bestgoodmerchant.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.garnonix.bestgoodmerchant.bean.user.UserInfoBean;
import com.nj.baijiayun.basic.utils.AppUtils;

/**
 * The logged-in user, kept as JSON; logged in while one is kept.
 */
public class AccountHelper {
    private static final String KEY_USER_INFO = "user_info";
    private static final AccountHelper instance = new AccountHelper();

    public static AccountHelper getInstance() {
        return instance;
    }

    private SharedPreferences preferences() {
        return AppUtils.getContext().getSharedPreferences("account", Context.MODE_PRIVATE);
    }

    public boolean isLogin() {
        // Presence alone decides: a stored value of any content, even one for an empty user,
        // counts as logged in.
        return preferences().contains(KEY_USER_INFO);
    }

    public void login(UserInfoBean userInfo) {
        // Logging in and updating the user write the same key, so a second login replaces the
        // first.
        saveInfo(userInfo);
    }

    public void saveInfo(UserInfoBean userInfo) {
        preferences().edit().putString(KEY_USER_INFO, GsonHelper.getGsonInstance().toJson(userInfo)).apply();
    }

    public void logout() {
        preferences().edit().remove(KEY_USER_INFO).apply();
    }
}
