/*
 * Opens ActInfoActivity for the tapped activity, using the adapter's context. Before passing the
 * Act under "act", it sets xs to 1 on that Act and adds a received flag of true.
 */
package com.draneza.yntour.adapter;

import android.content.Intent;
import android.view.View;

import com.draneza.yntour.act.ActInfoActivity;
import com.draneza.yntour.model.Act;

final class ActItemClickListener implements View.OnClickListener {

	final ActAdapter adapter;
	private final Act act;

	ActItemClickListener(ActAdapter adapter, Act act) {
		this.adapter = adapter;
		this.act = act;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(adapter.context, ActInfoActivity.class);
		act.setXs(1);
		intent.putExtra("act", act);
		intent.putExtra("received", true);
		adapter.context.startActivity(intent);
	}
}
