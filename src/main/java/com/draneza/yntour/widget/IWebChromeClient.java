package com.draneza.yntour.widget;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Closes IWebView's loading dialog once the progress reaches 100.
 */
final class IWebChromeClient extends WebChromeClient {

	/** Only stored: this is created while IWebView is still being constructed. */
	private final IWebView webView;

	IWebChromeClient(IWebView webView) {
		this.webView = webView;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		super.onProgressChanged(view, newProgress);
		if (newProgress >= 100 && webView.progressDialog != null
				&& webView.progressDialog.isShowing()) {
			webView.progressDialog.dismiss();
		}
	}
}
