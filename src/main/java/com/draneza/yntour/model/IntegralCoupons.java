/*
 * Holds one coupon's detail: the issuing merchant code and name, picture link, activity title, an
 * expiry type string, the coupon number and instructions, kept as plain Serializable fields.
 */
package com.draneza.yntour.model;

import java.io.Serializable;

/**
 * 优惠券详情
 */
public class IntegralCoupons implements Serializable {

	/**
	 * Changing this number stops earlier serialized coupons from loading into this class.
	 */
	private static final long serialVersionUID = -5781194608831328307L;

	private String merchant_code; // 商户号
	private String merchant_name; // 商户名称
	private String picurl; // 图片链接
	private String title; // 活动名称
	/**
	 * A string, not a boolean, so the expiry state is compared as text; no values for it are
	 * defined here.
	 */
	private String type; // 是否过期
	private String procedure_code; // 优惠券编号
	private String instruction; // 说明
	
	public String getInstruction() {
		return instruction;
	}

	
	public String getMerchant_code() {
		return merchant_code;
	}

	
	public String getMerchant_name() {
		return merchant_name;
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
	
	public void setInstruction(String instruction) {
		this.instruction = instruction;
	}


	public void setMerchant_code(String merchant_code) {
		this.merchant_code = merchant_code;
	}


	public void setMerchant_name(String merchant_name) {
		this.merchant_name = merchant_name;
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
