/*
 * Card selection callback that stores the chosen card number on BuyConfirmActivity and then runs
 * the optional follow-up task.
 */
package com.draneza.yntour.act;

import com.draneza.yntour.callback.CardNoCallback;

final class BuyConfirmSmsCallback implements CardNoCallback
{
	/** BuyConfirmSmsCallback 的宿主Activity */
	final BuyConfirmActivity activity;

	/** 选卡后执行的任务，可为空 */
	private final Runnable callback;

	BuyConfirmSmsCallback(final BuyConfirmActivity activity, final Runnable callback)
	{
		this.activity = activity;
		this.callback = callback;
	}

	@Override
	public final void onCardNoSelected(String cardNo)
    {
    	activity.cardNoAll = cardNo;
    	
    	// A null task means only the card number is recorded.
    	if (callback != null)
    	{
    		callback.run();
    	}
    }
}
