/*
 * Counts 60 seconds in one-second ticks for BuyIntegralConfirmActivity's code button: while
 * smsPending is set the button is disabled and shows the remaining seconds, otherwise and on
 * finish it is re-enabled with 获取.
 */
package com.draneza.yntour.act;

import android.os.CountDownTimer;

final class BuyIntegralConfirmCountdownTimer extends CountDownTimer
{
    /** BuyIntegralConfirmCountdownTimer 的宿主 */
    final BuyIntegralConfirmActivity activity;

    public BuyIntegralConfirmCountdownTimer(final BuyIntegralConfirmActivity activity)
    {
        super(60* 1000, 1000);

        this.activity = activity;
    }

    @Override
    public final void onFinish()
    {
        activity.codeButton.setText("获取");
        activity.codeButton.setEnabled(true);
    }

    @Override
    public final void onTick(long millisUntilFinished)
    {
        // Clearing smsPending before the minute ends restores the button on the next tick.
        if (!activity.smsPending)
        {
            activity.codeButton.setText("获取");
            activity.codeButton.setEnabled(true);
        }
        else
        {
            activity.codeButton.setEnabled(false);
            activity.codeButton.setText(millisUntilFinished / 1000+ "");
        }
    }
}
