/*
 * Drives an app update. showUpdateDialog stores the context and creates the DownloadHandler, and
 * its confirm button leads to updateAppFromUrl, which shows progressDialog and starts
 * ApkDownloadThread. That thread reports through sendMessage. showUpdateDialog must run first,
 * because sendMessage uses handler.
 */
package com.draneza.yntour.core;

import java.io.File;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;

/**
 * 版本升级：提示框、下载进度与安装
 */
public final class AppUpdater {

	Context context;
	ProgressDialog progressDialog;
	/**
	 * 安装包大小（字节）
	 */
	int apkSize;
	/**
	 * 已下载字节数
	 */
	int progressValue;
	/**
	 * 下载进度消息，在UI线程创建
	 */
	private Handler handler;

	/**
	 * 显示升级提示框，确定后下载url
	 */
	public void showUpdateDialog(Context context, String url, String message) {
		this.context = context;
		handler = new DownloadHandler(this);
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("版本升级").setMessage(message);
		builder.setPositiveButton("立即升级", new UpdateClickListener(this, context, url));
		builder.setNegativeButton("以后再说", null);
		AlertDialog dialog = builder.create();
		// Back presses and outside taps do not dismiss the dialog; key events go to
		// DialogKeyListener.
		dialog.setCancelable(false);
		dialog.setOnKeyListener(new DialogKeyListener(this));
		dialog.show();
	}

	void updateAppFromUrl(String url) {
		progressDialog.show();
		new ApkDownloadThread(this, url).start();
	}

	/**
	 * 0 已连接，1 进度，2 完成，3 失败
	 */
	void sendMessage(int what) {
		handler.sendEmptyMessage(what);
	}

	/**
	 * 删除目录下除keepPath以外的文件
	 */
	static void deleteExceptFile(String folder, String keepPath) {
		File[] files = new File(folder).listFiles();
		if (files == null) {
			return;
		}
		// Absolute paths are compared, so a relative keepPath still matches. Subdirectories are
		// never deleted, and a missing folder returns at once.
		String keep = new File(keepPath).getAbsolutePath();
		for (File f : files) {
			if (f.isFile() && !keep.equals(f.getAbsolutePath())) {
				f.delete();
			}
		}
	}
}
