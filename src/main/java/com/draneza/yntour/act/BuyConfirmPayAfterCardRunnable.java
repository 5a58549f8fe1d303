package com.draneza.yntour.act;

/**
 * Submits the payment directly, so it must be posted on the UI thread.
 */
final class BuyConfirmPayAfterCardRunnable implements Runnable
{
	/** BuyConfirmPayAfterCardRunnable 的宿主Activity */
	final BuyConfirmActivity activity;

	/** 消息 */
	private final String message;

	BuyConfirmPayAfterCardRunnable(final BuyConfirmActivity activity, final String message)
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
