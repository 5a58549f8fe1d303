/*
 * Shows the message of an exception raised during login as a toast; LoginResponseListener posts it
 * to the UI thread from onException.
 */
package com.draneza.yntour.core;

import com.draneza.yntour.popup.DialogHelper;

final class LoginExceptionTask implements Runnable {
    final LoginResponseListener outer;
    private final Exception exception;

    LoginExceptionTask(LoginResponseListener outer, Exception exception) {
        this.outer = outer;
        this.exception = exception;
    }

    @Override
    public void run() {
        DialogHelper.showToast(exception.getMessage());
    }
}
