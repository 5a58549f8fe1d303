/*
 * Response wrapper from RespResult whose Body holds one Page of Act records rather than a single
 * Act.
 */
package com.draneza.yntour.model;

/**
 * 获取活动列表
 */
public class ActPageData extends RespResult {

	private static final long serialVersionUID = -6467697915568332234L;

	private Page<Act> Body;

	public Page<Act> getBody() {
		return Body;
	}

	public void setBody(Page<Act> body) {
		Body = body;
	}

}
