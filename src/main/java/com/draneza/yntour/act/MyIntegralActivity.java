/*
 * Shows a card's number and its points total. onCreate needs a non-empty "cardlmtamt" extra and
 * passes it to fetchCardNo together with a MyIntegralIdCallback. loadIntegral sends the points
 * request for cardNo, shouldHandleResult keeps the body, and onRequestSuccess fills in the two
 * text views.
 */
package com.draneza.yntour.act;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.draneza.yntour.R;
import com.draneza.yntour.core.BaseActivity;
import com.draneza.yntour.model.CardIntegralData;
import com.draneza.yntour.model.CardIntegralPageData;
import com.draneza.yntour.model.RespResult;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class MyIntegralActivity extends BaseActivity {
	private TextView cardNoView;
	private TextView scoreView;

	View loadingView;
	View infoLayout;

	private CardIntegralData data;
	private String cardLimitAmt;
	/**
	 * Card number that loadIntegral sends and onRequestSuccess displays, so it has to be set
	 * before loadIntegral runs.
	 */
	String cardNo;

	// 请求卡的积分数据
	static void loadIntegral(MyIntegralActivity activity) {
		// Sends the card number under both card_no and cardno and asks for page 1 of 20. The
		// loading view is shown and the info block hidden while the request runs.
		Type token = new CardIntegralPageToken(activity).getType();
		Map<String, Object> data = new HashMap<String, Object>();
		data.put("page", 1);
		data.put("card_no", activity.cardNo);
		data.put("cardno", activity.cardNo);
		data.put("page_size", 20);
		activity.loadingView.setVisibility(View.VISIBLE);
		activity.infoLayout.setVisibility(View.GONE);
		activity.initialized = false;
		activity.requestSilently("APP014", data, token, "03", true);
	}

	@Override
	protected final boolean shouldHandleResult(RespResult result, int index) {
		CardIntegralPageData pageData = (CardIntegralPageData) result;
		data = pageData.getBody();
		return true;
	}

	@Override
	public final void onRequestSuccess(String message, int index) {
		// 更新数据
		loadingView.setVisibility(View.GONE);
		infoLayout.setVisibility(View.VISIBLE);

		// 设置卡号
		cardNoView.setText(cardNo);

		// 设置积分
		if (data == null) {
			// A response without a body leaves the score blank.
			scoreView.setText("");
		} else {
			scoreView.setText(data.getJf_sum());
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_integral);

		Intent intent = getIntent();
		if (intent == null) {
			finish();
		} else {
			cardLimitAmt = intent.getStringExtra("cardlmtamt");
			// A missing or empty amount closes the screen before any view lookup or request.
			if (cardLimitAmt == null || cardLimitAmt.length() == 0) {
				finish();
			} else {
				infoLayout = findViewById(R.id.infoLayout);
				// The two text views are looked up inside infoLayout, so they stay null if that
				// layout is absent.
				if (infoLayout != null) {
					cardNoView = (TextView) infoLayout.findViewById(R.id.cardno);
					scoreView = (TextView) infoLayout.findViewById(R.id.score);
				}
				loadingView = findViewById(R.id.loading);
				fetchCardNo(cardLimitAmt, false, new MyIntegralIdCallback(this));
			}
		}
	}

}
