/*
 * Serializable response base holding a RespHead; each PageData class here extends it and adds a
 * typed Body.
 */
package com.draneza.yntour.model;

import java.io.Serializable;

public class RespResult implements Serializable {
	private static final long serialVersionUID = -7426284180092781459L;

	private RespHead Head;

	public RespHead getHead() {
		return Head;
	}

	public void setHead(RespHead head) {
		Head = head;
	}

}
