/*
 * String codes "0", "1" and "2" for merchant, integral and activity kinds, meant to be compared
 * with equals.
 */
package com.draneza.yntour.model;

public class ZhanType {
	public static final String TYPE_MERCHANT = "0";

	public static final String TYPE_INTEGRAL = "1";

	public static final String TYPE_ACTIVITY = "2";
}
