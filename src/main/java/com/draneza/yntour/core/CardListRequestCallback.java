/*
 * Handles the response to a card-list request, and both outcomes clear the activity's shared
 * requesting flag. On success, a JSON body goes to BaseActivity.saveCardList, and a false result
 * from it brings up the bind-card prompt. A non-JSON body or an error falls back to the callback
 * runnable. BindCardPromptTask reaches the activity through this object.
 */
package com.draneza.yntour.core;

import com.draneza.yntour.app.YnBocApp;
import com.draneza.yntour.model.UserInfo;
import com.draneza.yntour.popup.DialogHelper;

final class CardListRequestCallback implements RequestCallback {
    final BaseActivity activity;
    /**
     * Runs only on the fallback paths: a non-JSON success body, or an error while the user still
     * has no saved cards.
     */
    private final Runnable callback;
    private final boolean fetchCards;
    private final Runnable onBindSuccess;
    private final YnBocApp app;

    CardListRequestCallback(BaseActivity activity, Runnable callback, boolean fetchCards, Runnable onBindSuccess, YnBocApp app) {
        this.activity = activity;
        this.callback = callback;
        this.fetchCards = fetchCards;
        this.onBindSuccess = onBindSuccess;
        this.app = app;
    }

    @Override
    public void onError(int code, String errorMessage, int requestId) {
        System.out.println("===code:" + code + ",msg:" + errorMessage);
        BaseActivity.clearRequesting();
        DialogHelper.dismissLoading();
        UserInfo userInfo = app.getUserInfo();
        // The fallback runs only when no cards are stored, for example when user info is null or
        // its card list is empty; a user with one saved card keeps it and sees nothing more than
        // the dismissed loading dialog.
        if ((userInfo == null || userInfo.getCardInfos() == null || userInfo.getCardInfos().size() <= 0) && callback != null) {
            callback.run();
        }
    }

    @Override
    public void onSuccess(String responseString, int requestId) {
        BaseActivity.clearRequesting();
        // Any body that does not start with "{", including null, is treated as a failure, and no
        // dialogs are dismissed on this path.
        if (responseString == null || !responseString.startsWith("{")) {
            if (callback != null) {
                callback.run();
            }
            return;
        }
        // When saveCardList returns false, the bind-card prompt is posted to the UI thread.
        if (!activity.saveCardList(responseString, fetchCards, onBindSuccess)) {
            activity.runOnUiThread(new BindCardPromptTask(this));
        }
        DialogHelper.dismissAll();
    }
}
