package com.draneza.yntour.act;

/**
 * Posts the message to the UI thread, where it is shown with the integral order number.
 */
final class BuyIntegralConfirmMessageRunnable implements Runnable
{
    /** BuyIntegralConfirmMessageRunnable 的宿主 */
    final BuyIntegralConfirmActivity activity;

    /** 消息 */
    private final String             message;

    BuyIntegralConfirmMessageRunnable(final BuyIntegralConfirmActivity activity, final String message)
    {
        this.activity = activity;
        this.message = message;
    }

    @Override
    public final void run()
    {
        activity.runOnUiThread(new BuyIntegralConfirmOrderRunnable(this, message));
    }
}
