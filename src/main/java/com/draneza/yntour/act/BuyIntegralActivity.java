/*
 * Collects how many units of a points item to buy and, when the item ships, the recipient's name,
 * address, postcode and phone, then sends an APP015 request with the item code and count. The
 * Integral passed under the "integral" extra is required, and the activity finishes without it.
 * Its shipping type decides both which address rows are shown and whether they are validated. The
 * reply's pay amount and order number are copied onto that same Integral, which is then handed to
 * BuyIntegralConfirmActivity.
 */
package com.draneza.yntour.act;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.draneza.yntour.R;
import com.draneza.yntour.core.BaseActivity;
import com.draneza.yntour.model.Integral;
import com.draneza.yntour.model.IntegralInfoPageData;
import com.draneza.yntour.model.RespResult;
import com.draneza.yntour.popup.DialogHelper;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * 购买积分界面
 */
public class BuyIntegralActivity extends BaseActivity {

	/**
	 * 购买的积分
	 */
	private Integral integral;
	/**
	 * 积分兑换申请
	 */
	private Integral integralInfo;

	// View components
	private EditText countEdit;
	/**
	 * Its image switches between the dark and light minus drawables as the count crosses 1.
	 */
	private ImageView minusButton;

	private TextView nameText;
	private View nameLine;
	private View nameLayout;
	private EditText shNameEdit;
	private View addrLine;
	private View addrLayout;
	private EditText shAddrEdit;
	private View zipLine;
	private View zipLayout;
	private EditText shPostcodeEdit;
	private View telLine;
	private View telLayout;
	private EditText shTelEdit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.buy_integral);

		// 获取传入的购买积分
		Intent intent = getIntent();
		if (intent == null) {
			finish();
			return;
		} else {
			integral = (Integral) intent.getSerializableExtra("integral");
			if (integral == null) {
				finish();
				return;
			}
		}

		countEdit = (EditText) findViewById(R.id.count);
		minusButton = (ImageView) findViewById(R.id.img_minus);

		nameText = (TextView) findViewById(R.id.name);
		nameLine = findViewById(R.id.nameline);
		nameLayout = findViewById(R.id.nameLayout);
		shNameEdit = (EditText) findViewById(R.id.sh_name);
		addrLine = findViewById(R.id.addrline);
		addrLayout = findViewById(R.id.addrLayout);
		shAddrEdit = (EditText) findViewById(R.id.sh_addr);
		zipLine = findViewById(R.id.zipline);
		zipLayout = findViewById(R.id.zipLayout);
		shPostcodeEdit = (EditText) findViewById(R.id.sh_postcode);
		telLine = findViewById(R.id.telline);
		telLayout = findViewById(R.id.telLayout);
		shTelEdit = (EditText) findViewById(R.id.sh_tel);

		// Rows hide only for a non-null shipping type other than "Y"; a null type shows them, the
		// same test onClick uses, so the rows shown are exactly the ones validated.
		if (null != integral.getShtype()
				&& !integral.getShtype().equals("Y")) {

			nameLine.setVisibility(View.GONE);
			nameLayout.setVisibility(View.GONE);
			addrLine.setVisibility(View.GONE);
			addrLayout.setVisibility(View.GONE);
			zipLine.setVisibility(View.GONE);
			zipLayout.setVisibility(View.GONE);
			telLine.setVisibility(View.GONE);
			telLayout.setVisibility(View.GONE);
		} else {
			nameLine.setVisibility(View.VISIBLE);
			nameLayout.setVisibility(View.VISIBLE);
			addrLine.setVisibility(View.VISIBLE);
			addrLayout.setVisibility(View.VISIBLE);
			zipLine.setVisibility(View.VISIBLE);
			zipLayout.setVisibility(View.VISIBLE);
			telLine.setVisibility(View.VISIBLE);
			telLayout.setVisibility(View.VISIBLE);
		}

		nameText.setText(integral.getJf_name());
	}

	/**
	 * 提交兑换
	 */
	void submitExchange(Map<String, Object> con) {
		if (integral != null) {
			// The count is sent exactly as it stands in the box, even if empty.
			String jfCnt = countEdit.getText().toString();
			// 发送http请求
			Type type = new IntegralInfoPageType(this).getType();
			con.put("jf_code", integral.getJf_code());
			con.put("jf_cnt", jfCnt);
			// Stored on integral as well, because the confirm screen shows this count and prices
			// it.
			integral.setJf_cnt(jfCnt);
			request("APP015", con, type, "03", true);
		}
	}

	/**
	 * 购买积分请求回调函数
	 */
	@Override
	protected final boolean shouldHandleResult(RespResult result, int requestCode) {
		// Every reply is cast to IntegralInfoPageData. Only the pay amount and order number are
		// copied onto integral, and onRequestSuccess forwards that object, so it relies on these
		// two values already being set.
		integralInfo = ((IntegralInfoPageData) result).getBody();
		integral.setJf_payamt(integralInfo.getJf_payamt());
		integral.setJf_orderno(integralInfo.getJf_orderno());
		return true;
	}

	@Override
	public final void onRequestSuccess(String message, int requestCode) {
		// The same integral object, now carrying count, pay amount and order number, becomes the
		// confirm screen's input.
		Intent intent = new Intent(BuyIntegralActivity.this,
				BuyIntegralConfirmActivity.class);
		intent.putExtra("integral", integral);
		startActivity(intent);
	}

	@Override
	public boolean onClick(View v) {
		if (super.onClick(v)) {
			return true;
		}

		switch (v.getId()) {

		case R.id.submit:
			// 提交兑换
			Map<String, Object> con = new HashMap<String, Object>();
			// Each failed check shows a toast and breaks out of the switch, so onClick still
			// returns true and nothing is sent. Lengths are taken after trimming: a postcode
			// "65000" fails and "650000" passes.
			if (null == integral.getShtype() || integral.getShtype().equals("Y")) {
				String shName = shNameEdit.getText().toString().trim();
				String shAddress = shAddrEdit.getText().toString().trim();
				String shPostcode = shPostcodeEdit.getText().toString().trim();
				String shTel = shTelEdit.getText().toString().trim();

				if (shName.length() < 2) {
					DialogHelper.showToast("请认真填写收货人姓名");
					break;
				}
				if (shAddress.length() < 3) {
					DialogHelper.showToast("请认真填写收货人地址");
					break;
				}
				if (shPostcode.length() != 6) {
					DialogHelper.showToast("请认真填写收货人邮政编码");
					break;
				}
				if (shTel.length() < 7) {
					DialogHelper.showToast("请认真填写收货人联系电话");
					break;
				}

				con.put("sh_name", shName);
				con.put("sh_address", shAddress);
				con.put("sh_postcode", shPostcode);
				con.put("sh_tel", shTel);
			}
			// When checkLogin returns true, the exchange is sent at once. Otherwise it is not sent
			// here, and checkLogin is given a runnable built with this same con map.
			if (checkLogin(new BuyIntegralMapRunnable(this, con))) {
				submitExchange(con);
				break;
			}
			break;

		case R.id.img_plus: { // 加

			String numStr = countEdit.getText().toString();// 控件当前值
			// An empty box counts as 0, so the first press shows 1.
			if ("".equals(numStr)) {
				numStr = "0";
			}
			int num = Integer.parseInt(numStr);// 转成整型

			num++;// 自增

			if (num > 1) {// 值加满1时
				minusButton.setImageResource(R.drawable.btn_minus);
			}

			// 最后使用setText方法将结果显示到控件上
			countEdit.setText(num + "");
			break;
		}
		case R.id.img_minus: { // 减
			String numStr = countEdit.getText().toString();// 控件当前值

			if ("".equals(numStr)) {
				numStr = "0";
			}

			// Minus only acts from 2 upward: "3" becomes "2" and keeps the dark icon, "2" becomes
			// "1" and gets the light one, and "1" or an empty box stays unchanged.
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
			countEdit.setText(num + "");
			break;
		}

		default:
			// Ids this screen does not handle return false so the caller sees the click as
			// unhandled.
			return false;
		}
		return true;
	}
}
