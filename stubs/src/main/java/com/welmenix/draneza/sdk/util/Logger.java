// Stand-in for the login SDK's Logger: debug lines go to the Android log.
package com.welmenix.draneza.sdk.util;

import android.util.Log;

public final class Logger {
    public static void d(String msg) {
        Log.d("DRANEZA", msg);
    }
}
