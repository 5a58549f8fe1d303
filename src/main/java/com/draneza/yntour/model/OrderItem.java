/*
 * Serializable line item of an order, held in the wares list of OrderInfoBodyData. Its nine string
 * fields (code, count, merchant code and name, three payments, price, wares_name) have plain
 * accessors and no checks.
 */
package com.draneza.yntour.model;

import java.io.Serializable;

public class OrderItem  implements Serializable {
	private static final long serialVersionUID = 7366863394235976203L;
	
	private String code;
	
	private String count;
	
	/**
	 * Each item carries its own merchant_code and merchant_name, so items in one order can name
	 * different merchants.
	 */
	private String merchant_code;
	
	private String merchant_name;
	
	private String payment1;
	
	private String payment2;
	
	private String payment3;
	
	/**
	 * price and count stay strings and no line total is computed. A caller needing price times
	 * count must parse both, for example "12.50" and "2" giving 25.00.
	 */
	private String price;
	
	private String wares_name;

	public String getCode() {
		return code;
	}

	public String getCount() {
		return count;
	}

	public String getMerchant_code() {
		return merchant_code;
	}

	public String getMerchant_name() {
		return merchant_name;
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

	public String getPrice() {
		return price;
	}

	public String getWares_name() {
		return wares_name;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setCount(String count) {
		this.count = count;
	}

	public void setMerchant_code(String merchant_code) {
		this.merchant_code = merchant_code;
	}

	public void setMerchant_name(String merchant_name) {
		this.merchant_name = merchant_name;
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

	public void setPrice(String price) {
		this.price = price;
	}

	public void setWares_name(String wares_name) {
		this.wares_name = wares_name;
	}
}
