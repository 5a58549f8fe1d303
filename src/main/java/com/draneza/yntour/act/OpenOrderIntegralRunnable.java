/*
 * Opens OrderIntegralActivity and finishes OrderIntegralInfoActivity, so the detail screen closes
 * and pressing back does not return to it.
 */
package com.draneza.yntour.act;

import android.content.Intent;

final class OpenOrderIntegralRunnable implements Runnable{
	final OrderIntegralInfoActivity activity;
	OpenOrderIntegralRunnable(OrderIntegralInfoActivity activity){
		this.activity=activity;
	}
	@Override
	public void run(){
		 Intent intent = new Intent(activity.getBaseContext(), OrderIntegralActivity.class);
		 activity.startActivity(intent);
		 activity.finish();
	}
}
