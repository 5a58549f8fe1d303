/*
 * TextWatcher for the comment screen that rewrites the activity's character counter as the text
 * changes, showing the length against a 200 limit.
 */
package com.draneza.yntour.act;

import android.text.Editable;
import android.text.TextWatcher;

final class CommentCountWatcher implements TextWatcher {
	final CommentAddActivity activity;
	CommentCountWatcher(CommentAddActivity a) {
		activity = a;
	}
	@Override
	public final void onTextChanged(CharSequence s, int start, int before, int count) {
		// The count is taken in onTextChanged, from the text as it now stands; for example, 15
		// typed characters show "15/200字".
		activity.charCountText.setText(s.toString().length() + "/200字");
	}
	@Override
	public final void beforeTextChanged(CharSequence s, int start, int count,
		int after) {
	}
	@Override
	public final void afterTextChanged(Editable s) {
	}
}
