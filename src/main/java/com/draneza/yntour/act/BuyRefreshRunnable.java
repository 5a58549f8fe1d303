package com.draneza.yntour.act;

/**
 * Executed on the UI thread; re-runs the activity's handler initialisation.
 */
final class BuyRefreshRunnable implements Runnable
{
    /** BuyRefreshRunnable 的持有对象 */
    final BuyLoadRunnable owner;

    BuyRefreshRunnable(final BuyLoadRunnable owner)
    {
        this.owner = owner;
    }

    @Override
    public final void run()
    {
        owner.activity.initHandler();
    }
}
