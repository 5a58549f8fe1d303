/*
 * Hops to the UI thread through ActInfoRefreshRunnable, so the card selector is shown there
 * whatever thread runs this.
 */
package com.draneza.yntour.act;

final class ActInfoUiRunnable implements Runnable{
	final ActInfoActivity activity;
	ActInfoUiRunnable(ActInfoActivity activity){
		this.activity=activity;
	}
	@Override
	public void run(){
		activity.runOnUiThread(new ActInfoRefreshRunnable(this));
	}
}
