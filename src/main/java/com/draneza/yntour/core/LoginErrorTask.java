/*
 * Shows the message of an Error reported during login as a toast; LoginResponseListener posts it
 * to the UI thread.
 */
package com.draneza.yntour.core;

import com.draneza.yntour.popup.DialogHelper;

final class LoginErrorTask implements Runnable {
    final LoginResponseListener outer;
    private final Error error;

    LoginErrorTask(LoginResponseListener outer, Error error) {
        this.outer = outer;
        this.error = error;
    }

    @Override
    public void run() {
        DialogHelper.showToast(error.getMessage());
    }
}
