/*
 * Runs on the looper this handler was created on and handles the codes posted by PushCallback. It
 * logs disconnects and errors, and it logs offline batches together with a count for each kind.
 * Online messages are always logged; unless their type is 3, they are also parsed as GoPushMsg
 * JSON, saved through MessageDao and shown as a notification.
 */
package com.draneza.yntour.popup;

import android.os.Handler;
import android.os.Message;

import com.draneza.gopushlibrary.PushMessage;
import com.draneza.yntour.db.MessageDao;
import com.draneza.yntour.model.GoPushMsg;

import java.util.List;
import java.util.Map;

final class PushHandler extends Handler {
	final PushManager manager;
	PushHandler(PushManager pushManager) {
		this.manager = pushManager;
	}

	@Override
	public final void handleMessage(Message message) {
		switch (message.what) {
		case 2:// on close
			this.manager.appendLog("已断开，无法在收到在线的消息！\n***************************");
			break;
		case 1:// 在线消息
			PushMessage pushMessage = (PushMessage) message.obj;
			this.manager.logPushMessage(pushMessage);
			int msgType = pushMessage.getType();
			// logPushMessage labels type 3 as a heartbeat, so it is not parsed or stored. Content
			// that fails to parse yields null and is dropped after logging.
			if (msgType != 3) {
				GoPushMsg pushMsg = JsonUtils.fromJson(pushMessage.getContent(), new GoPushMsgTypeToken(this).getType());
				if (pushMsg != null) {
					String msg = pushMsg.getMsg();
					MessageDao.addMessage(msgType, msg);
					this.manager.showNotification(msg);
				}
			}
			break;
		case 3:// 离线消息
			Map<String, List<PushMessage>> offMessage = (Map) message.obj;
			this.manager.appendLog("-----离线消息-----");
			List<PushMessage> publicPush = offMessage.get("public");
			List<PushMessage> privatePush = offMessage.get("private");
			List<PushMessage> groupPush = offMessage.get("group");
			
			// Missing keys count as "0": with 2 public messages, no private key and 1 group
			// message, the line reads 群发:2  私有:0  组发:1.
			String publicCount = "0";
			String privateCount = "0";
			String groupCount = "0";
			
			if (publicPush != null) {
				publicCount = "" + publicPush.size();
			}
			
			if (privatePush != null) {
				privateCount = "" + privatePush.size();
			}
			
			if (groupPush != null) {
				groupCount = "" + groupPush.size();
			}
			
			this.manager.appendLog("群发:" + publicCount + "  私有:" + privateCount + "  组发:" + groupCount);
			if (publicPush != null && publicPush.size() > 0) {
				for (PushMessage msg : publicPush) {
					this.manager.logPushMessage(msg);
				}
			}

			if (privatePush != null && privatePush.size() > 0) {
				for (PushMessage msg : privatePush) {
					this.manager.logPushMessage(msg);
				}
			}

			if (groupPush != null && groupPush.size() > 0) {
				for (PushMessage msg : groupPush) {
					this.manager.logPushMessage(msg);
				}
			}
			this.manager.appendLog("-------------------");
			break;
		case 4:// 出错信息
			this.manager.appendLog((String) message.obj);
			break;
		default:
			break;
		}
	}
}
