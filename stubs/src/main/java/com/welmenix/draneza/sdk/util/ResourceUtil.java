// Stand-in for the login SDK's ResourceUtil: the SDK's message texts by key (no assets file).
package com.welmenix.draneza.sdk.util;

import android.content.Context;

public final class ResourceUtil {
    public static String parseAssetsString(Context context, String key) {
        return "sipinputerror".equals(key) ? "请输入密码" : key;
    }
}
