package com.draneza.yntour.act;

final class ActInfoLoadRunnable implements Runnable{
	final ActInfoActivity activity;
	ActInfoLoadRunnable(ActInfoActivity activity){
		this.activity=activity;
	}
	@Override
	public void run(){
		// Wraps openCardManagement so it can be passed where a Runnable is expected.
		activity.openCardManagement();
	}
}
