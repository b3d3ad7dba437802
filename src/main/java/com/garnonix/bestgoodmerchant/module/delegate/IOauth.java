/*
 * Two account operations on a platform: remove authorization, fetch profile info.
 */
package com.garnonix.bestgoodmerchant.module.delegate;

public interface IOauth {

    void deleteOauth();

    void getPlatformInfo();

}
