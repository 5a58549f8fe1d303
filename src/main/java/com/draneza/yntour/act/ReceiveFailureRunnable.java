package com.draneza.yntour.act;

import com.draneza.yntour.popup.DialogHelper;

final class ReceiveFailureRunnable implements Runnable{
    final OrderIntegralInfoCallback2 parent;
    ReceiveFailureRunnable(OrderIntegralInfoCallback2 parent){
		this.parent=parent;
	}
    @Override
	public void run(){
		// The activity stays open, and confirming this dialog does nothing.
		DialogHelper.showConfirmDialog("收货失败", new NoOpRunnable(this));
	}
}
