/*
 * Click handler for the update dialog's download button. It builds a horizontal, non-cancelable
 * progress dialog and stores it in the shared AppUpdater, then calls updateAppFromUrl with the
 * saved URL.
 */
package com.draneza.yntour.core;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 下载按钮的点击监听
 */
final class UpdateClickListener implements DialogInterface.OnClickListener {
	final AppUpdater owner;
	private final Context context;
	/**
	 * 更新包下载地址
	 */
	private final String url;

	UpdateClickListener(AppUpdater owner, Context context, String url) {
		this.owner = owner;
		this.context = context;
		this.url = url;
	}
	@Override
	public final void onClick(DialogInterface dialog, int whichButton) {
		// The dialog is stored on owner before updateAppFromUrl is called. DownloadHandler reads
		// owner.progressDialog on every message.
		owner.progressDialog = new ProgressDialog(context);
		owner.progressDialog.setTitle("正在连接");
		owner.progressDialog.setMessage("请稍候...");
		owner.progressDialog.setIndeterminate(false);
		owner.progressDialog.setCancelable(false);
		owner.progressDialog.setCanceledOnTouchOutside(false);
		owner.progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		owner.progressDialog.setOnKeyListener(new ProgressKeyListener(this));
		owner.updateAppFromUrl(url);
	}
}
