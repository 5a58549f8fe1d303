/*
 * Calls finishUntil with MainActivity, then starts OrderActivity from the host activity, so the
 * order screen is started only after that call has run.
 */
package com.draneza.yntour.act;

import android.content.Intent;

final class BuyConfirmHomeRunnable implements Runnable
{
	/** BuyConfirmHomeRunnable 的宿主Activity */
	final BuyConfirmActivity activity;

	BuyConfirmHomeRunnable(final BuyConfirmActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void run()
	{
		BuyConfirmActivity.finishUntil(MainActivity.class);

		Intent intent = new Intent(activity.getBaseContext(), OrderActivity.class);
		activity.startActivity(intent);
	}
}
