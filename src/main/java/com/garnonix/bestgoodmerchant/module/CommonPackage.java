/*
 * Registers the app's native pieces with React Native: createNativeModules gives each of seven
 * bridge modules a new instance built on the same application context, and createViewManagers
 * supplies the banner and refresh view managers in a fresh list. React Native calls these methods
 * when it builds its instance, so every call yields new objects.
 */
package com.garnonix.bestgoodmerchant.module;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.JavaScriptModule;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.garnonix.bestgoodmerchant.manager.BannerManager;
import com.garnonix.bestgoodmerchant.manager.RefreshManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class CommonPackage implements ReactPackage {
    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        return Arrays.<NativeModule>asList(
                new WeChatModule(reactContext),
                new AppActionModule(reactContext),
                new AppInfoModule(reactContext),
                new AliPayModule(reactContext),
                new BjySdkModule(reactContext),
                new OrientationModule(reactContext),
                new BjyModule(reactContext)
        );
    }

    /**
     * No JavaScript modules are declared by this package, so an empty list is returned.
     */
    public List<Class<? extends JavaScriptModule>> createJSModules() {
        return Collections.emptyList();
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        List<ViewManager> viewManagerList = new ArrayList<>();
        viewManagerList.add(new BannerManager());
        viewManagerList.add(new RefreshManager());
        return viewManagerList;
    }
}
