/*
 * Serializable row for a merchant transaction listing. It holds payment3, product_name, time,
 * usecnt and userid as strings with no conversion. MerchantTranscationPageData pages over these
 * rows.
 */
package com.draneza.yntour.model;

import java.io.Serializable;

public class MerchantTranscation  implements Serializable {
	private static final long serialVersionUID = -3207597510379030912L;

	private String payment3;
	
	private String product_name;
	
	/**
	 * time is a plain String that nothing here parses or validates, so any ordering or formatting
	 * falls to callers.
	 */
	private String time;
	
	private String usecnt;
	
	private String userid;

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public String getPayment3() {
		return payment3;
	}

	public String getProduct_name() {
		return product_name;
	}

	public String getTime() {
		return time;
	}

	public String getUsecnt() {
		return usecnt;
	}

	public String getUserid() {
		return userid;
	}

	public void setPayment3(String payment3) {
		this.payment3 = payment3;
	}

	public void setProduct_name(String product_name) {
		this.product_name = product_name;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public void setUsecnt(String usecnt) {
		this.usecnt = usecnt;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}
}
