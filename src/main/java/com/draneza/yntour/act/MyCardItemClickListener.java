/*
 * Card list click handler that looks up the tapped card in the activity's cardInfos and passes it
 * to onCardInfoSelected.
 */
package com.draneza.yntour.act;

import android.view.View;
import android.widget.AdapterView;

import com.draneza.yntour.model.CardInfo;

final class MyCardItemClickListener implements AdapterView.OnItemClickListener {
	final MyCardListActivity activity;
	MyCardItemClickListener(MyCardListActivity a) {
		activity = a;
	}
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The position indexes cardInfos directly, so the list rows must follow that list's order.
		CardInfo card = activity.cardInfos.get(position);
		activity.onCardInfoSelected(card);
	}
}
