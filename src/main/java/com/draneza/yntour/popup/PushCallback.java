/*
 * Receives push-client events and forwards each one as a Message to the manager's handler, so the
 * work runs on the handler's thread. The codes are 0 open, 1 online message, 2 closed, 3 offline
 * messages and 4 error. PushHandler acts on codes 1 to 4 and ignores 0. A network change closes
 * the client directly instead of posting a message.
 */
package com.draneza.yntour.popup;

import android.os.Message;

import com.draneza.gopushlibrary.PushListener;
import com.draneza.gopushlibrary.PushMessage;

import java.util.List;
import java.util.Map;

/***
 * 推送回调
 * 
 */
final class PushCallback implements PushListener {
    final PushManager manager;

    PushCallback(PushManager pushManager) {
        this.manager = pushManager;
    }

    /**
     * 当推送与推送服务器连接成功时回调
     **/
    @Override
    public final void onOpen() {
        LogUtils.logDebug(PushManager.TAG, "====onOpen====");
        manager.handler.sendEmptyMessage(0);
    }

    /**
     * 网络发生变化时的回调
     * 
     * @param code 网络状态，0 时关闭客户端
     */
	@Override
	public final void onNetWotkChange(int code) {
		LogUtils.logDebug(PushManager.TAG, "====onNetWotkChange====");
		// Only code 0 closes the client; any other code is just logged.
		if (code == 0 && this.manager.client != null)
			this.manager.client.close();
	}

    /**
     * 接收到在线消息时的回调
     * 
     * @param pushMessage PushMessage
     */
    @Override
    public final void onOnlineMessage(PushMessage pushMessage) {
        LogUtils.logDebug(PushManager.TAG, "====onOnlineMessage====");
        if (pushMessage != null) {
            // 发送消息
            Message msg = new Message();
            msg.what = 1;
            msg.obj = pushMessage;
            manager.handler.sendMessage(msg);
        }
    }

    /**
     * 出错时的回调
     * 
     * @param throwable Throwable
     * @param message String
     */
    @Override
    public final void onError(Throwable throwable, String message) {
        LogUtils.logDebug(PushManager.TAG, "====onError====");
        Message msg = new Message();
        msg.what = 4;
        // The throwable itself is not forwarded, only the text. When a throwable is present, the
        // text gets the prefix "onError--->", so "timeout" becomes "onError--->timeout".
        if (throwable == null) {
            msg.obj = message;
        } else {
            msg.obj = "onError--->" + message;
        }
        manager.handler.sendMessage(msg);
    }

    /**
     * 接受到推送服务器传回缓存的离线消息时的回调
     * 
     * @param messages Map<String, List<PushMessage>>
     */
    @Override
    public final void onOfflineMessage(Map<String, List<PushMessage>> messages) {
        LogUtils.logDebug(PushManager.TAG, "====onOfflineMessage====");
        // A null map posts nothing. Otherwise the whole map goes to the handler, keyed by public,
        // private and group.
        if (messages != null) {
            messages.get("public");
            Message localMessage = new Message();
            localMessage.what = 3;
            localMessage.obj = messages;
            manager.handler.sendMessage(localMessage);
        }
    }

    /**
     * 当推送与推送服务器连接断开时回调
     */
    @Override
    public final void onClose() {
        LogUtils.logDebug(PushManager.TAG, "====onClose====");
        // Posts code 2 only while the client still reports its connected state; a close in any
        // other state is only logged.
        if (manager.client.state == manager.client.stateConnected) {
            manager.handler.sendEmptyMessage(2);
        }
    }
}
