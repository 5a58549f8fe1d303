/*
 * Body of the More response. It has seven string fields (font_trace, issuedt, plat_trace, rem,
 * updateurl, upgrade, version) with matching getters and setters and no logic. MorePageData holds
 * one as its Body.
 */
package com.draneza.yntour.model;

public class MoreBodyData {

	private String font_trace;

	private String issuedt;

	private String plat_trace;

	private String rem;

	private String updateurl;

	/**
	 * upgrade and version are plain strings. Nothing here compares versions or interprets upgrade,
	 * so that decision lies with whoever reads them.
	 */
	private String upgrade;

	private String version;

	public String getFont_trace() {
		return font_trace;
	}

	public String getIssuedt() {
		return issuedt;
	}

	public String getPlat_trace() {
		return plat_trace;
	}

	public String getRem() {
		return rem;
	}

	public String getUpdateurl() {
		return updateurl;
	}

	public String getUpgrade() {
		return upgrade;
	}

	public String getVersion() {
		return version;
	}

	public void setFont_trace(String font_trace) {
		this.font_trace = font_trace;
	}

	public void setIssuedt(String issuedt) {
		this.issuedt = issuedt;
	}

	public void setPlat_trace(String plat_trace) {
		this.plat_trace = plat_trace;
	}

	public void setRem(String rem) {
		this.rem = rem;
	}

	public void setUpdateurl(String updateurl) {
		this.updateurl = updateurl;
	}

	public void setUpgrade(String upgrade) {
		this.upgrade = upgrade;
	}

	public void setVersion(String version) {
		this.version = version;
	}

}
