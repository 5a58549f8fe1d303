package com.draneza.yntour.act;

final class BuyIntegralConfirmPayUiRunnable implements Runnable
{
    /** BuyIntegralConfirmPayUiRunnable 的持有者 */
    final BuyIntegralConfirmPayRunnable owner;

    /** 卡号 */
    private final String                  cardNo;

    BuyIntegralConfirmPayUiRunnable(final BuyIntegralConfirmPayRunnable owner, final String cardNo)
    {
        this.owner = owner;
        this.cardNo = cardNo;
    }

    @Override
    public final void run()
    {
        // UI-thread step of the payment: runs the activity's submitPayment.
        owner.activity.submitPayment();
    }
}
