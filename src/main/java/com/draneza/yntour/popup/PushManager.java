/*
 * Owns the app's single push client and its event handler, and shows received messages as system
 * notifications. getInstance creates the shared instance and replaces its context on every call.
 * connect builds the client once, checks the network and the stored uuid, saves the client
 * settings and starts a ConnectThread. PushCallback posts to PushHandler, which calls back into
 * logPushMessage, appendLog and showNotification. The handler is bound to the looper of the thread
 * that first calls getInstance.
 */
package com.draneza.yntour.popup;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.widget.RemoteViews;

import com.draneza.gopushlibrary.PushMessage;
import com.draneza.gopushlibrary.util.NetUtil;
import com.draneza.gopushlibrary.data.store.ConfigStore;
import com.draneza.gopushlibrary.service.impl.GoPushCli;
import com.draneza.yntour.R;
import com.draneza.yntour.act.NotificationInfoActivity;

/**
 * 推送管理
 */
public class PushManager {
	static final String TAG = PushManager.class.getSimpleName();
	private static PushManager instance;
	GoPushCli client;
	private ThreadLocal<GoPushCli> clientHolder = new ThreadLocal<GoPushCli>();
	private Context context;
	private StringBuffer messageBuffer;
	Handler handler = new PushHandler(this);

	private PushManager(Context context) {
		this.context = context;
	}

	public static void setContext(Context context) {
		if (context != null && instance != null) {
			instance.context = context;
		}
	}

	/**
	 * Every call replaces the stored context, even with null, unlike setContext, which ignores
	 * null; a null context makes connect return at once.
	 */
	public static PushManager getInstance(Context context) {
		if (instance == null) {
			instance = new PushManager(context);
		} else {
			instance.context = context;
		}
		return instance;
	}

	/**
	 * Errors from close are swallowed and the client is kept, so a later connect reuses it.
	 */
	public static void stopPush() {
		if (instance != null && instance.client != null) {
			try {
				instance.client.close();
			} catch (Exception e) {
			}
		}
	}

	/***
	 * 调用推送服务
	 */
	public final void connect() {
		if (context == null) {
			return;
		}
		if (client == null && context != null) {
			// 初始化
			client = new GoPushCli(context, new PushCallback(this));
			clientHolder.set(client);
		}

		// The client is created before the network check, so a first call made while offline still
		// leaves a client for the next connect.
		if (!NetUtil.isNetworkAvailable(context)) {
			appendLog("onError-->找不到可用的网络!");
			return;
		}
		if (client == null) {
			return;
		}
		String uuid;
		try {
			uuid = ConfigStore.getUuid();
			// A null uuid, or a failure while reading it, returns without writing any log line.
			if (uuid == null) {
				return;
			}
		} catch (Exception e) {
			return;
		}
		if (!TextUtil.isBlank(uuid)) {
			ConfigStore.saveUuid(context, uuid);
		}
		// The uuid variable is reused to hold the app id literal and then the app key literal, and
		// each is saved only when it is not blank.
		uuid = "YOUR_APP_ID";
		if (!TextUtil.isBlank(uuid)) {
			ConfigStore.saveAppId(context, uuid);
		}
		uuid = "YOUR_APP_KEY";
		if (!TextUtil.isBlank(uuid)) {
			ConfigStore.saveAppKey(context, uuid);
		}
		appendLog("***************************\n正在连接推送服务器...!");
		// 开启线程连接
		ConnectThread connectThread = new ConnectThread(this);
		connectThread.start();
	}

	public final void logPushMessage(PushMessage pushMessage) {
		// Maps type codes to labels: 0 private, 1 public, 2 group, 3 heartbeat and any other value
		// unclassified; type 1 with content "hi" logs 群发:hi.
		String type = pushMessage.getType() == 0 ? "私有" : (pushMessage.getType() == 1 ? "群发" : (pushMessage.getType() == 2 ? "组发" : (pushMessage.getType() == 3 ? "心跳包" : "无类别")));
		appendLog(type + ":" + pushMessage.getContent());
	}

	public final void appendLog(String msg) {
		if (messageBuffer == null) {
			messageBuffer = new StringBuffer();
		}
		// Blank messages are not stored, but the whole accumulated buffer, which only grows, is
		// still written to the debug log on every call.
		if (!TextUtil.isBlank(msg)) {
			messageBuffer.append(msg + "\n");
		}
		LogUtils.logDebug(TAG, messageBuffer.toString());
	}

	/**
	 * 开启通知
	 */
	public final void showNotification(String msg) {
		if (context != null) {
			NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
			Notification notification = new Notification(R.drawable.dialog_icn, "你有一条新消息", System.currentTimeMillis());
			notification.flags = Notification.FLAG_AUTO_CANCEL;
			notification.defaults = Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE;
			// 设定单击 pending Intent
			Intent intentArr = new Intent(context, NotificationInfoActivity.class);
			intentArr.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intentArr.putExtra("msg", msg);
			
			// The same app_name id serves as both request code and notification id, so each new
			// message replaces the previous notification. FLAG_UPDATE_CURRENT makes the pending
			// intent carry the latest msg extra.
			PendingIntent pendingIntent = PendingIntent.getActivity(context, R.string.app_name, intentArr, PendingIntent.FLAG_UPDATE_CURRENT);
			RemoteViews contentView = new RemoteViews(context.getPackageName(), R.layout.view_notification);
			contentView.setImageViewResource(R.id.notific_icon, R.drawable.icon_notification);
			contentView.setTextViewText(R.id.notific_text, msg);
			notification.contentView = contentView;
			notification.contentIntent = pendingIntent;
			notificationManager.notify(R.string.app_name, notification);
		}
	}
}
