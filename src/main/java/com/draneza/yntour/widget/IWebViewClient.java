package com.draneza.yntour.widget;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Closes IWebView's loading dialog when a page has finished or failed to load.
 */
final class IWebViewClient extends WebViewClient {

	/** Only stored: this is created while IWebView is still being constructed. */
	private final IWebView webView;

	IWebViewClient(IWebView webView) {
		this.webView = webView;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		hideLoading();
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		super.onReceivedError(view, errorCode, description, failingUrl);
		hideLoading();
	}

	private void hideLoading() {
		// The dialog only exists after setupWebView.
		if (webView.progressDialog != null && webView.progressDialog.isShowing()) {
			webView.progressDialog.dismiss();
		}
	}
}
