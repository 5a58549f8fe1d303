/*
 * Shows a toast saying the like failed; MerchantLikeCallback posts it to the UI thread on error.
 */
package com.draneza.yntour.act;

import com.draneza.yntour.popup.DialogHelper;

final class MerchantLikeFailRunnable implements Runnable {
	final MerchantLikeCallback like;
	MerchantLikeFailRunnable(MerchantLikeCallback like) {
		this.like = like;
	}
	@Override
	public final void run() {
		DialogHelper.showToast("点赞失败");
	}
}
