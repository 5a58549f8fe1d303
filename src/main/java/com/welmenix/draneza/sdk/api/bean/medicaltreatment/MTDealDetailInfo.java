/*
 * Holds one transaction entry as four unparsed strings, set and read through plain accessors with
 * no validation.
 */
package com.welmenix.draneza.sdk.api.bean.medicaltreatment;

public class MTDealDetailInfo {
	private String trandate;
	private String trantype;
	private String tranamt;
	/**
	 * Only this detail type has a balance; ReservedDealDetailInfo keeps just date, type and
	 * amount.
	 */
	private String balance;
	public String getBalance() {
		return balance;
	}
	public String getTranamt() {
		return tranamt;
	}
	public String getTrandate() {
		return trandate;
	}
	public String getTrantype() {
		return trantype;
	}
	public void setBalance(String balance) {
		this.balance = balance;
	}
	public void setTranamt(String tranamt) {
		this.tranamt = tranamt;
	}
	public void setTrandate(String trandate) {
		this.trandate = trandate;
	}
	public void setTrantype(String trantype) {
		this.trantype = trantype;
	}
	
}
