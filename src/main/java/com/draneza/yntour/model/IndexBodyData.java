/*
 * Holds an index page body: two trace strings and a list of PictureInfo items under hot. Unlike
 * HotBodyData, the list starts null, so getHot returns null until setHot is called.
 */
package com.draneza.yntour.model;

import java.util.List;

public class IndexBodyData {
	private String font_trace;
	
	private String plat_trace;
	
	private List<PictureInfo> hot;

	public String getFont_trace() {
		return font_trace;
	}

	public List<PictureInfo> getHot() {
		return hot;
	}

	public String getPlat_trace() {
		return plat_trace;
	}

	public void setFont_trace(String font_trace) {
		this.font_trace = font_trace;
	}

	public void setHot(List<PictureInfo> hot) {
		this.hot = hot;
	}

	public void setPlat_trace(String plat_trace) {
		this.plat_trace = plat_trace;
	}
	
}
