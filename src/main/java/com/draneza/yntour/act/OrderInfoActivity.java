/*
 * Shows one order's details, fetched by order number, and offers pay, refund, delete, close and
 * image actions based on the order's status. onCreate sends the APP008 request. shouldHandleResult
 * keeps the parsed page data, and onRequestSuccess fills the views and builds the Merchant and
 * Goods that the name taps pass on. The shared mode field decides whether a result is the detail
 * load or the outcome of a cancel or pay, and onClick resets it to REQUEST before acting. The
 * cancel button's label, set while filling the views, later picks both the click branch and the
 * confirmation text.
 */
package com.draneza.yntour.act;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.draneza.yntour.R;
import com.draneza.yntour.core.BaseActivity;
import com.draneza.yntour.db.PageDataDao;
import com.draneza.yntour.model.Goods;
import com.draneza.yntour.model.Merchant;
import com.draneza.yntour.model.OrderInfoBodyData;
import com.draneza.yntour.model.OrderInfoPageData;
import com.draneza.yntour.model.OrderItem;
import com.draneza.yntour.model.RespResult;
import com.draneza.yntour.popup.DialogHelper;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderInfoActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.order_info);
		Intent intent = getIntent();
		if (intent == null) {
			finish();
			return;
		}

		// Cleared before the request so that taps on the merchant or goods name do nothing until a
		// detail result has built them.
		merchant = null;
		goods = null;
		orderNo = intent.getStringExtra("order_no");
		// A missing, empty or whitespace-only order number closes the screen before any view is
		// bound or any request is sent.
		if (orderNo == null || orderNo.trim().length() == 0) {
			finish();
			return;
		}

		payView = findViewById(R.id.pay);
		cancelButton = (Button) findViewById(R.id.cancel);
		orderNoText = (TextView) findViewById(R.id.order_no);
		timeText = (TextView) findViewById(R.id.time);
		statusText = (TextView) findViewById(R.id.status);
		merchantNameText = (TextView) findViewById(R.id.mchtName);

		goodsNameText = (TextView) findViewById(R.id.name);
		countText = (TextView) findViewById(R.id.count);
		totalPriceText = (TextView) findViewById(R.id.total_price);
		cardNoText = (TextView) findViewById(R.id.cardNo);
		remarkText = (TextView) findViewById(R.id.rem);
		payTimeLayout = findViewById(R.id.zfTimeLayout);
		payTimeLine = findViewById(R.id.zfTimeLine);
		// Looked up inside payTimeLayout rather than in the whole window.
		payTimeText = (TextView) payTimeLayout.findViewById(R.id.zfTime);

		imageView = findViewById(R.id.image);

		Type type = new OrderInfoPageToken(this).getType();
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("order_no", orderNo);
		params.put("userid", getLoginUserId());
		// The response is parsed to the type from OrderInfoPageToken, which shouldHandleResult
		// then casts to OrderInfoPageData.
		request("APP008", params, type, "03", true);
	}

	private TextView merchantNameText;
	private TextView goodsNameText;
	private TextView countText;
	private TextView totalPriceText;
	private TextView cardNoText;
	private TextView remarkText;
	private View payView;
	private Button cancelButton;
	private TextView timeText;
	private TextView payTimeText;
	private TextView statusText;
	private TextView orderNoText;
	private View payTimeLayout;
	private View payTimeLine;
	String orderNo;
	private OrderInfoPageData pageData;
	private View imageView;

	@Override
	protected final boolean shouldHandleResult(RespResult response, int retryCode) {
		// In REQUEST mode the response is the order detail, kept for onRequestSuccess, openRepay
		// and the image and pay clicks. Any other mode deletes cached page 81 instead and keeps no
		// data.
		if (mode == REQUEST) {
			pageData = (OrderInfoPageData) response;
		} else {
			PageDataDao.deletePageData(81);
		}
		return true;
	}

	@Override
	public final void onRequestSuccess(String message, int requestCode) {
		// CANCEL and PAY results show a closing dialog whose runnable runs when it closes. Neither
		// of them refills the views.
		if (mode == CANCEL) {
			DialogHelper.showCloseDialog("订单取消成功", new OrderInfoBackRunnable(this));
			return;
		}

		if (mode == PAY) {
			DialogHelper.showCloseDialog("订单支付成功", new OrderInfoJumpRunnable(this));
			return;
		}

		merchant = null;
		goods = null;
		OrderInfoBodyData body = pageData.getBody();
		orderNoText.setText(body.getOrderno());
		timeText.setText(body.getOrder_time());
		String payTime = body.getZf_time();
		// A null or empty payment time hides both the row and its divider. Otherwise both are made
		// visible again, since an earlier fill may have hidden them.
		if (payTime == null || payTime.length() == 0) {
			payTimeLine.setVisibility(View.GONE);
			payTimeLayout.setVisibility(View.GONE);
		} else {
			payTimeLine.setVisibility(View.VISIBLE);
			payTimeLayout.setVisibility(View.VISIBLE);
			payTimeText.setText(payTime);
		}

		/*********** 交易状态 *********/
		String orderStatus = body.getStatus();

		if ("未支付".equals(orderStatus) || "待支付".equals(orderStatus)) { // 待支付状态显示支付
			payView.setVisibility(View.VISIBLE);
		} else {
			payView.setVisibility(View.GONE);
			// These are substring tests checked in order, so a status containing both "删除" and
			// "完成" gets "关闭". A null status, or one matching none of them, leaves the cancel
			// button as it was. Its label later drives onClick and confirmCancel.
			if (orderStatus != null) {
				if (orderStatus.indexOf("删除") != -1) {
					cancelButton.setVisibility(View.VISIBLE);
					cancelButton.setText("关闭");
				} else if (orderStatus.indexOf("完成") != -1) {
					cancelButton.setVisibility(View.VISIBLE);
					cancelButton.setText("退款");
				} else if (orderStatus.indexOf("待使用") != -1) { // 待使用状态显示退款
					cancelButton.setVisibility(View.VISIBLE);
					cancelButton.setText("退款");
				} else if (orderStatus.indexOf("下发凭证") != -1) { // 下发凭证状态显示退款
					cancelButton.setVisibility(View.VISIBLE);
					cancelButton.setText("退款");
				}
			}
		}
		statusText.setText(orderStatus);

		/*********** 图片信息 *********/
		if ("完成".equals(orderStatus) || "待使用".equals(orderStatus)) {
			// Only the exact statuses "完成" and "待使用" can show the image entry, unlike the
			// substring tests above. It is hidden again when the chosen payment3 is null or empty.
			// The first ware's payment3 is used when wares exist, else the body's, which matches
			// onClick's image branch.
			imageView.setVisibility(View.VISIBLE);
			List<OrderItem> orderItems = body.getWares();
			if (orderItems != null && orderItems.size() != 0) {
				String payment = orderItems.get(0).getPayment3();
				if (payment == null || payment.length() == 0)
					imageView.setVisibility(View.GONE);
			} else {
				String payment = body.getPayment3();
				if (payment == null || payment.length() == 0)
					imageView.setVisibility(View.GONE);
			}
		} else {
			imageView.setVisibility(View.GONE);
		}
		// The value is joined with a "元" suffix, so a total of 120 shows as "120元".
		totalPriceText.setText(body.getTotal_price() + "元");
		cardNoText.setText(body.getCardno());
		remarkText.setText(body.getRem());

		// Built from the detail body so that the merchant and goods name taps can open their
		// screens without another request.
		merchant = new Merchant();
		merchant.setMerchant_code(body.getMerchant_code());
		merchant.setMerchant_name(body.getMerchant_name());
		merchant.setType1(body.getMerchant_type());

		goods = new Goods();
		goods.setCode(body.getCode());
		goods.setName(body.getWares_name());

		merchantNameText.setText(body.getMerchant_name());
		// setFlags replaces all of the paint's flags with only the underline flag, so any other
		// flags on that paint are cleared.
		merchantNameText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		goodsNameText.setText(body.getWares_name());
		countText.setText(body.getCount());
	}

	final void confirmCancel() {
		// A "退款" label asks the user to confirm a refund. Any other label asks to confirm
		// deletion. Confirming runs OrderCancelRunnable.
		String cancel = "退款".equals(cancelButton.getText().toString()) ? "确定要退款吗" : "确定要删除此订单吗";
		DialogHelper.showConfirmCancelDialog("确认", cancel, new OrderCancelRunnable(this));
	}

	final void openRepay() {
		// Needs pageData from a finished detail load; the pay branch of onClick checks it is
		// non-null first. The whole body goes to the buy screen as the "orderRePay" extra.
		OrderInfoBodyData body = pageData.getBody();
		Intent intent = new Intent(this, BuyConfirmActivity.class);
		intent.putExtra("orderRePay", body);
		startActivity(intent);
	}

	private Merchant merchant;
	private Goods goods;
	/**
	 * Tells which request a result belongs to. It starts as REQUEST, and onClick resets it to
	 * REQUEST on every click that super.onClick does not handle.
	 */
	int mode = REQUEST;
	private static final int REQUEST = 1;
	static final int CANCEL = 2;
	private static final int PAY = 3;

	@Override
	public boolean onClick(View view) {
		// clicked is reset before anything else. The base class then handles the views it knows
		// first, and a true result from it ends this click.
		clicked = false;
		if (super.onClick(view)) {
			return true;
		}

		// Because mode goes back to REQUEST here, the next result is treated as a detail load
		// unless something sets mode again.
		mode = REQUEST;
		int id = view.getId();
		if (id == R.id.mchtName || id == R.id.mnameLayout) {
			// Does nothing until a detail load has built merchant.
			if (merchant == null) {
				return true;
			}

			Intent intent = new Intent(this, MerchantInfoActivity.class);
			intent.putExtra("mcht", merchant);
			startActivity(intent);
			return true;
		} else if (id == R.id.name || id == R.id.nameLayout) {
			if (merchant == null || goods == null) {
				return true;
			}
			Intent intent = new Intent(this, GoodsInfoActivity.class);
			intent.putExtra("mcht_code", merchant.getMerchant_code());
			intent.putExtra("goods", goods);
			startActivity(intent);
			return true;
		} else if (id == R.id.image) {
			if (pageData == null) {
				return true;
			}
			OrderInfoBodyData body = pageData.getBody();
			if (body == null) {
				return true;
			}

			// Without wares, the body's payment3 opens the single-image screen, and an empty value
			// does nothing. The click counts as handled either way.
			List<OrderItem> orderItems = body.getWares();
			if (orderItems == null || orderItems.size() == 0) {
				String payment = body.getPayment3();
				if (payment != null && payment.length() > 0) {
					Intent intent = new Intent(this, OrderImageActivity.class);
					intent.putExtra("payment3", payment);
					startActivity(intent);
				}
				return true;
			}

			String payment = orderItems.get(0).getPayment3();
			// A null or blank payment3 on the first ware returns false, which leaves the click
			// unhandled.
			if (payment == null || payment.trim().length() <= 0) {
				return false;
			}

			// More than one comma-separated part opens the multi-image screen. For example, "a,b"
			// splits into 2 parts, while "a," splits into 1 because split drops trailing empty
			// strings, so it opens the single-image screen.
			if (payment.split(",").length > 1) {
				Intent intent = new Intent(this, OrderImagesActivity.class);
				intent.putExtra("payments", payment);
				startActivity(intent);
			} else {
				Intent intent = new Intent(this, OrderImageActivity.class);
				intent.putExtra("payment3", payment);
				startActivity(intent);
			}

			return true;
		} else if (id == R.id.pay) {
			if (pageData == null) {
				return true;
			}

			// The repay screen opens now only when checkLogin returns true. OrderInfoRepayRunnable
			// is handed to checkLogin for the other case.
			if (checkLogin(new OrderInfoRepayRunnable(this))) {
				openRepay();
			}

			return true;
		} else if (id == R.id.cancel) {
			// A "关闭" label, set for statuses containing "删除", only closes the screen and needs
			// neither loaded data nor a login.
			if ("关闭".equals(cancelButton.getText().toString())) {
				finish();
				return true;
			}

			if (pageData == null) {
				return true;
			}

			if (checkLogin(new OrderInfoConfirmCancelRunnable(this))) {
				confirmCancel();
			}

			return true;
		}
		return false;
	}
}
