/*
 * Exposes native Android features to React Native JavaScript under the module name
 * AppActionModule. Methods marked isBlockingSynchronousMethod hand their return value straight
 * back to the JS thread: push registration id, version name and code, distances, cache size,
 * download path and fixed configuration strings. The other methods run side effects such as OAuth
 * through OauthDelegate, badge updates, cache clearing, update checks and ARouter navigation. The
 * eye-protection methods share state through SharedPrefsHelper and the MaskViewHelper singleton.
 * initProtectEye or getEyeProtect configure the mask and attach it to the Application lifecycle,
 * then switchEyeProtect saves the flag and opens or closes the mask on the current activity. Login
 * state is held by AccountHelper, which saveInfo and logout drive.
 */
package com.garnonix.bestgoodmerchant.module;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Location;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.google.gson.Gson;
import com.garnonix.bestgoodmerchant.MainActivity;
import com.garnonix.bestgoodmerchant.MainApplication;
import com.garnonix.bestgoodmerchant.R;
import com.garnonix.bestgoodmerchant.bean.FileInfoBean;
import com.garnonix.bestgoodmerchant.bean.user.UserInfoBean;
import com.garnonix.bestgoodmerchant.config.ConstBaseUrl;
import com.garnonix.bestgoodmerchant.helper.AccountHelper;
import com.garnonix.bestgoodmerchant.helper.BJYDialogHelper;
import com.garnonix.bestgoodmerchant.helper.DataChangeHelper;
import com.garnonix.bestgoodmerchant.helper.GsonHelper;
import com.garnonix.bestgoodmerchant.helper.MaskViewHelper;
import com.garnonix.bestgoodmerchant.helper.config.ConfigManager;
import com.garnonix.bestgoodmerchant.helper.sp.SharedPrefsHelper;
import com.garnonix.bestgoodmerchant.helper.update.UpdateHelper;
import com.garnonix.bestgoodmerchant.manager.AppStackManager;
import com.garnonix.bestgoodmerchant.manager.ShortcutBadgerManager;
import com.garnonix.bestgoodmerchant.module.delegate.OauthDelegate;
import com.nj.baijiayun.basic.utils.AppUtils;
import com.nj.baijiayun.basic.utils.CleanDataUtils;
import com.nj.baijiayun.basic.utils.ToastUtil;
import com.umeng.message.PushAgent;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import org.lzh.framework.updatepluginlib.callback.UpdateCheckCB;
import org.lzh.framework.updatepluginlib.model.Update;

/**
 * @名称： AppActionModule
 * @简述： app原生能力提供
 */
public class AppActionModule extends ReactContextBaseJavaModule {
    private static final String TAG = "AppActionModule";

