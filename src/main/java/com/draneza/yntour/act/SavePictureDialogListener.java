/*
 * Runs when the save-picture item is chosen: it enables publicImage's drawing cache, takes the
 * cached bitmap and, if one is produced, saves it in the background with SavePictureTask.
 */
package com.draneza.yntour.act;

import android.content.DialogInterface;
import android.graphics.Bitmap;

final class SavePictureDialogListener implements DialogInterface.OnClickListener{
	final SavePictureLongClickListener parent;
    SavePictureDialogListener(SavePictureLongClickListener parent){
        this.parent=parent;
    }
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// The cache must be enabled before getDrawingCache can return a bitmap, and
		// SavePictureTask.onPostExecute turns it off again after saving.
		parent.activity.publicImage.setDrawingCacheEnabled(true);
		Bitmap bitmap = parent.activity.publicImage.getDrawingCache();
		if(bitmap!=null){
			new SavePictureTask(parent.activity).execute(new Bitmap[]{bitmap});
		}
	}
}
