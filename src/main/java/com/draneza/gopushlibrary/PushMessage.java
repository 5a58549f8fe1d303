package com.draneza.gopushlibrary;

/**
 * 一条推送消息。type: 0 私信, 1 群发, 2 组发, 3 心跳/通知。
 */
public class PushMessage {
	private final String msg;
	private final long mid;
	private final int type;

	/**
	 * 服务器通知（心跳回应 "+H"），类型 3
	 */
	public PushMessage(String msg) {
		this(msg, 0, 3);
	}

	public PushMessage(String msg, long mid, int mtype) {
		this.msg = msg;
		this.mid = mid;
		this.type = mtype;
	}

	public long getMid() {
		return mid;
	}

	public String getMsg() {
		return msg;
	}

	/** Same text as getMsg(). */
	public String getContent() {
		return msg;
	}

	public int getType() {
		return type;
	}
}
