/*
 * Describes one featured entry: merchant code, picture path, activity title, procedure_code and
 * type, all plain strings. HotBodyData lists these entries for HotPageData.
 */
package com.draneza.yntour.model;

import java.io.Serializable;

public class Hot implements Serializable {
	private static final long serialVersionUID = -7705356936381515478L;
	private String merchant_code;
	private String picurl; //文件路径
	private String title; //参与活动名称
	/**
	 * IntegralCoupons uses the same field name, labelled there as its coupon number.
	 */
	private String procedure_code; //证劵ID
	/**
	 * Unlabelled and unchecked; any string, including null, is stored.
	 */
	private String type;
	public String getMerchant_code() {
		return merchant_code;
	}
	public String getPicurl() {
		return picurl;
	}
	public String getProcedure_code() {
		return procedure_code;
	}
	public String getTitle() {
		return title;
	}
	public String getType() {
		return type;
	}
	public void setMerchant_code(String merchant_code) {
		this.merchant_code = merchant_code;
	}
	public void setPicurl(String picurl) {
		this.picurl = picurl;
	}
	public void setProcedure_code(String procedure_code) {
		this.procedure_code = procedure_code;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setType(String type) {
		this.type = type;
	}

}
