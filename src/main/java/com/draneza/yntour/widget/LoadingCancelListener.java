package com.draneza.yntour.widget;

import android.content.DialogInterface;

/**
 * Cancelling IWebView's loading dialog stops the page load.
 */
final class LoadingCancelListener implements DialogInterface.OnCancelListener {

	private final IWebView webView;

	LoadingCancelListener(IWebView webView) {
		this.webView = webView;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		webView.stopLoading();
	}
}
