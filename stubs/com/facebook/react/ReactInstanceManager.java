// Stand-in for React Native's ReactInstanceManager. The real one starts a JS engine through
// Android-only native libraries; this one creates the React context once, builds every package's
// modules and view managers, initializes the modules, follows the host activity and destroys the
// modules with it.
package com.facebook.react;

import android.app.Activity;
import android.app.Application;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.ArrayList;
import java.util.List;

public class ReactInstanceManager {
    private final Application application;
    private final List<ReactPackage> packages;
    private final List<ViewManager> viewManagers = new ArrayList<>();
    private ReactApplicationContext currentReactContext;

    ReactInstanceManager(Application application, List<ReactPackage> packages) {
        this.application = application;
        this.packages = packages;
    }

    public void createReactContextInBackground() {
        if (currentReactContext != null) return;
        // Builds the context synchronously on the calling thread, where React Native does this on
        // a background thread.
        ReactApplicationContext context = new ReactApplicationContext(application);
        for (ReactPackage reactPackage : packages) {
            for (NativeModule module : reactPackage.createNativeModules(context)) {
                NativeModule existing = context.getNativeModules().put(module.getName(), module);
                if (existing != null && !module.canOverrideExistingModule()) {
                    throw new IllegalStateException("Native module " + module.getName() + " tried to override " + existing);
                }
            }
            viewManagers.addAll(reactPackage.createViewManagers(context));
        }
        for (NativeModule module : context.getNativeModules().values()) module.initialize();
        currentReactContext = context;
    }

    public ReactContext getCurrentReactContext() {
        return currentReactContext;
    }

    public List<ViewManager> getViewManagers() {
        return viewManagers;
    }

    public void onHostResume(Activity activity) {
        if (currentReactContext != null) currentReactContext.setCurrentActivity(activity);
    }

    public void onHostDestroy() {
        if (currentReactContext == null) return;
        // Destroys the modules and drops the context; React Native's onHostDestroy only moves the
        // lifecycle state and leaves that to destroy().
        for (NativeModule module : currentReactContext.getNativeModules().values()) module.onCatalystInstanceDestroy();
        currentReactContext = null;
        viewManagers.clear();
    }
}
