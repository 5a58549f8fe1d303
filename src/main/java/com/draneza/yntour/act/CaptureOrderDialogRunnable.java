/*
 * Shows a confirm dialog with the result text from the activity's orderData header; confirming
 * runs CaptureOrderFinishRunnable, which closes the activity.
 */
package com.draneza.yntour.act;

import com.draneza.yntour.popup.DialogHelper;

final class CaptureOrderDialogRunnable implements Runnable
{
    /** CaptureOrderDialogRunnable 的宿主Activity */
    final CaptureOrderActivity activity;

    CaptureOrderDialogRunnable(final CaptureOrderActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void run()
    {
        // orderData and its head must be set before this runs.
        DialogHelper.showConfirmDialog(activity.orderData.getHead().getResult(), new CaptureOrderFinishRunnable(this));
    }
}
