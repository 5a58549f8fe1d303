/*
 * Delivers the View that was chosen together with its selected text.
 */
package com.draneza.yntour.callback;

import android.view.View;

/**
 * view选择回调
 *
 */

public interface ViewTextCallback {
    void onViewText(View view, String selectedText);
}
