/*
 * Serializable holder for one page of card results: a page number and a record count, both kept as
 * strings, plus the list of UserCardItem entries on that page.
 */
package com.draneza.yntour.model;

import java.io.Serializable;
import java.util.List;

public class UserCardData implements Serializable {
	private static final long serialVersionUID = -1586710004301654173L;
	private String pageno;
	private String rcdcnt;
	/**
	 * Stays null until setSaplist is called, so callers must check it before iterating.
	 */
	private List<UserCardItem> saplist;

	public String getPageno() {
		return pageno;
	}

	public String getRcdcnt() {
		return rcdcnt;
	}

	public List<UserCardItem> getSaplist() {
		return saplist;
	}

	public void setPageno(String pageno) {
		this.pageno = pageno;
	}

	public void setRcdcnt(String rcdcnt) {
		this.rcdcnt = rcdcnt;
	}

	public void setSaplist(List<UserCardItem> saplist) {
		this.saplist = saplist;
	}
}
