/*
 * Response envelope pairing the inherited Head with an OrderCancelBodyData Body that carries an
 * order number and a ware code.
 */
package com.draneza.yntour.model;

public class OrderCancelPageData extends RespResult {
	private static final long serialVersionUID = 3953931999839525877L;
	
	private OrderCancelBodyData Body;

	public OrderCancelBodyData getBody() {
		return Body;
	}

	public void setBody(OrderCancelBodyData body) {
		Body = body;
	}
	
}
