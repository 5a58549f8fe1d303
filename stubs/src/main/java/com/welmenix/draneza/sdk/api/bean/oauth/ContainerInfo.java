// Stand-in for the login SDK's ContainerInfo: holds the user name typed in the login dialog.
package com.welmenix.draneza.sdk.api.bean.oauth;

public final class ContainerInfo {
    private static String user;

    public static String getUser() {
        return user;
    }

    public static void setUser(String name) {
        user = name;
    }
}
