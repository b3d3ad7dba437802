/*
 * Starts the app process. It acts as the React Native host whose modules and views come from
 * CommonPackage, publishes itself through a static getter and AppUtils, then sets up Fresco and
 * ARouter. A lifecycle callback keeps AppStackManager's stack in step with every activity from
 * creation to destruction, so currentActivity there is always the newest activity not yet
 * destroyed.
 */
package com.garnonix.bestgoodmerchant;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.imagepipeline.core.MemoryChunkType;
import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;
import com.garnonix.bestgoodmerchant.manager.AppStackManager;
import com.garnonix.bestgoodmerchant.module.CommonPackage;
import com.nj.baijiayun.basic.utils.AppUtils;

import java.util.Arrays;
import java.util.List;

public class MainApplication extends Application implements ReactApplication {
    /**
     * Set in onCreate; null until the process has created the application.
     */
    private static MainApplication application;

    private final ReactNativeHost mReactNativeHost = new ReactNativeHost(this) {
        @Override
        protected List<ReactPackage> getPackages() {
            return Arrays.<ReactPackage>asList(new CommonPackage());
        }
    };

    public static MainApplication getApplication() {
        return application;
    }

    @Override
    public ReactNativeHost getReactNativeHost() {
        return mReactNativeHost;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before everything else, so every line after it, and every helper that reads
        // AppUtils.getContext, sees the application.
        application = this;
        AppUtils.setContext(this);
        // Java memory and no native code: Fresco's native libraries are optional.
        Fresco.initialize(this, ImagePipelineConfig.newBuilder(this)
                .setMemoryChunkType(MemoryChunkType.BUFFER_MEMORY)
                .experiment().setNativeCodeDisabled(true)
                .build());
        // Must run before any route is built; the pages opened by path depend on it.
        ARouter.init(this);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Added on creation and removed on destruction, so an activity that is stopped but
                // still alive stays on the stack.
                AppStackManager.getAppManager().addActivity(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                AppStackManager.getAppManager().removeActivity(activity);
            }
        });
    }
}
