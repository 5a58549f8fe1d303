/*
 * Collects a purchase for one goods item: its name and prices, a payment card, a phone number and
 * a quantity. Submitting checks the input, shows loading, and then either looks up the chosen
 * card's limit and full number or hands off to the login and card runnables. When the request
 * result arrives, shouldHandleResult keeps its body. onRequestSuccess then opens
 * BuyConfirmActivity with that body, the goods, the phone and cardNoAll when set.
 */
package com.draneza.yntour.act;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.draneza.yntour.R;
import com.draneza.yntour.adapter.CardAdapter;
import com.draneza.yntour.app.YnBocApp;
import com.draneza.yntour.callback.CardInfoCallback;
import com.draneza.yntour.core.BaseActivity;
import com.draneza.yntour.db.PageDataDao;
import com.draneza.yntour.model.BuyBodyData;
import com.draneza.yntour.model.BuyPageData;
import com.draneza.yntour.model.CardInfo;
import com.draneza.yntour.model.GoodsInfo;
import com.draneza.yntour.model.RespResult;
import com.draneza.yntour.model.UserInfo;
import com.draneza.yntour.popup.AppUtils;
import com.draneza.yntour.popup.DialogHelper;

import java.util.List;

public class BuyActivity extends BaseActivity implements CardInfoCallback {
	
	private TextView cardNoText;
	private TextView nameText;
	private TextView priceText;
	private TextView priceVip1Text;
	private TextView priceVip2Text;
	private ImageView tmpIcon;

	GoodsInfo goods;

	private ImageView imgMinus;
	TextView countText;

	EditText phoneEdit;
	
