/*
 * Calls finishUntil with MainActivity and then opens OrderIntegralActivity from the host, so the
 * integral order screen is started only after that call returns.
 */
package com.draneza.yntour.act;

import android.content.Intent;

final class BuyIntegralConfirmHomeRunnable implements Runnable
{
    /** BuyIntegralConfirmHomeRunnable 的宿主 */
    final BuyIntegralConfirmActivity activity;

    BuyIntegralConfirmHomeRunnable(final BuyIntegralConfirmActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void run()
    {
        BuyIntegralConfirmActivity.finishUntil(MainActivity.class);

        Intent intent = new Intent(activity.getBaseContext(), OrderIntegralActivity.class);
        activity.startActivity(intent);
    }
}
