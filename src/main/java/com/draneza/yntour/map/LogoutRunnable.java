/*
 * Confirm action of the logout dialog. It asks the hosting MainActivity to log out, then refreshes
 * the fragment so the logout and forgot-password views match the new state.
 */
package com.draneza.yntour.map;

import com.draneza.yntour.act.MainActivity;

final class LogoutRunnable implements Runnable {
    final MyFragment fragment;

    LogoutRunnable(MyFragment f) {
        this.fragment = f;
    }

    @Override
    public final void run() {
        ((MainActivity) fragment.getActivity()).logout();
        fragment.refreshLoginState();
    }
}
