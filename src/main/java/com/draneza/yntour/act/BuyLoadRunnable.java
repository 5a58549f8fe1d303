package com.draneza.yntour.act;

/**
 * Switches to the UI thread before the activity's fetchSelectedCardNo runs.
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
