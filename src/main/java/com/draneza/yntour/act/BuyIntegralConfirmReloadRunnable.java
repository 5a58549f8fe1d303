/*
 * Runnable wrapper that calls reload on the host BuyIntegralConfirmActivity, so the reload can be
 * passed wherever a Runnable is taken.
 */
package com.draneza.yntour.act;

final class BuyIntegralConfirmReloadRunnable implements Runnable
{
    /** BuyIntegralConfirmReloadRunnable 的宿主 */
    final BuyIntegralConfirmActivity activity;

    BuyIntegralConfirmReloadRunnable(final BuyIntegralConfirmActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void run()
    {
        activity.reload();
    }
}
