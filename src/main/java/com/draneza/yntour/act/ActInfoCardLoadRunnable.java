/*
 * When run, posts CardListLoadFailRunnable to the UI thread, so the card-list failure message is
 * shown there.
 */
package com.draneza.yntour.act;

final class ActInfoCardLoadRunnable implements Runnable{
	final ActInfoActivity activity;
	ActInfoCardLoadRunnable(ActInfoActivity activity){
		this.activity=activity;
	}
	@Override
	public void run(){
		activity.runOnUiThread(new CardListLoadFailRunnable(this));
	}
}
