/*
 * Finishes the activity after five minutes with no call to onActivity. The timer posts itself on
 * the main looper, the constructor starts the first countdown, each onActivity cancels and reposts
 * it, and shutdown cancels it.
 */
package com.draneza.yntour.zxing.decoding;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * 无操作计时：扫描界面闲置5分钟后自动关闭。
 */
public final class InactivityTimer implements Runnable {

	private static final long INACTIVITY_DELAY_MS = 5 * 60 * 1000L;

	private final Activity activity;
	private final Handler handler = new Handler(Looper.getMainLooper());

	public InactivityTimer(Activity activity) {
		this.activity = activity;
		onActivity();
	}

	/**
	 * 重新开始计时
	 */
	public void onActivity() {
		handler.removeCallbacks(this);
		handler.postDelayed(this, INACTIVITY_DELAY_MS);
	}

	public void shutdown() {
		handler.removeCallbacks(this);
	}

	@Override
	public void run() {
		activity.finish();
	}
}
