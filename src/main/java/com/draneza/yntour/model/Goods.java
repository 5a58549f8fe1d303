/*
 * Carries one listed product: its merchant, picture, names, market and member prices, three
 * price_vip amounts, discount and size, all as strings with no parsing. Goods is Serializable
 * under a fixed serialVersionUID. getCode falls back to product_code when code is unset.
 * toGoodsInfo copies the merchant, product and price fields into a fresh GoodsInfo, which adds
 * cardNo and count of its own.
 */
package com.draneza.yntour.model;

import java.io.Serializable;

public class Goods implements Serializable {

	/**
	 * Fixed version stamp: changing it stops previously serialized Goods from being read back into
	 * this class.
	 */
	private static final long serialVersionUID = -1779857023267029507L;

	private String merchant_code; // 商户号
	private String code; // 商品编号
	private String picurl; // 图片链接
	private String picid; // 图片ID
	private String product_name; // 品牌名称
	private String name; // 活动名称
	/**
	 * Amounts stay strings, so any arithmetic or comparison must parse them first; null and
	 * non-numeric text pass through unchanged.
	 */
	private String price; // 市场价
	private String actual_price; // 会员价
	private String price_vip1; // 累计金额1
	private String price_vip2; // 累计金额2
	private String price_vip3; // 累计金额3
	private String discount; // 优惠金额
	/**
	 * Carries the same label as code; getCode returns this value only when code is null.
	 */
	private String product_code; // 商品编号
	private String product_size; // 尺码
	
	/**
	 * Static accessor for the serialization constant, so it returns the same value whichever
	 * instance calls it.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	public String getActual_price() {
		return actual_price;
	}
	/**
	 * 兼容字段：code/product_code
	 */
	public String getCode() {
		// Only null triggers the fallback: an empty code is returned as is, and if both fields are
		// null the result is null. Example: code null and product_code "A1" gives "A1".
		if(code == null){
			return product_code;
		}
		return code;
	}
	public String getDiscount() {
		return discount;
	}
	public String getMerchant_code() {
		return merchant_code;
	}
	public String getName() {
		return name;
	}
	public String getPicid() {
		return picid;
	}
	public String getPicurl() {
		return picurl;
	}
	public String getPrice() {
		return price;
	}
	public String getPrice_vip1() {
		return price_vip1;
	}
	public String getPrice_vip2() {
		return price_vip2;
	}
	public String getPrice_vip3() {
		return price_vip3;
	}
	public String getProduct_code() {
		return product_code;
	}
	public String getProduct_name() {
		return product_name;
	}
	public String getProduct_size() {
		return product_size;
	}
	public void setActual_price(String actual_price) {
		this.actual_price = actual_price;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public void setDiscount(String discount) {
		this.discount = discount;
	}
	public void setMerchant_code(String merchant_code) {
		this.merchant_code = merchant_code;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setPicid(String picid) {
		this.picid = picid;
	}
	public void setPicurl(String picurl) {
		this.picurl = picurl;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public void setPrice_vip1(String price_vip1) {
		this.price_vip1 = price_vip1;
	}
	public void setPrice_vip2(String price_vip2) {
		this.price_vip2 = price_vip2;
	}
	public void setPrice_vip3(String price_vip3) {
		this.price_vip3 = price_vip3;
	}
	public void setProduct_code(String product_code) {
		this.product_code = product_code;
	}
	public void setProduct_name(String product_name) {
		this.product_name = product_name;
	}
	public void setProduct_size(String product_size) {
		this.product_size = product_size;
	}
	/**
	 * Copies ten fields by reference. code, picurl, picid and product_size are not copied, so the
	 * GoodsInfo has no picture, and its cardNo and count stay null. product_code is copied raw,
	 * not through getCode, so a Goods whose id lives only in code yields a null product_code.
	 */
	public GoodsInfo toGoodsInfo(){
		GoodsInfo goodsInfo = new GoodsInfo();
		goodsInfo.setMerchant_code(this.merchant_code);
		goodsInfo.setProduct_code(this.product_code);
		goodsInfo.setProduct_name(this.product_name);
		goodsInfo.setName(this.name);
		goodsInfo.setPrice(this.price);
		goodsInfo.setPrice_vip1(this.price_vip1);
		goodsInfo.setPrice_vip2(this.price_vip2);
		goodsInfo.setPrice_vip3(this.price_vip3);
		goodsInfo.setDiscount(this.discount);
		goodsInfo.setActual_price(this.actual_price);
		return goodsInfo;
	}

	
}
