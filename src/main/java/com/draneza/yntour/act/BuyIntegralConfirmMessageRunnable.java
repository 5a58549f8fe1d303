package com.draneza.yntour.act;

/**
 * Posts the phone number to the UI thread, where the SMS code is asked for with the integral order number.
 */
final class BuyIntegralConfirmMessageRunnable implements Runnable
{
    /** BuyIntegralConfirmMessageRunnable 的宿主 */
    final BuyIntegralConfirmActivity activity;

    /** 手机号 */
    private final String             phone;

    BuyIntegralConfirmMessageRunnable(final BuyIntegralConfirmActivity activity, final String phone)
    {
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    public final void run()
    {
        activity.runOnUiThread(new BuyIntegralConfirmOrderRunnable(this, phone));
    }
}
