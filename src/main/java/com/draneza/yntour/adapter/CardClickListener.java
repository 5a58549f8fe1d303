/*
 * Passes a card row click to the adapter's CardInfoCallback. The callback is read at click time,
 * so a later setListener call also applies to rows already bound.
 */
package com.draneza.yntour.adapter;

import android.view.View;

import com.draneza.yntour.model.CardInfo;

final class CardClickListener implements View.OnClickListener {
	private final CardInfo card;
	final CardAdapter adapter;

	CardClickListener(CardAdapter adapter, CardInfo card) {
		this.adapter = adapter;
		this.card = card;
	}

	@Override
	public void onClick(View v) {
		adapter.listener.onCardInfoSelected(card);
	}

}
