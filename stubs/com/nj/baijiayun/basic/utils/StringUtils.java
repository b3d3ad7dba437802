// Stand-in for Baijiayun's basic utils library (not served).
package com.nj.baijiayun.basic.utils;

public class StringUtils {
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }
}
