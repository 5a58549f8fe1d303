package com.draneza.yntour.act;

import android.content.Intent;

final class OpenCouponsAndFinishTask implements Runnable {
final BusinessActivityInfoActivity a;
OpenCouponsAndFinishTask(BusinessActivityInfoActivity a) {
    this.a = a;
}
@Override
public final void run() {
	// The coupon screen is started first, and only then does this activity close.
	Intent intent = new Intent(a.getBaseContext(),
			MyCouponsActivity.class);
	a.startActivity(intent);
	a.finish();
}
}
