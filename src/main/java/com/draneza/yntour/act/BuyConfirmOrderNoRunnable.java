package com.draneza.yntour.act;

final class BuyConfirmOrderNoRunnable implements Runnable
{
	/** BuyConfirmOrderNoRunnable 的持有者 */
	final BuyConfirmMessageRunnable owner;

	/** 手机号 */
	private final String phone;

	BuyConfirmOrderNoRunnable(final BuyConfirmMessageRunnable owner, final String phone)
	{
		this.owner   = owner;
		this.phone = phone;
	}

	@Override
	public final void run()
	{
		// A repay order, when present, takes precedence; otherwise the original order number is
		// used.
		final String payOrderNo = owner.activity.orderRePay == null ? owner.activity.order.getOrderno() : owner.activity.orderRePay.getOrderno();

		owner.activity.requestSmsCode(this.phone, payOrderNo);
	}
}
