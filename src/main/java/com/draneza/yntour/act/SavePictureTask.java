/*
 * Writes a bitmap to a JPEG file off the UI thread and then reports the outcome. doInBackground
 * passes the bitmaps to saveBitmap, which returns a success or failure message. onPostExecute,
 * which runs on the UI thread, shows that message in a toast and in saveMsgText, then turns off
 * publicImage's drawing cache.
 */
package com.draneza.yntour.act;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Environment;
import android.widget.Toast;

import com.draneza.yntour.R;
import com.draneza.yntour.popup.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Date;

final class SavePictureTask extends AsyncTask {
	final StagingActivity activity;
    SavePictureTask(StagingActivity activity){
    	this.activity = activity;
    }
    private String saveBitmap(Bitmap... params){
    	// msg starts as the failure text and is replaced only when the whole write succeeds.
    	String msg = activity.getResources().getString(R.string.save_picture_failed);
    	try {
    		String path = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED) ? 
        			Environment.getExternalStorageDirectory().toString() : 
    					Environment.getDownloadCacheDirectory().toString();
    		File file = new File(path);
            if (!file.exists()) {
                file.mkdirs();
            }
            LogUtils.logDebug(StagingActivity.TAG, path);
            // The file is named after the current time in milliseconds, so each save gets a new
            // name unless two saves fall in the same millisecond.
            File savefile = new File(file.getAbsolutePath(), new Date().getTime()+".jpg");
        	FileOutputStream out = new FileOutputStream(savefile);
            try {
                // Only the first bitmap in params is saved, at JPEG quality 100, the highest.
                params[0].compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.flush();
            } finally {
                // close is in finally, so the stream is released even when compress or flush
                // throws.
                out.close();
            }
            // This line is reached only if no exception was thrown, and the message includes the
            // folder path.
            msg = activity.getResources().getString(R.string.save_picture_success, file.getAbsolutePath());
            
        } catch (Exception e) {
              e.printStackTrace();
        }
    	return msg;
    }

	@Override
	protected Object doInBackground(Object... params) {
		return saveBitmap((Bitmap[]) params);
	}

	@Override
    protected void onPostExecute(Object result) {
       String msg = (String)result;
       Toast.makeText(activity.getApplicationContext(), msg, Toast.LENGTH_LONG).show();
       activity.saveMsgText.setText(msg);
       activity.publicImage.setDrawingCacheEnabled(false);
    }
}
