/*
 * Receives the login result. A successful OAuth response becomes a fresh UserInfo holding the
 * access token, refresh token and user id, which is stored on the app. LoginSuccessTask is then
 * posted, and the card list is requested with the same flag and runnables. Errors and exceptions
 * only show a toast, and cancellation does nothing.
 */
package com.draneza.yntour.core;

import com.welmenix.draneza.sdk.api.bean.ResponseBean;
import com.welmenix.draneza.sdk.api.bean.oauth.BOCOPOAuthInfo;
import com.welmenix.draneza.sdk.api.event.ResponseListener;
import com.draneza.yntour.app.YnBocApp;
import com.draneza.yntour.model.UserInfo;

final class LoginResponseListener implements ResponseListener {
    final BaseActivity activity;
    private final YnBocApp app;
    /**
     * Passed to both LoginSuccessTask and loadCardList; when true, LoginSuccessTask does not run
     * onLoginSuccess itself and shows a loading message instead.
     */
    private final boolean fetchCardsAfterLogin;
    private final Runnable onLoginSuccess;
    private final Runnable onLoginFailure;

    LoginResponseListener(BaseActivity activity, YnBocApp app, boolean fetchCardsAfterLogin, Runnable onLoginSuccess, Runnable onLoginFailure) {
        this.activity = activity;
        this.app = app;
        this.fetchCardsAfterLogin = fetchCardsAfterLogin;
        this.onLoginSuccess = onLoginSuccess;
        this.onLoginFailure = onLoginFailure;
    }

    @Override
    public void onComplete(ResponseBean responseBean) {
        // Responses of any other type are ignored, so no user info is stored and no callback runs.
        if (responseBean instanceof BOCOPOAuthInfo) {
            BOCOPOAuthInfo oAuthInfo = (BOCOPOAuthInfo) responseBean;
            // A new object is built rather than the stored one being updated, so only these three
            // fields come from the response.
            UserInfo userInfo = new UserInfo();
            userInfo.setAccessToken(oAuthInfo.getAccess_token());
            userInfo.setRefreshToken(oAuthInfo.getRefresh_token());
            userInfo.setUserid(oAuthInfo.getUserId());
            // User info is stored before the success task and loadCardList run, so both see the
            // new tokens.
            app.setUserInfo(userInfo);
            activity.runOnUiThread(new LoginSuccessTask(this, onLoginSuccess, fetchCardsAfterLogin));
            activity.loadCardList(fetchCardsAfterLogin, onLoginSuccess, onLoginFailure);
        }
    }

    @Override
    public void onError(Error error) {
        activity.runOnUiThread(new LoginErrorTask(this, error));
    }

    @Override
    public void onException(Exception e) {
        activity.runOnUiThread(new LoginExceptionTask(this, e));
    }

    @Override
    public void onCancel() {
    }
}
