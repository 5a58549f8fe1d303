/*
 * Second step of LoginCheckRunnable: reaches the fragment through its parent and refreshes the
 * login-state views.
 */
package com.draneza.yntour.map;

final class UiRefreshRunnable implements Runnable {
    final LoginCheckRunnable parent;

    UiRefreshRunnable(LoginCheckRunnable parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        parent.fragment.refreshLoginState();
    }
}
