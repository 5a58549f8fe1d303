/*
 * Key listener for the download progress dialog. Returning true for Search and Back consumes those
 * keys, and the dialog is also set not cancelable.
 */
package com.draneza.yntour.core;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class ProgressKeyListener implements DialogInterface.OnKeyListener {
	final UpdateClickListener parent;

	ProgressKeyListener(UpdateClickListener parent) {
		this.parent = parent;
	}
	@Override
	public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		return keyCode == KeyEvent.KEYCODE_SEARCH || keyCode == KeyEvent.KEYCODE_BACK;
	}
}
