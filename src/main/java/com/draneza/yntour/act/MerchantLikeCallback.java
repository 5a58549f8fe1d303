/*
 * Handles the reply to a like request on the merchant info screen. Both outcomes move their UI
 * work to the UI thread through runnables, and success carries the liked Zhan along.
 */
package com.draneza.yntour.act;

import com.draneza.yntour.core.ResponseCallback;
import com.draneza.yntour.model.Zhan;
import com.draneza.yntour.popup.DialogHelper;

final class MerchantLikeCallback implements ResponseCallback {
	private final Zhan zhan;
	final MerchantInfoActivity activity;
	MerchantLikeCallback(MerchantInfoActivity act, Zhan zhan) {
		activity = act;
		this.zhan = zhan;
	}
	@Override
	public final void onError(int code, String errorMessage, int requestId) {
		// Only the error path dismisses dialogs here, on the calling thread; on success the
		// dismissal is left to MerchantLikeSuccessRunnable.
		DialogHelper.dismissAll();
		activity.runOnUiThread(new MerchantLikeFailRunnable(this));
	}
	@Override
	public final void onSuccess(String message, int requestId) {
		activity.runOnUiThread(new MerchantLikeSuccessRunnable(this, zhan));
	}
}
