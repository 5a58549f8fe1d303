/*
 * Shows the open_card_activity layout and adds nothing beyond the inherited behaviour.
 */
package com.draneza.yntour.act;

import android.os.Bundle;

import com.draneza.yntour.R;
import com.draneza.yntour.core.BaseActivity;

public class OpenCardActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.open_card_activity);
	}

}
