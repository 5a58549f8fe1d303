package com.draneza.yntour.act;

final class OrderIntegralInfoUiRunnable implements Runnable{
	final OrderIntegralInfoActivity activity;
	OrderIntegralInfoUiRunnable(OrderIntegralInfoActivity activity){
		this.activity=activity;
	}
	@Override
	public void run(){
		// Hops to the UI thread, so confirmDelete runs there whatever thread calls this.
		activity.runOnUiThread(new OrderIntegralConfirmDeleteRunnable(this));
	}
}
