/*
 * Serializable order record with eleven string fields, running from code and count through
 * payment1 to payment3, price, status and total_price. It has plain getters and setters only.
 */
package com.draneza.yntour.model;

import java.io.Serializable;

public class OrderInfo  implements Serializable {
	private static final long serialVersionUID = 7308213274078995531L;

	private String code;
	
	private String count;
	
	private String merchant_code;
	
	private String order_time;
	
	/**
	 * The order number is spelled orderno here, while Order uses order_no, so the accessors
	 * differ: getOrderno versus getOrder_no.
	 */
	private String orderno;
	
	/**
	 * payment1, payment2 and payment3 are three separate strings, and no relation between them is
	 * enforced.
	 */
	private String payment1;
	
	private String payment2;
	
	private String payment3;
	
	/**
	 * price, count and total_price are stored independently. No method multiplies or checks them,
	 * so a total that disagrees with price times count is kept as given.
	 */
	private String price;
	
	private String status;
	
	private String total_price;

	public String getCode() {
		return code;
	}

	public String getCount() {
		return count;
	}

	public String getMerchant_code() {
		return merchant_code;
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

	public String getPrice() {
		return price;
	}

	public String getStatus() {
		return status;
	}

	public String getTotal_price() {
		return total_price;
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

	public void setPrice(String price) {
		this.price = price;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setTotal_price(String total_price) {
		this.total_price = total_price;
	}
}
