/*
 * Confirms and pays an order in one of two modes: re-paying an existing order from the
 * "orderRePay" extra, or a new order from the "goods" and "order" extras sent by BuyActivity. Both
 * modes share cardNoAll (the full card number), cardLimit (the limit of the picked card) and the
 * phone. Sending the SMS code (request 10121) and paying (request 10122) each call ensureCardNo
 * first, which fetches a full card number when none is usable. A countdown timer and handler
 * messages drive the code button, and codeSent must be true before the submit button can pay.
 */
package com.draneza.yntour.act;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.draneza.yntour.R;
import com.draneza.yntour.adapter.CardAdapter;
import com.draneza.yntour.app.YnBocApp;
import com.draneza.yntour.callback.CardInfoCallback;
import com.draneza.yntour.core.BaseActivity;
import com.draneza.yntour.model.BuyBodyData;
import com.draneza.yntour.model.CardInfo;
import com.draneza.yntour.model.GoodsInfo;
import com.draneza.yntour.model.OrderInfoBodyData;
import com.draneza.yntour.model.RespResult;
import com.draneza.yntour.model.UserInfo;
import com.draneza.yntour.popup.AppUtils;
import com.draneza.yntour.popup.DialogHelper;
import com.draneza.yntour.popup.LogUtils;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BuyConfirmActivity extends BaseActivity implements CardInfoCallback {
	private static final String TAG = BuyConfirmActivity.class.getSimpleName();

	private TextView nameText;
	private TextView cardNoText;
	private TextView countText;
	private TextView orderNoText;
	private TextView totalPriceText;

	private EditText phoneEdit;
	private EditText codeEdit;
	Button codeButton;

	private GoodsInfo goods;
	
	BuyBodyData order;
	
	OrderInfoBodyData orderRePay = null;
	
	private BuyConfirmCountdownTimer timer;
	boolean smsBusy = false;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.buy_confirm);
		
		nameText = (TextView) findViewById(R.id.name);
		cardNoText = (TextView) findViewById(R.id.cardNo);
		countText = (TextView) findViewById(R.id.count);
		orderNoText = (TextView) findViewById(R.id.orderNo);
		phoneEdit = (EditText) findViewById(R.id.phone);

		codeEdit = (EditText) findViewById(R.id.code);
		codeButton = (Button) findViewById(R.id.codebtn);
		totalPriceText = (TextView) findViewById(R.id.total_price);
		
		Intent intent = getIntent();
		if (intent == null) {
			finish();
			return;
		}
		orderRePay = (OrderInfoBodyData)intent.getSerializableExtra("orderRePay");
		//重新支付
		if (orderRePay != null) {
			cardNoAll = orderRePay.getCardno();
			nameText.setText(orderRePay.getWares_name());
			//设置卡号
			String cardNo = orderRePay.getCardno();
			// Only an unmasked number longer than 10 characters is masked for display. The first 6
			// and last 4 stay, with stars in between: a 16-digit number shows 6 digits, 6 stars
			// and 4 digits.
			if (cardNo != null && cardNo.indexOf("*") == -1 && cardNo.length() > 10) {
				int total = cardNo.length();
				String pre = cardNo.substring(0,6);
				for (int i=0; i<total-10; i++) {
					pre += "*";
				}
				cardNo = pre + cardNo.substring(total - 4);
				cardNoText.setText(cardNo);
			}else {
				cardNoText.setText(cardNo);
				//从个人信息中读取卡列表信息
				UserInfo userInfo = AppUtils.getApp().getUserInfo();
				if (userInfo == null) {
					finish();
					return;
				}
				List<CardInfo> cards = userInfo.getCardInfos();
				if (cards != null && cardNo != null) {
					for (CardInfo c : cards) {
						if (cardNo.equals(c.getCardNo())) {
							cardLimit = c.getLmtamt();
							break;
						}
					}
				}
				if (cardLimit == null) {
					cardNoAll = null;
					cardNoText.setText("");
				}
			}
			
			countText.setText(orderRePay.getCount());
			orderNoText.setText(orderRePay.getOrderno());
			totalPriceText.setText(orderRePay.getTotal_price()+"元");
		}else{
			cardNoAll = intent.getStringExtra("cardNoAll");
			phone = intent.getStringExtra("phone");
			
			goods = (GoodsInfo) intent.getSerializableExtra("goods");
			order = (BuyBodyData) intent.getSerializableExtra("order");
			if (goods == null || order == null) {
				finish();
				return;
			}
			// 商品信息
			if (goods != null) {
				nameText.setText(goods.getProduct_name());
				//设置卡号
				String cardNo = goods.getCardNo();
				if (cardNo != null && cardNo.length() > 10) {
					int total = cardNo.length();
					String pre = cardNo.substring(0,6);
					for (int i=0; i<total-10; i++) {
						pre += "*";
					}
					cardNo = pre + cardNo.substring(total - 4);
					cardNoText.setText(cardNo);
				}else {
					cardNoText.setText(goods.getCardNo());
				}

				countText.setText(goods.getCount());
				orderNoText.setText(order.getOrderno());
				totalPriceText.setText(order.getTotal_price()+"元");
			}
		}
		// A masked number can't be sent to the server, so it is dropped and ensureCardNo will
		// fetch the full one.
		if (cardNoAll != null && cardNoAll.indexOf("*") != -1) {
			cardNoAll = null;
		}
		// An 11-character phone passed in is locked, so the SMS code goes to the number given on
		// the buy screen.
		if (phone != null && phone.length() == 11) {
			phoneEdit.setText(phone);
			phoneEdit.setEnabled(false);
			phoneEdit.setFocusable(false);
		}
		
		timer = new BuyConfirmCountdownTimer(this);
	}

	@Override
	public final void onBeforeRequest(){
		// Posts the non-positive arg1 that onMessage treats as "reset", so the code button is
		// enabled again and reads "获取" before each request.
		smsBusy = false;
		Message msg = new Message();
		msg.what = 986789;
		msg.arg1 = -2;
		handler.sendMessage(msg);
	}

	@Override
	public final void onMessage(Message msg){
		if (msg.what == 986789) {
			if (msg.arg1 <= 0) {
				codeButton.setText("获取");
				codeButton.setEnabled(true);
			}else {
				// A positive arg1 is shown as the seconds left on the code button.
				codeButton.setText(msg.arg1+"");
			}
		}
	}

	private String cardLimit = null;
	@Override
	public final void onCardInfoSelected(CardInfo card) {
		if (card != null) {
			cardLimit = card.getLmtamt();
			// Clearing cardNoAll with a new limit makes ensureCardNo fetch the full number for
			// this card.
			cardNoAll = null;
			cardNoText.setText(card.getCardNo());
			DialogHelper.dismissAll();
		}
	}

	@Override
	protected final boolean shouldHandleResult(RespResult result, int requestCode) {
		return true;
	}

	private boolean codeSent = false;

	@Override
	public final boolean shouldHandleCode(int requestCode) {
		// 10121 is the code requestSmsCode sends with; its handling here stops the countdown and
		// clears smsBusy.
		if(requestCode == 10121){
			smsBusy = false;
			if(timer!=null){
				timer.cancel();
			}
		}
		return false;
	}

	@Override
	public final void onRequestSuccess(String result, int requestCode){
		if(requestCode == 10121){
			DialogHelper.dismissLoading();
			DialogHelper.showToast("短信发送成功,请注意查收!");
		}else{
			((YnBocApp) getApplication()).setNeedsRefresh(true);
			DialogHelper.showCloseDialog(result, new BuyConfirmHomeRunnable(this));
		}
	}

	private String phone = null;
	@Override
	public boolean onClick(View view) {
		// Cleared on each click and set again only by submitPayment just before the payment
		// request.
		clicked = false;
		if (super.onClick(view)) {
			return true;
		}

		switch (view.getId()) {
		case R.id.cardLayout:
			// 选择支付卡
			UserInfo userInfo = ((YnBocApp) getApplication()).getUserInfo();
			if (userInfo == null) {
				DialogHelper.showToast("请重新登录");
			} else {
				final List<CardInfo> cards = userInfo.getCardInfos();
				// 未绑定
				if (cards == null || cards.size() == 0) {
					DialogHelper.showOperationDialog("您尚未绑定支付卡", "绑定", new BuyConfirmReloadRunnable(this), "不绑定",
							null);
				// 已绑定，但只有一张卡
				} else if (cards.size() == 1) {
					CardInfo c = cards.get(0);
					cardLimit = c.getLmtamt();
					cardNoAll = null;
					cardNoText.setText(c.getCardNo());
				// 已绑定多张卡
				} else {
					ListView cardList = (ListView) View.inflate(BuyConfirmActivity.this, R.layout.card_list_layout, null);
					cardList.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
					CardAdapter adapter = new CardAdapter(BuyConfirmActivity.this, cards);
					adapter.setListener(this);
					cardList.setAdapter(adapter);
					DialogHelper.showViewDialog("选择支付卡", cardList);
				}
			}
			break;
		case R.id.codebtn:
			String tel;
			// A valid 11-character phone from the extras wins over the edit field.
			if (phone != null && phone.trim().length()==11) {
				tel = phone;
			}else {
				tel = phoneEdit.getText().toString().trim();
			}
			if (tel.length() != 11) {
				DialogHelper.showToast("请输入手机号");
				break;
			}
			if (checkLogin(new BuyConfirmMessageRunnable(BuyConfirmActivity.this, tel))) {
				// In re-pay mode order is null, so the order number comes from orderRePay.
				String orderNo = orderRePay == null ? order.getOrderno() : orderRePay.getOrderno();
				LogUtils.logDebug(TAG, "电话号码：" + tel);
				LogUtils.logDebug(TAG, "订单：" + order);
				requestSmsCode(tel, orderNo);
			}
			break;
		case R.id.submit:
			String code = codeEdit.getText().toString().trim();
			if (code.length() < 4) {
				DialogHelper.showToast("请正确输入短信验证码");
			} else if (!codeSent) {
				DialogHelper.showToast("请重新获取短信验证码");
			} else {
				if (checkLogin(new BuyConfirmMessageDelegate(BuyConfirmActivity.this, code))) {
					submitPayment(code);
				}
			}
			break;
		default:
			return false;
		}
		return true;
	}
	
	void submitPayment(String code) {
		Runnable delegate = new BuyConfirmPayAfterCardRunnable(BuyConfirmActivity.this, code);
		if (!ensureCardNo(delegate)) {
			return;
		}
		// Set only after ensureCardNo succeeds, so a pending card-number fetch doesn't count as a
		// submitted payment.
		clicked = true;
		Type type = new BuyConfirmPageDataType(this).getType();
		
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("cardno", cardNoAll);
		params.put("dxyzm", code);
		params.put("rem", AppUtils.getDeviceInfo());
		
		// In re-pay mode merchant, order number and amount come from the stored order. Otherwise
		// they come from the goods and the order body passed in by BuyActivity.
		if (orderRePay != null) {
			params.put("merchant_code", orderRePay.getMerchant_code());
			params.put("order_no", orderRePay.getOrderno());
			params.put("amt", orderRePay.getTotal_price());
		}else {
			params.put("merchant_code", goods.getMerchant_code());
			params.put("order_no", order.getOrderno());
			params.put("amt", order.getTotal_price());
		}
		
		request("APP006", params, type, "03", true, 10122);
	}

	// 获取短信验证码
	void requestSmsCode(String phone, String orderNo) {
		Runnable delegate = new BuyConfirmSmsAfterCardRunnable(BuyConfirmActivity.this, phone, orderNo);
		if (!ensureCardNo(delegate)) {
			return;
		}
		Map<String, Object> params = new HashMap<String, Object>();
		// The timer starts and codeSent is set before the request, so a failed send still needs
		// shouldHandleCode to cancel the timer.
		timer.start();
		codeSent = true;
		params.put("cardno", cardNoAll);
		params.put("order_no", orderNo);
		params.put("tel", phone);
		if (orderRePay != null) {
			params.put("amt", orderRePay.getTotal_price());
		}else if (order != null) {
			params.put("amt", order.getTotal_price());
		}
		Type type = new BuyConfirmPageType(this).getType();
		request("APP032", params, type, "03", true, 10121);
		smsBusy = true;
	}

	String cardNoAll = null;
	/**
	 * A usable number is non-null, non-empty and has no "*". While no card's limit is known (no
	 * card picked here or matched to the order), a missing one is filled from the re-pay order, or
	 * for a new order from goods. If it is still unusable, it is fetched with cardLimit and false is
	 * returned.
	 */
	private boolean ensureCardNo(Runnable delegate) {
		if (cardLimit == null && (cardNoAll == null || cardNoAll.length() == 0
					|| cardNoAll.indexOf("*") != -1)) {
			// In re-pay mode only a null number is filled in. A masked value stays as it is and
			// triggers the fetch below, while the goods number replaces any value.
			if(orderRePay!=null){
				if(cardNoAll==null){
					cardNoAll = orderRePay.getCardno();
				}
			}else if(goods!=null){
				cardNoAll = goods.getCardNo();
			}
		}

		boolean result = true;
		if (cardNoAll == null || cardNoAll.length() == 0
				|| cardNoAll.indexOf("*") != -1) {
			// The delegate goes to the callback along with the limit. It may be null when no card
			// was picked and the order's card didn't match.
			fetchCardNo(cardLimit, true, new BuyConfirmSmsCallback(this, delegate));
			result = false;
		}
		return result;
	}
}
