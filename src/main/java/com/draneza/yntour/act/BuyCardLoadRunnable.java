/*
 * Hands the card-list load failure to the UI thread by posting a BuyCardLoadFailRunnable through
 * the host activity's runOnUiThread.
 */
package com.draneza.yntour.act;

final class BuyCardLoadRunnable implements Runnable
{
    /** BuyCardLoadRunnable 的宿主Activity */
    final BuyActivity activity;

    BuyCardLoadRunnable(final BuyActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void run()
    {
        activity.runOnUiThread(new BuyCardLoadFailRunnable(this));
    }
}
