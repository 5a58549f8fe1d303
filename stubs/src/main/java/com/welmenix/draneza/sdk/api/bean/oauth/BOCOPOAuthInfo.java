// Stand-in for the login SDK's BOCOPOAuthInfo: the tokens and user id of a completed sign-in.
package com.welmenix.draneza.sdk.api.bean.oauth;

import com.welmenix.draneza.sdk.api.bean.ResponseBean;

/**
 * Holds the user id and both tokens, set once by the constructor and only read back.
 */
public class BOCOPOAuthInfo extends ResponseBean {
    private static final long serialVersionUID = 1L;
    private final String userId;
    private final String access_token;
    private final String refresh_token;

    public BOCOPOAuthInfo(String userId, String accessToken, String refreshToken) {
        this.userId = userId;
        this.access_token = accessToken;
        this.refresh_token = refreshToken;
    }

    public String getUserId() {
        return userId;
    }

    public String getAccess_token() {
        return access_token;
    }

    public String getRefresh_token() {
        return refresh_token;
    }
}
