/*
 * Serializable message record with an int _id and string content and creation time. Its toString
 * renders the three fields in a brace-delimited form.
 */
package com.draneza.yntour.model;

import java.io.Serializable;

public class Message implements Serializable {
	private static final long serialVersionUID = 234643845166155424L;

	private int _id;

	private String mes_content;

	private String mes_create_time;

	public String getMes_content() {
		return mes_content;
	}

	public String getMes_create_time() {
		return mes_create_time;
	}

	public int get_id() {
		return _id;
	}

	public void setMes_content(String mes_content) {
		this.mes_content = mes_content;
	}

	public void setMes_create_time(String mes_create_time) {
		this.mes_create_time = mes_create_time;
	}

	public void set_id(int _id) {
		this._id = _id;
	}

	@Override
	public String toString() {
		// Produces, for example, {_id:5,mes_content:hi,mes_create_time:x}. Values are not quoted
		// or escaped, and a null field prints as null.
		return "{_id:" + _id + ",mes_content:" + mes_content + ",mes_create_time:" + mes_create_time + "}";
	}

}
