/*
 * Runs a push client that looks up a comet node over HTTP, opens a socket to it, subscribes, then
 * reads lines and passes heartbeat replies and new data messages to the listener. The constructor
 * builds package-scoped action names and registers a receiver for connectivity, heartbeat, start
 * and stop broadcasts. connect starts HeartService, whose alarm broadcasts make the receiver write
 * heartbeats. The state field is shared with the receiver and ReconnectThread, which reconnect
 * only while it is idle. The static appContext and heartbeatAction are read from outside any
 * instance.
 */
package com.draneza.gopushlibrary.service.impl;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.util.Log;

import com.draneza.gopushlibrary.PushListener;
import com.draneza.gopushlibrary.PushMessage;
import com.draneza.gopushlibrary.data.store.ConfigStore;
import com.draneza.gopushlibrary.util.NetUtil;
import com.draneza.gopushlibrary.util.SocketIo;
import com.draneza.gopushlibrary.heart.HeartService;
import com.draneza.gopushlibrary.service.BasePushClient;

import java.io.IOException;
import java.net.SocketException;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class GoPushCli extends BasePushClient {

	// 广播Action
	public String startAction = null;
	/**
	 * Static so HeartService and the receiver can read it without an instance; each new client
	 * overwrites it.
	 */
	public static String heartbeatAction = null;
	public String stopAction = null;

	/**
	 * 推送主动关闭
	 */
	private boolean closed = false;
	private GoPushCliReceiver receiver; // 广播接收器的实例

	// 连接状态
	public int stateConnected = 1;
	/**
	 * connect sets state to stateConnected only after node lookup, socket connection and onOpen
	 * succeed, and close sets it back to idle.
	 */
	public int stateIdle = 0;
	// 监听连接的状态
	public int state = stateIdle;

	// Service使用Context
	public static Context appContext;

	public GoPushCli(Context app, PushListener listener) {
		this.listener = listener;
		GoPushCli.appContext = app;

		// For a package named "a.b" this gives "a.b.intent.STARTPUSH"; the other two actions
		// follow the same pattern.
		startAction = app.getPackageName() + ".intent.STARTPUSH";
		heartbeatAction = app.getPackageName() + ".intent.HEARTBEAT";// 与HeartService的Action一致
		stopAction = app.getPackageName() + ".intent.STOPPUSH";

		ConfigStore.setConfig(config);

		// receiver is an instance field, so it is null here in every new client and registration
		// happens on each construction.
		if (receiver == null) {
			Log.i("GoPush", "注册广播");
			this.receiver = new GoPushCliReceiver(this);
			IntentFilter filter = new IntentFilter();
			filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
			filter.addAction(heartbeatAction);
			filter.addAction(startAction);
			filter.addAction(stopAction);
			app.registerReceiver(receiver, filter);
		}
	}


	/**
	 * Expects a reply like {"ret":0,"data":{"server":"host:port"}} and returns {"host","port"}. A
	 * nonzero ret throws, network and JSON failures are wrapped in an Exception, and nodeFetched
	 * is set only on success.
	 */
	private String[] parseNodeAddress(String url) throws Exception {
		try {
			JSONObject jo = new JSONObject(NetUtil.httpGet(url, config));
			int ret = jo.getInt("ret");
			if (ret != 0) {
				throw new Exception("获取消息推送come连接节点时返回码错误: " + ret);
			}
			String server = jo.getJSONObject("data").getString("server");
			String[] hostPort = server.split(":");
			nodeFetched = true;
			return hostPort;
		} catch (IOException e) {
			throw new Exception("获取消息推送comet连接节点信息时网络失败", e);
		} catch (JSONException e) {
			throw new Exception("获取消息推送comet连接节点信息时json解析失败", e);
		}
	}

	/**
	 * With no network it reports the error and returns without touching state. Any failure after
	 * that goes to the listener and then close, so the heartbeat service is stopped and state is
	 * idle.
	 */
	public final void connect() {
		if (!NetUtil.isNetworkAvailable(appContext)) {
			listener.onError(null, "找不到可用网络！");
			return;
		}

		try {
			// The query carries k with the config key and p with the value 2.
			String url = NetUtil.buildUrl("http", config.getHost(), config.getPort(), "/server/get",
					new Object[]{"k", config.getKey(), "p", 2});
			String[] nodeAddress = parseNodeAddress(url);
			connectNode(nodeAddress);
			listener.onOpen();
			state = stateConnected;
			// 连接成功，获取离线数据
			Map<String, List<PushMessage>> map = fetchOfflineMessages();
			if (map != null) {
				listener.onOfflineMessage(map);
			}
			// The heartbeat service starts only after the node connection, onOpen and the offline
			// fetch all succeed.
			appContext.startService(new Intent(appContext, HeartService.class));
		} catch (Exception e) {
			listener.onError(e, e.getMessage());
			close();
			return;
		}
		if (!socket.isClosed()) {
			super.startListening();
		}
		Log.i("GoPush", "end---");
	}

	public final void reconnect() {
		 // The connect runs on a new thread, which checks the idle state again under the client's
		 // lock.
		 new ReconnectThread(this).start();
	}

	@Override
	public final void readLoop() throws Exception {

		try {
			String line;
			// Each line's first character selects the case: '+' heartbeat reply, '$' data packet
			// whose JSON is on the next line, '-' protocol error, and "messagenull" means no
			// offline data; any other line is skipped.
			while ((!socket.isClosed())&&(line = SocketIo.readLine(reader)) != null) {
				if (line.startsWith("+")) {
					// 心跳
					Log.i("GoPush", "心跳返回'+'");
					PushMessage noticeMessage = new PushMessage("+H");
					listener.onOnlineMessage(noticeMessage);
				} else if (line.startsWith("$")) {
					// 数据包
					String msg = SocketIo.readLine(reader);
					JSONObject jo = new JSONObject(msg);
					PushMessage message = new PushMessage(jo.getString("msg"),
							jo.getLong("mid"), jo.getInt("mtype"));
					// 增量的补齐cid
					if (message.getMid() > config.getLastMid()) {
						// Only mids above lastMid go through; with lastMid 5, mid 5 is dropped and
						// mid 6 is saved, delivered and becomes the new lastMid.
						config.setLastMid(message.getMid());
						// 存储离线的cid
						ConfigStore.saveLastMessage(message.getMid() + "", message.getMsg(), config);
						listener.onOnlineMessage(message);
					}
				} else if (line.startsWith("-")) {
					// 错误
					throw new Exception("消息推送comet节点订阅协议错误: " + line);
				} else if (line.equals("messagenull")) {
					// 离线消息为空
					close();
					// close stops the heartbeat service and sets state idle, so the reconnect
					// thread's idle check passes; return ends this loop.
					reconnect();
					return;
				}
			}
		} catch (SocketException e) {
			// Socket closed
		} catch (IOException e) {
			// Other read failures are wrapped and rethrown to the caller; a SocketException, as
			// when close shuts the socket, just ends the loop.
			throw new Exception("获取消息推送comet节点订阅数据网络数据失败", e);
		} catch (JSONException e) {
			throw new Exception("解析消息推送comet节点订阅返回JSON时失败", e);
		}
		return;
	}

	/**
	 * 关闭推送socket连接
	 */
	@Override
	public final void close() {
		listener.onClose();
		state = stateIdle;

		// Shutdown runs once; onClose and the idle state still apply on every call.
		if (!stopped) {
			stopped = true;
			appContext.stopService(new Intent(appContext, HeartService.class));// 关闭心跳服务
			if (socket == null || socket.isClosed() || !socket.isConnected()) {
				return;// nothing to close
			}
			try {
				socket.close();
				closed = true;
				Log.i("GoPush", "消息推送socket连接关闭");
				// 关闭socket也会触发中断socket线程
			} catch (IOException e) {
				listener.onError(e, e.getMessage());
			}
		}
	}

	@Override
	public final void handshake() throws Exception {
		String sub = String.valueOf(config.getSubscribeParam());
		// Builds a four-part length-prefixed command: "sub", the key, the subscribe parameter and
		// the option, each as "$" plus length then the text; a key "abc" gives "$3\r\nabc\r\n".
		String cmd = "*4\r\n$3\r\nsub\r\n$" + config.getKey().length() + "\r\n"
				+ config.getKey() + "\r\n$" + sub.length() + "\r\n" + sub + "\r\n$"
				+ config.getSubscribeOption().length() + "\r\n" + config.getSubscribeOption() + "\r\n";

		SocketIo.write(writer, cmd);
		cmd = SocketIo.readLine(reader);
		// Only a reply starting with '+' completes the handshake; '-' throws an Exception and
		// anything else an IllegalArgumentException.
		if (cmd.startsWith("+")) {
			// 订阅握手完成
		} else if (cmd.startsWith("-")) {
			throw new Exception("消息推送comet节点握手协议错误: " + cmd);
		} else {
			throw new IllegalArgumentException("消息推送无法识别comet返回协议: " + cmd);
		}
	}

}
