/*
 * Applies a successful like on the UI thread: it closes dialogs, marks the activity as liked,
 * shows the highlighted icon, saves the Zhan as a favorite and shows a success toast.
 */
package com.draneza.yntour.act;

import com.draneza.yntour.R;
import com.draneza.yntour.model.Act;
import com.draneza.yntour.model.Zhan;
import com.draneza.yntour.popup.DialogHelper;

final class LikeSuccessRunnable implements Runnable{
	final ActInfoLikeCallback parent;
	private final Zhan zhan;
	LikeSuccessRunnable(ActInfoLikeCallback parent, Zhan zhan){
		this.parent=parent;
		this.zhan=zhan;
	}
	@Override
	public void run(){
	    DialogHelper.dismissAll();
		parent.activity.liked = true;
		parent.activity.zhanImage.setImageDrawable(parent.activity.getResources().getDrawable(R.drawable.preview_like_icon_highlighted));
		parent.activity.favoriteManager.saveZhan(zhan);
		// With no detail data or no body, the like count label is left as it is.
		if(parent.activity.detailData != null){
			Act tempAct = parent.activity.detailData.getBody();
			if(tempAct != null){
				// The label shows the loaded count plus one, so 7 becomes 8 and a null count shows
				// 1; the Act itself is not changed.
				Integer zanValue = tempAct.getZan();
				if(zanValue == null){
					zanValue = 1;
				}else{
					zanValue += 1;
				}
				parent.activity.zanText.setText("点赞： "+zanValue);
			}
		}
		DialogHelper.showToast("点赞成功");
	}
}
