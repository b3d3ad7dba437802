// Stand-in for React Native's NativeModule: React Native's runtime needs Android-only native
// libraries and cannot run on a JVM. Only the members this project calls.
package com.facebook.react.bridge;

public interface NativeModule {
    String getName();

    void initialize();

    boolean canOverrideExistingModule();

    void onCatalystInstanceDestroy();
}
