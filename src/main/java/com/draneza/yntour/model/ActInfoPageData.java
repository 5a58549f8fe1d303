/*
 * Response wrapper from RespResult whose Body field holds a single Act record.
 */
package com.draneza.yntour.model;

/**
 * 获取活动信息
 */
public class ActInfoPageData extends RespResult {

	private static final long serialVersionUID = -1781725956825057435L;

	private Act Body;

	public Act getBody() {
		return Body;
	}

	public void setBody(Act body) {
		Body = body;
	}

}
