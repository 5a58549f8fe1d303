package com.draneza.yntour.act;

/**
 * Posts the payment step to the UI thread, where the activity's submitPayment runs.
 */
final class BuyIntegralConfirmPayRunnable implements Runnable
{
    /** BuyIntegralConfirmPayRunnable 的宿主 */
    final BuyIntegralConfirmActivity activity;

    /** 消息 */
    private final String             message;

    BuyIntegralConfirmPayRunnable(final BuyIntegralConfirmActivity activity, final String message)
    {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public final void run()
    {
        activity.runOnUiThread(new BuyIntegralConfirmPayUiRunnable(this, message));
    }
}
