/*
 * Cancel listener for cancelable loading dialogs that interrupts the worker last stored by
 * DialogHelper.bindThread, if one is set.
 */
package com.draneza.yntour.popup;

import android.content.DialogInterface;

/**
 * 取消后如果线程还在运行则结束线程
 */
final class InterruptOnCancelListener implements DialogInterface.OnCancelListener {
    @Override
    public final void onCancel(DialogInterface dialog) {
        if (DialogHelper.thread != null) {
            DialogHelper.thread.interrupt();
        }
    }
}
