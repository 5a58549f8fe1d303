/*
 * RespResult response whose Body is a Page of Integral items, as GoodsPageData is for Goods.
 */
package com.draneza.yntour.model;

public class IntegralPageData extends RespResult {

	private static final long serialVersionUID = 7253958081376984075L;

	private Page<Integral> Body;

	public Page<Integral> getBody() {
		return Body;
	}

	public void setBody(Page<Integral> body) {
		Body = body;
	}

}
