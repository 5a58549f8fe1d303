/*
 * Runnable that reloads its host BuyActivity by calling reload each time it runs.
 */
package com.draneza.yntour.act;

final class BuyReloadRunnable implements Runnable
{
	/** BuyReloadRunnable 的宿主Activity */
	final BuyActivity activity;

	BuyReloadRunnable(final BuyActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void run()
	{
		activity.reload();
	}
}
