/*
 * Opens MyCouponsActivity and then finishes ActInfoActivity, so pressing back does not return to
 * the event details.
 */
package com.draneza.yntour.act;

import android.content.Intent;

final class OpenCouponsRunnable implements Runnable{
	final ActInfoActivity activity;
	OpenCouponsRunnable(ActInfoActivity activity){
		this.activity=activity;
	}
	@Override
	public void run(){
		 Intent intent = new Intent(activity.getBaseContext(), MyCouponsActivity.class);
		 activity.startActivity(intent);
		 activity.finish();
	}
}
