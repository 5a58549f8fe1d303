/*
 * Pairs the inherited response Head with a MerchantInfoBodyData Body holding one merchant's
 * details.
 */
package com.draneza.yntour.model;

public class MerchantInfoPageData extends RespResult {

	private static final long serialVersionUID = 2911252713134007609L;
	
	private MerchantInfoBodyData Body;

	public MerchantInfoBodyData getBody() {
		return Body;
	}

	public void setBody(MerchantInfoBodyData body) {
		Body = body;
	}	

	
}
