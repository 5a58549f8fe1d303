/*
 * Applies ApkDownloadThread's messages to the AppUpdater's progress dialog. Code 0 sets the
 * maximum and 1 sets the progress. Code 2 closes the dialog and opens the downloaded file with the
 * package installer; code 3 closes it and shows a failure toast.
 */
package com.draneza.yntour.core;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.FileProvider;

import java.io.File;

import com.draneza.yntour.popup.DialogHelper;

final class DownloadHandler extends Handler {
	
	
	final AppUpdater owner;

	DownloadHandler(AppUpdater owner) {
		this.owner = owner;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		switch (msg.what) {

		case 0:
			if (Thread.currentThread().isInterrupted()) {
				break;
			}
			owner.progressDialog.setTitle("正在连接");
			// Both values are in kilobytes. A 2,560,000-byte package gives a maximum of 2500, and
			// progressValue is divided the same way, so the bar ends at that maximum.
			owner.progressDialog.setMax(owner.apkSize / 1024);
			break;

		case 1:
			if (Thread.currentThread().isInterrupted()) {
				break;
			}
			owner.progressDialog.setTitle("正在下载");
			owner.progressDialog.setProgress(owner.progressValue / 1024);
			break;

		case 2:
			if (Thread.currentThread().isInterrupted()) {
				break;
			}
			owner.progressDialog.setTitle("已完成");
			owner.progressDialog.cancel();

			//安装apk
			String saveFolder = owner.context.getFilesDir().getAbsolutePath();
			String savePath = saveFolder + File.separator;
			String savePathAndName = saveFolder + File.separator + "ynboc.apk";

			AppUpdater.deleteExceptFile(savePath, savePathAndName);
			Context context = owner.context;
			Intent intent = new Intent(Intent.ACTION_VIEW);
			// The private file is shared through a FileProvider whose authority is the package
			// name plus ".fileprovider". The read grant lets the installer open it.
			intent.setDataAndType(FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider",
					new File(savePathAndName)), "application/vnd.android.package-archive");
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
			context.startActivity(intent);
			break;

		case 3:
			owner.progressDialog.cancel();
			DialogHelper.showToast("下载失败");
			break;

		default:
			break;
		}
		super.handleMessage(msg);
	}
}
