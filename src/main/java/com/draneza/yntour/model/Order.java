/*
 * Serializable row for an order list, holding amount, count, name, number, status and time, each
 * as a String. OrderPageData carries a Page of these rows, and no field is parsed or checked here.
 */
package com.draneza.yntour.model;

import java.io.Serializable;

public class Order  implements Serializable {
	private static final long serialVersionUID = -4042557470364859662L;
	
	/**
	 * order_amt and order_cnt are strings, so any arithmetic on them needs parsing by the caller.
	 * A malformed value is not rejected when it is set.
	 */
	private String order_amt;
	
	private String order_cnt;
	
	private String order_name;
	
	private String order_no;
	
	private String order_status;
	
	private String order_time;

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public String getOrder_amt() {
		return order_amt;
	}

	public String getOrder_cnt() {
		return order_cnt;
	}

	public String getOrder_name() {
		return order_name;
	}

	public String getOrder_no() {
		return order_no;
	}

	public String getOrder_status() {
		return order_status;
	}

	public String getOrder_time() {
		return order_time;
	}

	public void setOrder_amt(String order_amt) {
		this.order_amt = order_amt;
	}

	public void setOrder_cnt(String order_cnt) {
		this.order_cnt = order_cnt;
	}

	public void setOrder_name(String order_name) {
		this.order_name = order_name;
	}

	public void setOrder_no(String order_no) {
		this.order_no = order_no;
	}

	public void setOrder_status(String order_status) {
		this.order_status = order_status;
	}

	public void setOrder_time(String order_time) {
		this.order_time = order_time;
	}
}
