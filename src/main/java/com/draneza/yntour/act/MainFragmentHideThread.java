/*
 * Adds the activity's nearFragment to fragment_container and hides it in the same transaction, so
 * it is attached but not shown; commit schedules the transaction rather than running it at once.
 */
package com.draneza.yntour.act;

import com.draneza.yntour.R;

final class MainFragmentHideThread extends Thread {
	final MainActivity activity;
	MainFragmentHideThread(MainActivity activity) {
		this.activity = activity;
	}
	@Override
	public final void run() {
		activity.getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, activity.nearFragment).hide(activity.nearFragment).commit();
	}
}
