/*
 * Takes the chosen end date as text and writes it into the activity's end-date input, replacing
 * what was there.
 */
package com.draneza.yntour.act;

import com.draneza.yntour.callback.MessageCallback;

/**
 * 选择结束时间后的动作
 */
final class BusinessActivitiesSecondTextCallback implements MessageCallback{
	final BusinessActivitiesActivity activity;
    BusinessActivitiesSecondTextCallback(BusinessActivitiesActivity activity){
        this.activity = activity;
    }
	@Override
	public void onMessage(String message) {
		activity.endDateInput.setText(message);
	}
	
}
