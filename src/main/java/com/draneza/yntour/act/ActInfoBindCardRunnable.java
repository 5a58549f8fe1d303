/*
 * Runnable that, when run, asks the owning ActInfoActivity to open card management.
 */
package com.draneza.yntour.act;

final class ActInfoBindCardRunnable implements Runnable{
	final ActInfoActivity activity;
	ActInfoBindCardRunnable(ActInfoActivity activity){
		this.activity=activity;
	}
	@Override
	public void run(){
		activity.openCardManagement();
	}
}
