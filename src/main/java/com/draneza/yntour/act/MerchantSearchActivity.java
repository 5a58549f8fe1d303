package com.draneza.yntour.act;

import android.os.Bundle;
import android.view.View;

import com.draneza.yntour.R;
import com.draneza.yntour.core.BaseActivity;

/**
 * Only shows the search layout; clicks use the base class handling.
 */
public class MerchantSearchActivity extends BaseActivity {

	@Override
	public boolean onClick(View view) {
		return super.onClick(view);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.merchant_search);
	}
}
