/*
 * Serializable bean for welcome-image data: an Integer type plus a URL string and a value string,
 * each with a plain getter and setter.
 */
package com.draneza.yntour.model;

import java.io.Serializable;

public class WelcomeImgInfo implements Serializable{
	 
	private static final long serialVersionUID = 21596895L;
	/**
	 * Boxed Integer, so it can be null when unset; unboxing it into an int would then throw.
	 */
	private Integer gg_type;
	private String gg_url;
	private String gg_value;
	public Integer getGg_type() {
		return gg_type;
	}
	public String getGg_url() {
		return gg_url;
	}
	public String getGg_value() {
		return gg_value;
	}
	public void setGg_type(Integer gg_type) {
		this.gg_type = gg_type;
	}
	public void setGg_url(String gg_url) {
		this.gg_url = gg_url;
	}
	public void setGg_value(String gg_value) {
		this.gg_value = gg_value;
	}
	

}
