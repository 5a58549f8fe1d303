package com.draneza.yntour.act;

/**
 * Gets the SMS code with an explicit order number; it does not switch threads itself, so it must be
 * run on the UI thread.
 */
final class BuyConfirmSmsAfterCardRunnable implements Runnable
{
    /** BuyConfirmSmsAfterCardRunnable 的宿主Activity */
    final BuyConfirmActivity activity;

    /** 手机号 */
    private final String phone;

    /** 订单号 */
    private final String orderNo;

    BuyConfirmSmsAfterCardRunnable(final BuyConfirmActivity activity, final String phone, final String orderNo)
    {
        this.activity = activity;
        this.phone  = phone;
        this.orderNo  = orderNo;
    }

    @Override
    public final void run()
    {
        activity.requestSmsCode(phone, orderNo);
    }
}
