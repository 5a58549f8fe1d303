/*
 * Carries a response that lists MTDealDetailInfo entries, adding a record count and the list to
 * the ResponseBean fields.
 */
package com.welmenix.draneza.sdk.api.bean.medicaltreatment;

import com.welmenix.draneza.sdk.api.bean.ResponseBean;

import java.util.List;

public class MTDealDetailListInfo extends ResponseBean{
	/**
	 * The count is kept as a string and nothing checks it against the list size.
	 */
	private String record_count;
	private List<MTDealDetailInfo> saplist;

	public String getRecord_count() {
		return record_count;
	}

	public List<MTDealDetailInfo> getSaplist() {
		return saplist;
	}

	public void setRecord_count(String record_count) {
		this.record_count = record_count;
	}

	public void setSaplist(List<MTDealDetailInfo> saplist) {
		this.saplist = saplist;
	}

}
