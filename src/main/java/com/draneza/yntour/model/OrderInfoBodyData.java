/*
 * Serializable body of an order detail response, used as OrderInfoPageData's Body. It holds
 * twenty-one String fields and a list of OrderItem wares, each with a getter and setter and no
 * logic. Several field names also appear on OrderItem (code, count, merchant_code, merchant_name,
 * payment1 to payment3, wares_name). Nothing here keeps the top-level values in step with the
 * items.
 */
package com.draneza.yntour.model;

import java.io.Serializable;
import java.util.List;

public class OrderInfoBodyData  implements Serializable {
	private static final long serialVersionUID = 2098656856643681351L;

	private String cardno;
	
	private String code;
	
	private String count;
	
	/**
	 * This class spells front_trace, while MerchantInfoBodyData and MoreBodyData use font_trace,
	 * so the getter here is getFront_trace.
	 */
	private String front_trace;
	
	/**
	 * last_cnt is kept as a string and is never compared with count here.
	 */
	private String last_cnt;
	
	private String merchant_code;
	
	private String merchant_type;
	
	private String merchant_name;
	
	private String order_time;
	
	private String orderno;
	
	private String payment1;
	
	private String payment2;
	
	private String payment3;
	
	private String plat_trace;
	
	private String rem;
	
	/**
	 * SF_RETMSG keeps its upper-case name, which is why its setter assigns without this. (the
	 * parameter is named sF_RETMSG).
	 */
	private String SF_RETMSG;
	
	private String status;
	
	private String total_price;
	
	private String userid;
	
	/**
	 * wares keeps the caller's list reference as given, with no copy. It is null until set, so
	 * callers need to check it before iterating.
	 */
	private List<OrderItem> wares;
	
	/**
	 * This single wares_name sits alongside the wares_name on each OrderItem, and the two are set
	 * separately.
	 */
	private String wares_name;
	
	/**
	 * zf_time and order_time are separate unparsed strings, and neither is derived from the other.
	 */
	private String zf_time;

	/**
	 * Static accessor that returns the serialization version constant and touches no instance
	 * field.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public String getCardno() {
		return cardno;
	}

	public String getCode() {
		return code;
	}

	public String getCount() {
		return count;
	}

	public String getFront_trace() {
		return front_trace;
	}

	public String getLast_cnt() {
		return last_cnt;
	}

	public String getMerchant_code() {
		return merchant_code;
	}

	public String getMerchant_name() {
		return merchant_name;
	}

	public String getMerchant_type() {
		return merchant_type;
	}

	public String getOrder_time() {
		return order_time;
	}

	public String getOrderno() {
		return orderno;
	}

	public String getPayment1() {
		return payment1;
	}

	public String getPayment2() {
		return payment2;
	}

	public String getPayment3() {
		return payment3;
	}

	public String getPlat_trace() {
		return plat_trace;
	}

	public String getRem() {
		return rem;
	}

	public String getSF_RETMSG() {
		return SF_RETMSG;
	}

	public String getStatus() {
		return status;
	}

	public String getTotal_price() {
		return total_price;
	}

	public String getUserid() {
		return userid;
	}

	public List<OrderItem> getWares() {
		return wares;
	}

	public String getWares_name() {
		return wares_name;
	}

	public String getZf_time() {
		return zf_time;
	}

	public void setCardno(String cardno) {
		this.cardno = cardno;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public void setFront_trace(String front_trace) {
		this.front_trace = front_trace;
	}

	public void setLast_cnt(String last_cnt) {
		this.last_cnt = last_cnt;
	}

	public void setMerchant_code(String merchant_code) {
		this.merchant_code = merchant_code;
	}

	public void setMerchant_name(String merchant_name) {
		this.merchant_name = merchant_name;
	}

	public void setMerchant_type(String merchant_type) {
		this.merchant_type = merchant_type;
	}

	public void setOrder_time(String order_time) {
		this.order_time = order_time;
	}

	public void setOrderno(String orderno) {
		this.orderno = orderno;
	}

	public void setPayment1(String payment1) {
		this.payment1 = payment1;
	}

	public void setPayment2(String payment2) {
		this.payment2 = payment2;
	}

	public void setPayment3(String payment3) {
		this.payment3 = payment3;
	}

	public void setPlat_trace(String plat_trace) {
		this.plat_trace = plat_trace;
	}

	public void setRem(String rem) {
		this.rem = rem;
	}

	public void setSF_RETMSG(String sF_RETMSG) {
		SF_RETMSG = sF_RETMSG;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setTotal_price(String total_price) {
		this.total_price = total_price;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public void setWares(List<OrderItem> wares) {
		this.wares = wares;
	}

	public void setWares_name(String wares_name) {
		this.wares_name = wares_name;
	}

	public void setZf_time(String zf_time) {
		this.zf_time = zf_time;
	}
}
