/*
 * Shows the "link" extra in an IWebView and exposes WebActivityHolder to page scripts as
 * "android". The "hideHead" extra swaps the top bar for a floating back button, "title" overrides
 * the heading, and "reloadcardlist" marks cards stale. Every call to finish marks cards stale and
 * starts MainActivity when the app is not initialized.
 */
package com.draneza.yntour.act;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.draneza.yntour.R;
import com.draneza.yntour.app.YnBocApp;
import com.draneza.yntour.core.BaseActivity;
import com.draneza.yntour.popup.AppUtils;
import com.draneza.yntour.widget.IWebView;

public class WebActivity extends BaseActivity {

	private TextView titleText;
	private IWebView webView;
	private boolean reloadCardList;
	private boolean hideHead;

	@Override
	public void finish() {
		YnBocApp app = (YnBocApp)getApplication();
		app.setCardsStale(true);
		// A page opened straight from the splash closes into the main screen rather than out of
		// the app.
		if (!app.isInitialized()) {
			startActivity(new Intent(WebActivity.this, MainActivity.class));
		}
		super.finish();
	}

	@Override
	public boolean onClick(View view) {
		// Here a click the base class handled returns true.
		if (super.onClick(view)) {
			return true;
		}

		AppUtils.hideKeyboard(view);

		boolean ok = true;
		int id = view.getId();
		switch(id) {
		case R.id.backBtn:
			this.finish();
			break;
		case R.id.backFloatBtn:
			this.finish();
			break;
		default:
			ok = false;
		}

		return ok;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		AppUtils.setCurrentActivity(WebActivity.this);

		setContentView(R.layout.web);

		Intent intent = getIntent();
		// A missing intent or blank link closes at once, and through finish this can still start
		// MainActivity.
		if (intent == null) {
			finish();
			return;
		}

		String link = intent.getStringExtra("link");
		if (link == null || link.trim().length() == 0) {
			finish();
			return;
		}

		View topLayout = findViewById(R.id.topLayout);
		View backFloatButton = findViewById(R.id.backFloatBtn);
		this.hideHead = intent.getBooleanExtra("hideHead", false);
		if (this.hideHead) {
			topLayout.setVisibility(View.GONE);
			backFloatButton.setVisibility(View.VISIBLE);
		}
		else {
			topLayout.setVisibility(View.VISIBLE);
			backFloatButton.setVisibility(View.GONE);
		}

		this.reloadCardList = intent.getBooleanExtra("reloadcardlist", false);
		if (this.reloadCardList) {
			((YnBocApp)getApplication()).setCardsStale(true);
		}

		String title = intent.getStringExtra("title");
		titleText = (TextView)findViewById(R.id.title);
		if (title != null && title.trim().length() > 0) {
			titleText.setText(title);
		}

		this.webView = (IWebView)findViewById(R.id.webview);
		this.webView.setupWebView();
		// addJavascriptInterface comes before loadUrl so the page can reach the interface as it
		// loads.
		this.webView.addJavascriptInterface(new WebActivityHolder(this), "android");
		this.webView.loadUrl(link);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Checking for repeat count zero makes a held back key act once.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			// With the header hidden, back closes the page instead of stepping back through its
			// history.
			if (!this.hideHead && this.webView.canGoBack()) {
				this.webView.goBack();
			}
			else {
				this.webView.destroy();
				finish();
			}
		}

		// The method returns false for every key, including back.
		return false;
	}
}
