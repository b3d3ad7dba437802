/*
 * Runs one third-party account operation through UMShareAPI and settles a React Native promise
 * with its outcome. The constructor maps platformType to a SHARE_MEDIA and stores the activity and
 * promise. deleteOauth or getPlatformInfo then starts the request, and this object, as the auth
 * listener, resolves with the returned data or rejects on error or cancel. Because the promise is
 * fixed at construction, each instance serves a single call.
 */
package com.garnonix.bestgoodmerchant.module.delegate;

import android.app.Activity;

import com.baijiayun.module_umeng.SharePlatForm;
import com.facebook.react.bridge.Promise;
import com.garnonix.bestgoodmerchant.helper.DataChangeHelper;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class OauthDelegate implements UMAuthListener, IOauth {
    private Promise promise;
    private SHARE_MEDIA shareMedia;
    private Activity activity;
    private final UMShareAPI umShareAPI;

    public OauthDelegate(Activity activity, int platformType, Promise promise) {
        this.promise = promise;
        this.activity = activity;

        // SharePlatForm turns the numeric platform code from JS into the SDK's enum, the same
        // mapping ShareDelegate applies to scene.
        this.shareMedia = SharePlatForm.getSharePlatForm(platformType);

        init();

        this.umShareAPI = UMShareAPI.get(activity);
    }

    private void init() {}

    Activity getCurrentActivity() {
        return this.activity;
    }

    @Override
    public void onStart(SHARE_MEDIA shareMedia) {
    }

    @Override
    public void onComplete(SHARE_MEDIA shareMedia, int action, Map<String, String> map) {
        // The SDK's string map is converted to a WritableMap so JS receives a plain object.
        promise.resolve(DataChangeHelper.mapToWriteMap(map));
    }

    @Override
    public void onError(SHARE_MEDIA shareMedia, int action, Throwable throwable) {
        promise.reject(throwable);
    }

    @Override
    public void onCancel(SHARE_MEDIA shareMedia, int action) {
        // Cancel is a rejection too, told apart from errors only by the code -1.
        promise.reject("-1", "Cancel");
    }

    @Override
    public void deleteOauth() {
        // If the platform app is not installed, the promise is rejected as an error.
        if (umShareAPI.isInstall(getCurrentActivity(), shareMedia)) {
            umShareAPI.deleteOauth(getCurrentActivity(), shareMedia, this);
        } else {
            promise.reject(new IllegalStateException(shareMedia + " is not installed"));
        }
    }

    @Override
    public void getPlatformInfo() {
        // Same rule as deleteOauth: if the app is absent, the promise is rejected.
        if (umShareAPI.isInstall(getCurrentActivity(), shareMedia)) {
            umShareAPI.getPlatformInfo(getCurrentActivity(), shareMedia, this);
        } else {
            promise.reject(new IllegalStateException(shareMedia + " is not installed"));
        }
    }
}
