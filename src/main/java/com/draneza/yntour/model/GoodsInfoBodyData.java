/*
 * Holds the full detail of one product: merchant and product codes, a picture list, name, prices,
 * discount and several text blocks for description, configuration, usage and notes.
 * GoodsInfoPageData wraps it as its Body. toGoodsInfo flattens it into a GoodsInfo so the detail
 * can feed the same objects that Goods listings produce.
 */
package com.draneza.yntour.model;

import java.io.Serializable;
import java.util.List;

public class GoodsInfoBodyData implements Serializable {
	/**
	 * Fixed version stamp; changing it stops earlier serialized detail objects from loading into
	 * this class.
	 */
	private static final long serialVersionUID = -4578633462729623473L;

	private String merchant_code; // 商户号
	
	private String product_code; // 商品编号
	
	/**
	 * Held by reference and null at start, so getPic returns null rather than an empty list when
	 * no pictures were set.
	 */
	private List<PicInfo> pic;  // 图片 
	
	private String name; // 活动名称
	
	private String price; // 市场价

	private String actual_price; // 会员价

	/**
	 * Unlabelled, unlike price_vip2 and price_vip3, though it is copied alongside them by
	 * toGoodsInfo.
	 */
	private String price_vip1;
	
	private String price_vip2; // 累计金额2
	
	private String price_vip3; // 累计金额3
	
	private String discount; //优惠金额
	
	private String wares_size; //商品描述

	private String other;//其他
	
	private String information; //外观配置
	
	private String userinstr; //使用说明
	
	private String warm_prompt;
	
	
	
	public String getActual_price() {
		return actual_price;
	}


	public String getDiscount() {
		return discount;
	}


	public String getInformation() {
		return information;
	}


	public String getMerchant_code() {
		return merchant_code;
	}


	public String getName() {
		return name;
	}


	public String getOther() {
		return other;
	}


	/**
	 * Returns the stored list itself, so a caller's changes to it show up in this object.
	 */
	public List<PicInfo> getPic() {
		return pic;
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


	
	public String getUserinstr() {
		return userinstr;
	}
	
	public String getWares_size() {
		return wares_size;
	}
	public String getWarm_prompt() {
		return warm_prompt;
	}
	
	
	
	
	public void setActual_price(String actual_price) {
		this.actual_price = actual_price;
	}



	public void setDiscount(String discount) {
		this.discount = discount;
	}


	public void setInformation(String information) {
		this.information = information;
	}


	public void setMerchant_code(String merchant_code) {
		this.merchant_code = merchant_code;
	}


	public void setName(String name) {
		this.name = name;
	}


	public void setOther(String other) {
		this.other = other;
	}


	/**
	 * Stores the caller's list without copying it, and null is accepted.
	 */
	public void setPic(List<PicInfo> pic) {
		this.pic = pic;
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


	
	public void setUserinstr(String userinstr) {
		this.userinstr = userinstr;
	}


	public void setWares_size(String wares_size) {
		this.wares_size = wares_size;
	}


	public void setWarm_prompt(String warm_prompt) {
		this.warm_prompt = warm_prompt;
	}


	/**
	 * Copies only the code, name and price fields; the name fills product_name too, which the buy
	 * screens show. pic and the text fields wares_size, other, information, userinstr and
	 * warm_prompt are dropped, and cardNo and count stay null.
	 */
	public GoodsInfo toGoodsInfo(){
		GoodsInfo goodsInfo = new GoodsInfo();
		goodsInfo.setMerchant_code(this.merchant_code);
		goodsInfo.setProduct_code(this.product_code);
		goodsInfo.setName(this.name);
		// This body has no product_name field of its own, so the activity name is reused to fill
		// it.
		goodsInfo.setProduct_name(this.name);
		goodsInfo.setPrice(this.price);
		goodsInfo.setPrice_vip1(this.price_vip1);
		goodsInfo.setPrice_vip2(this.price_vip2);
		goodsInfo.setPrice_vip3(this.price_vip3);
		goodsInfo.setDiscount(this.discount);
		goodsInfo.setActual_price(this.actual_price);
		return goodsInfo;
	}
}
