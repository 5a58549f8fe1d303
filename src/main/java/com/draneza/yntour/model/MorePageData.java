/*
 * Pairs the inherited response Head with a MoreBodyData Body of seven string fields.
 */
package com.draneza.yntour.model;

public class MorePageData extends RespResult {

	private static final long serialVersionUID = 1706957508636641210L;

	private MoreBodyData Body;

	public MoreBodyData getBody() {
		return Body;
	}

	public void setBody(MoreBodyData body) {
		Body = body;
	}

}
