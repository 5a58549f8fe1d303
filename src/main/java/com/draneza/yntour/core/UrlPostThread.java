/*
 * Posts the params map as JSON to a given URL on a background thread and reports through a
 * ResponseCallback, always with request id 0. Absolute http or https URLs are used as given;
 * anything else is joined to the server URL. Unlike PostRequestThread, it always sends the user
 * headers, adds a time header, and sends no body when params is null. Its stop checks and its
 * entry in runningThreads work the same way.
 */
package com.draneza.yntour.core;

import java.util.Map;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.entity.StringEntity;
import org.apache.http.util.EntityUtils;

import com.draneza.yntour.popup.AppUtils;
import com.draneza.yntour.popup.DialogHelper;
import com.draneza.yntour.popup.JsonUtils;

/**
 * 异步POST请求
 */
final class UrlPostThread extends StoppableThread {
	
	
	/**
	 * 接口
	 */
	private final String url;
	/**
	 * 参数
	 */
	private final Map params;
	/**
	 * 返回回调
	 */
	private final ResponseCallback callback;
	/**
	 * 请求ID
	 */
	private final int requestId;

	UrlPostThread(String url, Map params, ResponseCallback callback) {
		this.url = url;
		this.params = params;
		this.callback = callback;
		this.requestId = 0;
	}
	
	@Override
	public final void run() {
		HttpResponse httpResponse;
		DialogHelper.bindThread(this);
		AppUtils.runningThreads.add(this);
		try {
			HttpClient httpClient = ApiClient.getHttpClient();
			HttpPost post;
			if (url.startsWith("http://") || url.startsWith("https://")) {
				post = new HttpPost(url);
			}
			else {
				String prefix = ApiClient.getServerUrl();
				// A trailing slash is removed and exactly one is added back. A prefix ending in
				// "/api/" or in "/api", with url "user/info", both give ".../api/user/info".
				if (prefix.endsWith("/")) {
					prefix = prefix.substring(0, prefix.length() - 1);
				}
				prefix += "/";
				post = new HttpPost(prefix + url);
			}
			post.setHeader("clentid", "213");
			post.setHeader("type", "03");
			post.setHeader("chnflg", "1");
			String str = AppUtils.getUserId();
			if (str != null) {
				post.setHeader("userid", str);
			}
			str = AppUtils.getAccessToken();
			if (str != null) {
				post.setHeader("acton", str);
			}
			str = AppUtils.getDateString();
			post.setHeader("trandt", str);
			str = AppUtils.getTimeString();
			post.setHeader("trantm", str);
			// With null params, the POST goes out with no entity and no Content-Type header.
			if (params != null) {
				String json = JsonUtils.toJson(params);
				StringEntity entity = new StringEntity(json, "UTF-8");
				post.addHeader("Content-Type", "text/xml");
				post.setEntity(entity);
			}

			// 发送请求  
			httpResponse = httpClient.execute(post);
			int statusCode = httpResponse.getStatusLine().getStatusCode();
			if (isStopped()) {
				return;
			}
			if (statusCode == 200) {
				String data = EntityUtils.toString(httpResponse.getEntity());
				if (callback != null) {
					// 过滤消息的头
					if (data != null) {
						// Drops any text before the first {"Head", or else before the first
						// {"Body"; with neither present, the body is passed on unchanged.
						int index = data.indexOf("{\"Head\"");
						if (index != -1) {
							data = data.substring(index);
						}
						else {
							index = data.indexOf("{\"Body\"");
							if (index != -1) {
								data = data.substring(index);
							}
						}
					}
					callback.onSuccess(data, requestId);
				}
			}
			else {
				if (callback != null) {
					callback.onError(statusCode, ApiClient.serverErrorMessage, requestId);
				}
			}
		}
		catch (ConnectTimeoutException e) {
			if (!isStopped()) {
				e.printStackTrace();
				if (callback != null) {
					callback.onError(1, "链接超时，请稍后再试!", requestId);
				}
			}
		} catch (Exception e) {
			// If the thread was stopped, a failure is dropped silently, just as a late response is
			// dropped above.
			if (isStopped()) {
				return;
			}
			e.printStackTrace();
			if (callback != null) {
				callback.onError(0, ApiClient.serverErrorMessage, requestId);
			}
		}
		finally {
			AppUtils.runningThreads.remove(this);
		}
	}
}
