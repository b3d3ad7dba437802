/*
 * Converts between Java string maps and React Native bridge maps; every reader shares one guard,
 * which also covers a null map.
 */
package com.garnonix.bestgoodmerchant.helper;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;

import java.util.Map;

/**
 * Moves values between Java maps and React Native maps. A key that is missing or null reads as
 * 0, null or false.
 */
public class DataChangeHelper {
    public static WritableMap mapToWriteMap(Map<String, String> map) {
        WritableMap writableMap = Arguments.createMap();
        // Every entry is written as a string, so numbers must already be text.
        for (Map.Entry<String, String> entry : map.entrySet()) {
            writableMap.putString(entry.getKey(), entry.getValue());
        }
        return writableMap;
    }

    private static boolean has(ReadableMap readableMap, String key) {
        // Checked in this order so that hasKey and isNull are never asked of a null map.
        return readableMap != null && readableMap.hasKey(key) && !readableMap.isNull(key);
    }

    public static int getIntVal(ReadableMap readableMap, String key) {
        return has(readableMap, key) ? readableMap.getInt(key) : 0;
    }

    /** JS numbers arrive as doubles, so a long is read from the double and not from an int. */
    public static long getLongVal(ReadableMap readableMap, String key) {
        // The cast truncates toward zero: 3.9 reads as 3 and -3.9 as -3.
        return has(readableMap, key) ? (long) readableMap.getDouble(key) : 0;
    }

    public static String getStringVal(ReadableMap readableMap, String key) {
        return has(readableMap, key) ? readableMap.getString(key) : null;
    }

    public static boolean getBooleanVal(ReadableMap readableMap, String key) {
        // Short-circuits, so getBoolean is never called on an absent or null key.
        return has(readableMap, key) && readableMap.getBoolean(key);
    }
}
