package com.draneza.yntour.act;

/**
 * Shows the message directly, so it must be posted on the UI thread.
 */
final class BuyConfirmShowMessageRunnable implements Runnable
{
	/** BuyConfirmShowMessageRunnable 的宿主Activity */
	final BuyConfirmActivity activity;

	/** 消息 */
	private final String message;

	BuyConfirmShowMessageRunnable(final BuyConfirmActivity activity, final String message)
	{
		this.activity = activity;
		this.message  = message;
	}

	@Override
	public final void run()
	{
		activity.submitPayment(message);
	}
}
