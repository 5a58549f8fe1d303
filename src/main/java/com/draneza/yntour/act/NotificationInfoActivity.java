/*
 * Displays the text passed in the "msg" extra. The back button opens MainActivity and then closes
 * this screen, instead of just returning to the previous one.
 */
package com.draneza.yntour.act;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.draneza.yntour.R;
import com.draneza.yntour.core.BaseActivity;

public class NotificationInfoActivity extends BaseActivity {
	private TextView messageView;

	@Override
	public boolean onClick(View v) {
		boolean handled = true;
		switch (v.getId()) {
			case R.id.backBtn:
				Intent intent = new Intent(this, MainActivity.class);
				startActivity(intent);
				finish();
				break;
			default:
				handled = false;
				break;
		}
		return handled;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.view_notification_info);
		messageView = (TextView) findViewById(R.id.message);

		Intent intent = this.getIntent();
		// getStringExtra returns null when the extra is missing.
		String msg = intent.getStringExtra("msg");
		messageView.setText(msg);
	}
}
