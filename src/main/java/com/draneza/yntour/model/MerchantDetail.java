/*
 * Holds one merchant's detail: code, name, picture ID and link, a single coordinate string,
 * summary and hot flag. Unlike Merchant, it is not Serializable and has no separate latitude and
 * longitude fields.
 */
package com.draneza.yntour.model;

public class MerchantDetail {
	private String merchant_code; // 商户ID
	private String merchant_name; // 商户名称
	private String picid; // 图片ID
	private String picurl; // 图片链接
	/**
	 * Both coordinates sit in one string, so any code reading them must split and parse it itself.
	 */
	private String tude; // 商户坐标
	private String remark; // 商户简介
	/**
	 * Kept as a string, so "0" and "1" are compared as text, and any other value is stored
	 * unchecked.
	 */
	private String hot; // 是否热点0否1是
	
	public String getHot() {
		return hot;
	}
	public String getMerchant_code() {
		return merchant_code;
	}
	public String getMerchant_name() {
		return merchant_name;
	}
	public String getPicid() {
		return picid;
	}
	public String getPicurl() {
		return picurl;
	}
	public String getRemark() {
		return remark;
	}
	public String getTude() {
		return tude;
	}
	
	public void setHot(String hot) {
		this.hot = hot;
	}
	
	public void setMerchant_code(String merchant_code) {
		this.merchant_code = merchant_code;
	}
	
	public void setMerchant_name(String merchant_name) {
		this.merchant_name = merchant_name;
	}
	
	public void setPicid(String picid) {
		this.picid = picid;
	}
	
	public void setPicurl(String picurl) {
		this.picurl = picurl;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public void setTude(String tude) {
		this.tude = tude;
	}
}
