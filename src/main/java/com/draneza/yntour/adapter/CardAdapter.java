/*
 * Shows bank cards as card_item rows with alias, card number and bank, recycling views through
 * CardHolder tags. When a CardInfoCallback has been set, each row gets a CardClickListener that
 * passes the chosen CardInfo back to that callback.
 */
package com.draneza.yntour.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.draneza.yntour.R;
import com.draneza.yntour.callback.CardInfoCallback;
import com.draneza.yntour.model.CardInfo;

import java.util.List;

/**
 * 卡adapter
 * 
 */
public final class CardAdapter extends ArrayAdapter {
	private Context context;
	private List<CardInfo> cards;

	public CardAdapter(Context context, List<CardInfo> cards) {
		super(context, 0, cards);
		this.cards = cards;
		this.context = context;
	}

	/**
	 * Package-private so CardClickListener can read it when a click happens. If it is null when a
	 * row is bound, that row gets no click listener.
	 */
	CardInfoCallback listener;

	public void setListener(CardInfoCallback listener) {
		this.listener = listener;
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows.
		return cards == null ? 0 : cards.size();
	}

	@Override
	public Object getItem(int position) {
		return cards.get(position);
		
	}

	@Override
	public long getItemId(int position) {
	
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		// Out-of-range positions return convertView as it was given.
		if (position < this.cards.size()) {
			CardInfo card = cards.get(position);
			CardHolder holder;
			// Lookups run only for new rows; recycled rows reuse the holder from their tag.
			if (view == null) {
				view = View.inflate(this.context, R.layout.card_item, null);
				holder = new CardHolder();
				holder.name = (TextView) view.findViewById(R.id.name);
				holder.cardNo = (TextView) view.findViewById(R.id.cardNo);
				holder.bank = (TextView) view.findViewById(R.id.bank);
				view.setTag(holder);
			} else {
				holder = (CardHolder) view.getTag();
			}

			String alias = card.getAlias();
			String cardNo = card.getCardNo();
			String bank = card.getProbank();
			// A blank bank name becomes empty, so the label reads just "所属银行:".
			if (bank == null || bank.trim().length() == 0) {
				bank = "";
			}
			
			holder.cardNo.setText("卡号：" + cardNo);
			// An alias of only whitespace counts as missing and shows "卡别名：无".
			if (alias != null && alias.trim().length() > 0) {
				holder.name.setText("卡别名：" + alias);
			} else {
				holder.name.setText("卡别名：无");
			}
			holder.bank.setText("所属银行:" + bank);
			// Rows bound before setListener is called stay without a click listener until they are
			// bound again.
			if (listener != null) {
				view.setOnClickListener(new CardClickListener(this, card));
			}

		}
		return view;
	}
}
