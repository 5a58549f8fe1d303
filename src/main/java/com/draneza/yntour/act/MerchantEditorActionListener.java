/*
 * Editor action handler for the merchant search box. Any action, whatever its actionId, hides the
 * soft keyboard and reloads the merchant list from page one.
 */
package com.draneza.yntour.act;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

final class MerchantEditorActionListener implements TextView.OnEditorActionListener {
	final MerchantActivity activity;
	MerchantEditorActionListener(MerchantActivity a) {
		activity = a;
	}
	@Override
	public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		((InputMethodManager)activity.searchEditText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		// The search always restarts at page 1; returning false leaves the action unconsumed, so
		// the editor's default handling still runs.
		activity.loadPage(1);
		return false;
	}
}
