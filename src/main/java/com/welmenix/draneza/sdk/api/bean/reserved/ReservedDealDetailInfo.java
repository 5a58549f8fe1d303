/*
 * Holds one transaction entry as three unparsed strings (date, type and amount) with plain
 * accessors and no validation.
 */
package com.welmenix.draneza.sdk.api.bean.reserved;

public class ReservedDealDetailInfo {
	private String trandate;
	private String trantype;
	private String tranamt;

	public String getTranamt() {
		return tranamt;
	}

	public String getTrandate() {
		return trandate;
	}

	public String getTrantype() {
		return trantype;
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
