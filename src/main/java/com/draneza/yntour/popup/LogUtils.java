/*
 * Debug output controlled by the public flag debugEnabled: print writes to standard output, and
 * logDebug writes to the Android log at debug level.
 */
package com.draneza.yntour.popup;

import android.util.Log;

/**
 * 打印类
 *
 */
public final class LogUtils {

    public static boolean debugEnabled = true;

    public static void print(String msg) {
        if (debugEnabled) {
            System.out.println(msg);
        }
    }

    public static void logDebug(String tag, String msg) {
        if (debugEnabled) {
            Log.d(tag, msg);
        }
    }

}
