/*
 * Handles clicks on activity rows: opens ActInfoActivity and passes the row's Act under the extra
 * key "act".
 */
package com.draneza.yntour.adapter;

import android.content.Intent;
import android.view.View;

import com.draneza.yntour.act.ActInfoActivity;
import com.draneza.yntour.model.Act;

/**
 * 打开活动信息界面
 * 
 */
final class ActListClickListener implements View.OnClickListener {
	private final Act act;
	final ActListAdapter2 adapter;

	ActListClickListener(ActListAdapter2 adapter, Act act) {
		this.adapter = adapter;
		this.act = act;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(this.adapter.context, ActInfoActivity.class);
		// This flag lets startActivity work even when the adapter's context is not an Activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("act", this.act);
		this.adapter.context.startActivity(intent);
	}
}
