/*
 * Takes the chosen start date as text and writes it into the activity's start-date input,
 * replacing what was there.
 */
package com.draneza.yntour.act;

import com.draneza.yntour.callback.MessageCallback;

/**
 * 选择开始时间后的动作
 */
final class BusinessActivitiesFirstTextCallback implements MessageCallback{
	final BusinessActivitiesActivity activity;
    BusinessActivitiesFirstTextCallback(BusinessActivitiesActivity activity){
        this.activity = activity;
    }
	@Override
	public void onMessage(String message) {
		activity.startDateInput.setText(message);
	}
	
}
