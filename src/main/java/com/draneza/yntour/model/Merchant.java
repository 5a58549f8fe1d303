/*
 * Describes one merchant for listing: code, name, picture, location text, province, two type
 * fields, a hot flag, heat, summary, coordinates and distance. The coordinates are Double while
 * the others are strings, so latitude and longitude can be used as numbers but may be null. Each
 * field has a plain getter and setter with no checks.
 */
package com.draneza.yntour.model;

import java.io.Serializable;

public class Merchant implements Serializable {

	/**
	 * Fixed version stamp; changing it stops earlier serialized Merchant objects from loading into
	 * this class.
	 */
	private static final long serialVersionUID = 4525975820307390588L;

	private String merchant_code; // 商户编号
	private String merchant_name; // 商户名称
	private String picurl; // 图片链接
	private String picid; // 图片ID
	private String city; // 位置
	/**
	 * A second location string with no label; it is independent of city and set only through
	 * setCity2.
	 */
	private String city2;
	private String province; // 归属
	private String type1; // 类型1
	private String type2; // 类型2
	/**
	 * A string flag compared as text; MerchantDetail labels its own hot field as 0 or 1.
	 */
	private String hot; // 商户是否为热点商家
	private String zan; // 热度
	private String mer_abs; // 商户简介
	/**
	 * Boxed Double, so a missing coordinate is null, and unboxing it for a distance calculation
	 * would throw NullPointerException.
	 */
	private Double mer_lat; // 纬度
	private Double mer_lon; // 经度
	/**
	 * Distance is kept as text; nothing here works it out from mer_lat and mer_lon.
	 */
	private String juli; // 距离

	public String getCity() {
		return city;
	}

	public String getCity2() {
		return city2;
	}

	public String getHot() {
		return hot;
	}

	public String getJuli() {
		return juli;
	}

	public String getMer_abs() {
		return mer_abs;
	}

	public Double getMer_lat() {
		return mer_lat;
	}

	public Double getMer_lon() {
		return mer_lon;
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

	public String getProvince() {
		return province;
	}

	public String getType1() {
		return type1;
	}

	public String getType2() {
		return type2;
	}

	public String getZan() {
		return zan;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setCity2(String city2) {
		this.city2 = city2;
	}

	public void setHot(String hot) {
		this.hot = hot;
	}

	public void setJuli(String juli) {
		this.juli = juli;
	}

	public void setMer_abs(String mer_abs) {
		this.mer_abs = mer_abs;
	}

	public void setMer_lat(Double mer_lat) {
		this.mer_lat = mer_lat;
	}

	public void setMer_lon(Double mer_lon) {
		this.mer_lon = mer_lon;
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

	/**
	 * @param picurl
	 *            the picurl to set
	 */
	public void setPicurl(String picurl) {
		this.picurl = picurl;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public void setType1(String type1) {
		this.type1 = type1;
	}

	public void setType2(String type2) {
		this.type2 = type2;
	}

	public void setZan(String zan) {
		this.zan = zan;
	}
}
