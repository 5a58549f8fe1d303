/*
 * Shows one points order passed in as a serialized Integral extra, so displaying it needs no
 * request. onCreate fills every field from that object and decides, from its state and shtype,
 * which buttons, card row and shipping rows are visible. Clicks pay again, close the screen, ask
 * to delete after login and confirmation, open the payment image or post a receipt confirmation.
 * When a request through this activity succeeds, the cached points-order list is dropped and the
 * app-wide notify flag is set, so OrderIntegralActivity reloads when it resumes.
 */
package com.draneza.yntour.act;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.draneza.yntour.R;
import com.draneza.yntour.app.YnBocApp;
import com.draneza.yntour.callback.CardInfoCallback;
import com.draneza.yntour.core.ApiClient;
import com.draneza.yntour.core.BaseActivity;
import com.draneza.yntour.db.PageDataDao;
import com.draneza.yntour.model.CardInfo;
import com.draneza.yntour.model.Integral;
import com.draneza.yntour.model.RespResult;
import com.draneza.yntour.popup.DialogHelper;

import java.util.HashMap;
import java.util.Map;

 public class OrderIntegralInfoActivity extends BaseActivity implements CardInfoCallback {

 	@Override
 	protected void onCreate(Bundle savedInstanceState) {
 		super.onCreate(savedInstanceState);
 		setContentView(R.layout.order_integral_info);
 		Intent intent = getIntent();
 		// Without an intent or an "integral" extra, the screen closes before any view is bound.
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
 		orderNoText = (TextView) findViewById(R.id.order_no);
 		timeText = (TextView) findViewById(R.id.time);
 		nameText = (TextView) findViewById(R.id.name);
 		countText = (TextView) findViewById(R.id.count);
 		leftCountText = (TextView) findViewById(R.id.left_count);
 		totalPriceText = (TextView) findViewById(R.id.total_price);
 		cardNoText = (TextView) findViewById(R.id.cardNo);
 		statusText = (TextView) findViewById(R.id.status);

 		cardLayout = findViewById(R.id.cardLayout);
 		payButton = (Button) findViewById(R.id.pay);
 		cancelButton = (Button) findViewById(R.id.cancel);

 		photoButton = (Button) findViewById(R.id.image);
 		// The photo button shows only when payment1 is non-empty; the image branch of onClick
 		// checks the same value.
 		if (integral.getPayment1() == null || "".equals(integral.getPayment1())) {
 			photoButton.setVisibility(View.GONE);
 		} else {
 			photoButton.setVisibility(View.VISIBLE);
 		}

 		shStatusText = (TextView) findViewById(R.id.shStatus);
 		shNameText = (TextView) findViewById(R.id.shName);
 		shAddressText = (TextView) findViewById(R.id.shAddress);
 		shPostCodeText = (TextView) findViewById(R.id.shPostCode);
 		shTelText = (TextView) findViewById(R.id.shTel);
 		shKdText = (TextView) findViewById(R.id.shKd);

 		shStatusLayout = findViewById(R.id.shStatusLayout);
 		shNameLayout = findViewById(R.id.shNameLayout);
 		shAddressLayout = findViewById(R.id.shAddressLayout);
 		shPostCodeLayout = findViewById(R.id.shPostCodeLayout);
 		shTelLayout = findViewById(R.id.shTelLayout);
 		shKdLayout = findViewById(R.id.shKdLayout);

 		cardSelLine = findViewById(R.id.cardselLine);
 		shStatusLine = findViewById(R.id.shstatusLine);
 		shRecipientLine = findViewById(R.id.shrenLine);
 		shAddressLine = findViewById(R.id.shaddrLine);
 		zipLine = findViewById(R.id.zipLine);
 		shTelLine = findViewById(R.id.shtelLine);
 		kdLine = findViewById(R.id.kdLine);

 		afterSaleButton = (Button) findViewById(R.id.shouhou);

 		orderNoText.setText(integral.getJf_orderno());
 		timeText.setText(integral.getJf_time());
 		nameText.setText(integral.getJf_name());
 		countText.setText(integral.getJf_cnt());
 		// String concatenation turns the remaining count into text, whatever its type, before it
 		// is passed to setText.
 		leftCountText.setText(integral.getJf_sycnt() + "");
 		totalPriceText.setText(integral.getJf_payamt());

 		String cardNo = integral.getPay_cardno();
 		// A null or empty paying card number hides the whole card row.
 		if (cardNo == null || cardNo.length() == 0) {
 			cardLayout.setVisibility(View.GONE);
 		} else {
 			cardLayout.setVisibility(View.VISIBLE);
 			cardNoText.setText(cardNo);
 		}
 		// The raw state string is shown as-is, and the same value drives the buttons below.
 		statusText.setText(integral.getState());

 		/*********** 订单状态 *********/
 		String type = integral.getState();
 		// Unpaid orders also relabel the cancel button "删除", which onClick sends to the
 		// login-gated delete confirmation.
 		if ("未支付".equals(type) || "待支付".equals(type)) {// 待支付状态显示支付，删除
 			payButton.setVisibility(View.VISIBLE);
 			cancelButton.setText("删除");
 			cancelButton.setVisibility(View.VISIBLE);
 		} else {
 			payButton.setVisibility(View.GONE);
 			// Other states use substring tests that all set "关闭", which only closes the screen. A
 			// null or unmatched state leaves the cancel button as the layout set it.
 			if (type != null) {
 				if (type.indexOf("删除") != -1) {// 已删除状态显示关闭
 					cancelButton.setVisibility(View.VISIBLE);
 					cancelButton.setText("关闭");
 				} else if (type.indexOf("完成") != -1) {// 完成状态显示关闭
 					cancelButton.setVisibility(View.VISIBLE);
 					cancelButton.setText("关闭");
 				} else if (type.indexOf("下发凭证") != -1) {
 					cancelButton.setVisibility(View.VISIBLE);
 					cancelButton.setText("关闭");
 				} else if (type.indexOf("已支付") != -1) {
 					cancelButton.setVisibility(View.VISIBLE);
 					cancelButton.setText("关闭");
 				}
 			}
 		}

 		/************ 售后 ********/
 		String shtype = integral.getShtype();
 		// Only "Y" and "N" change the shipping rows, dividers and after-sale button. Any other
 		// shtype, including null, leaves them as in the layout.
 		if ("Y".equals(shtype)) {
 			shStatusText.setText(integral.getSh_fh());
 			shNameText.setText(integral.getSh_name());
 			shAddressText.setText(integral.getSh_address());
 			shPostCodeText.setText(integral.getSh_postcode());
 			shTelText.setText(integral.getSh_tel());
 			shKdText.setText(integral.getSh_kd());

 			shStatusLayout.setVisibility(View.VISIBLE);
 			shNameLayout.setVisibility(View.VISIBLE);
 			shAddressLayout.setVisibility(View.VISIBLE);
 			shPostCodeLayout.setVisibility(View.VISIBLE);
 			shTelLayout.setVisibility(View.VISIBLE);
 			shKdLayout.setVisibility(View.VISIBLE);

 			if ("已发货".equals(integral.getSh_fh()) && !"已使用".equals(type)) {// 已发货且未使用时显示售后
 				afterSaleButton.setVisibility(View.VISIBLE);
 			} else {
 				afterSaleButton.setVisibility(View.GONE);
 			}
 			
 			cardSelLine.setVisibility(View.VISIBLE);
 			shStatusLine.setVisibility(View.VISIBLE);
 			shRecipientLine.setVisibility(View.VISIBLE);
 			shAddressLine.setVisibility(View.VISIBLE);
 			zipLine.setVisibility(View.VISIBLE);
 			shTelLine.setVisibility(View.VISIBLE);
 			kdLine.setVisibility(View.VISIBLE);

 		} else if ("N".equals(shtype)) {
 			shStatusLayout.setVisibility(View.GONE);
 			shNameLayout.setVisibility(View.GONE);
 			shAddressLayout.setVisibility(View.GONE);
 			shPostCodeLayout.setVisibility(View.GONE);
 			shTelLayout.setVisibility(View.GONE);
 			afterSaleButton.setVisibility(View.GONE);
 			shKdLayout.setVisibility(View.GONE);
 			
 			cardSelLine.setVisibility(View.GONE);
 			shStatusLine.setVisibility(View.GONE);
 			shRecipientLine.setVisibility(View.GONE);
 			shAddressLine.setVisibility(View.GONE);
 			zipLine.setVisibility(View.GONE);
 			shTelLine.setVisibility(View.GONE);
 			kdLine.setVisibility(View.GONE);
 		}
 	}

 	@Override
 	protected final boolean shouldHandleResult(RespResult response, int retryCode) {
 		// Drops cached page 82, the points-order list.
 		PageDataDao.deletePageData(82);
 		return true;
 	}

 	@Override
 	public final void onRequestSuccess(String message, int requestCode) {
 		((YnBocApp) getApplication()).setNotifyEnabled(true);
 		DialogHelper.showCloseDialog(message, new OpenOrderIntegralRunnable(this));
 	}

 	final void confirmDelete() {
 		// Confirming runs OrderCancelRequestRunnable.
 		DialogHelper.showConfirmCancelDialog("确认", "确定要删除此订单吗", new OrderCancelRequestRunnable(this));
 	}

 	private TextView orderNoText;
 	private TextView timeText;
 	private TextView nameText;
 	private TextView countText;
 	private TextView totalPriceText;
 	private TextView cardNoText;
 	private TextView statusText;

 	private Button payButton;
 	private Button cancelButton;
 	private Button photoButton;
 	private Button afterSaleButton;

 	/**
 	 * The order shown. It is set once in onCreate from the intent and read by every click branch.
 	 */
 	Integral integral;
 	private TextView shStatusText;
 	private TextView shNameText;
 	private TextView leftCountText;
 	private TextView shAddressText;
 	private TextView shPostCodeText;
 	private TextView shTelText;
 	private TextView shKdText;
 	
 	private View shStatusLayout;
 	private View shNameLayout;
 	private View shAddressLayout;
 	private View shPostCodeLayout;
 	private View shTelLayout;
 	private View shKdLayout;
 	private View cardLayout;
 	
 	private View cardSelLine;
 	private View shStatusLine;
 	private View shRecipientLine;
 	private View shAddressLine;
 	private View zipLine;
 	private View shTelLine;
 	private View kdLine;

 	@Override
 	public boolean onClick(View view) {
 		// The base class handles the views it knows first, and a true result from it ends the
 		// click.
 		if (super.onClick(view)) {
 			return true;
 		}

 		int id = view.getId();
 		if (id == R.id.pay) {

 			// The integral is passed on to BuyIntegralConfirmActivity and this screen finishes, so
 			// going back does not return to this order.
 			Intent intent = new Intent(this, BuyIntegralConfirmActivity.class);
 			intent.putExtra("integral", integral);
 			startActivity(intent);
 			finish();
 			return true;
 		} else if (id == R.id.cancel) {
 			// A "关闭" label only closes the screen.
 			if ("关闭".equals(cancelButton.getText().toString())) {
 				finish();
 				return true;
 			}

 			if (integral == null) {
 				return true;
 			}

 			// The delete confirmation appears once logged in. The runnable is handed to checkLogin
 			// to ask after a login.
 			if (checkLogin(new OrderIntegralInfoUiRunnable(this))) {
 				confirmDelete();
 			}

 			return true;
 		} else if (id == R.id.image) {
 			if (integral == null) {
 				return true;
 			}

 			// payment1 is sent under the "payment3" key, the same key OrderInfoActivity uses for
 			// OrderImageActivity.
 			String payment1 = integral.getPayment1();
 			if (payment1 != null && payment1.length() > 0) {
 				Intent intent = new Intent(this, OrderImageActivity.class);
 				intent.putExtra("payment3", payment1);
 				startActivity(intent);
 			}
 			return true;
 		} else if (id == R.id.shouhou) {
 			Map<String, Object> params = new HashMap<String, Object>();
 			// The order number is the only parameter sent.
 			params.put("jf_orderno", integral.getJf_orderno());
 			// Posts the receipt confirmation for this order number. The result goes to
 			// ReceiveConfirmCallback, not to this activity's handlers.
 			ApiClient.postRequest("APP042", params, true, "03", true, 1, new ReceiveConfirmCallback(this));
 			return true;
 		}
 		return false;
 	}

 	@Override
 	public final void onCardInfoSelected(CardInfo cardInfo) {
 		// The chosen card's partial number replaces the one shown, and all dialogs are dismissed.
 		// The card row's visibility is not changed, so it stays hidden if onCreate hid it.
 		cardNoText.setText(cardInfo.getPartCardNo());
 		DialogHelper.dismissAll();
 	}

}
