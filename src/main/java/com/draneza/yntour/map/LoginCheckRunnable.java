/*
 * Action handed to checkLogin when the avatar is tapped. When run, it passes a UiRefreshRunnable
 * to the fragment's runOnUi, which then refreshes the login-state views.
 */
package com.draneza.yntour.map;

final class LoginCheckRunnable implements Runnable {
    final MyFragment fragment;

    LoginCheckRunnable(MyFragment f) {
        this.fragment = f;
    }

    @Override
    public final void run() {
        fragment.runOnUi(new UiRefreshRunnable(this));
    }
}
