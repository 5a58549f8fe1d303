/*
 * Serializable picture entry holding notes, picid and picurl strings, used as the element type of
 * MerchantInfoBodyData's pic list. It only stores and returns these values.
 */
package com.draneza.yntour.model;

import java.io.Serializable;

public class PicInfo implements Serializable {
	private static final long serialVersionUID = -5069109085056381643L;
	private String notes;

	private String picid;

	private String picurl;

	public String getNotes() {
		return notes;
	}

	public String getPicid() {
		return picid;
	}

	public String getPicurl() {
		return picurl;
	}

	public void setNotes(String notes) {
		this.notes = notes;
	}

	public void setPicid(String picid) {
		this.picid = picid;
	}

	public void setPicurl(String picurl) {
		this.picurl = picurl;
	}
}
