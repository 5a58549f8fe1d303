/*
 * Pairs the inherited Head with an OrderInfoBodyData Body describing one order and its item list.
 */
package com.draneza.yntour.model;

public class OrderInfoPageData extends RespResult {
	private static final long serialVersionUID = -8516263214078633739L;
	private OrderInfoBodyData Body;

	public OrderInfoBodyData getBody() {
		return Body;
	}

	public void setBody(OrderInfoBodyData body) {
		Body = body;
	}	
	
}
