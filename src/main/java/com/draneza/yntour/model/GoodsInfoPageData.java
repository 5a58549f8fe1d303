/*
 * Pairs the common RespResult fields with a GoodsInfoBodyData body holding one product's detail.
 */
package com.draneza.yntour.model;

public class GoodsInfoPageData extends RespResult {
	private static final long serialVersionUID = 9160650162498346064L;

	private GoodsInfoBodyData Body;

	public GoodsInfoBodyData getBody() {
		return Body;
	}
	public void setBody(GoodsInfoBodyData body) {
		Body = body;
	}
	
}
