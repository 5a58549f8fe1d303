/*
 * Serializable card record made of six string fields, each set and read through plain accessors
 * without validation.
 */
package com.draneza.yntour.model;

import java.io.Serializable;

public class CardInfo implements Serializable{
	private static final long serialVersionUID = -5489300226880879635L;
	private String alias;// 别名
	private String bindPhoneNo;// 预留手机
	/**
	 * cardNo and partCardNo are stored separately and neither is derived from the other here, so a
	 * caller that changes one must update the other to keep them consistent.
	 */
	private String cardNo;// 卡号
	/**
	 * The limit is text; parse it before comparing amounts.
	 */
	private String lmtamt;// 限额
	private String partCardNo;// 部分卡号
	private String probank;
	public String getAlias() {
		return alias;
	}
	public String getBindPhoneNo() {
		return bindPhoneNo;
	}
	public String getCardNo() {
		return cardNo;
	}
	public String getLmtamt() {
		return lmtamt;
	}
	public String getPartCardNo() {
		return partCardNo;
	}
	public String getProbank() {
		return probank;
	}
	public void setAlias(String alias) {
		this.alias = alias;
	}
	public void setBindPhoneNo(String bindPhoneNo) {
		this.bindPhoneNo = bindPhoneNo;
	}
	public void setCardNo(String cardNo) {
		this.cardNo = cardNo;
	}
	public void setLmtamt(String lmtamt) {
		this.lmtamt = lmtamt;
	}
	public void setPartCardNo(String partCardNo) {
		this.partCardNo = partCardNo;
	}
	public void setProbank(String probank) {
		this.probank = probank;
	}

}
