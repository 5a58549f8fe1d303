/*
 * Shows a scanned coupon and consumes a chosen number of uses. The code arrives under the
 * "payment3" extra and is sent with an APP022 details request (request code 10020) and later with
 * an APP023 use request (request code 10021). shouldHandleResult keeps each reply as orderData.
 * onRequestSuccess uses that to show the product name and remaining quantity for 10020, or posts
 * CaptureOrderDialogRunnable for any other code. The plus and submit buttons both depend on the
 * remaining quantity, sysl, from those details.
 */
package com.draneza.yntour.act;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.draneza.yntour.R;
import com.draneza.yntour.core.BaseActivity;
import com.draneza.yntour.model.CaptureOrderData;
import com.draneza.yntour.model.RespResult;
import com.draneza.yntour.popup.DialogHelper;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class CaptureOrderActivity extends BaseActivity {

	/**
	 * The scanned code, sent with both the details request and the use request.
	 */
	private String paymentCode;

	private TextView productNameText;
	private TextView syslText;
	private TextView countText;
	private ImageView minusButton;

	CaptureOrderData orderData;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.capture_order);

		// 获取传入优惠码
		Intent intent = getIntent();
		if (intent == null) {
			finish();
		}
		paymentCode = intent.getStringExtra("payment3");

		// 初始化
		productNameText = (TextView) findViewById(R.id.name);
		syslText = (TextView) findViewById(R.id.sysl);
		countText = (TextView) findViewById(R.id.count);
		minusButton = (ImageView) findViewById(R.id.img_minus);

		// 查询优惠券详情
		Type type = new CaptureOrderPageType(this).getType();
		Map<String, Object> con = new HashMap<String, Object>();
		con.put("payment3", paymentCode);
		// The request code 10020 is what onRequestSuccess checks to fill in the product name and
		// remaining quantity.
		request("APP022", con, type, "03", true, 10020);
	}

	@Override
	protected final boolean shouldHandleResult(RespResult result, int requestCode) {
		// Stored for onRequestSuccess and onClick; the buttons read orderData.getBody() directly.
		orderData = (CaptureOrderData) result;
		return true;
	}

	@Override
	protected final void onRequestSuccess(String message, int requestCode) {
		// The only other code sent here is 10021 from the submit button.
		if (requestCode == 10020) {
			// 获取优惠券信息成功
			productNameText.setText(orderData.getBody().getProduct_name());
			syslText.setText(orderData.getBody().getSysl() + "");
		} else {
			runOnUiThread(new CaptureOrderDialogRunnable(this));
		}
	}

	@Override
	public boolean onClick(View v) {
		if (super.onClick(v)) {
			return true;
		}

		switch (v.getId()) {
		case R.id.submit: {
			// Checks stop at the first failure, in this order: details loaded, sysl above 0, count
			// not empty, count parses, count above 0. A count that does not parse returns with no
			// toast.
			if (orderData == null) {
				return true;
			}
			Integer sysl = orderData.getBody().getSysl();
			if (sysl == null || sysl <= 0) {
				DialogHelper.showToast("您已取货或消费");
				return true;
			}
			String useCountText = countText.getText().toString();
			if (useCountText.length() == 0) {
				DialogHelper.showToast("请填写使用数量");
				return true;
			}
			Integer useCount = null;
			try {
				useCount = Integer.parseInt(useCountText);
			} catch (Exception e) {
				return true;
			}
			if (useCount <= 0) {
				DialogHelper.showToast("请正确填写使用数量");
				return true;
			}
			Type type = new CaptureOrderDetailPageType(this).getType();
			Map<String, Object> con = new HashMap<String, Object>();
			con.put("payment3", paymentCode);
			// The count is sent as an Integer, not the text from the box.
			con.put("use", useCount);
			request("APP023", con, type, "03", true, 10021);
			break;
		}
		case R.id.img_plus: { // 加

			// The count cannot rise past sysl, e.g. with sysl 3 the plus button stops at 3;
			// nothing happens when sysl is null or zero, or before the details have arrived.
			if (orderData == null) {
				return true;
			}
			Integer sysl = orderData.getBody().getSysl();
			if (sysl == null || sysl <= 0) {
				return true;
			}
			// An empty box counts as 0, so with sysl 3 the presses go 1, 2, 3 and then stop.
			String numStr = countText.getText().toString();// 控件当前值
			if ("".equals(numStr)) {
				numStr = "0";
			}
			int num = Integer.parseInt(numStr);// 转成整型
			if (num >= sysl) {
				return true;
			}

			num++;// 自增

			if (num > 1) {// 值加满1时
				minusButton.setImageResource(R.drawable.btn_minus);
			}

			// 最后使用setText方法将结果显示到控件上
			countText.setText(num + "");
			break;
		}
		case R.id.img_minus: { // 减
			String numStr = countText.getText().toString();// 控件当前值

			if ("".equals(numStr)) {
				numStr = "0";
			}

			// Minus works as in the points screen: "3" becomes "2" and keeps the dark icon, "2"
			// becomes "1" with the light icon, and "1" or an empty box stays unchanged.
			int num = Integer.parseInt(numStr);// 转换为整型

			// 当前值已经小于2时不再减少
			if (num < 2) {
				break;
			}

			num--;// 自减

			if (num < 2) {// 当值减到只剩1时，我们需要将减号按钮图片换成浅色的
				minusButton.setImageResource(R.drawable.btn_minus_false);
			} else {
				minusButton.setImageResource(R.drawable.btn_minus);
			}

			countText.setText(num + "");
			break;
		}
		default:
			// Unhandled ids return false so the caller sees the click as unhandled.
			return false;
		}
		return true;
	}
}
