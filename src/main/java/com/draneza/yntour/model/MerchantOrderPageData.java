/*
 * Wraps the inherited Head with a Body that is a Page of MerchantOrder rows, so the rows arrive
 * with paging counts.
 */
package com.draneza.yntour.model;

public class MerchantOrderPageData extends RespResult {
	private static final long serialVersionUID = 4064068312070632809L;
	private Page<MerchantOrder> Body;

	public Page<MerchantOrder> getBody() {
		return Body;
	}

	public void setBody(Page<MerchantOrder> body) {
		Body = body;
	}
}
