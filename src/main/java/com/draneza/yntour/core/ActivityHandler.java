/*
 * Dispatches messages posted to a page's handler by their what code. For codes 1 and 2 a non-null
 * text becomes a toast once the page is initialized, and a confirm dialog before that. Codes 4 and
 * 7 always show a dialog, and each dialog gets a Runnable that decides what confirming does. A
 * null text dismisses all dialogs instead. Code 200 passes a response body to onRequestSuccess, 6
 * opens the update dialog, and any other code goes to the page's own onMessage.
 */
package com.draneza.yntour.core;

import android.os.Handler;
import android.os.Message;

import com.draneza.yntour.popup.DialogHelper;

final class ActivityHandler extends Handler {

	/**
	 * 页面对象
	 */
	final BaseActivity activity;

	ActivityHandler(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {

		case 1:
			Object obj = msg.obj;
			if (obj != null) {
				final int code = msg.arg1;
				if (activity.initialized) {
					activity.shouldHandleCode(code);
					DialogHelper.showToast(obj.toString());
				}
				else {
					DialogHelper.showConfirmDialog(obj.toString(), new ConditionalFinishRunnable(this, msg, code));
				}
			}
			else {
				DialogHelper.dismissAll();
			}
			break;
			
		case 2:
			obj = msg.obj;
			if (obj != null) {
				if (activity.initialized) {
					DialogHelper.showToast(obj.toString());
				}
				else {
					DialogHelper.showConfirmDialog(obj.toString(), new StackFinishRunnable(this, msg));
				}
			}
			else {
				DialogHelper.dismissAll();
			}
			break;
			
		case 4:
			obj = msg.obj;
			if (obj != null) {
				DialogHelper.showConfirmDialog(obj.toString(), new ActivityRefreshRunnable(this));
			}
			else {
				DialogHelper.dismissAll();
			}
			break;
			
		case 5:
			activity.onRefresh();
			break;
			
		case 6:
			DialogHelper.dismissAll();
			obj = msg.obj;
			if (obj == null) {
				// With no file name in the message, the update dialog falls back to "ynboc.apk".
				obj = "ynboc.apk";
			}
			new AppUpdater().showUpdateDialog(activity, obj.toString(), "您有新版本需要升级");
			break;
			
		case 7:
			obj = msg.obj;
			if (obj != null) {
				DialogHelper.showConfirmDialog(obj.toString(), new FinishRunnable(this));
			}
			else {
				DialogHelper.dismissAll();
			}
			break;
			
		case 200:
			obj = msg.obj;
			if (obj != null) {
				activity.onRequestSuccess(obj.toString(), msg.arg1);
			}
			else {
				activity.onRequestSuccess(null, msg.arg1);
			}
			// The loading dialog is dismissed after onRequestSuccess runs, whether or not the body
			// was null.
			DialogHelper.dismissLoading();
			break;
			
		default:
			activity.onMessage(msg);
			break;
		}
	}
}
