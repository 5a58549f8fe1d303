/*
 * Handles the reply to a receipt confirmation by posting ReceiveFailureRunnable on error or
 * ReceiveSuccessRunnable on success to the UI thread, ignoring the code, description, content and
 * flag.
 */
package com.draneza.yntour.act;

import com.draneza.yntour.core.ResponseCallback;

/**
 * 确认领取
 */
final class ReceiveConfirmCallback implements ResponseCallback{
	final OrderIntegralInfoActivity activity;
    ReceiveConfirmCallback(OrderIntegralInfoActivity activity){
        this.activity = activity;
    }
	@Override
	public void onError(int code,String desc, int flag) {
		activity.runOnUiThread(new ReceiveFailureRunnable(this));
	}
	@Override
	public void onSuccess(String content, int flag) {
		activity.runOnUiThread(new ReceiveSuccessRunnable(this));

	}

}
