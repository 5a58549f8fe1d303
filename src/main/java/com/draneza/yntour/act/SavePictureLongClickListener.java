/*
 * Shows a dialog on a long press with a single save-picture item, and SavePictureDialogListener
 * handles the choice.
 */
package com.draneza.yntour.act;

import android.app.AlertDialog;
import android.view.View;

import com.draneza.yntour.R;

final class SavePictureLongClickListener implements View.OnLongClickListener{
	final StagingActivity activity;
    SavePictureLongClickListener(StagingActivity activity){
        this.activity = activity;
    }
	@Override
	public boolean onLongClick(View v) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		String[] items = new String[]{activity.getResources().getString(R.string.save_picture)};
		builder.setItems(items, new SavePictureDialogListener(this));
		builder.show();
		// Returning true marks the long press as consumed, so the view does not also treat it as a
		// click.
		return true;
	}
}
