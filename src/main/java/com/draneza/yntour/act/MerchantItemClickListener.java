/*
 * Merchant list click handler that hides the search layout, then opens MerchantInfoActivity for
 * the tapped merchant.
 */
package com.draneza.yntour.act;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.draneza.yntour.model.Merchant;

final class MerchantItemClickListener implements AdapterView.OnItemClickListener {
	final MerchantActivity activity;
	MerchantItemClickListener(MerchantActivity a) {
		activity = a;
	}
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position,
		long id) {
		activity.searchLayout.setVisibility(View.GONE);
		// The row position indexes the adapter directly, so rows and adapter entries must share
		// one order.
		Merchant merchant = activity.adapter.getMerchant(position);
		Intent intent = new Intent(activity.getBaseContext(), MerchantInfoActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("mcht", merchant);
		// The business-center flag is forwarded under the same key name, "isBusinessCenter".
		intent.putExtra("isBusinessCenter", activity.isBusinessCenter);
		activity.startActivity(intent);
	}
}
