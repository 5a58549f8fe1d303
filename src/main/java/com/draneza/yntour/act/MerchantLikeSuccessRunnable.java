/*
 * UI-thread follow-up to a successful merchant like: it sets liked, switches to the highlighted
 * icon, saves the Zhan through zhanStore and updates the shown count.
 */
package com.draneza.yntour.act;

import com.draneza.yntour.R;
import com.draneza.yntour.model.Zhan;
import com.draneza.yntour.popup.DialogHelper;

final class MerchantLikeSuccessRunnable implements Runnable {
	private final Zhan zhan;
	final MerchantLikeCallback like;
	MerchantLikeSuccessRunnable(MerchantLikeCallback like, Zhan zhan) {
		this.like = like;
		this.zhan = zhan;
	}
	@Override
	public final void run() {
		DialogHelper.dismissAll();
		like.activity.liked = true;
		like.activity.zhanImage.setImageDrawable(like.activity.getResources().getDrawable(R.drawable.preview_like_icon_highlighted));
		like.activity.zhanStore.saveZhan(zhan);
		if (like.activity.bodyData != null) {
			// The shown count is the loaded count plus one: 7 shows 8, and null shows 1. bodyData
			// is not written back, so a later success again shows the loaded count plus one.
			Integer zan = like.activity.bodyData.getZan();
			if (zan == null) zan = 1; else zan++;
			like.activity.zanView.setText("点赞： " + zan);
		}
		DialogHelper.showToast("点赞成功");
	}
}
