package com.draneza.yntour.act;

final class BuyConfirmOrderNoRunnable implements Runnable
{
	/** BuyConfirmOrderNoRunnable 的持有者 */
	final BuyConfirmMessageRunnable owner;

	/** 消息 */
	private final String message;

	BuyConfirmOrderNoRunnable(final BuyConfirmMessageRunnable owner, final String message)
	{
		this.owner   = owner;
		this.message = message;
	}

	@Override
	public final void run()
	{
		// A repay order, when present, takes precedence; otherwise the original order number is
		// shown.
		final String payOrderNo = owner.activity.orderRePay == null ? owner.activity.order.getOrderno() : owner.activity.orderRePay.getOrderno();

		owner.activity.requestSmsCode(this.message, payOrderNo);
	}
}
