/*
 * Tree node: a string value with an optional list of child nodes of the same type.
 */
package com.draneza.yntour.model;

import java.io.Serializable;
import java.util.List;

public class CityListItem implements Serializable {
	private List<CityListItem> list;
	private String value;
	public List<CityListItem> getList() {
		return list;
	}
	public String getValue() {
		return value;
	}
	public void setList(List<CityListItem> list) {
		this.list = list;
	}
	public void setValue(String value) {
		this.value = value;
	}
	
	/**
	 * Returns value itself, possibly null, so views that show items through toString display it
	 * directly.
	 */
	@Override
	public String toString() {
		return value;
	}
	

}
