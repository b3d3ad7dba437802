/*
 * configUpdateInfo must run first: it stores the check URL and the application that the later
 * calls read. checkUpdate reads the URL once, downloads the whole response on an IO thread, parses
 * it with the shared Gson into an Update, and hands the result or the failure to onChecked on the
 * main thread. onChecked compares the remote versionCode with the installed one. When the remote
 * one is higher, it opens a dialog over AppStackManager's current activity, and the dialog's
 * button sends the update URL to the system to view.
 */
package com.garnonix.bestgoodmerchant.helper.update;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.garnonix.bestgoodmerchant.R;
import com.garnonix.bestgoodmerchant.helper.GsonHelper;
import com.garnonix.bestgoodmerchant.manager.AppStackManager;

import org.lzh.framework.updatepluginlib.callback.UpdateCheckCB;
import org.lzh.framework.updatepluginlib.model.Update;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Asks the API server for the newest version and offers it when it is newer than the installed
 * one.
 */
public class UpdateHelper {
    private static String checkUrl;
    private static Application application;

    /**
     * The installed versionName, shown to people; the comparison in onChecked uses getApkCode
     * instead.
     */
    public static String getApkVersion(Context context) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
    }

    public static int getApkCode(Context context) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
    }

    public static void configUpdateInfo(String url, Application app) {
        checkUrl = url;
        application = app;
    }

    public static void checkUpdate() {
        checkUpdate(null);
    }

    /**
     * The version record is fetched off the main thread; the callback, which may be null, is told
     * on the main thread. A newer version shows the update dialog either way.
     */
    public static void checkUpdate(UpdateCheckCB callback) {
        // Copied before subscribing, so a later configUpdateInfo does not change a check already
        // under way.
        String url = checkUrl;
        Observable.fromCallable(() -> {
            try (InputStream in = new URL(url).openStream()) {
                // The delimiter \\A matches only at the start of input, so next returns the whole
                // body as one token.
                String json = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
                return GsonHelper.getGsonInstance().fromJson(json, Update.class);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(update -> onChecked(update, null, callback), error -> onChecked(null, error, callback));
    }

    private static void onChecked(Update update, Throwable error, UpdateCheckCB callback) throws Exception {
        if (callback != null) callback.onCheckStart();
        if (error != null) {
            if (callback != null) callback.onCheckError(error);
        } else if (update.getVersionCode() > getApkCode(application)) {
            if (callback != null) callback.hasUpdate(update);
            showUpdateDialog(update);
        } else if (callback != null) {
            callback.noUpdate();
        }
    }

    private static void showUpdateDialog(Update update) {
        new AlertDialog.Builder(AppStackManager.getAppManager().currentActivity())
                .setTitle(update.getVersionName())
                .setMessage(update.getUpdateContent())
                .setPositiveButton(R.string.common_confirm, (dialog, which) -> application.startActivity(
                        new Intent(Intent.ACTION_VIEW, Uri.parse(update.getUpdateUrl())).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)))
                .show();
    }
}
