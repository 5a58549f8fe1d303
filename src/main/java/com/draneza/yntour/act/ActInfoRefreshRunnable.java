/*
 * Runs on the UI thread, posted by ActInfoUiRunnable, and shows the activity's card selector.
 */
package com.draneza.yntour.act;

final class ActInfoRefreshRunnable implements Runnable{
	final ActInfoUiRunnable parent;
	ActInfoRefreshRunnable(ActInfoUiRunnable parent){
		this.parent=parent;
	}
	@Override
	public void run(){
		parent.activity.showCardSelector();
	}
}
