// Stand-in for the Baidu map SDK's SDKInitializer: the stand-in needs no global set-up, so initialize does nothing.
package com.baidu.mapapi;

import android.content.Context;

public final class SDKInitializer {
    private SDKInitializer() {
    }

    public static void initialize(Context context) {
    }
}
