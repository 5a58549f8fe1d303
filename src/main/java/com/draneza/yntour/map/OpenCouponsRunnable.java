/*
 * Opens MyCouponsActivity from the fragment's stored application context. The coupon branch of
 * MyFragment.onClick hands it to checkLogin.
 */
package com.draneza.yntour.map;

import android.content.Intent;

import com.draneza.yntour.act.MyCouponsActivity;

final class OpenCouponsRunnable implements Runnable {
    final MyFragment fragment;

    OpenCouponsRunnable(MyFragment f) {
        this.fragment = f;
    }

    @Override
    public final void run() {
        Intent intent = new Intent(fragment.context, MyCouponsActivity.class);
        fragment.startActivity(intent);
    }
}
