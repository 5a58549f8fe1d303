/*
 * Body of a CityPageData response: a pc list of CityItem entries plus two trace strings; it is not
 * Serializable.
 */
package com.draneza.yntour.model;

import java.util.List;

public class CityBodyData {

	private String font_trace;
	/**
	 * The list is kept by reference, so changes a caller makes to it show up here too.
	 */
	private List<CityItem> pc;
	private String plat_trace;

	public String getFont_trace() {
		return font_trace;
	}

	public List<CityItem> getPc() {
		return pc;
	}

	public String getPlat_trace() {
		return plat_trace;
	}

	public void setFont_trace(String font_trace) {
		this.font_trace = font_trace;
	}

	public void setPc(List<CityItem> pc) {
		this.pc = pc;
	}

	public void setPlat_trace(String plat_trace) {
		this.plat_trace = plat_trace;
	}

	
}
