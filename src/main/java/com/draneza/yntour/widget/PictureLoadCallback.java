/*
 * Bitmap-load callback for the slideshow: a loaded bitmap is shown through the widget's
 * setImageDrawable and then the optional imageLoader is notified, while a failed load only
 * notifies it.
 */
package com.draneza.yntour.widget;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.draneza.yntour.callback.ActionCallback;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.bitmap.callback.BitmapLoadFrom;

/**
 * 幻灯片图片加载回调：图片通过切换器显示（播放切换动画），之后通知加载结束
 */
final class PictureLoadCallback extends BitmapLoadCallBack<View> {
	private final ImageSwitcherWidget widget;
	/**
	 * May be null; both callbacks check it before calling.
	 */
	private final ActionCallback imageLoader;

	PictureLoadCallback(ImageSwitcherWidget widget, ActionCallback imageLoader) {
		this.widget = widget;
		this.imageLoader = imageLoader;
	}

	@Override
	public void onLoadCompleted(View container, String uri, Bitmap bitmap, BitmapDisplayConfig config, BitmapLoadFrom from) {
		// The widget's resources give the drawable the screen's density.
		widget.setImageDrawable(new BitmapDrawable(widget.getResources(), bitmap));
		if (imageLoader != null) {
			// Notified only after setImageDrawable returns, so the listener runs once the new
			// picture is set.
			imageLoader.onAction();
		}
	}

	@Override
	public void onLoadFailed(View container, String uri, Drawable drawable) {
		// 加载失败也结束加载状态
		if (imageLoader != null) {
			imageLoader.onAction();
		}
	}
}
