package com.draneza.yntour.act;

/**
 * Forwards a message to the UI thread, where the activity displays it.
 */
final class BuyConfirmMessageDelegate implements Runnable
{
	/** BuyConfirmMessageDelegate 的宿主Activity */
	final BuyConfirmActivity activity;

	/** 消息主题 */
	private final String message;

	BuyConfirmMessageDelegate(final BuyConfirmActivity activity, final String message)
	{
		this.activity = activity;
		this.message  = message;
	}

	@Override
	public final void run()
	{
		activity.runOnUiThread(new BuyConfirmPayUiRunnable(this, message));
	}
}
