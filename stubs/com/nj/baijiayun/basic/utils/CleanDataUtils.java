// Stand-in for Baijiayun's basic utils library (not served): sizes and clears the app's internal
// and external cache folders.
package com.nj.baijiayun.basic.utils;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;

public class CleanDataUtils {
    public static String getTotalCacheSize(Context context) throws Exception {
        return getFormatSize(getFolderSize(context.getCacheDir()) + getFolderSize(context.getExternalCacheDir()));
    }

    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) return 0;
        if (file.isFile()) return file.length();
        long size = 0;
        for (File child : file.listFiles()) size += getFolderSize(child);
        return size;
    }

    private static void deleteContents(File dir) {
        if (dir == null || !dir.isDirectory()) return;
        for (File child : dir.listFiles()) {
            deleteContents(child);
            child.delete();
        }
    }

    /** Bytes as text: "0K" under a kilobyte, else K, MB, GB or TB with up to two decimals. */
    private static String getFormatSize(double size) {
        String[] units = {"K", "MB", "GB", "TB"};
        double value = size / 1024;
        if (value < 1) return "0K";
        int unit = 0;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return new BigDecimal(value).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString() + units[unit];
    }
}
