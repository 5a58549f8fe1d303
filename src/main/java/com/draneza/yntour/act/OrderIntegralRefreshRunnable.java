package com.draneza.yntour.act;

/**
 * Runs on the UI thread, posted by OrderIntegralInfoUiRunnable, and only calls confirmDelete.
 */
final class OrderIntegralRefreshRunnable implements Runnable{
    final OrderIntegralInfoUiRunnable parent;
    OrderIntegralRefreshRunnable(OrderIntegralInfoUiRunnable parent){
		this.parent=parent;
	}
    @Override
	public void run(){
    	parent.activity.confirmDelete();
	}
}
