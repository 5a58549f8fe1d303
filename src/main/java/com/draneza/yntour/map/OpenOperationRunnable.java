/*
 * Opens MyOperationActivity from the fragment's application context. The login-button branch of
 * MyFragment.onClick hands it to checkLogin.
 */
package com.draneza.yntour.map;

import android.content.Intent;

import com.draneza.yntour.act.MyOperationActivity;

final class OpenOperationRunnable implements Runnable {
    final MyFragment fragment;

    OpenOperationRunnable(MyFragment f) {
        this.fragment = f;
    }

    @Override
    public final void run() {
        Intent intent = new Intent(fragment.context, MyOperationActivity.class);
        fragment.startActivity(intent);
    }
}
