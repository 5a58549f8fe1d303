/*
 * Serializable picture record that can be built from a string-keyed map by toObject or filled
 * through setters. mer_type and mer_values are set only through their setters, so toObject leaves
 * them null.
 */
package com.draneza.yntour.model;

import java.io.Serializable;
import java.util.Map;

public class PictureInfo implements Serializable {
	private static final long serialVersionUID = 197777779L;
	private String type;

	private String picurl;

	private String title;

	private String product_code;

	private String merchant_code;
	
	private String mer_type;
	
	private String mer_values;

	/**
	 * Returns null for a null map. Otherwise each of the five keys must map to a non-null value,
	 * because a missing key makes toString throw a NullPointerException. Values are stored as
	 * their toString text, so the number 5 becomes "5".
	 */
	public static PictureInfo toObject(Map<String, Object> map) {
		if (map == null) {
			return null;
		}
		PictureInfo entity = new PictureInfo();
		entity.type = map.get("type").toString();
		entity.picurl = map.get("picurl").toString();
		entity.title = map.get("title").toString();
		entity.product_code = map.get("product_code").toString();
		entity.merchant_code = map.get("merchant_code").toString();
		return entity;
	}
	
	public String getMer_type() {
		return mer_type;
	}

	public String getMer_values() {
		return mer_values;
	}

	public String getMerchant_code() {
		return merchant_code;
	}

	public String getPicurl() {
		return picurl;
	}

	public String getProduct_code() {
		return product_code;
	}

	public String getTitle() {
		return title;
	}

	public String getType() {
		return type;
	}

	public void setMer_type(String mer_type) {
		this.mer_type = mer_type;
	}

	public void setMer_values(String mer_values) {
		this.mer_values = mer_values;
	}
	
	public void setMerchant_code(String merchant_code) {
		this.merchant_code = merchant_code;
	}

	public void setPicurl(String picurl) {
		this.picurl = picurl;
	}

	public void setProduct_code(String product_code) {
		this.product_code = product_code;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setType(String type) {
		this.type = type;
	}
}
