/*
 * Connection settings for the push server, read fresh on each call from system properties and
 * ConfigStore; only lastMid is held in the object.
 */
package com.draneza.gopushlibrary.data.store;

/**
 * 推送连接配置。服务器地址来自系统属性 "yntour.push.host"/"yntour.push.port"
 * (默认 127.0.0.1:8090)，订阅 key 是 ConfigStore 的 uuid。
 */
public class PushConfig {
	private long lastMid;

	public String getHost() {
		return System.getProperty("yntour.push.host", "127.0.0.1");
	}

	public int getPort() {
		return Integer.parseInt(System.getProperty("yntour.push.port", "8090"));
	}

	public String getKey() {
		return ConfigStore.getUuid();
	}

	public long getLastMid() {
		return lastMid;
	}

	public void setLastMid(long lastMid) {
		this.lastMid = lastMid;
	}

	/** 订阅参数: 心跳间隔（秒） */
	public int getSubscribeParam() {
		String s = ConfigStore.getHeartbeatInterval();
		// Null or empty gives 30 and "60" gives 60; any other non-numeric text throws
		// NumberFormatException.
		return s == null || s.equals("") ? 30 : Integer.parseInt(s);
	}

	/** 订阅选项: appKey（未保存时为空串） */
	public String getSubscribeOption() {
		return ConfigStore.getAppKey();
	}
}
