/*
 * Holds the fields of one activity record and serves as the Body of ActInfoPageData and as the
 * item type of the Page in ActPageData. It has no logic: every field is read and written only
 * through its plain getter and setter, so values come back exactly as they were set, null
 * included, with no parsing or checks.
 */
package com.draneza.yntour.model;

import java.io.Serializable;

public class Act implements Serializable {

	/**
	 * Fixed stream version id; if it changes, data serialized under the old id fails to
	 * deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = -9095041881185679275L;
	private String dqr;
	/**
	 * Dates, counts and state flags here are raw strings, so a caller that needs numbers or dates
	 * must parse them and handle null or malformed text itself; for example, as text hd_sycnt "10"
	 * sorts before "9".
	 */
	private String end_date;
	private String front_trace;
	private String hd_card;
	private String hd_cnt;
	private String hd_count;
	private String hd_id;
	private String hd_name;
	private String hd_sycnt;
	private String juli;// 商家距离
	private String lqrq;// 领取日期
	/**
	 * Both coordinates are strings, so map code must parse them first; in Double.parseDouble a
	 * null throws NullPointerException and empty text throws NumberFormatException.
	 */
	private String mer_lat;// 纬度
	private String mer_lon;// 经度
	private String name;// 活动名称
	private String plat_trace;
	private String shuoming;
	private String start_date;
	private String state;
	private String sy_cnt;
	private String url;
	/**
	 * xs and zan are boxed, so they stay null when unset; assigning an unset one to an int throws
	 * NullPointerException.
	 */
	private Integer xs;// 销售
	private String yhqstate;
	private Integer zan;

	public String getDqr() {
		return dqr;
	}

	public String getEnd_date() {
		return end_date;
	}

	public String getFront_trace() {
		return front_trace;
	}

	public String getHd_card() {
		return hd_card;
	}

	public String getHd_cnt() {
		return hd_cnt;
	}

	public String getHd_count() {
		return hd_count;
	}

	public String getHd_id() {
		return hd_id;
	}

	public String getHd_name() {
		return hd_name;
	}

	public String getHd_sycnt() {
		return hd_sycnt;
	}

	public String getJuli() {
		return juli;
	}

	public String getLqrq() {
		return lqrq;
	}

	public String getMer_lat() {
		return mer_lat;
	}

	public String getMer_lon() {
		return mer_lon;
	}

	public String getName() {
		return name;
	}

	public String getPlat_trace() {
		return plat_trace;
	}

	public String getShuoming() {
		return shuoming;
	}

	public String getStart_date() {
		return start_date;
	}

	public String getState() {
		return state;
	}

	public String getSy_cnt() {
		return sy_cnt;
	}

	public String getUrl() {
		return url;
	}

	public Integer getXs() {
		return xs;
	}

	public String getYhqstate() {
		return yhqstate;
	}

	public Integer getZan() {
		return zan;
	}

	public void setDqr(String dqr) {
		this.dqr = dqr;
	}

	public void setEnd_date(String end_date) {
		this.end_date = end_date;
	}

	public void setFront_trace(String front_trace) {
		this.front_trace = front_trace;
	}

	public void setHd_card(String hd_card) {
		this.hd_card = hd_card;
	}

	public void setHd_cnt(String hd_cnt) {
		this.hd_cnt = hd_cnt;
	}

	public void setHd_count(String hd_count) {
		this.hd_count = hd_count;
	}

	public void setHd_id(String hd_id) {
		this.hd_id = hd_id;
	}

	public void setHd_name(String hd_name) {
		this.hd_name = hd_name;
	}

	public void setHd_sycnt(String hd_sycnt) {
		this.hd_sycnt = hd_sycnt;
	}

	public void setJuli(String juli) {
		this.juli = juli;
	}

	public void setLqrq(String lqrq) {
		this.lqrq = lqrq;
	}

	public void setMer_lat(String mer_lat) {
		this.mer_lat = mer_lat;
	}

	public void setMer_lon(String mer_lon) {
		this.mer_lon = mer_lon;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPlat_trace(String plat_trace) {
		this.plat_trace = plat_trace;
	}

	public void setShuoming(String shuoming) {
		this.shuoming = shuoming;
	}

	public void setStart_date(String start_date) {
		this.start_date = start_date;
	}

	public void setState(String state) {
		this.state = state;
	}

	public void setSy_cnt(String sy_cnt) {
		this.sy_cnt = sy_cnt;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setXs(Integer xs) {
		this.xs = xs;
	}

	public void setYhqstate(String yhqstate) {
		this.yhqstate = yhqstate;
	}

	public void setZan(Integer zan) {
		this.zan = zan;
	}

}
