// Stand-in for React Native's Arguments: its maps are backed by a plain Java map here, since the
// real ones live in React Native's native libraries.
package com.facebook.react.bridge;

import java.util.HashMap;

public class Arguments {
    public static WritableMap createMap() {
        return new JavaOnlyMap();
    }

    private static class JavaOnlyMap implements WritableMap {
        private final HashMap<String, Object> map = new HashMap<>();

        @Override public boolean hasKey(String name) { return map.containsKey(name); }
        @Override public boolean isNull(String name) { return map.get(name) == null; }
        @Override public boolean getBoolean(String name) { return (Boolean) map.get(name); }
        /**
         * A missing key gives a NullPointerException here, where React Native's native map throws
         * NoSuchKeyException.
         */
        @Override public int getInt(String name) { return ((Number) map.get(name)).intValue(); }
        @Override public double getDouble(String name) { return ((Number) map.get(name)).doubleValue(); }
        @Override public String getString(String name) { return (String) map.get(name); }
        @Override public HashMap<String, Object> toHashMap() { return new HashMap<>(map); }
        @Override public void putInt(String key, int value) { map.put(key, value); }
        @Override public void putString(String key, String value) { map.put(key, value); }
        @Override public String toString() { return map.toString(); }
    }
}
