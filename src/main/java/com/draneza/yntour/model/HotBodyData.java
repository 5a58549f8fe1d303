/*
 * Generic body pairing a front_trace string with a list of T items; HotPageData uses it with Hot.
 */
package com.draneza.yntour.model;

import java.util.Collections;
import java.util.List;

public class HotBodyData<T> {

	private String front_trace;
	
	/**
	 * Starts as an immutable empty list, so getHot is not null by default; adding to that default
	 * list throws, and setHot can still store null.
	 */
	private List<T> hot = Collections.emptyList();

	public String getFront_trace() {
		return front_trace;
	}

	public List<T> getHot() {
		return hot;
	}

	public void setFront_trace(String front_trace) {
		this.front_trace = front_trace;
	}

	public void setHot(List<T> hot) {
		this.hot = hot;
	}
	
}
