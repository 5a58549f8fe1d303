/*
 * Handles the city picker's cancel button by dismissing the dialog, so no callback runs and the
 * current selection is dropped.
 */
package com.draneza.yntour.widget;

import android.app.Dialog;
import android.view.View;

final class CancelClickListener implements View.OnClickListener {

	CancelClickListener(CityPickerDialog cityPickerDialog, Dialog dialog) {
		this.picker = cityPickerDialog;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		dialog.dismiss();
	}

	private final Dialog dialog;
	final CityPickerDialog picker;
}
