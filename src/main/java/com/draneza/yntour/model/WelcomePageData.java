/*
 * Response type that extends RespResult and adds one WelcomeImgInfo payload under the Body
 * property.
 */
package com.draneza.yntour.model;

public class WelcomePageData extends RespResult {
	private static final long serialVersionUID = -5210150644221596895L;
	private WelcomeImgInfo Body;

	public WelcomeImgInfo getBody() {
		return Body;
	}

	public void setBody(WelcomeImgInfo body) {
		Body = body;
	}

}
