package com.draneza.yntour.act;

/**
 * Runs on the UI thread, posted by OrderIntegralInfoUiRunnable, and only calls confirmDelete.
 */
final class OrderIntegralConfirmDeleteRunnable implements Runnable{
    final OrderIntegralInfoUiRunnable parent;
    OrderIntegralConfirmDeleteRunnable(OrderIntegralInfoUiRunnable parent){
		this.parent=parent;
	}
    @Override
	public void run(){
    	parent.activity.confirmDelete();
	}
}
