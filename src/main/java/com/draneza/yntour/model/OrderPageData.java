/*
 * Response envelope whose Body is a Page of Order rows, beside the inherited Head.
 */
package com.draneza.yntour.model;

public class OrderPageData extends RespResult {
	private static final long serialVersionUID = -5210150644221596895L;

	private Page<Order> Body;

	public Page<Order> getBody() {
		return Body;
	}

	public void setBody(Page<Order> body) {
		Body = body;
	}

}
