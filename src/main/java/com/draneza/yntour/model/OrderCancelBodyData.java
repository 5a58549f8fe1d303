/*
 * Serializable body of an order-cancel response, holding only the order_no and ware_code strings
 * with plain accessors. OrderCancelPageData wraps it as Body.
 */
package com.draneza.yntour.model;

import java.io.Serializable;

public class OrderCancelBodyData implements Serializable {
	private static final long serialVersionUID = -4893504865603259892L;
	
	private String order_no;
	
	private String ware_code;

	public String getOrder_no() {
		return order_no;
	}

	public String getWare_code() {
		return ware_code;
	}

	public void setOrder_no(String order_no) {
		this.order_no = order_no;
	}

	public void setWare_code(String ware_code) {
		this.ware_code = ware_code;
	}	
	
}