    public AppActionModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "AppActionModule";
    }

    /**
     * Because this method is synchronous, the JS caller gets the push agent's registration id as a
     * plain return value rather than through a promise.
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public String getDeviceId() {
        return PushAgent.getInstance(getReactApplicationContext()).getRegistrationId();
    }

    /**
     * If the package lookup throws NameNotFoundException, the exception is printed and "" is
     * returned, so JS receives a string rather than an error.
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public String getVersionName() {
        String versionName = "";
        try {
            versionName = UpdateHelper.getApkVersion(getReactApplicationContext());
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * Falls back to 0 when the package lookup throws NameNotFoundException.
     */
    @ReactMethod (isBlockingSynchronousMethod = true)
    public int getVersionCode() {
        int appCode = 0;
        try {
            appCode =  UpdateHelper.getApkCode(getReactApplicationContext());
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return appCode;
    }

    /**
     * Each coordinate string goes through convertToDouble with a default of 32, so a missing or
     * unparsable value becomes 32 instead of failing. Location.distanceBetween writes the distance
     * in meters into results[0], and it is returned as text such as "1234.5".
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public String getDistance(String lat1, String lng1, String lat2, String lng2) {
        float[] results = new float[1];
        Location.distanceBetween(convertToDouble(lat1, 32), convertToDouble(lng1, 32),
                convertToDouble(lat2, 32), convertToDouble(lng2, 32),
                results);
        return String.valueOf(results[0]);
    }
    /**
     * Null, empty or unparsable input yields defaultValue: ("abc", 32) gives 32.0 and ("31.9", 32)
     * gives 31.9. Double.parseDouble trims surrounding whitespace and also accepts "NaN" and
     * "Infinity".
     */
    public double convertToDouble(String string, double defaultValue) {
        if (TextUtils.isEmpty(string)) return defaultValue;
        try {
            return Double.parseDouble(string);
        } catch (Exception e) {
            return defaultValue;
        }
    }
    @ReactMethod(isBlockingSynchronousMethod = true)
    public WritableMap getBjyPlaySDKVersion() {
        WritableMap writableMap = Arguments.createMap();

        return writableMap;
    }

    /**
     * A fresh OauthDelegate is built on every call around the current activity, which is null when
     * no activity is in front, and the promise is handed to it for the result.
     */
    @ReactMethod
    public void authorLogin(int shareType, Promise promise) {
        new OauthDelegate(getCurrentActivity(), shareType, promise).getPlatformInfo();
    }

    /**
     * Follows the same per-call delegate pattern as authorLogin, but asks the delegate to delete
     * the authorization for shareType.
     */
    @ReactMethod
    public void deleteOauth(int shareType, Promise promise) {
        new OauthDelegate(getCurrentActivity(), shareType, promise).deleteOauth();
    }

    /**
     * 小红点角标
     * @param number
     */
    @ReactMethod
    public void setBadgerNumber(int number) {
        // Forwards the count to the ShortcutBadgerManager singleton, the same instance that
        // setBadgerEnable configures.
        ShortcutBadgerManager.getInstance().setNumber(number);
    }

    /**
     * false 关闭
     * true 展示
     * @param enable
     */
    @ReactMethod
    public void setBadgerEnable(boolean enable) {
        ShortcutBadgerManager.getInstance().setEnable(enable);
    }

    /**
     * Color.parseColor throws on a malformed or missing color string. The catch then substitutes a
     * fixed #AARRGGBB default, so the mask is always configured with some color.
     */
    @ReactMethod
    public void initProtectEye(String maskViewColor, boolean isShowMask) {
        int color;
        try {
            color = Color.parseColor(maskViewColor);
        } catch (Exception e) {
            e.printStackTrace();
            color = Color.parseColor("#26C9AC54");
        }
        // Dereferences getCurrentActivity(), so a current activity must exist. The mask helper is
        // set up with the show flag and color, then bound to the Application so it can follow
        // activity lifecycles.
        MaskViewHelper.getInstance().initShowMask(isShowMask)
                .setMaskViewColor(color)
                .initApplicationLife(getCurrentActivity().getApplication());
    }

    /**
     * Saves the flag and applies it to the current activity. When no activity is in front it
     * returns early and does not even save the flag.
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public void switchEyeProtect(boolean isOpen) {
        Activity activity = getCurrentActivity();
        if (activity == null) return;
        // subscribeOn(mainThread) makes Observable.just emit on the UI thread, so the consumer and
        // the mask helper run there instead of on the JS thread that calls this blocking method.
        // The activity is captured before scheduling.
        Observable.just(isOpen)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean isOpen) throws Exception {
                        SharedPrefsHelper.setEyeProtection(isOpen);
                        if (isOpen) {
                            MaskViewHelper.getInstance().open(activity);
                        } else {
                            MaskViewHelper.getInstance().close(activity);
                        }
                    }
                });
    }

    /**
     * Reads the saved flag and, if an activity exists, re-binds the mask to the Application
     * lifecycle. It then reapplies the flag through switchEyeProtect and returns it as the string
     * "true" or "false".
     */
    @ReactMethod (isBlockingSynchronousMethod = true)
    public String getEyeProtect() {
        boolean isOpen = SharedPrefsHelper.getEyeProtection();
        Activity activity = getCurrentActivity();
        if (activity != null) {
            MaskViewHelper.getInstance().initShowMask(isOpen)
                    .initApplicationLife(activity.getApplication());
        }
        switchEyeProtect(isOpen);
        return isOpen + "";
    }

    /**
     * Requires a current activity. It prefers the app-specific external directory "FileDownload";
     * getExternalFilesDir returns null when shared storage is unavailable. In that case, if
     * storage is mounted, the path is built by hand under the external storage root. Otherwise the
     * result is null.
     */
    @ReactMethod (isBlockingSynchronousMethod = true)
    public String getVideoDownLoadPath() {
        String downloadPath = null;
        File file = getCurrentActivity().getExternalFilesDir("FileDownload");
        if (file != null)
            downloadPath = file.getAbsolutePath();
        if(TextUtils.isEmpty(downloadPath)){
            String state = Environment.getExternalStorageState();
            if (Environment.MEDIA_MOUNTED.equals(state)){
                File externalStorageDirectory = Environment.getExternalStorageDirectory();
                // This fallback points at the package's files root, not a FileDownload subfolder,
                // and ends with a slash, unlike the first branch.
                downloadPath = externalStorageDirectory.getPath()+"/Android/data/com.garnonix.bestgoodmerchant/files/";
            }
        }
        return downloadPath;
    }

    /**
     * Returns the string CleanDataUtils produces for the app's caches, or "" if it throws.
     */
    @ReactMethod (isBlockingSynchronousMethod = true)
    public String getCacheSize() {
        String cache = "";
        try {
            cache = CleanDataUtils.getTotalCacheSize(AppUtils.getContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cache;
    }

    /**
     * Clearing runs on a new thread, and the single emission is observed on the main thread, where
     * the toast is shown. An exception from clearAllCache reaches the empty onError, so no toast
     * appears, and onComplete is never emitted.
     */
    @ReactMethod
    public void clearCache() {
        Observable.create(emitter -> {
            CleanDataUtils.clearAllCache(AppUtils.getContext());
            // The emitted object only signals completion; onNext ignores its value.
            emitter.onNext(emitter);
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Object o) {
                        ToastUtil.shortShow(AppUtils.getContext(), "已清除缓存");
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @ReactMethod
    public void goToAppScore() {
        try {
            Uri uri = Uri.parse("market://details?id=" + AppUtils.getContext().getPackageName());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppUtils.getContext().startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(AppUtils.getContext(), "您的手机没有安装Android应用市场", Toast.LENGTH_SHORT)
                    .show();
            e.printStackTrace();
        }
    }

    /**
     * Update check started by the user. It points the updater at the latest-version endpoint, then
     * checks with a callback: when no update is found it shows the current version in a dialog,
     * and on failure it shows a toast.
     */
    @ReactMethod
    public void checkAppUpdate() {
        String server_url = ConstBaseUrl.getBaseApiUrl() + "api/app/version/latest/2";

        UpdateHelper.configUpdateInfo(server_url, MainApplication.getApplication());
        UpdateHelper.checkUpdate(new UpdateCheckCB() {
            @Override
            public void noUpdate() {
                try {
                    String versionName = "";
                    try {
                        versionName = UpdateHelper.getApkVersion(getReactApplicationContext());
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();

                    }
                    // The dialog is built on AppStackManager's top activity. Any failure while
                    // building or showing it is printed and dropped, so the update callback never
                    // throws.
                    BJYDialogHelper.buildMDDialog(AppStackManager.getAppManager().currentActivity())
                            .setTitleTxt("当前版本")
                            .setContentTxt(versionName + "当前版本为最新版本")
                            .setPositiveTxt(R.string.common_confirm)
                            .show();
                }catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCheckError(Throwable throwable) {
                ToastUtil.shortShow(MainApplication.getApplication(), "检查更新失败");
            }

            @Override
            public void hasUpdate(Update update) {
            }

            @Override
            public void onCheckIgnore(Update update) {
            }

            @Override
            public void onCheckStart() {
            }

            @Override
            public void onUserCancel() {
            }
        });
    }

    /**
     * Parses the JSON into UserInfoBean with a new Gson instance. When not logged in the user is
     * logged in; otherwise the stored info is replaced.
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public void saveInfo(String userInfoJsonString) {
        UserInfoBean userInfo = new Gson().fromJson(userInfoJsonString, UserInfoBean.class);
        if (!AccountHelper.getInstance().isLogin()) {
            AccountHelper.getInstance().login(userInfo);
        } else {
            AccountHelper.getInstance().saveInfo(userInfo);
        }
    }

    @ReactMethod
    public void logout() {
        AccountHelper.getInstance().logout();
    }

    /**
     * Hides the splash dialog only when the current activity is MainActivity; any other activity,
     * or none, is left untouched.
     */
    @ReactMethod
    public void nativeLinkToReactNativePage() {
        Activity activity = getCurrentActivity();
        if (activity != null) {
            if (activity instanceof MainActivity) {
                MainActivity mainActivity = (MainActivity) activity;
                mainActivity.hideSplashDialog();
            }
        }
    }

    /**
     * Uses the same endpoint setup as checkAppUpdate, but calls the checkUpdate overload without
     * that method's callback.
     */
    @ReactMethod
    public void reactNativeLinkToMainSuccess() {
        String server_url = ConstBaseUrl.getBaseApiUrl() +
                "api/app/version/latest/2";
        UpdateHelper.configUpdateInfo(server_url, MainApplication.getApplication());
        UpdateHelper.checkUpdate();
    }

    /**
     * Maps a JS page path to an ARouter route and copies values out of readableMap with
     * DataChangeHelper. A path that matches none of the three branches does nothing.
     */
    @ReactMethod (isBlockingSynchronousMethod = true)
    public void toPage(String pagePath, ReadableMap readableMap) {
        if ("library/detail".equals(pagePath)) {
            int id = DataChangeHelper.getIntVal(readableMap, "id");
            ARouter.getInstance()
                    .build("/path/library")
                    .withInt("libraryId", id)
                    .navigation();
        } else if ("download/my_downloaded".equals(pagePath)) {
            ARouter.getInstance()
                    .build("/download/my_download")
                    .navigation();
        } else if ("preview/detail".equals(pagePath)) {
            // The keys are renamed on the way: JS "uri" becomes fileUrl, "title" becomes fileName,
            // "className" becomes parentName, "warkType" becomes fileType, "id" becomes parentId
            // as a string, and "fileType" becomes downloadClassification.
            ARouter.getInstance()
                    .build("/path/file_preview")
                    .withString("fileUrl", DataChangeHelper.getStringVal(readableMap, "uri"))
                    .withString("fileName", DataChangeHelper.getStringVal(readableMap, "title"))
                    .withString("parentName", DataChangeHelper.getStringVal(readableMap, "className"))
                    .withInt("fileType", DataChangeHelper.getIntVal(readableMap, "warkType"))
                    .withString("parentId", DataChangeHelper.getStringVal(readableMap, "id"))
                    .withString("downloadClassification", DataChangeHelper.getStringVal(readableMap, "fileType"))
                    .navigation();
        }
    }

    @ReactMethod
    public void initBjySdk(ReadableMap readableMap) {

    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    public String isBusinessEnv() {
        return "1";
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    public String getBuglyAppId() {
        return "YOUR_BUGLY_APP_ID";
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    public String getPlayDomianAppId() {
        return "";
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    public String getWechatShareId() {
        return "YOUR_WECHAT_APP_ID";
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    public String getAppName() {
        return "最优保商家端";
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    public String getAppNetworkHost() {
        return "https://api.example/";
    }

    /**
     * Stores the token in the ConfigManager singleton.
     */
    @ReactMethod
    public  void configDownloadRequestToken(String token) {
        ConfigManager.getInstance().saveRequestToken(token);
    }

    @ReactMethod (isBlockingSynchronousMethod = true)
    public String isValidateCompleteItemWithVideoId(String video_id, String appId) {
        return "0";
    }

    @ReactMethod (isBlockingSynchronousMethod = true)
    public String isValidateDownloadingItemWithVideoId(String video_id, String appId) {
        return "0";
    }

    @ReactMethod (isBlockingSynchronousMethod = true)
    public int getValidateDownloadingProgressWithVideoId(String video_id, String appId) {
        return 0;
    }

    @ReactMethod
    public void updateDownloadUid(String uid) {
    }

    @ReactMethod (isBlockingSynchronousMethod = true)
    public String isValidateDownloaingItemWithFileUrl(String fileUrl) {
        return "0";
    }
    @ReactMethod (isBlockingSynchronousMethod = true)
    public String isValidateCompleteItemWithFileUrl(String fileUrl) {
        return "0";
    }

    @ReactMethod (isBlockingSynchronousMethod = true)
    public void downloadVideoInfo(String videoId, String uid) {
    }

    /**
     * Parses the item with the shared Gson instance. If the file URL is empty, or
     * isValidateCompleteItemWithFileUrl answers "1", the method ends after a toast. Otherwise the
     * start toast is posted to the UI thread, which needs a current activity.
     */
    @ReactMethod (isBlockingSynchronousMethod = true)
    public void downloadFileInfo(String itemStr) {
        FileInfoBean fileInfoBean = GsonHelper.getGsonInstance().fromJson(itemStr, FileInfoBean.class);
        if (TextUtils.isEmpty(fileInfoBean.getFileUrl())) {
            ToastUtil.show("请配置课件");
            return;
        }
        if ("1".equals(isValidateCompleteItemWithFileUrl(fileInfoBean.getFileUrl()))) {
            ToastUtil.show("已添加到下载，可到“个人中心-我的下载”查看");
            return;
        }
        getCurrentActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtil.show("已开始下载，可到“个人中心-我的下载”查看");
            }
        });
    }

    @ReactMethod
    public void configApprecordedResponseEvent(String jsonStr) {

    }

}
