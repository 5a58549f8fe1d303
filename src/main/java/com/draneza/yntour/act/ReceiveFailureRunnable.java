/*
 * Shows a receipt-failure confirm dialog whose action, NoOpRunnable, does nothing, so the order
 * screen stays open.
 */
package com.draneza.yntour.act;

import com.draneza.yntour.popup.DialogHelper;

final class ReceiveFailureRunnable implements Runnable{
    final ReceiveConfirmCallback parent;
    ReceiveFailureRunnable(ReceiveConfirmCallback parent){
		this.parent=parent;
	}
    @Override
	public void run(){
		DialogHelper.showConfirmDialog("收货失败", new NoOpRunnable(this));
	}
}
