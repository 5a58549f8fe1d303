/*
 * List row click handler that opens IntegralDetailsActivity for the tapped row, passing that row's
 * integral item from the adapter.
 */
package com.draneza.yntour.act;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class IntegralItemClickListener implements AdapterView.OnItemClickListener {
	final IntegralActivity activity;
	IntegralItemClickListener(IntegralActivity act) {
		activity = act;
	}
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position,
		long id) {
		Intent intent = new Intent(activity.getApplicationContext(), IntegralDetailsActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// The position is used directly as the adapter index, so list rows and adapter items must
		// be in the same order.
		intent.putExtra("integral", activity.adapter.getIntegral(position));
		// The activity's isBusinessCenter flag travels under a different key, "isControlShow".
		intent.putExtra("isControlShow", activity.isBusinessCenter);
		activity.startActivity(intent);
	}
}
