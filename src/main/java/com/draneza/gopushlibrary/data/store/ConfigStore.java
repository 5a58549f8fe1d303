/*
 * Persists push settings in the private SharedPreferences file "gopush" and feeds them to
 * PushConfig. Methods without a Context go through prefs(null), which falls back to
 * GoPushCli.appContext, so that field must be set before they run. Every write uses commit(),
 * which writes synchronously.
 */
package com.draneza.gopushlibrary.data.store;

import android.content.Context;
import android.content.SharedPreferences;

import com.draneza.gopushlibrary.service.impl.GoPushCli;

import java.util.UUID;

/**
 * 推送设置存储（SharedPreferences "gopush"）: uuid（订阅 key）、appId、appKey、
 * 最后一条消息的 mid 和心跳间隔。无 Context 的方法使用 GoPushCli.appContext。
 */
public class ConfigStore {
	private static SharedPreferences prefs(Context context) {
		return (context != null ? context : GoPushCli.appContext).getSharedPreferences("gopush", Context.MODE_PRIVATE);
	}

	/** 绑定客户端配置，载入保存的最后 mid */
	public static void setConfig(PushConfig config) {
		config.setLastMid(prefs(null).getLong("lastMid", 0));
	}

	/** 本机 uuid，首次读取时生成并保存 */
	public static String getUuid() {
		String uuid = prefs(null).getString("uuid", null);
		if (uuid == null) {
			// A random UUID has 36 characters; removing its four hyphens leaves a 32-character hex
			// key, which is created once and reused on later calls.
			uuid = UUID.randomUUID().toString().replace("-", "");
			prefs(null).edit().putString("uuid", uuid).commit();
		}
		return uuid;
	}

	public static void saveUuid(Context context, String uuid) {
		prefs(context).edit().putString("uuid", uuid).commit();
	}

	public static void saveAppId(Context context, String appId) {
		prefs(context).edit().putString("appId", appId).commit();
	}

	public static void saveAppKey(Context context, String appKey) {
		prefs(context).edit().putString("appKey", appKey).commit();
	}

	public static String getAppKey() {
		return prefs(null).getString("appKey", "");
	}

	/** 保存最后收到的消息及其 mid，重启后 getLastMid() 仍有效 */
	public static void saveLastMessage(String mid, String msg, PushConfig config) {
		// Long.parseLong throws NumberFormatException on a non-numeric mid, and then neither value
		// is written.
		prefs(null).edit().putLong("lastMid", Long.parseLong(mid)).putString("lastMsg", msg).commit();
	}

	/** 心跳间隔（秒）; null 表示默认 30 秒 */
	public static String getHeartbeatInterval() {
		return prefs(null).getString("heartbeat", null);
	}
}
