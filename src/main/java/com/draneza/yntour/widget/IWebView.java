/*
 * WebView subclass set up for pages that run scripts. setupWebView turns on JavaScript, plugins
 * and file access, attaches its own view and chrome clients, and creates a cancelable progress
 * dialog. loadUrl then shows that dialog on each load. setupWebView must run before the first
 * loadUrl, because the dialog field is null until then.
 */
package com.draneza.yntour.widget;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class IWebView extends WebView {

	/**
	 * Created only in setupWebView. The client classes are given this view and can reach the
	 * dialog through this package-private field.
	 */
	ProgressDialog progressDialog;
	Context context;
	private Boolean loadingShown = false;

	/**
	 * Built when the field is initialised, but attached only when setupWebView runs.
	 */
	WebViewClient webViewClient = new IWebViewClient(this);
	WebChromeClient webChromeClient = new IWebChromeClient(this);

	public IWebView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}

	public IWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	@Override
	public void loadUrl(String url) {
		super.loadUrl(url);
		// The isShowing check keeps two quick loads in a row from showing the dialog twice.
		if (!progressDialog.isShowing()) {
			progressDialog.show();
		}
	}

	public final void setupWebView() {
		WebSettings settings = this.getSettings();
		settings.setBuiltInZoomControls(false);
		settings.setJavaScriptEnabled(true);
		// Lets page scripts open windows without a user gesture.
		settings.setJavaScriptCanOpenWindowsAutomatically(true);
		settings.setPluginState(WebSettings.PluginState.ON);
		settings.setAllowFileAccess(true);

		this.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		this.setWebViewClient(webViewClient);
		this.setWebChromeClient(webChromeClient);

		this.progressDialog = new ProgressDialog(context);
		progressDialog.setIndeterminate(true);
		progressDialog.setMessage("正在加载，请稍候！");
		// Cancelling the dialog is handed to LoadingCancelListener, which receives this view.
		progressDialog.setCancelable(true);
		progressDialog.setOnCancelListener(new LoadingCancelListener(this));
	}
}
