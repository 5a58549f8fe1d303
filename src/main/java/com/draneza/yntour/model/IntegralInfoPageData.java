/*
 * RespResult response whose Body is a single Integral item with its exchange details.
 */
package com.draneza.yntour.model;

public class IntegralInfoPageData extends RespResult {

	private static final long serialVersionUID = 512759786446882365L;

	private Integral Body;

	public Integral getBody() {
		return Body;
	}

	public void setBody(Integral body) {
		Body = body;
	}

}
