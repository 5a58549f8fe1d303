/*
 * Serializable bean for one push message, with plain getters and setters for its id, type, content
 * and time.
 */
package com.draneza.yntour.model;

import java.io.Serializable;

/**
 * 消息中心的一条推送消息（表 ynboc_message）。type: 0 私信, 1 群发, 2 组发; null 显示为其它。
 */
public class GoPushInfo implements Serializable {
	private static final long serialVersionUID = 1L;

	private long id;
	/**
	 * Boxed, so it stays null until setType is called and getType can return null.
	 */
	private Integer type;
	private String content;
	private String time;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public Integer getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}
}
