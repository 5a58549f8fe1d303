package com.draneza.yntour.act;

/**
 * UI-thread half of BuyConfirmMessageDelegate; submits the payment through the activity.
 */
final class BuyConfirmPayUiRunnable implements Runnable
{
	/** BuyConfirmPayUiRunnable 的持有者 */
	final BuyConfirmMessageDelegate owner;

	/** 消息 */
	private final String message;

	BuyConfirmPayUiRunnable(final BuyConfirmMessageDelegate owner, final String message)
	{
		this.owner   = owner;
		this.message = message;
	}

	@Override
	public final void run()
	{
		owner.activity.submitPayment(message);
	}
}
