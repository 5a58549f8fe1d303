/*
 * RespResult response carrying an IndexBodyData body with two trace strings and the hot picture
 * list.
 */
package com.draneza.yntour.model;

public class IndexPageData extends RespResult {
	private static final long serialVersionUID = -90509754768964079L;

	private IndexBodyData Body;

	public IndexBodyData getBody() {
		return Body;
	}

	public void setBody(IndexBodyData body) {
		Body = body;
	}
}
