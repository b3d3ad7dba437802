// Stand-in for React Native's JavaScriptModule (marker of interfaces the JS side implements).
package com.facebook.react.bridge;

public interface JavaScriptModule {
}
