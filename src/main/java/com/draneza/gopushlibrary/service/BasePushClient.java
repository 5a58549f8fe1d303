/*
 * Shared base for a push client. connectNode opens the socket and UTF-8 streams and then calls the
 * subclass handshake. fetchOfflineMessages pulls missed messages over HTTP using the config's key
 * and lastMid, and startListening blocks in the subclass readLoop. Any exception escaping readLoop
 * is reported to listener.onError and followed by close(), so listener must be set before
 * listening starts.
 */
package com.draneza.gopushlibrary.service;

import com.draneza.gopushlibrary.PushListener;
import com.draneza.gopushlibrary.PushMessage;
import com.draneza.gopushlibrary.data.store.PushConfig;
import com.draneza.gopushlibrary.util.NetUtil;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 推送客户端基类: comet 节点的 socket、读写流、配置，以及连接、离线消息和监听的公共流程。
 */
public abstract class BasePushClient implements PushConnection<PushMessage, PushListener> {
	/** 离线消息类型 0/1/2 对应的键 */
	private static final String[] OFFLINE_KEYS = { "private", "public", "group" };

	public PushListener listener;
	public Writer writer;
	protected BufferedReader reader;
	protected Socket socket;
	protected final PushConfig config = new PushConfig();
	protected boolean nodeFetched;
	protected boolean stopped;

	/**
	 * 连接 comet 节点 {host, port} 并订阅
	 */
	protected void connectNode(String[] hostPort) throws Exception {
		socket = new Socket();
		// The connect waits at most 10 seconds, and hostPort[1] must be numeric or parseInt throws
		// before connecting.
		socket.connect(new InetSocketAddress(hostPort[0], Integer.parseInt(hostPort[1])), 10000);
		reader = new BufferedReader(new InputStreamReader(socket.getInputStream(), "UTF-8"));
		writer = new BufferedWriter(new OutputStreamWriter(socket.getOutputStream(), "UTF-8"));
		stopped = false;
		// Runs last, after stopped is cleared and both streams exist, so handshake can write on
		// the new connection.
		handshake();
	}

	/**
	 * 从 http://host:port/1/msg/get?k=key&m=lastMid 取离线消息，按类型放入 "private"/"public"/"group"
	 */
	protected Map<String, List<PushMessage>> fetchOfflineMessages() throws Exception {
		String url = NetUtil.buildUrl("http", config.getHost(), config.getPort(), "/1/msg/get",
				new Object[] { "k", config.getKey(), "m", config.getLastMid() });
		JSONObject jo = new JSONObject(NetUtil.httpGet(url, config));
		// The response must look like {"ret":0,"data":{"msgs":[...]}}; any other ret fails the
		// whole fetch.
		if (jo.getInt("ret") != 0) {
			throw new Exception("获取离线消息时返回码错误: " + jo.getInt("ret"));
		}
		Map<String, List<PushMessage>> map = new HashMap<String, List<PushMessage>>();
		JSONArray msgs = jo.getJSONObject("data").getJSONArray("msgs");
		for (int i = 0; i < msgs.length(); i++) {
			JSONObject m = msgs.getJSONObject(i);
			int type = m.getInt("mtype");
			// For example, mtype 1 goes under "public" and an unknown mtype 5 under the key "5";
			// an empty msgs array yields an empty map.
			String key = type >= 0 && type < OFFLINE_KEYS.length ? OFFLINE_KEYS[type] : String.valueOf(type);
			if (!map.containsKey(key)) {
				map.put(key, new ArrayList<PushMessage>());
			}
			map.get(key).add(new PushMessage(m.getString("msg"), m.getLong("mid"), type));
		}
		return map;
	}

	/**
	 * 在当前线程运行 readLoop()，出错时回调 onError 并关闭
	 */
	protected void startListening() {
		try {
			readLoop();
		} catch (Exception e) {
			listener.onError(e, e.getMessage());
			close();
		}
	}

	public abstract void readLoop() throws Exception;

	public abstract void handshake() throws Exception;
}
