/*
 * RespResult response whose Body is a HotBodyData holding Hot entries and a front_trace string.
 */
package com.draneza.yntour.model;

public class HotPageData extends RespResult {

	private static final long serialVersionUID = -2236098874049989958L;

	private HotBodyData<Hot> Body;

	public HotBodyData<Hot> getBody() {
		return Body;
	}

	public void setBody(HotBodyData<Hot> body) {
		Body = body;
	}
	
}
