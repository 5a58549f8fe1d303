/*
 * Small HTTP helpers for the push library: a connectivity check, a query-string builder and a
 * blocking GET that returns the body as a UTF-8 string.
 */
package com.draneza.gopushlibrary.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.draneza.gopushlibrary.data.store.PushConfig;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public final class NetUtil {

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		// Returns false when there is no ConnectivityManager or no active network, not only when
		// the network is disconnected.
		return info != null && info.isConnected();
	}

	/**
	 * kv 为名、值交替，例如 buildUrl("http", "h", 80, "/a", {"k", "x"}) 得 http://h:80/a?k=x
	 */
	public static String buildUrl(String scheme, String host, int port, String path, Object[] kv) throws IOException {
		StringBuilder sb = new StringBuilder(scheme).append("://").append(host).append(':').append(port).append(path);
		// Walks the array in pairs, so a trailing name without a value is dropped; names and
		// values are URL-encoded, with spaces becoming '+'.
		for (int i = 0; i + 1 < kv.length; i += 2) {
			sb.append(i == 0 ? '?' : '&').append(URLEncoder.encode(String.valueOf(kv[i]), "UTF-8"))
					.append('=').append(URLEncoder.encode(String.valueOf(kv[i + 1]), "UTF-8"));
		}
		return sb.toString();
	}

	/** GET 请求，返回 UTF-8 响应体；非 200 时抛 IOException */
	public static String httpGet(String url, PushConfig config) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(10000);
		conn.setReadTimeout(10000);
		// Both connect and read time out after 10 seconds, and the connection is disconnected in
		// finally whether the body is read or an exception is thrown.
		try {
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException("HTTP " + conn.getResponseCode() + " " + url);
			}
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			// Reads until read returns -1 at end of stream, buffering the whole body in memory
			// before decoding it.
			for (int n; (n = in.read(buf)) > 0;) {
				out.write(buf, 0, n);
			}
			return out.toString("UTF-8");
		} finally {
			conn.disconnect();
		}
	}
}
