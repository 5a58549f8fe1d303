/*
 * Response whose Body is a Page of Goods, added to the common RespResult fields.
 */
package com.draneza.yntour.model;

public class GoodsPageData extends RespResult {

	private static final long serialVersionUID = -6823658190576227155L;

	private Page<Goods> Body;

	public Page<Goods> getBody() {
		return Body;
	}
	public void setBody(Page<Goods> body) {
		Body = body;
	}

}
