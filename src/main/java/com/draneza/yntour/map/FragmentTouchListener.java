package com.draneza.yntour.map;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener that consumes nothing, so the buttons' click listeners still run.
 */
final class FragmentTouchListener implements View.OnTouchListener {

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }
}
