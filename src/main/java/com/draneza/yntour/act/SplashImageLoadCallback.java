/*
 * Handles the splash ad image download. On success it shows the home button and the ad image and
 * sets adClicked. On failure it hands control back to startDelay.
 */
package com.draneza.yntour.act;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;

/**
 * 图片下载回调
 */
final class SplashImageLoadCallback extends BitmapLoadCallBack{
	final SplashActivity activity;
    SplashImageLoadCallback(SplashActivity activity){
        this.activity = activity;
    }
	@Override
	public void onLoadCompleted(View container, String uri, Bitmap bitmap,
			BitmapDisplayConfig config, BitmapLoadFrom from) {
		activity.homeButton.setVisibility(View.VISIBLE);
		activity.adImage.setVisibility(View.VISIBLE);
		// Exceptions and Errors, such as running out of memory while setting the bitmap, are
		// swallowed here, and in that case adClicked stays unchanged.
		try{
			activity.adImage.setImageBitmap(bitmap);
			// With adClicked set, SplashDelayThread skips opening MainActivity.
			activity.adClicked = true;
			
		}catch(Exception e){
		}catch(Error err){
			
		}
	}

	@Override
	public void onLoadFailed(View container, String uri, Drawable drawable) {
		// On failure the normal start flow goes on through startDelay.
		activity.startDelay();
	}
}
