/*
 * Holds a geocoding reply: a status string plus a list of GPSCityItem results, each with an
 * address and its components.
 */
package com.draneza.yntour.model;

import java.util.List;

public class GoogleCityReq {
	private String status;
	private List<GPSCityItem> results;
	
	public List<GPSCityItem> getResults() {
		return results;
	}

	
	public String getStatus() {
		return status;
	}

	public void setResults(List<GPSCityItem> results) {
		this.results = results;
	}

	public void setStatus(String status) {
		this.status = status;
	}

}
