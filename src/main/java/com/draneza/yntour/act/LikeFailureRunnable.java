/*
 * Posted to the UI thread by ActInfoLikeCallback on error, it shows a toast saying the like
 * failed.
 */
package com.draneza.yntour.act;

import com.draneza.yntour.popup.DialogHelper;

final class LikeFailureRunnable implements Runnable{
	final ActInfoLikeCallback parent;
	LikeFailureRunnable(ActInfoLikeCallback parent){
		this.parent=parent;
	}
	@Override
	public void run(){
		DialogHelper.showToast("点赞失败");
	}
}
