/*
 * TextWatcher for the feedback screen that keeps the activity's character counter in step with the
 * text, against a 240 limit.
 */
package com.draneza.yntour.act;

import android.text.Editable;
import android.text.TextWatcher;

final class FeedbackCountWatcher implements TextWatcher {
	final FeedbackActivity activity;
	FeedbackCountWatcher(FeedbackActivity act) {
		activity = act;
	}
	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
	}
	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count,
		int after) {
	}
	@Override
	public final void afterTextChanged(Editable s) {
		// The count is read after the edit has been applied; pasting 10 characters into 230 shows
		// "240/240字".
		activity.charCountText.setText(s.toString().length() + "/240字");
	}
}
