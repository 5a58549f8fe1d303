/*
 * Click listener that the coupon list adapter attaches to each row, holding a reference to that
 * adapter.
 */
package com.draneza.yntour.adapter;

import android.view.View;

final class IntegralCouponsClickListener implements View.OnClickListener {

	final IntegralCouponsListAdapter adapter;

	IntegralCouponsClickListener(IntegralCouponsListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View v) {
	}
}
