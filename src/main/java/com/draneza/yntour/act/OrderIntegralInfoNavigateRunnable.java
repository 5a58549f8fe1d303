/*
 * Opens OrderIntegralActivity from the host activity and then finishes the host, so going back
 * from the order list does not return to this screen.
 */
package com.draneza.yntour.act;

import android.content.Intent;

final class OrderIntegralInfoNavigateRunnable implements Runnable
{
    /** OrderIntegralInfoNavigateRunnable 的宿主Activity */
    final BusinessOrderIntegralInfoActivity activity;

    OrderIntegralInfoNavigateRunnable(final BusinessOrderIntegralInfoActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void run()
    {
        final Intent intent = new Intent(activity.getBaseContext(), OrderIntegralActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
