package com.draneza.yntour.model;

/**
 * 推送消息的内容体，由 Gson 从 PushMessage 的内容 {"msg":"..."} 解析而来。
 */
public class GoPushMsg {
	private String msg;

	public String getMsg() {
		return msg;
	}
}
