package com.draneza.gopushlibrary.service;

/**
 * 消息推送连接（一次周期，初始化开始到结束） 代表一个comet连接
 */
public interface PushConnection<M, T> {

	/**
	 * 关闭socket连接
	 */
	void close();
}
