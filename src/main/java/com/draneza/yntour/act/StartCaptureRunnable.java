/*
 * Runnable that opens CaptureActivity from a BusinessCenterActivity, building the intent with the
 * application context.
 */
package com.draneza.yntour.act;

import android.content.Intent;

final class StartCaptureRunnable implements Runnable {
	final BusinessCenterActivity activity;

	StartCaptureRunnable(BusinessCenterActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		Intent intent = new Intent(activity.getApplicationContext(), CaptureActivity.class);
		activity.startActivity(intent);
	}
}
