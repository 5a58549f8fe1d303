/*
 * Menu screen whose merchantOrder entry opens OrderActivity and whose integralOrder entry opens
 * OrderIntegralActivity. Clicks that the base class has already handled skip the switch, and
 * unknown ids return false.
 */
package com.draneza.yntour.act;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.draneza.yntour.R;
import com.draneza.yntour.core.BaseActivity;

public class OrderCenterActivity extends BaseActivity {
	@Override
	public boolean onClick(View v) {
		boolean handled = super.onClick(v);
		if (!handled) {
			handled = true;
			switch (v.getId()) {
				case R.id.merchantOrder:
					startActivity(new Intent(this, OrderActivity.class));
					break;

				case R.id.integralOrder:
					startActivity(new Intent(this, OrderIntegralActivity.class));
					break;

				default:
					handled = false;
					break;
			}
		}
		return handled;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order_center);
	}
}
