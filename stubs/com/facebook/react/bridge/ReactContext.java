// Stand-in for React Native's ReactContext: holds the native modules, the current activity and
// the JS side's event listeners (played here by whoever registers one).
package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import com.facebook.react.modules.core.DeviceEventManagerModule.RCTDeviceEventEmitter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ReactContext extends ContextWrapper {
    private final Map<String, NativeModule> nativeModules = new LinkedHashMap<>();
    private final List<RCTDeviceEventEmitter> eventListeners = new ArrayList<>();
    private Activity currentActivity;

    public ReactContext(Context base) {
        super(base);
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    public void setCurrentActivity(Activity activity) {
        currentActivity = activity;
    }

    public NativeModule getNativeModule(String moduleName) {
        return nativeModules.get(moduleName);
    }

    public <T extends NativeModule> T getNativeModule(Class<T> nativeModuleInterface) {
        for (NativeModule module : nativeModules.values()) {
            if (nativeModuleInterface.isInstance(module)) return nativeModuleInterface.cast(module);
        }
        return null;
    }

    public Map<String, NativeModule> getNativeModules() {
        return nativeModules;
    }

    /** Registers a JS-side listener for device events. */
    public void addDeviceEventListener(RCTDeviceEventEmitter listener) {
        eventListeners.add(listener);
    }

    @SuppressWarnings("unchecked")
    public <T extends JavaScriptModule> T getJSModule(Class<T> jsInterface) {
        // Ignores jsInterface and always returns a device event emitter that calls the registered
        // listeners; React Native returns a proxy into JS for the interface asked.
        RCTDeviceEventEmitter emitter = (eventName, data) -> {
            for (RCTDeviceEventEmitter listener : eventListeners) listener.emit(eventName, data);
        };
        return (T) emitter;
    }
}
