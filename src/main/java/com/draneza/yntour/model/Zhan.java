/*
 * Plain bean with four String properties and accessors. Unlike the other model classes shown, it
 * does not implement Serializable.
 */
package com.draneza.yntour.model;

public class Zhan {
	private String businesscode;
	private String id;
	private String type;
	private String usercode;
	public String getBusinesscode() {
		return businesscode;
	}
	public String getId() {
		return id;
	}
	public String getType() {
		return type;
	}
	public String getUsercode() {
		return usercode;
	}
	public void setBusinesscode(String businesscode) {
		this.businesscode = businesscode;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setType(String type) {
		this.type = type;
	}
	public void setUsercode(String usercode) {
		this.usercode = usercode;
	}
}
