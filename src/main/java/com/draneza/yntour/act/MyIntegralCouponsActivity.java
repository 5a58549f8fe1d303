/*
 * Shows a list of points coupons in ListViewForScrollView. onCreate builds ten IntegralCoupons
 * items in memory and hands them to IntegralCouponsListAdapter, and no request is made.
 */
package com.draneza.yntour.act;

import android.os.Bundle;

import com.draneza.yntour.R;
import com.draneza.yntour.adapter.IntegralCouponsListAdapter;
import com.draneza.yntour.core.BaseActivity;
import com.draneza.yntour.model.IntegralCoupons;
import com.draneza.yntour.widget.ListViewForScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的积分的 优惠券
 */
public class MyIntegralCouponsActivity extends BaseActivity {
	private ListViewForScrollView listView;
	private IntegralCouponsListAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_integral_coupons);

		listView = (ListViewForScrollView) findViewById(R.id.listView);
		List<IntegralCoupons> listItems = new ArrayList<IntegralCoupons>();
		// Each title is the loop index as text, "0" through "9", so the list holds exactly ten
		// rows.
		for (int i = 0; i < 10; i++) {
			IntegralCoupons integralCoupons = new IntegralCoupons();
			integralCoupons.setTitle("" + i);
			listItems.add(integralCoupons);
		}
		adapter = new IntegralCouponsListAdapter(this, listItems);
		listView.setAdapter(adapter);

	}
}
