/*
 * Runnable wrapper that calls the host BuyConfirmActivity's reload when run, for places taking a
 * Runnable.
 */
package com.draneza.yntour.act;

final class BuyConfirmReloadRunnable implements Runnable
{
	/** BuyConfirmReloadRunnable 的宿主Activity */
	final BuyConfirmActivity activity;

	BuyConfirmReloadRunnable(final BuyConfirmActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public final void run()
	{
		activity.reload();
	}
}
