package com.draneza.yntour.act;

/**
 * Switches to the UI thread before re-initialising the activity's handler.
 */
final class BuyLoadRunnable implements Runnable
{
	/** BuyLoadRunnable 的宿主Activity */
	final BuyActivity activity;

	BuyLoadRunnable(final BuyActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void run()
	{
		activity.runOnUiThread(new BuyRefreshRunnable(this));
	}
}
