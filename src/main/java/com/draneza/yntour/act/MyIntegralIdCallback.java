package com.draneza.yntour.act;

import com.draneza.yntour.callback.CardNoCallback;

final class MyIntegralIdCallback implements CardNoCallback {
	final MyIntegralActivity activity;
	MyIntegralIdCallback(MyIntegralActivity a) {
		activity = a;
	}
	@Override
	public final void onCardNoSelected(String cardNo) {
		// The card number is stored before loadIntegral, so the refresh uses the chosen card.
		activity.cardNo = cardNo;
		MyIntegralActivity.loadIntegral(activity);
	}
}
