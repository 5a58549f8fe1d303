package com.draneza.yntour.act;

/**
 * Carries the phone number to the UI thread, where the SMS code is asked for with the current order number.
 */
final class BuyConfirmMessageRunnable implements Runnable
{
	/** BuyConfirmMessageRunnable 的宿主Activity */
	final BuyConfirmActivity activity;

	/** 手机号 */
	private final String phone;

	BuyConfirmMessageRunnable(final BuyConfirmActivity activity, final String phone)
	{
		this.activity = activity;
		this.phone  = phone;
	}

	@Override
	public final void run()
	{
		activity.runOnUiThread(new BuyConfirmOrderNoRunnable(this, phone));
	}
}
