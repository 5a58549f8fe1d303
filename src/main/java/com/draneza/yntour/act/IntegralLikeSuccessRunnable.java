/*
 * UI-thread follow-up to a successful like on the integral details screen: it marks the item as
 * favorited, switches to the highlighted like icon, stores the Zhan and updates the shown like
 * count.
 */
package com.draneza.yntour.act;

import com.draneza.yntour.R;
import com.draneza.yntour.model.Zhan;
import com.draneza.yntour.popup.DialogHelper;

final class IntegralLikeSuccessRunnable implements Runnable {
	private final Zhan zhan;
	final IntegralLikeCallback like;
	IntegralLikeSuccessRunnable(IntegralLikeCallback like, Zhan zhan) {
		this.like = like;
		this.zhan = zhan;
	}
	@Override
	public final void run() {
		DialogHelper.dismissAll();
		like.activity.favorited = true;
		like.activity.zhanImage.setImageDrawable(like.activity.getResources().getDrawable(R.drawable.preview_like_icon_highlighted));
		like.activity.favoriteManager.saveZhan(zhan);
		if (like.activity.detail != null) {
			// The shown count is the loaded count plus one: 4 shows 5, and null shows 1. The
			// detail object itself is not changed, so repeated likes still show the loaded count
			// plus one.
			Integer zan = like.activity.detail.getZan();
			if (zan == null) zan = 1; else zan++;
			like.activity.zanView.setText("点赞： " + zan);
		}
		DialogHelper.showToast("点赞成功");
	}
}
