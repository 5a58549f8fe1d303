/*
 * Describes one points exchange item together with its exchange record. It covers name, picture,
 * state, place and distance, the points and amounts needed, stock, likes, trace and order numbers,
 * time, third-party payment, and delivery details for the receiver. Each field has a plain getter
 * and setter with no checks; stock and likes are Integer and the rest are strings.
 * IntegralPageData carries a Page of these as its Body, and IntegralInfoPageData carries a single
 * one. Two coordinate pairs sit side by side and differ only in letter case.
 */
package com.draneza.yntour.model;

import java.io.Serializable;

public class Integral implements Serializable {

	/**
	 * Fixed version stamp; changing it stops earlier serialized Integral objects from loading into
	 * this class.
	 */
	private static final long serialVersionUID = 1803161617284029935L;
	private String jf_name; // 名称
	private String picurl; // 文件路径
	private String picid; // 文件ID
	private String state; // 状态
	private String address; // 地址
	/**
	 * MER_LAT and MER_LON are fields of their own, separate from mer_lat and mer_lon below.
	 * Setting one pair leaves the other unchanged, and their getters differ only by case, as in
	 * getMER_LAT and getMer_lat.
	 */
	private String MER_LAT; // 兑换地点纬度(非业务数据)
	private String MER_LON; // 兑换地点经度(非业务数据)
	/**
	 * Distance is stored as given text; nothing here works it out from either coordinate pair.
	 */
	private String juli; // 兑换地点距离
	/**
	 * The points cost is a string, so it must be parsed before any arithmetic or comparison.
	 */
	private String jf_cnt; // 兑换物品需要积分
	/**
	 * jf_amt and jf_payamt are unlabelled amount strings, stored without parsing.
	 */
	private String jf_amt;
	private String jf_payamt;
	/**
	 * Integer, not int, so an absent stock reads as null, and unboxing it without a check throws
	 * NullPointerException.
	 */
	private Integer jf_sycnt; // 兑换库存
	/**
	 * Also an Integer, whereas Merchant keeps its zan as a String.
	 */
	private Integer zan; // 点赞数
	private String jf_code; // 兑换物品ID
	private String front_trace; // 前台流水号
	private String plat_trace; // 平台流水号
	private String jf_orderno; // 兑换物品单号----生成二维码
	private String jf_time; // 物品兑换时间
	private String payment1; // 第三方支付方式
	private String pay_cardno; // 第三方支付卡号

	private String sh_name; // 收货人姓名
	private String sh_tel; // 收货人电话
	private String sh_fh; // 门牌号
	private String sh_postcode; // 邮政编码
	private String sh_kd; // 快递方式
	private String sh_address; // 收货地址

	private String information;
	private String userinstr;
	/**
	 * The lower-case pair is stored as strings like the upper-case one, unlike the Double
	 * coordinates in Merchant.
	 */
	private String mer_lat;
	private String mer_lon;
	private String trafficinfo;
	private String shtype;

	public String getAddress() {
		return address;
	}

	public String getFront_trace() {
		return front_trace;
	}
	public String getInformation() {
		return information;
	}

	public String getJf_amt() {
		return jf_amt;
	}

	public String getJf_cnt() {
		return jf_cnt;
	}

	public String getJf_code() {
		return jf_code;
	}

	public String getJf_name() {
		return jf_name;
	}
	public String getJf_orderno() {
		return jf_orderno;
	}

	public String getJf_payamt() {
		return jf_payamt;
	}

	public Integer getJf_sycnt() {
		return jf_sycnt;
	}

	public String getJf_time() {
		return jf_time;
	}

	public String getJuli() {
		return juli;
	}
	

	/**
	 * Reads the upper-case field only; getMer_lat below reads a different field.
	 */
	public String getMER_LAT() {
		return MER_LAT;
	}

