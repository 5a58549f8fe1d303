/*
 * Serializable bean holding eight String properties of one card entry, each with a plain getter
 * and setter. No value is parsed, checked or defaulted here, so a value that looks numeric or like
 * a time stays as the raw text it was set with, and callers must convert it themselves. Every
 * field is null until its setter runs.
 */
package com.draneza.yntour.model;

import java.io.Serializable;

public class UserCardItem implements Serializable {
	private static final long serialVersionUID = 8616223805545433384L;
	private String accdef;
	private String accno;
	private String alias;
	private String ifncal;
	/**
	 * Kept as text, not a number, so any arithmetic needs an explicit parse by the caller.
	 */
	private String lmtamt;
	private String probank;
	private String time;
	private String trntyp;

	public String getAccdef() {
		return accdef;
	}

	public String getAccno() {
		return accno;
	}

	public String getAlias() {
		return alias;
	}

	public String getIfncal() {
		return ifncal;
	}

	public String getLmtamt() {
		return lmtamt;
	}

	public String getProbank() {
		return probank;
	}

	public String getTime() {
		return time;
	}

	public String getTrntyp() {
		return trntyp;
	}

	public void setAccdef(String accdef) {
		this.accdef = accdef;
	}

	public void setAccno(String accno) {
		this.accno = accno;
	}

	public void setAlias(String alias) {
		this.alias = alias;
	}

	public void setIfncal(String ifncal) {
		this.ifncal = ifncal;
	}

	public void setLmtamt(String lmtamt) {
		this.lmtamt = lmtamt;
	}

	public void setProbank(String probank) {
		this.probank = probank;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public void setTrntyp(String trntyp) {
		this.trntyp = trntyp;
	}

}
