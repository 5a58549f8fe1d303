/*
 * Holds the body of a merchant detail response: plain string fields, a list of PicInfo pictures, a
 * list of Goods products and an Integer zan. Each field is reached only through its getter and
 * setter, and there is no other logic. MerchantInfoPageData holds one instance as its Body, next
 * to the inherited Head.
 */
package com.draneza.yntour.model;

import java.util.List;

public class MerchantInfoBodyData {
	/**
	 * MER_LAT and MER_LON keep their upper-case names, so their accessors are getMER_LAT and
	 * setMER_LAT as written. Both are strings, and nothing here parses them.
	 */
	private String MER_LAT;	
	private String MER_LON;	
	private String address;	
	private String couponid;	
	private String font_trace;	
	private String information;
	private String merchant_code;	
	private String merchant_name;	
	/**
	 * The setters store the caller's list reference as given, with no copy, so later changes to
	 * that list show through getPic and getProduct.
	 */
	private List<PicInfo> pic;	
	private String plat_trace;	
	private List<Goods> product;	
	private String trafficinfo;	
	private String userinstr;	
	/**
	 * zan is a boxed Integer, so it stays null until set instead of defaulting to 0.
	 */
	private Integer zan;
	public String getAddress() {
		return address;
	}
	public String getCouponid() {
		return couponid;
	}
	public String getFont_trace() {
		return font_trace;
	}
	public String getInformation() {
		return information;
	}
	public String getMER_LAT() {
		return MER_LAT;
	}
	public String getMER_LON() {
		return MER_LON;
	}
	public String getMerchant_code() {
		return merchant_code;
	}
	public String getMerchant_name() {
		return merchant_name;
	}
	public List<PicInfo> getPic() {
		return pic;
	}
	public String getPlat_trace() {
		return plat_trace;
	}
	public List<Goods> getProduct() {
		return product;
	}
	public String getTrafficinfo() {
		return trafficinfo;
	}
	public String getUserinstr() {
		return userinstr;
	}
	public Integer getZan() {
		return zan;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public void setCouponid(String couponid) {
		this.couponid = couponid;
	}
	public void setFont_trace(String font_trace) {
		this.font_trace = font_trace;
	}
	public void setInformation(String information) {
		this.information = information;
	}
	public void setMER_LAT(String mER_LAT) {
		MER_LAT = mER_LAT;
	}
	public void setMER_LON(String mER_LON) {
		MER_LON = mER_LON;
	}
	public void setMerchant_code(String merchant_code) {
		this.merchant_code = merchant_code;
	}
	public void setMerchant_name(String merchant_name) {
		this.merchant_name = merchant_name;
	}
	public void setPic(List<PicInfo> pic) {
		this.pic = pic;
	}
	public void setPlat_trace(String plat_trace) {
		this.plat_trace = plat_trace;
	}
	public void setProduct(List<Goods> product) {
		this.product = product;
	}
	public void setTrafficinfo(String trafficinfo) {
		this.trafficinfo = trafficinfo;
	}
	public void setUserinstr(String userinstr) {
		this.userinstr = userinstr;
	}
	public void setZan(Integer zan) {
		this.zan = zan;
	}	
}
