/*
 * Holds a product chosen by the user: merchant, product code and names, picture, market and member
 * prices, three price_vip amounts and discount, plus the card number paid with and the quantity
 * picked. Goods.toGoodsInfo and GoodsInfoBodyData.toGoodsInfo build it from listing and detail
 * data. Neither of them sets picurl, picid, cardNo or count, so those stay null until their
 * setters are called directly.
 */
package com.draneza.yntour.model;

import java.io.Serializable;

public class GoodsInfo implements Serializable {

	/**
	 * Fixed version stamp; changing it stops earlier serialized GoodsInfo objects from loading
	 * into this class.
	 */
	private static final long serialVersionUID = 1855642235659947204L;
	
	private String merchant_code; // 商户号

	private String picurl; // 图片链接
	
	private String picid; // 图片id

	private String product_name; // 品牌名称

	private String name; // 活动名称

	private String price; // 市场价

	private String actual_price; // 会员价

	/**
	 * Unlabelled, unlike price_vip2 and price_vip3; both toGoodsInfo methods fill it from their
	 * own price_vip1.
	 */
	private String price_vip1;

	private String price_vip2; // 累计金额2

	private String price_vip3; // 累计金额3
	
	private String product_code; // 商品编号
	
	private String discount; //优惠金额
	
	/**
	 * Set only through setCardNo; neither toGoodsInfo method fills it.
	 */
	private String cardNo;   // 当前支付所用的卡号
	
	/**
	 * A string, not a number, so a quantity must be parsed before use; it is null until setCount
	 * is called.
	 */
	private String count; // 用户选购数量
	
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public String getCardNo() {
		return cardNo;
	}


	public String getCount() {
		return count;
	}


	
	public String getActual_price() {
		return actual_price;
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

	public void setActual_price(String actual_price) {
		this.actual_price = actual_price;
	}

	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}

	public void setCount(String count) {
		this.count = count;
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
}
