// Stand-in for the login SDK's AppInfo: the key and secret the app is registered with at the sign-in service.
package com.welmenix.draneza.sdk.api.bean;

public final class AppInfo {
    public static String getAppKeyValue() {
        return "YOUR_APP_KEY";
    }

    public static String getAppSecretValue() {
        return "YOUR_APP_SECRET";
    }
}
