package com.draneza.yntour.act;

/**
 * UI-thread half of BuyConfirmMessageDelegate; submits the payment through the activity.
 */
final class BuyConfirmPayUiRunnable implements Runnable
{
	/** BuyConfirmPayUiRunnable 的持有者 */
	final BuyConfirmMessageDelegate owner;

	/** 验证码 */
	private final String code;

	BuyConfirmPayUiRunnable(final BuyConfirmMessageDelegate owner, final String code)
	{
		this.owner   = owner;
		this.code = code;
	}

	@Override
	public final void run()
	{
		owner.activity.submitPayment(code);
	}
}
