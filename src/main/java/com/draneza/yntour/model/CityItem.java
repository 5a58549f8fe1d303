/*
 * One element of the pc list in CityBodyData, with three name strings and an Integer state.
 */
package com.draneza.yntour.model;

public class CityItem {

	private String city;
	private String city2;
	private String province;
	/**
	 * Boxed and null until set; compare it with equals, since == on two Integer objects compares
	 * references.
	 */
	private Integer state;
	public String getCity() {
		return city;
	}
	public String getCity2() {
		return city2;
	}
	public String getProvince() {
		return province;
	}
	public Integer getState() {
		return state;
	}
	public void setCity(String city) {
		this.city = city;
	}
	public void setCity2(String city2) {
		this.city2 = city2;
	}
	public void setProvince(String province) {
		this.province = province;
	}
	public void setState(Integer state) {
		this.state = state;
	}

	
	
}
