/*
 * Splash screen. onCreate clears cached page data, starts SplashTokenThread and quietly requests
 * the welcome page (APP031). onSuccess parses the reply, requires head status "0000000", stores
 * its body through shouldHandleResult and posts message 200. onRequestSuccess then starts loading
 * the advert image when gg_url is present. Every failure path calls startDelay, which creates
 * SplashDelayThread at most once. Tapping the advert opens an activity page or a web link
 * according to gg_type.
 */
package com.draneza.yntour.act;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import com.draneza.yntour.R;
import com.draneza.yntour.core.BaseActivity;
import com.draneza.yntour.db.PageDataDao;
import com.draneza.yntour.model.Act;
import com.draneza.yntour.model.RespHead;
import com.draneza.yntour.model.RespResult;
import com.draneza.yntour.model.WelcomeImgInfo;
import com.draneza.yntour.model.WelcomePageData;
import com.draneza.yntour.popup.AppUtils;
import com.draneza.yntour.popup.ImageLoader;
import com.draneza.yntour.popup.JsonUtils;

public class SplashActivity extends BaseActivity {

	ImageView adImage;
	View homeButton;
	boolean adClicked = false;
	/**
	 * startTime is set when the advert image starts loading.
	 */
	long startTime = 0;
	private WelcomeImgInfo welcomeInfo = null;
	long delayMillis = 3000;
	private SplashDelayThread delayThread;

	/** Starts the delay once: a failed ad picture calls this after onRequestSuccess already has. */
	final void startDelay() {
		if (delayThread == null) {
			delayThread = new SplashDelayThread(this);
			delayThread.start();
		}
	}

	@Override
	public final void onError(final int action, final String err, final int optype) {
		startDelay();
	}

	@Override
	protected final boolean shouldHandleResult(final RespResult r, final int action) {
		// finished comes from BaseActivity and blocks any handling once the splash is closing.
		if (this.finished) {
			return false;
		}
		WelcomePageData pd = (WelcomePageData)r;
		if (pd == null) {
			startDelay();
			return false;
		}

		this.welcomeInfo = pd.getBody();

		return true;
	}

	@Override
	public final void onSuccess(final String message, final int action) {
		if (this.finished) {
			return;
		}
		// An empty or unparsable reply, a missing head or a status other than "0000000" skips the
		// advert and goes straight to the delay.
		if (message == null || message.length() == 0) {
			startDelay();
			return;
		}
		WelcomePageData pd = JsonUtils.fromJson(message, (new SplashWelcomeReplyType(this)).getType());
		if (pd == null) {
			startDelay();
			return;
		}
		RespHead head = pd.getHead();
		if (head == null) {
			startDelay();
			return;
		}

		if (!"0000000".equals(head.getStat())) {
			startDelay();
			return;
		}

		shouldHandleResult(pd, action);

		// The head's result and the action go to the base handler as message 200.
		Message msg = this.handler.obtainMessage();
		msg.obj = head.getResult();
		msg.arg1 = action;
		msg.what = 200;
		this.handler.sendMessage(msg);
	}

	@Override
	public final void onRequestSuccess(final String message, final int optype) {
		if (this.finished) {
			return;
		}

		if (this.welcomeInfo == null) {
			startDelay();
			return;
		}
		String gg_url = this.welcomeInfo.getGg_url();
		// URLs shorter than four characters count as no advert. For example, "" or "abc" go to the
		// else branch.
		if (gg_url != null && gg_url.length() >= 4) {
			// The image stays hidden while it loads, and startDelay runs whether or not the load
			// succeeds.
			this.adImage.setVisibility(View.GONE);
			startTime = System.currentTimeMillis();
			ImageLoader.displayImageWithCallback(this.adImage, gg_url, new SplashImageLoadCallback(this));
			delayMillis = 3000;
			startDelay();
		}
		else {
			startDelay();
		}
	}

	@Override
	public void onBackPressed() {
		adClicked = true;
		super.onBackPressed();
	}

	@Override
	public boolean onClick(View view) {
		int id = view.getId();
		switch (id) {
		case R.id.gohome:
			Intent intent = new Intent(getBaseContext(), MainActivity.class);
			startActivity(intent);
			finish();
			break;

		case R.id.image:
			if (welcomeInfo == null) {
				return true;
			}

			Integer gg_type = welcomeInfo.getGg_type();
			// A null or zero gg_type makes the advert tap do nothing.
			if (gg_type == null || gg_type == 0) {
				return true;
			}

			Intent i;
			// Type 1 opens ActInfoActivity with an Act whose hd_id is gg_value, and the splash
			// stays open behind it.
			if (gg_type == 1) {
				this.adClicked = true;
				Act act = new Act();
				act.setHd_id(welcomeInfo.getGg_value());
				i = new Intent(this, ActInfoActivity.class);
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				i.putExtra("fromAdLink", true);
				i.putExtra("act", act);
				startActivity(i);
			}
			else if (gg_type == 2) {
				this.adClicked = true;
				i = new Intent(this, WebActivity.class);
				i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				i.putExtra("link", welcomeInfo.getGg_value());
				i.putExtra("title", "广告链接");
				startActivity(i);
				finish();
			}

			break;

		default:
			break;
		}
		return true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.splash);

		AppUtils.setCurrentActivity(SplashActivity.this);

		this.adImage = (ImageView)findViewById(R.id.image);
		this.homeButton = findViewById(R.id.gohome);
		// The home button starts hidden.
		this.homeButton.setVisibility(View.GONE);

		PageDataDao.clearPageData();

		(new SplashTokenThread(this)).start();

		this.requestSilently("APP031", null, (new SplashWelcomePageType(this)).getType(), "03", false);
	}
}
