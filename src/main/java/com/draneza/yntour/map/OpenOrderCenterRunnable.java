/*
 * Opens OrderCenterActivity from the fragment's stored application context. The order branch of
 * MyFragment.onClick hands it to checkLogin as its deferred action.
 */
package com.draneza.yntour.map;

import android.content.Intent;

import com.draneza.yntour.act.OrderCenterActivity;

final class OpenOrderCenterRunnable implements Runnable {
    final MyFragment fragment;

    OpenOrderCenterRunnable(MyFragment f) {
        this.fragment = f;
    }

    @Override
    public final void run() {
        Intent intent = new Intent(fragment.context, OrderCenterActivity.class);
        fragment.startActivity(intent);
    }
}
