package com.draneza.gopushlibrary;

import java.util.List;
import java.util.Map;

/**
 * 推送客户端的回调
 */
public interface PushListener {

	/** 与推送服务器连接（订阅）成功 */
	void onOpen();

	/** 网络变化: 0 断开, 1 恢复 */
	void onNetWotkChange(int code);

	/** 在线消息（含类型 3 的心跳回应） */
	void onOnlineMessage(PushMessage pushMessage);

	/** 出错; throwable 可为 null */
	void onError(Throwable throwable, String message);

	/** 离线消息，键 "public"、"private"、"group" */
	void onOfflineMessage(Map<String, List<PushMessage>> messages);

	/** 连接关闭 */
	void onClose();
}
