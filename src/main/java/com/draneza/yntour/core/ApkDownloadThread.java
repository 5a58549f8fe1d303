/*
 * Downloads the update package over HTTP on a background thread into the app-private file
 * ynboc.apk. It reports through owner.sendMessage: 0 once the content length is known, 1 after
 * each chunk is written, then 2 on success or 3 on any failure. The size and the running byte
 * count are kept in fields of the shared AppUpdater, which the handler reads.
 */
package com.draneza.yntour.core;

import android.content.Context;

import java.io.BufferedInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

final class ApkDownloadThread extends Thread {
	
	
	final AppUpdater owner;
	private final String url;

	ApkDownloadThread(AppUpdater owner, String url) {
		this.owner = owner;
		this.url = url;
	}
	@Override
	public final void run() {
		BufferedInputStream bis = null;
		DataOutputStream dos = null;
		InputStream is = null;
		boolean done = false;
		try {
			URL url = new URL(this.url);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.connect();
			is = conn.getInputStream();
			// getContentLength returns -1 when the server sends no length, so apkSize can be -1.
			owner.apkSize = conn.getContentLength();
			owner.sendMessage(0);
			bis = new BufferedInputStream(is, 1024);
			dos = new DataOutputStream(owner.context.openFileOutput("ynboc.apk", Context.MODE_PRIVATE));
			byte[] buff = new byte[1024];
			for (;;) {
				int n = bis.read(buff);
				if (n == -1) {
					break;
				}
				dos.write(buff, 0, n);
				owner.progressValue += n;
				owner.sendMessage(1);
			}
			dos.flush();
			is.close();
			done = true;
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (dos != null) {
				try {
					dos.close();// 关闭输出流
				} catch (Exception e) {
				}
			}
			if (bis != null) {
				try {
					bis.close();// 关闭输入流
				} catch (Exception e) {
				}
			}
		}
		// This is sent after the finally block, so both streams are closed before the handler acts
		// on the file.
		owner.sendMessage(done ? 2 : 3);
	}
}
