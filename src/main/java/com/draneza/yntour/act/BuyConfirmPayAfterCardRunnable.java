package com.draneza.yntour.act;

/**
 * Submits the payment directly, so it must be posted on the UI thread.
 */
final class BuyConfirmPayAfterCardRunnable implements Runnable
{
	/** BuyConfirmPayAfterCardRunnable 的宿主Activity */
	final BuyConfirmActivity activity;

	/** 验证码 */
	private final String code;

	BuyConfirmPayAfterCardRunnable(final BuyConfirmActivity activity, final String code)
	{
		this.activity = activity;
		this.code  = code;
	}

	@Override
	public final void run()
	{
		activity.submitPayment(code);
	}
}
