/*
 * The user record that AccountHelper keeps; with no accessors, its fields are reached through
 * Gson.
 */
package com.garnonix.bestgoodmerchant.bean.user;

public class UserInfoBean {
    private int id;
    private String nickname;
    private String avatar;
    private String mobile;
}
