package com.draneza.yntour.act;

/**
 * Posts the payment step to the UI thread, where the activity's submitPayment runs.
 */
final class BuyIntegralConfirmPayRunnable implements Runnable
{
    /** BuyIntegralConfirmPayRunnable 的宿主 */
    final BuyIntegralConfirmActivity activity;

    /** 卡号 */
    private final String             cardNo;

    BuyIntegralConfirmPayRunnable(final BuyIntegralConfirmActivity activity, final String cardNo)
    {
        this.activity = activity;
        this.cardNo = cardNo;
    }

    @Override
    public final void run()
    {
        activity.runOnUiThread(new BuyIntegralConfirmPayUiRunnable(this, cardNo));
    }
}
