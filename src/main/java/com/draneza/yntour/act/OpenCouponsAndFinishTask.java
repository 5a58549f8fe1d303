/*
 * Runnable that, when run, opens MyCouponsActivity from the held activity's base context and then
 * finishes that activity, so the coupon screen takes its place.
 */
package com.draneza.yntour.act;

import android.content.Intent;

final class OpenCouponsAndFinishTask implements Runnable {
final BusinessActivityInfoActivity activity;
OpenCouponsAndFinishTask(BusinessActivityInfoActivity activity) {
    this.activity = activity;
}
@Override
public final void run() {
	Intent intent = new Intent(activity.getBaseContext(),
			MyCouponsActivity.class);
	activity.startActivity(intent);
	activity.finish();
}
}
