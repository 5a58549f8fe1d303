package com.draneza.yntour.act;

final class BuyIntegralConfirmPayUiRunnable implements Runnable
{
    /** BuyIntegralConfirmPayUiRunnable 的持有者 */
    final BuyIntegralConfirmPayRunnable owner;

    /** 消息 */
    private final String                  message;

    BuyIntegralConfirmPayUiRunnable(final BuyIntegralConfirmPayRunnable owner, final String message)
    {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public final void run()
    {
        // UI-thread step of the payment: runs the activity's submitPayment.
        owner.activity.submitPayment();
    }
}
