/*
 * Carries a response that lists ReservedDealDetailInfo entries, adding a record count and the list
 * to the ResponseBean fields.
 */
package com.welmenix.draneza.sdk.api.bean.reserved;

import com.welmenix.draneza.sdk.api.bean.ResponseBean;

import java.util.List;

public class ReservedDealDetailListInfo extends ResponseBean{
	private String record_count;
	/**
	 * The list reference is stored and returned as given, so callers share it, and nothing keeps
	 * it in step with record_count.
	 */
	private List<ReservedDealDetailInfo> saplist;

	public String getRecord_count() {
		return record_count;
	}

	public List<ReservedDealDetailInfo> getSaplist() {
		return saplist;
	}

	public void setRecord_count(String record_count) {
		this.record_count = record_count;
	}

	public void setSaplist(List<ReservedDealDetailInfo> saplist) {
		this.saplist = saplist;
	}
	
}
