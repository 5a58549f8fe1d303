package com.draneza.yntour.act;

/**
 * UI-thread half of BuyConfirmMessageDelegate; displays the message through the activity.
 */
final class BuyConfirmToastRunnable implements Runnable
{
	/** BuyConfirmToastRunnable 的持有者 */
	final BuyConfirmMessageDelegate owner;

	/** 消息 */
	private final String message;

	BuyConfirmToastRunnable(final BuyConfirmMessageDelegate owner, final String message)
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
