/*
 * Key listener for the update dialog that returns true for Search and Back, which consumes those
 * keys so they cannot close the dialog.
 */
package com.draneza.yntour.core;

import android.content.DialogInterface;
import android.view.KeyEvent;

final class DialogKeyListener implements DialogInterface.OnKeyListener {
	final AppUpdater owner;

	DialogKeyListener(AppUpdater owner) {
		this.owner = owner;
	}
	@Override
	public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
		return keyCode == KeyEvent.KEYCODE_SEARCH || keyCode == KeyEvent.KEYCODE_BACK;
	}
}
