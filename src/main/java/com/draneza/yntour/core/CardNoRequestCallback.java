/*
 * Handles the response to a card-number request. An error posts CardNoErrorTask. A JSON body is
 * parsed into CardAllInfo through CardAllInfoType, and the result is posted to the UI thread
 * either as a failure toast or as the card number handed to the CardNoCallback.
 */
package com.draneza.yntour.core;

import com.draneza.yntour.callback.CardNoCallback;
import com.draneza.yntour.model.CardAllInfo;
import com.draneza.yntour.popup.JsonUtils;

final class CardNoRequestCallback implements RequestCallback {
    final BaseActivity activity;
    private final CardNoCallback callback;

    CardNoRequestCallback(BaseActivity activity, CardNoCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onError(int code, String errorMessage, int requestId) {
        activity.runOnUiThread(new CardNoErrorTask(this));
    }

    @Override
    public void onSuccess(String responseString, int requestId) {
        // Responses that arrive after the activity has finished, or that are null or not JSON
        // objects, are dropped without calling the callback or showing anything.
        if (activity.finished || responseString == null || !responseString.startsWith("{")) {
            return;
        }
        CardAllInfo cardInfo = JsonUtils.fromJson(responseString, new CardAllInfoType(this).getType());
        if (cardInfo == null) {
            activity.runOnUiThread(new CardFetchFailedTask(this));
        } else {
            activity.runOnUiThread(new CardSelectedTask(this, callback, cardInfo));
        }
    }
}