	private BuyBodyData body;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.buy);
		
		Intent intent = getIntent();
		if (intent == null) {
			finish();
			return;
		}
		// Without a goods item there is nothing to price or forward, so the screen closes.
		goods = (GoodsInfo) intent.getSerializableExtra("goods");
		if (goods == null) {
			finish();
			return;
		}
		cardNoText = (TextView) findViewById(R.id.cardNo);
		phoneEdit = (EditText) findViewById(R.id.phone);
		
		tmpIcon = (ImageView) findViewById(R.id.tmpicon);
		
		//默认显示第一张支付卡
		UserInfo userInfo = ((YnBocApp) getApplication()).getUserInfo();
		// The icon stays visible unless a first card can be shown, for example when no user or no
		// bound card exists.
		tmpIcon.setVisibility(View.VISIBLE);
		if (userInfo != null) {
			List<CardInfo> cards = userInfo.getCardInfos();
			if (cards != null && cards.size() > 0) {
				CardInfo c = cards.get(0);
				cardNoText.setText(c.getPartCardNo());
				tmpIcon.setVisibility(View.GONE);
			}
		}
		
		nameText = (TextView) findViewById(R.id.name);
		priceText = (TextView) findViewById(R.id.price);
		priceVip1Text = (TextView) findViewById(R.id.price1);
		priceVip2Text = (TextView) findViewById(R.id.price2);
		
		if (goods != null) {
			//商品信息
			nameText.setText(goods.getProduct_name());
			
			String price = goods.getPrice();
			priceText.setText(price + " 元");
			
			// A missing VIP price falls back to the base price, so each price line always shows a
			// number.
			String price1 = goods.getPrice_vip1();
			if (price1 == null) {
				price1 = price;
			}
			String price2 = goods.getPrice_vip2();
			if (price2 == null) {
				price2 = price;
			}
			priceVip1Text.setText(price1 + " 元");
			priceVip2Text.setText(price2 + " 元");
		}
		
		countText = (TextView) findViewById(R.id.count);
		imgMinus = (ImageView) findViewById(R.id.img_minus);
	}
	
	@Override
	public final void onCardInfoSelected(CardInfo card){
		// Called from the CardAdapter listener set in the multi-card branch of onClick; dismissing
		// closes that selection dialog.
		cardNoText.setText(card.getPartCardNo());
		DialogHelper.dismissAll();
	}

	@Override
	protected final boolean shouldHandleResult(RespResult result, int statusCode) {
		// Keeps the response body so onRequestSuccess can forward it as the "order" extra.
		PageDataDao.deletePageData(81);
		// The cast assumes the result is a BuyPageData; the body is read later by
		// onRequestSuccess.
		body = ((BuyPageData)result).getBody();
		return true;
	}

	@Override
	public final boolean shouldHandleCode(int statusCode) {
		return false;
	}
	
	@Override
	public final void onRequestSuccess(String msg, int requestCode){
		DialogHelper.dismissAll();
		// DialogHelper.dismissAll also closes the loading dialog opened on submit.
		Intent intent = new Intent(BuyActivity.this, BuyConfirmActivity.class);
		intent.putExtra("order", body);
		intent.putExtra("goods", goods);
		if (cardNoAll != null) {
			intent.putExtra("cardNoAll", cardNoAll);
		}
		intent.putExtra("phone", phoneEdit.getText().toString().trim());
		startActivity(intent);
	}

	@Override
	public boolean onClick(View view) {
		if (super.onClick(view)) {
			return true;
		}
		switch (view.getId()) {
		case R.id.submit:
			String phone = phoneEdit.getText().toString().trim();
			// The phone must be 11 characters starting with "1"; anything else stops the submit
			// with a toast.
			if ((phone.length() != 11) || !phone.startsWith("1")) {
				DialogHelper.showToast("请正确输入手机号");
				break;
			}
			String countStr = countText.getText().toString().trim();
			if (countStr.length() == 0 || Integer.valueOf(countStr).intValue() <= 0) {
				DialogHelper.showToast("数量值不正确");
				break;
			}

			// Quantities from 1 to 499 go through; 500 or more is refused.
			if(500 <= Integer.valueOf(countStr).intValue()){
				DialogHelper.showToast("单笔数量不能超过499");
			}else{
				// Loading is shown before the login and card check, and onRequestSuccess later
				// closes it.
				DialogHelper.showLoading();
				// fetchSelectedCardNo runs only when checkLoginAndCards returns true. Otherwise the two
				// runnables are handed over instead.
				if (checkLoginAndCards(new BuyLoadRunnable(this), new BuyCardLoadRunnable(this))) {
					fetchSelectedCardNo();
				}
			}
			break;
		case R.id.cardLayout:
			// 选择支付卡
			UserInfo userInfo = ((YnBocApp) getApplication()).getUserInfo();
			tmpIcon.setVisibility(View.VISIBLE);
			if (userInfo == null) {
				DialogHelper.showToast("请重新登录");
			} else {
				List<CardInfo> cards = userInfo.getCardInfos();
				// 未绑定
				if (cards == null || cards.size() == 0) {
					DialogHelper.showOperationDialog("您尚未绑定支付卡", "绑定", new BuyReloadRunnable(this), "不绑定", null);
				// 已绑定，但只有一张卡
				} else if (cards.size() == 1) {
					CardInfo c = cards.get(0);
					cardNoText.setText(c.getPartCardNo());
					tmpIcon.setVisibility(View.GONE);
				// 已绑定多张卡
				} else {
					tmpIcon.setVisibility(View.VISIBLE);
					// With several cards, a list dialog lets the user pick one, and the pick comes
					// back through onCardInfoSelected.
					ListView cardList = (ListView) View.inflate(BuyActivity.this, R.layout.card_list_layout, null);
					cardList.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
					CardAdapter adapter = new CardAdapter(BuyActivity.this, cards);
					adapter.setListener(this);
					cardList.setAdapter(adapter);
					DialogHelper.showViewDialog("选择支付卡", cardList);
				}
			}
			break;
		case R.id.img_minus:
			String numStr = countText.getText().toString();
			// An empty count counts as 0. Values below 2 are left alone, so the count never drops
			// under 1.
			int num = Integer.parseInt("".equals(numStr) ? "0" : numStr);
			if(num < 2){
				break;
			}
			num--;
			// Going from 2 to 1 greys out the minus icon, because 1 is the lowest count.
			if (num < 2) {
				imgMinus.setImageResource(R.drawable.btn_minus_false);
			}else {
				imgMinus.setImageResource(R.drawable.btn_minus);
			}
			countText.setText(num + "");
			break;
		case R.id.img_plus:
			numStr = countText.getText().toString();
			// An empty count becomes 1 here. Any result above 1 turns the minus icon back on.
			num = Integer.parseInt("".equals(numStr) ? "0" : numStr);
			num++;
			if (num > 1) {
				imgMinus.setImageResource(R.drawable.btn_minus);
			}
			countText.setText(num + "");
			break;
		default:
			return false;
		}
		return true;
	}
	
	String cardNoAll = null;
	// 按已选卡号查找支付卡额度，再获取完整卡号
	final void fetchSelectedCardNo(){
		// The shown number is the partial form set from getPartCardNo, so it is matched against
		// each card's partial number.
		String cardNo = cardNoText.getText().toString().trim();
		String cardLimit = null;
		if (cardNo.length() == 0) {
			DialogHelper.showToast("请选择支付卡号");
		}else {
			List<CardInfo> cards = AppUtils.getApp().getUserInfo().getCardInfos();
			boolean found = false;
			for (CardInfo c:cards){
				if (c.getPartCardNo().equals(cardNo)){
					cardLimit = c.getLmtamt();
					found = true;
					break;
				}
			}
			if (!found) {
				DialogHelper.showToast("请选择支付卡号");
			}
		}

		// A card's limit is only set when a matching card is found, so an empty or unmatched
		// number leads to a toast and no fetch.
		if (cardLimit != null) {
			fetchCardNo(cardLimit, true, new BuyCardNoCallback(this));
		}
	}
}
