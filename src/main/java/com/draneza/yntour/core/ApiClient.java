/*
 * Builds what the app's server calls need: the base URL from a system property, an Apache
 * HttpClient with http and https schemes, and the JSON request envelope. postRequest shows the
 * loading dialog on the calling thread and then runs the call on a new PostRequestThread, passing
 * it the callback and requestId.
 */
package com.draneza.yntour.core;

import java.security.KeyStore;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.http.client.HttpClient;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

import com.draneza.yntour.app.YnBocApp;
import com.draneza.yntour.popup.AppUtils;
import com.draneza.yntour.popup.DialogHelper;
import com.draneza.yntour.popup.JsonUtils;

/**
 * 接口访问：服务器地址、HTTP客户端、请求报文
 */
public final class ApiClient {

	public static final String TAG = "ApiClient";

	/**
	 * 网络或HTTP错误时的提示
	 */
	public static final String serverErrorMessage = "服务器链接异常";

	/**
	 * 服务器地址（系统属性 yntour.server），总以"/"结尾
	 */
	public static String getServerUrl() {
		String url = System.getProperty("yntour.server", "https://openapi.example/");
		return url.endsWith("/") ? url : url + "/";
	}

	/**
	 * http走80，https走443并使用SystemTrustSocketFactory；连接超时15秒
	 */
	public static HttpClient getHttpClient() {
		HttpParams params = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(params, 15000);
		// Connecting may take up to 15 seconds, and each socket read may wait up to 30 seconds.
		HttpConnectionParams.setSoTimeout(params, 30000);
		SchemeRegistry registry = new SchemeRegistry();
		registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
		try {
			KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
			// Loading with null creates an empty key store. If any step of the https setup throws,
			// the stack trace is printed and only the http scheme is registered.
			trustStore.load(null, null);
			registry.register(new Scheme("https", new SystemTrustSocketFactory(trustStore), 443));
		} catch (Exception e) {
			e.printStackTrace();
		}
		// A new client and a new thread-safe connection manager are created on every call.
		return new DefaultHttpClient(new ThreadSafeClientConnManager(params, registry), params);
	}

	/**
	 * 请求JSON：{"Head":{"trancode":接口,"lat":纬度,"lng":经度},"Body":参数}；已定位（非0）时才带经纬度
	 */
	public static String getRequestData(String apiName, Map params) {
		Map<String, Object> head = new LinkedHashMap<String, Object>();
		head.put("trancode", apiName);
		YnBocApp app = AppUtils.getApp();
		// Zero in either coordinate is taken as not located, and then both are left out.
		if (app != null && app.getLatitude() != 0 && app.getLongitude() != 0) {
			head.put("lat", app.getLatitude());
			head.put("lng", app.getLongitude());
		}
		Map<String, Object> data = new LinkedHashMap<String, Object>();
		data.put("Head", head);
		// LinkedHashMap keeps Head before Body and trancode first; a null params map gives an
		// empty Body {}.
		data.put("Body", params == null ? new HashMap<String, Object>() : params);
		return JsonUtils.toJson(data);
	}

	/**
	 * 5位补零的十进制长度
	 */
	public static String toLength(int n) {
		// For example, 42 gives "00042"; numbers above 99999 keep all their digits.
		return String.format("%05d", n);
	}

	public static void postRequest(String apiName, Map<String, ?> params, boolean showLoading, String typeCode,
			boolean loggedIn, int requestId, ResponseCallback callback) {
		if (showLoading) {
			DialogHelper.showLoading();
		}
		new PostRequestThread(loggedIn, typeCode, apiName, params, callback, requestId).start();
	}

	/**
	 * 同postRequest；错误提示由回调自己处理，hideMessage在此无需处理
	 */
	public static void postCached(boolean showLoading, boolean hideMessage, String typeCode, boolean loggedIn,
			String apiName, Map<String, ?> params, int requestId, ResponseCallback callback) {
		postRequest(apiName, params, showLoading, typeCode, loggedIn, requestId, callback);
	}
}
