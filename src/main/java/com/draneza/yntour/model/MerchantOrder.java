/*
 * Serializable row for a per-merchant order listing. It holds the merchant code and name plus
 * p_cnt and usercnt, all as strings with no conversion. MerchantOrderPageData wraps a Page of
 * these rows.
 */
package com.draneza.yntour.model;

import java.io.Serializable;

public class MerchantOrder  implements Serializable {
	private static final long serialVersionUID = 333374915827184974L;

	private String merchant_code;
	
	private String merchant_name;
	
	private String p_cnt;
	
	private String usercnt;

	/**
	 * Static accessor that returns the serialization version constant and reads no instance state.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public String getMerchant_code() {
		return merchant_code;
	}

	public String getMerchant_name() {
		return merchant_name;
	}

	public String getP_cnt() {
		return p_cnt;
	}

	public String getUsercnt() {
		return usercnt;
	}

	public void setMerchant_code(String merchant_code) {
		this.merchant_code = merchant_code;
	}

	public void setMerchant_name(String merchant_name) {
		this.merchant_name = merchant_name;
	}

	public void setP_cnt(String p_cnt) {
		this.p_cnt = p_cnt;
	}

	public void setUsercnt(String usercnt) {
		this.usercnt = usercnt;
	}
}