	public String getMER_LON() {
		return MER_LON;
	}

	
	public String getMer_lat() {
		return mer_lat;
	}

	
	public String getMer_lon() {
		return mer_lon;
	}

	public String getPay_cardno() {
		return pay_cardno;
	}
	public String getPayment1() {
		return payment1;
	}
	public String getPicid() {
		return picid;
	}

	/**
	 * @return the picurl
	 */
	public String getPicurl() {
		return picurl;
	}

	public String getPlat_trace() {
		return plat_trace;
	}

	public String getSh_address() {
		return sh_address;
	}

	public String getSh_fh() {
		return sh_fh;
	}

	public String getSh_kd() {
		return sh_kd;
	}

	public String getSh_name() {
		return sh_name;
	}

	public String getSh_postcode() {
		return sh_postcode;
	}

	public String getSh_tel() {
		return sh_tel;
	}

	
	public String getShtype() {
		return shtype;
	}

	public String getState() {
		return state;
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

	public void setFront_trace(String front_trace) {
		this.front_trace = front_trace;
	}
	public void setInformation(String information) {
		this.information = information;
	}
	/**
	 * @param jf_amt
	 *            the jf_amt to set
	 */
	public void setJf_amt(String jf_amt) {
		this.jf_amt = jf_amt;
	}

	/**
	 * @param jf_cnt
	 *            the jf_cnt to set
	 */
	public void setJf_cnt(String jf_cnt) {
		this.jf_cnt = jf_cnt;
	}

	public void setJf_code(String jf_code) {
		this.jf_code = jf_code;
	}

	public void setJf_name(String jf_name) {
		this.jf_name = jf_name;
	}

	public void setJf_orderno(String jf_orderno) {
		this.jf_orderno = jf_orderno;
	}

	/**
	 * @param jf_payamt
	 *            the jf_payamt to set
	 */
	public void setJf_payamt(String jf_payamt) {
		this.jf_payamt = jf_payamt;
	}

	public void setJf_sycnt(Integer jf_sycnt) {
		this.jf_sycnt = jf_sycnt;
	}

	public void setJf_time(String jf_time) {
		this.jf_time = jf_time;
	}

	public void setJuli(String juli) {
		this.juli = juli;
	}

	
	/**
	 * Writes only MER_LAT, and any value set through setMer_lat is left untouched.
	 */
	public void setMER_LAT(String merLat) {
		MER_LAT = merLat;
	}

	public void setMER_LON(String merLon) {
		MER_LON = merLon;
	}

	
	/**
	 * Writes only mer_lat, independent of MER_LAT.
	 */
	public void setMer_lat(String mer_lat) {
		this.mer_lat = mer_lat;
	}

	
	public void setMer_lon(String mer_lon) {
		this.mer_lon = mer_lon;
	}

	
	public void setPay_cardno(String pay_cardno) {
		this.pay_cardno = pay_cardno;
	}

	
	public void setPayment1(String payment1) {
		this.payment1 = payment1;
	}

	public void setPicid(String picid) {
		this.picid = picid;
	}

	/**
	 * @param picurl
	 *            the picurl to set
	 */
	public void setPicurl(String picurl) {
		this.picurl = picurl;
	}

	public void setPlat_trace(String plat_trace) {
		this.plat_trace = plat_trace;
	}

	public void setSh_address(String sh_address) {
		this.sh_address = sh_address;
	}

	public void setSh_fh(String sh_fh) {
		this.sh_fh = sh_fh;
	}

	public void setSh_kd(String sh_kd) {
		this.sh_kd = sh_kd;
	}

	public void setSh_name(String sh_name) {
		this.sh_name = sh_name;
	}
	public void setSh_postcode(String sh_postcode) {
		this.sh_postcode = sh_postcode;
	}
	public void setSh_tel(String sh_tel) {
		this.sh_tel = sh_tel;
	}
	public void setShtype(String shtype) {
		this.shtype = shtype;
	}

	public void setState(String state) {
		this.state = state;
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
