/*
 * Response envelope whose Body is a Page of Integral entries, beside the inherited Head.
 */
package com.draneza.yntour.model;

public class OrderIntegralPageData extends RespResult {
	private static final long serialVersionUID = 901688257232660547L;
	private Page<Integral> Body;

	public Page<Integral> getBody() {
		return Body;
	}

	public void setBody(Page<Integral> body) {
		Body = body;
	}
}
