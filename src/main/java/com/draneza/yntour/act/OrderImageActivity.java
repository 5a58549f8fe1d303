/*
 * Shows one voucher code as text and as a QR image drawn by QrCodeGenerator. The code comes from
 * the "payment3" extra, and without it the screen closes. The submit button also just closes the
 * screen.
 */
package com.draneza.yntour.act;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.draneza.yntour.R;
import com.draneza.yntour.core.BaseActivity;
import com.draneza.yntour.popup.QrCodeGenerator;

public class OrderImageActivity extends BaseActivity {
	private ImageView imageView;
	private TextView paymentView;

	@Override
	public boolean onClick(View v) {
		boolean handled = true;
		if (!super.onClick(v)) {
			if (v.getId() == R.id.submit) {
				finish();
			} else {
				handled = false;
			}
		}
		return handled;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order_image);

		Intent intent = this.getIntent();
		String payment = null;
		if (intent != null) {
			payment = intent.getStringExtra("payment3");
			if (payment != null) {
				// An empty string is treated the same as a missing extra.
				if (payment.length() == 0) {
					payment = null;
				}
			}
		}
		if (payment == null) {
			finish();
		} else {
			imageView = (ImageView) findViewById(R.id.imageView);
			paymentView = (TextView) findViewById(R.id.payment);

			paymentView.setText("凭证码：" + payment);
			QrCodeGenerator.showQrCode(payment, imageView);
		}
	}
}
