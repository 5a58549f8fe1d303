/*
 * Confirms a points purchase in two server steps: an SMS code request (APP032, request code 10121)
 * and a payment submission (APP016, request code 10122). The Integral from the "integral" extra
 * supplies the order number, name, count and unit price, and the screen finishes without it. A
 * card has to be chosen first, through onClick or onCardInfoSelected. Its full number is looked up
 * with fetchCardNo whenever cardNo is null, and callback objects carry the phone and order number,
 * or the typed code, to continue afterwards. A countdown started by each code request drives the
 * code button's label through onMessage until the button is enabled again.
 */
package com.draneza.yntour.act;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.draneza.yntour.R;
import com.draneza.yntour.adapter.CardAdapter;
import com.draneza.yntour.app.YnBocApp;
import com.draneza.yntour.core.BaseActivity;
import com.draneza.yntour.callback.CardInfoCallback;
import com.draneza.yntour.model.CardInfo;
import com.draneza.yntour.model.Integral;
import com.draneza.yntour.model.RespResult;
import com.draneza.yntour.model.UserInfo;
import com.draneza.yntour.popup.DialogHelper;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BuyIntegralConfirmActivity extends BaseActivity implements CardInfoCallback {

	Button codeButton;
	private TextView orderNoText;
	private TextView nameText;
	private TextView countText;
	private TextView totalPriceText;
	private ImageView cardIcon;
	private TextView cardNoText;
	private EditText phoneEdit;
	private EditText codeEdit;

	/**
	 * 选择的积分
	 */
	Integral integral;

	private String phone;

	/**
	 * True from the moment a code request starts until shouldHandleCode sees request code 10121.
	 */
	boolean smsPending = false;

	/**
	 * Full card number put into requests. Null means it must be fetched before use, and
	 * onCardInfoSelected resets it to null when a different card is chosen.
	 */
	String cardNo;
	/**
	 * Chosen card. requestSmsCode and submitPayment both stop with a toast while this is null.
	 */
	private CardInfo cardInfo = null;

	/**
	 * Set once a code request starts; submitPayment refuses to submit until then.
	 */
	private boolean codeSent = false;

	/**
	 * 倒计时
	 */
	private BuyIntegralConfirmCountdownTimer countdownTimer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.buy_integral_confirm);

		// 获取传入的购买积分对象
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
		// Created only after integral is known to be present, since the early return skips it.
		countdownTimer = new BuyIntegralConfirmCountdownTimer(this);

		orderNoText = (TextView) findViewById(R.id.orderNo);
		nameText = (TextView) findViewById(R.id.name);
		countText = (TextView) findViewById(R.id.count);
		totalPriceText = (TextView) findViewById(R.id.total_price);

		cardIcon = (ImageView) findViewById(R.id.tmpicon);
		cardNoText = (TextView) findViewById(R.id.cardNo);
		phoneEdit = (EditText) findViewById(R.id.phone);
		codeEdit = (EditText) findViewById(R.id.code);
		codeButton = (Button) findViewById(R.id.codebtn);

		orderNoText.setText(integral.getJf_orderno());
		nameText.setText(integral.getJf_name());
		countText.setText(integral.getJf_cnt());

		// 计算积分总价
		String payAmt = new DecimalFormat("####################.00").format(new BigDecimal(integral
				.getJf_cnt()).multiply(new BigDecimal(integral.getJf_amt())));
		// The total is count times unit price in BigDecimal, formatted with two decimals. Count
		// "3" and price "12.5" show "37.50". A total below 1, such as 0.5, shows ".50" because
		// every integer digit in the pattern is optional.
		totalPriceText.setText(payAmt);

	}

	/**
	 * 支付积分 先查询支付卡卡号,然后发送短信验证码
	 * 
	 * @param phone
	 * @param orderNo
	 */
	void requestSmsCode(String phone, String orderNo) {
		if (cardInfo == null) {
			DialogHelper.showToast("请先选择支付卡号");
		} else {
			// The countdown and both flags are set before any network call, on either path below,
			// so the countdown runs from the tap even when the card lookup has to happen first.
			countdownTimer.start();
			smsPending = true;
			codeSent = true;
			if (cardNo == null) {
				// cardNo为空，重新查询卡号
				fetchCardNo(cardInfo.getLmtamt(), true, new BuyIntegralConfirmCardCallback(this, phone, orderNo));
			} else {
				// cardNo不空，直接发送短信验证码
				sendSmsCode(phone, orderNo);
			}
		}
	}

	/**
	 * 获取短信验证码
	 * 
	 * @param phone
	 * @param orderNo
	 */
	void sendSmsCode(String phone, String orderNo) {
		Map<String, Object> con = new HashMap<String, Object>();
		// cardNo is non-null here on the direct path from requestSmsCode. On the other path,
		// BuyIntegralConfirmCardCallback continues after the card lookup.
		con.put("cardno", cardNo);
		con.put("order_no", orderNo);
		con.put("tel", phone);

		// An unparsable count falls back to 1 and an unparsable price to 0. For example "2" and
		// "12.5" send amt "25.00", while a bad price sends "0.00".
		if (integral != null) {
			String jfCnt = integral.getJf_cnt();
			Double cnt = 1.0D;
			try {
				cnt = Double.parseDouble(jfCnt);
			} catch (Exception ex) {
			}
			Double jf_amt = Double.valueOf(0D);
			try {
				jf_amt = Double.parseDouble(integral.getJf_amt());
			} catch (Exception ex) {
			}
			con.put("amt", BigDecimal.valueOf(cnt).multiply(BigDecimal.valueOf(jf_amt)).toPlainString());
		}

		// 发送http请求
		Type type = new BuyIntegralConfirmPageType(this).getType();
		// 10121 marks this as the SMS request; onRequestSuccess and shouldHandleCode both key on it.
		request("APP032", con, type, "03", true, 10121);
	}

	/**
	 * 短信验证码及确认兑换请求的回调
	 */
	@Override
	public final void onRequestSuccess(String message, int requestCode) {
		// Any code other than 10121, which is the 10122 payment request in this class, counts as
		// the payment result. Notifications are re-enabled on the application, and a closing
		// dialog runs BuyIntegralConfirmHomeRunnable.
		if (requestCode != 10121) {
			((YnBocApp) getApplication()).setNotifyEnabled(true);
			DialogHelper.showCloseDialog(message, new BuyIntegralConfirmHomeRunnable(this));
			return;
		} else {
			DialogHelper.dismissLoading();
			DialogHelper.showToast("短信发送成功,请注意查收!");
			return;
		}

	}

	@Override
	protected final boolean shouldHandleResult(RespResult result, int requestCode) {
		return true;
	}

	@Override
	public final boolean shouldHandleCode(int requestCode) {
		// For the SMS request the pending flag clears and the countdown stops, so the user can ask
		// again. False is returned for every code.
		if (requestCode == 10121) {
			smsPending = false;
			if (countdownTimer != null) {
				countdownTimer.cancel();
			}
		}
		return false;
	}

	@Override
	public final void onMessage(Message message) {
		// Only messages with what 986789 are handled. arg1 is shown on the code button, and at
		// zero or below the label resets and the button is enabled again.
		if (message.what == 986789) {
			if (message.arg1 <= 0) {
				codeButton.setText("获取");
				codeButton.setEnabled(true);
			} else {
				codeButton.setText(message.arg1 + "");
			}
		}
	}

	/**
	 * 确认兑换
	 */
	final void submitPayment() {
		// Checks run in this order: integral, card, a code of at least 4 characters after
		// trimming, then codeSent. The first failure shows its toast and stops.
		if (integral == null) {
			DialogHelper.showToast("支付失败");
			return;
		}

		if (cardInfo == null) {
			DialogHelper.showToast("请选择支付卡号");
			return;
		}
		// 短信验证码
		String smsCode = codeEdit.getText().toString().trim();
		if (smsCode.length() < 4) {
			DialogHelper.showToast("请正确输入短信验证码");
			return;
		}
		if (!codeSent) {
			DialogHelper.showToast("请重新获取短信验证码");
			return;
		}
		// With a known card number the payment goes out now. Otherwise the card is looked up
		// first, and BuyIntegralConfirmPayCallback keeps the typed code to continue with.
		if (cardNo != null) {
			// 确认兑换
			Map<String, Object> con = new HashMap<String, Object>();
			con.put("jf_orderno", integral.getJf_orderno());
			con.put("pay_cardno", cardNo);
			con.put("dxyzm", smsCode);
			con.put("jf_payamt", integral.getJf_payamt());
			request("APP016", con, null, "03", true, 10122);
		} else {
			// 查询支付卡号
			fetchCardNo(cardInfo.getLmtamt(), true, new BuyIntegralConfirmPayCallback(this, smsCode));
		}
	}

	@Override
	public final void onCardInfoSelected(CardInfo cardInfo) {
		// 与原支付卡相同时不改卡号
		if (cardInfo == null || this.cardInfo == null || !this.cardInfo.getLmtamt().equals(cardInfo.getLmtamt())) {
			this.cardInfo = cardInfo;
			this.cardNo = null;
			cardNoText.setText(cardInfo.getPartCardNo());
			DialogHelper.dismissAll();
		}
	}

	@Override
	public boolean onClick(View v) {
		if (super.onClick(v)) {
			return true;
		}

		switch (v.getId()) {
		case R.id.cardLayout:
			UserInfo user = ((YnBocApp) getApplication()).getUserInfo();
			cardIcon.setVisibility(View.VISIBLE);
			if (null == user) {
				DialogHelper.showToast("请重新登录");
				return true;
			}
			List<CardInfo> cardInfos = user.getCardInfos();
			// With no bound card a bind dialog is offered. Exactly one card is taken directly,
			// without a dialog. With more cards a list is shown, with this activity set as the
			// adapter's listener.
			if (null == cardInfos || cardInfos.size() == 0) {
				DialogHelper.showOperationDialog("您尚未绑定支付卡", "绑定", new BuyIntegralConfirmReloadRunnable(this), "不绑定", null);
			} else if (cardInfos.size() == 1) {
				cardInfo = cardInfos.get(0);
				this.cardNoText.setText(cardInfo.getCardNo());
				cardIcon.setVisibility(View.GONE);
			} else {
				cardIcon.setVisibility(View.VISIBLE);
				ListView lv = (ListView) View.inflate(this, R.layout.card_list_layout, null);
				lv.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));
				CardAdapter adapter = new CardAdapter(BuyIntegralConfirmActivity.this, cardInfos);
				adapter.setListener(this);
				lv.setAdapter(adapter);
				DialogHelper.showViewDialog("选择支付卡", lv);
			}
			break;

		case R.id.codebtn:
			String phone;
			// A stored phone is used when it has 11 characters after trimming. Otherwise the box
			// is read, and anything other than 11 characters after trimming stops here with a
			// toast.
			if (this.phone != null && this.phone.trim().length() == 11) {
				phone = this.phone;
			} else {
				phone = phoneEdit.getText().toString().trim();
			}
			if (phone.length() != 11) {
				DialogHelper.showToast("请输入手机号");
				return true;
			}
			// The code is requested right away only when checkLogin returns true. Otherwise
			// checkLogin receives a runnable that carries the phone.
			if (checkLogin(new BuyIntegralConfirmMessageRunnable(this, phone))) {
				// 申请验证码&&查询卡号
				requestSmsCode(phone, integral.getJf_orderno());
			}
			break;
		case R.id.submit:
			// 确认购买
			String curCardNo = cardNoText.getText().toString().trim();
			if (curCardNo.length() == 0) {
				DialogHelper.showToast("请选择支付银行卡");
				return true;
			}
			// Only the card label being non-empty is checked here; submitPayment repeats the card
			// and code checks.
			if (checkLogin(new BuyIntegralConfirmPayRunnable(this, curCardNo))) {
				submitPayment();
				break;
			}
			break;
		default:
			return false;
		}
		return true;
	}

}
