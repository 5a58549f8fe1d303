package com.draneza.yntour.act;

/**
 * Carries a message to the UI thread, where it is shown with the current order number.
 */
final class BuyConfirmMessageRunnable implements Runnable
{
	/** BuyConfirmMessageRunnable 的宿主Activity */
	final BuyConfirmActivity activity;

	/** 消息 */
	private final String message;

	BuyConfirmMessageRunnable(final BuyConfirmActivity activity, final String message)
	{
		this.activity = activity;
		this.message  = message;
	}

	@Override
	public final void run()
	{
		activity.runOnUiThread(new BuyConfirmOrderNoRunnable(this, message));
	}
}
