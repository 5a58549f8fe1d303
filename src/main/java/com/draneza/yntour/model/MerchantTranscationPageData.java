/*
 * Response envelope whose Body is a Page of MerchantTranscation rows, beside the Head inherited
 * from RespResult.
 */
package com.draneza.yntour.model;

public class MerchantTranscationPageData extends RespResult {
	private static final long serialVersionUID = -1258439500500642055L;
	
	private Page<MerchantTranscation> Body;

	public Page<MerchantTranscation> getBody() {
		return Body;
	}

	public void setBody(Page<MerchantTranscation> body) {
		Body = body;
	}
}
