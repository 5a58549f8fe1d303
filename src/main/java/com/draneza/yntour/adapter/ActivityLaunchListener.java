/*
 * Opens ActInfoActivity for one Act, using the context field of the ActListAdapter it was built
 * with. The Act goes in the "act" extra, and the new-task flag lets a context that is not an
 * Activity start the screen.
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
final class ActivityLaunchListener implements View.OnClickListener {

	private final Act act;
	final ActListAdapter host;

	ActivityLaunchListener(ActListAdapter host, Act act) {
		this.host = host;
		this.act = act;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(host.context, ActInfoActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("act", this.act);
		host.context.startActivity(intent);	
		
	}

}
