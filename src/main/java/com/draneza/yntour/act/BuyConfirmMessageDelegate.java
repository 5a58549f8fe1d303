package com.draneza.yntour.act;

/**
 * Forwards the SMS code to the UI thread, where the activity submits the payment with it.
 */
final class BuyConfirmMessageDelegate implements Runnable
{
	/** BuyConfirmMessageDelegate 的宿主Activity */
	final BuyConfirmActivity activity;

	/** 验证码 */
	private final String code;

	BuyConfirmMessageDelegate(final BuyConfirmActivity activity, final String code)
	{
		this.activity = activity;
		this.code  = code;
	}

	@Override
	public final void run()
	{
		activity.runOnUiThread(new BuyConfirmPayUiRunnable(this, code));
	}
}
