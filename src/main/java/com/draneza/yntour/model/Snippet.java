/*
 * Holds one private merchant_code field that no getter or setter exposes.
 */
package com.draneza.yntour.model;

public class Snippet {
	private static final long serialVersionUID = 1855642235659947204L;

	private String merchant_code;
}
