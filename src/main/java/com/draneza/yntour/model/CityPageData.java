/*
 * Response wrapper from RespResult whose Body is a CityBodyData carrying the pc list.
 */
package com.draneza.yntour.model;

public class CityPageData extends RespResult {

	private static final long serialVersionUID = 546251920147873280L;

	private CityBodyData Body;

	public CityBodyData getBody() {
		return Body;
	}

	public void setBody(CityBodyData body) {
		Body = body;
	}

	
}
