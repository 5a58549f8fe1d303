/*
 * Serializable response header holding date, result and stat strings, kept by RespResult as Head.
 * Nothing here interprets these values or checks for success.
 */
package com.draneza.yntour.model;

import java.io.Serializable;

public class RespHead implements Serializable {

	private static final long serialVersionUID = 7127963717899559623L;

	private String date;

	private String result;

	private String stat;

	public String getDate() {
		return date;
	}

	public String getResult() {
		return result;
	}

	public String getStat() {
		return stat;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public void setStat(String stat) {
		this.stat = stat;
	}
}
