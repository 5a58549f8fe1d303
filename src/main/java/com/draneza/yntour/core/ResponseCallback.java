package com.draneza.yntour.core;

public interface ResponseCallback {

	/**
	 * 消息返回回调
	 * @param message 返回的数据
	 * @param requestId 请求id
	 */
	public void onSuccess(String message, int requestId);
	
	/**
	 * 消息错误回调
	 * @param code 错误码
	 * @param errorMessage 错误信息
	 * @param requestId 请求id
	 */
	public void onError(int code, String errorMessage, int requestId);
	
}
