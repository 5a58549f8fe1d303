/*
 * Receives the reply to a like request and always hands the result to the UI thread: on error it
 * dismisses dialogs and posts LikeFailureRunnable, and on success it posts LikeSuccessRunnable
 * with the liked Zhan.
 */
package com.draneza.yntour.act;

import com.draneza.yntour.core.ResponseCallback;
import com.draneza.yntour.model.Zhan;
import com.draneza.yntour.popup.DialogHelper;

/**
 * 点赞
 */
final class ActInfoLikeCallback implements ResponseCallback{
	private final Zhan zhan;
	final ActInfoActivity activity;
    ActInfoLikeCallback(ActInfoActivity activity, Zhan zhan){
		this.activity=activity;
		this.zhan=zhan;
	}
	@Override
	public void onError(int code, String desc, int flag) {
	    // Dialogs are dismissed here only on error, because LikeSuccessRunnable dismisses them
	    // itself.
	    DialogHelper.dismissAll();
		activity.runOnUiThread(new LikeFailureRunnable(this));
		
	}
	@Override
	public void onSuccess(String content, int flag) {
		activity.runOnUiThread(new LikeSuccessRunnable(this, zhan));
	}
}
