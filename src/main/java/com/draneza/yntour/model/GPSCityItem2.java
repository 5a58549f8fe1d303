package com.draneza.yntour.model;

import java.util.List;

/**
 * One entry of GPSCityItem.address_components.
 */
public class GPSCityItem2 {

	private String long_name;
	private String short_name;
	private List<String> types;

	public String getLong_name() {
		return long_name;
	}

	public String getShort_name() {
		return short_name;
	}

	public List<String> getTypes() {
		return types;
	}
}
