/*
 * Opens OrderIntegralInfoActivity for the clicked points order and passes it under the extra key
 * "integral".
 */
package com.draneza.yntour.adapter;

import android.content.Intent;
import android.view.View;

import com.draneza.yntour.act.OrderIntegralInfoActivity;
import com.draneza.yntour.model.Integral;

final class IntegralClickListener implements View.OnClickListener{
	private final Integral integral;
	final IntegralOrderAdapter adapter;
	
	IntegralClickListener(IntegralOrderAdapter adapter, Integral integral) {
		this.adapter = adapter;
		this.integral = integral;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(adapter.context, OrderIntegralInfoActivity.class);
		intent.putExtra("integral", integral);
		// No new-task flag is added, so this depends on the adapter's context being an Activity.
		adapter.context.startActivity(intent);	
	}
	
}
