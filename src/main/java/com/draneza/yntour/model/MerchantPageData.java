/*
 * Response envelope whose Body is a Page of Merchant entries, beside the Head inherited from
 * RespResult.
 */
package com.draneza.yntour.model;

public class MerchantPageData extends RespResult {
	private static final long serialVersionUID = -6166241591960735858L;

	private Page<Merchant> Body;

	public Page<Merchant> getBody() {
		return Body;
	}

	public void setBody(Page<Merchant> body) {
		Body = body;
	}

}
