/*
 * On a successful receipt, turns on notifications in the app object and then shows a confirm
 * dialog whose action closes the order screen.
 */
package com.draneza.yntour.act;

import com.draneza.yntour.app.YnBocApp;
import com.draneza.yntour.popup.DialogHelper;

final class ReceiveSuccessRunnable implements Runnable{
    final ReceiveConfirmCallback parent;
    ReceiveSuccessRunnable(ReceiveConfirmCallback parent ){
		this.parent=parent;
	}
    @Override
	public void run(){
    	// The cast holds only while the app's Application class is YnBocApp.
    	YnBocApp app = (YnBocApp)parent.activity.getApplication();
		app.setNotifyEnabled(true);
		DialogHelper.showConfirmDialog("收货成功", new FinishReceiveRunnable(this));
	}
}
