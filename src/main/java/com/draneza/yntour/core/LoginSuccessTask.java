/*
 * Runs on the UI thread after login: it shows a success toast and notifies the activity through
 * onLoginChanged. Without card fetching it runs the callback at once. With card fetching it leaves
 * the callback alone and shows a loading message, which DialogHelper dismiss calls such as those
 * in CardListRequestCallback later close.
 */
package com.draneza.yntour.core;

import com.draneza.yntour.popup.DialogHelper;

final class LoginSuccessTask implements Runnable {
    final LoginResponseListener outer;
    private final Runnable callback;
    private final boolean fetchCards;

    LoginSuccessTask(LoginResponseListener outer, Runnable callback, boolean fetchCards) {
        this.outer = outer;
        this.callback = callback;
        this.fetchCards = fetchCards;
    }

    @Override
    public void run() {
        DialogHelper.showToast("登录成功!");
        outer.activity.onLoginChanged();
        if (callback != null && !fetchCards) {
            callback.run();
        }
        if (fetchCards) {
            DialogHelper.showLoadingWithMessage("正在获取用户卡列表...");
        }
    }
}
