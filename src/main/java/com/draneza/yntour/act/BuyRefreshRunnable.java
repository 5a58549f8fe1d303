package com.draneza.yntour.act;

/**
 * Executed on the UI thread; runs the activity's fetchSelectedCardNo.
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
        owner.activity.fetchSelectedCardNo();
    }
}
