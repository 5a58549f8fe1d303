/*
 * Confirm action for CaptureOrderDialogRunnable's dialog: finishes the CaptureOrderActivity
 * reached through its owner.
 */
package com.draneza.yntour.act;

final class CaptureOrderFinishRunnable implements Runnable
{
    /** CaptureOrderFinishRunnable 的持有者 */
    final CaptureOrderDialogRunnable owner;

    CaptureOrderFinishRunnable(final CaptureOrderDialogRunnable owner)
    {
        this.owner = owner;
    }

    @Override
    public final void run()
    {
        owner.activity.finish();
    }
}
