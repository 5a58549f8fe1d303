/*
 * Shows the logged-in user's cards from the application's UserInfo, with no network request, and
 * closes at once if there is no user or no card. Picking a card opens MyIntegralActivity with that
 * card's limit amount.
 */
package com.draneza.yntour.act;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.draneza.yntour.R;
import com.draneza.yntour.adapter.CardAdapter;
import com.draneza.yntour.app.YnBocApp;
import com.draneza.yntour.callback.CardInfoCallback;
import com.draneza.yntour.core.BaseActivity;
import com.draneza.yntour.model.CardInfo;
import com.draneza.yntour.model.UserInfo;
import com.draneza.yntour.popup.DialogHelper;
import com.draneza.yntour.widget.list.LoadMoreListener;
import com.draneza.yntour.widget.list.XListView;

import java.util.List;

public class MyCardListActivity extends BaseActivity implements
		CardInfoCallback, LoadMoreListener {

	List<CardInfo> cardInfos;
	private XListView cardListView;

	@Override
	public final void onCardInfoSelected(CardInfo cardInfo) {
		// Closes any open dialogs before reacting. A null card opens nothing.
		DialogHelper.dismissAll();
		if (cardInfo != null) {
			Intent intent = new Intent(getBaseContext(),
					MyIntegralActivity.class);
			intent.putExtra("cardlmtamt", cardInfo.getLmtamt());
			startActivity(intent);
		}
	}

	@Override
	public final void onLoadMore() {

	}

	@Override
	public boolean onClick(View view) {
		// Every click counts as handled, whatever the base class returns.
		super.onClick(view);

		return true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_card_list);
		cardListView = (XListView) this.findViewById(R.id.listView);
		cardListView.setLoadMoreEnabled(false);
		cardListView.setLoadMoreListener(this);

		UserInfo userInfo = ((YnBocApp) this.getApplication()).getUserInfo();
		if (userInfo == null) {
			this.finish();
			return;
		}
		cardInfos = userInfo.getCardInfos();
		if (cardInfos == null || cardInfos.size() == 0) {
			this.finish();
			return;
		}
		CardAdapter adapter = new CardAdapter(this, cardInfos);
		adapter.setListener(this);
		cardListView.setAdapter(adapter);
		cardListView.setOnItemClickListener(new MyCardItemClickListener(this));
	}

}
