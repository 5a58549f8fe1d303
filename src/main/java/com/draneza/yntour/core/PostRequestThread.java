/*
 * Sends one API call as a POST on a background thread and reports the result through a
 * ResponseCallback tagged with requestId. The loggedIn flag picks the endpoint, and for that
 * endpoint it also sends the user id, access token and date headers. The body is a fixed header
 * string, two length fields from ApiClient.toLength and marker text, then the JSON from
 * ApiClient.getRequestData. The thread is listed in AppUtils.runningThreads while it runs. If it
 * is already stopped when the status is read or an exception is caught, it returns without calling
 * back.
 */
package com.draneza.yntour.core;

import java.net.URLDecoder;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.entity.StringEntity;
import org.apache.http.util.EntityUtils;

import com.draneza.yntour.popup.AppUtils;
import com.draneza.yntour.popup.DialogHelper;
import com.draneza.yntour.popup.LogUtils;

/**
 * 异步POST请求
 */
final class PostRequestThread extends StoppableThread {
	
	
	/**
	 * 是否登录接口
	 */
	private final boolean loggedIn;
	/**
	 * 类型
	 */
	private final String type;
	/**
	 * 接口类型
	 */
	private final String apiName;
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

	PostRequestThread(boolean loggedIn, String type, String apiName, Map params, ResponseCallback callback, int requestId) {
		this.loggedIn = loggedIn;
		this.type = type;
		this.apiName = apiName;
		this.params = params;
		this.callback = callback;
		this.requestId = requestId;
	}
	
	@Override
	public final void run() {
		HttpResponse httpResponse;
		DialogHelper.bindThread(this);
		AppUtils.runningThreads.add(this);
		try {
			HttpClient httpClient = ApiClient.getHttpClient();
			HttpPost post;
			if (loggedIn) {
				post = new HttpPost(ApiClient.getServerUrl() + "mciscsp");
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
			}
			else {
				post = new HttpPost(ApiClient.getServerUrl() + "unlogin/mciscsp");
			}
			post.setHeader("clentid", "213");
			post.setHeader("type", type);
			String json = ApiClient.getRequestData(apiName, params);
			// The length fields count UTF-8 bytes, not chars, so a common Chinese character in the
			// JSON counts as three bytes.
			int bytes = json.getBytes("UTF-8").length; // JSON字符串的字节长度
			String paddedLength = ApiClient.toLength(bytes);
			// The outer length is the JSON byte count plus 11. For example, a 120-byte JSON gives
			// toLength(131) here and toLength(120) just before the JSON.
			String request =
				"00E1091500010400025               3820140619094220                                                                                 " + // 固定报文头
				ApiClient.toLength(bytes + 11) +
					"b10117b10211" +
					paddedLength +
					json;

			LogUtils.logDebug(ApiClient.TAG, "请求地址：" + post.getURI());
			LogUtils.logDebug(ApiClient.TAG, "请求数据：" + request);

			StringEntity entity = new StringEntity(request, "UTF-8");
			post.addHeader("Content-Type", "text/xml");
			post.setEntity(entity);
			// 发送请求  
			httpResponse = httpClient.execute(post);
			int statusCode = httpResponse.getStatusLine().getStatusCode();
			if (isStopped()) {
				return;
			}
			if (statusCode == 200) {
				Header[] headers = httpResponse.getAllHeaders();
				if (headers != null) {
					for (Header header : headers) {
						if ("msgcde".equals(header.getName()) ||
								"rtnmsg".equals(header.getName())) {
							// Of the two headers, only the rtnmsg value is URL-decoded. Both are
							// only logged and are not passed to the callback.
							String value ="rtnmsg".equals(header.getName()) ? URLDecoder.decode(header.getValue()) : header.getValue() ;
							LogUtils.logDebug(ApiClient.TAG, "返回头文件：[name:" + header.getName() + ",value:" + value + "]");
						}
					}
				}
				String data = EntityUtils.toString(httpResponse.getEntity());
				if (callback != null) {
					// 过滤消息的头
					if (data != null) {
						// Cuts the body at the first {"Head", or failing that at the first
						// {"Body". With neither present, the whole text is passed on unchanged.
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
					if (data == null) {
						LogUtils.logDebug(ApiClient.TAG, "返回结果：" + data);
					}
					else if ("".equals(data)) {
						LogUtils.logDebug(ApiClient.TAG, "返回结果：空字符串");
					}
					else {
						LogUtils.logDebug(ApiClient.TAG, "返回结果：" + data);
					}
					callback.onSuccess(data, requestId);
				}
			}
			else {
				if (callback != null) {
					// A non-200 status goes to onError as the error code, together with the shared
					// server error message.
					callback.onError(statusCode, ApiClient.serverErrorMessage, requestId);
				}
			}
		}
		catch (ConnectTimeoutException e) {
			if (!isStopped()) {
				e.printStackTrace();
				if (callback != null) {
					// A connection timeout reports code 1 and any other failure reports 0, so
					// these differ from the HTTP status codes passed on above.
					callback.onError(1, "链接超时，请稍后再试!", requestId);
				}
			}
		} catch (Exception e) {
			if (isStopped()) {
				return;
			}
			e.printStackTrace();
			if (callback != null) {
				callback.onError(0, ApiClient.serverErrorMessage, requestId);
			}
		}
		finally {
			// The thread is removed in finally, so this happens on every path, including the early
			// returns for a stopped thread.
			AppUtils.runningThreads.remove(this);
		}
	}
}
