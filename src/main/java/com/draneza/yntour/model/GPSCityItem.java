/*
 * Holds one geocoding result, which is a formatted address string and its list of
 * GPSAddressComponent parts. Each is a plain field with a getter and setter and no checks.
 */
package com.draneza.yntour.model;

import java.util.List;

public class GPSCityItem {
	
	private String formatted_address;
	private List<GPSAddressComponent> address_components;
	public List<GPSAddressComponent> getAddress_components() {
		return address_components;
	}
	public String getFormatted_address() {
		return formatted_address;
	}
	public void setAddress_components(List<GPSAddressComponent> address_components) {
		this.address_components = address_components;
	}
	public void setFormatted_address(String formatted_address) {
		this.formatted_address = formatted_address;
	}
	
}
