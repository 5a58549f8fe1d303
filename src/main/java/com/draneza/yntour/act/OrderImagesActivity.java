/*
 * Shows several voucher codes on a MyScrollLayout, each with its QR image and a position label.
 * The codes arrive as a single comma-separated "payments" extra, and a missing or empty extra
 * closes the screen.
 */
package com.draneza.yntour.act;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.draneza.yntour.R;
import com.draneza.yntour.core.BaseActivity;
import com.draneza.yntour.popup.QrCodeGenerator;
import com.draneza.yntour.widget.MyScrollLayout;

public class OrderImagesActivity extends BaseActivity {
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
		setContentView(R.layout.order_images);

		Intent intent = this.getIntent();

		String[] payments = null;
		if (intent != null) {
			String payment = intent.getStringExtra("payments");
			if (payment != null) {
				if (payment.length() > 0) {
					// String.split drops trailing empty parts, so "a,b," yields two codes, while
					// ",a" keeps an empty first code.
					payments = payment.split(",");
				}
			}
		}
		if (payments == null) {
			finish();
		} else {
			MyScrollLayout layout = (MyScrollLayout) findViewById(R.id.scrollLayout);

			int total = payments.length;
			for (int i = 0; i < total; i++) {
				// Each code gets a freshly inflated item, so no views are shared between entries.
				LinearLayout item = (LinearLayout) View.inflate(this, R.layout.order_image_item, null);
				ImageView imageView = (ImageView) item.findViewById(R.id.imageView);
				TextView paymentView = (TextView) item.findViewById(R.id.payment);
				TextView infoView = (TextView) item.findViewById(R.id.info);

				String code = payments[i];
				paymentView.setText("凭证码：" + code);
				// Positions count from 1, so with "a,b,c" the second item reads 第 2 / 3 张.
				infoView.setText("第 " + (i + 1) + " / " + total + " 张");

				QrCodeGenerator.showQrCode(code, imageView);

				layout.addView(item);
			}
		}
	}
}
