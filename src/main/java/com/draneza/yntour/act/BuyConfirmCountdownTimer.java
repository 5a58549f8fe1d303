/*
 * Drives BuyConfirmActivity's SMS code button over 60 seconds in one-second ticks, showing the
 * seconds left while smsBusy is set and restoring the enabled 获取 label otherwise or on finish.
 */
package com.draneza.yntour.act;

import android.os.CountDownTimer;

final class BuyConfirmCountdownTimer extends CountDownTimer
{
	/** BuyConfirmCountdownTimer 的宿主Activity */
	final BuyConfirmActivity activity;

	public BuyConfirmCountdownTimer(final BuyConfirmActivity activity)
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
        if (!activity.smsBusy)
        {
        	activity.codeButton.setText("获取");
            activity.codeButton.setEnabled(true);
        }
        else
        {
        	activity.codeButton.setEnabled(false);
        	// Example: 45300 ms left shows 45, since integer division drops the remainder.
        	activity.codeButton.setText(millisUntilFinished / 1000+ "");
        }
    }
}
