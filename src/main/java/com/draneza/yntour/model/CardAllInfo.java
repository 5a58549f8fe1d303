/*
 * Holds the full card number that CardNoRequestCallback parses from a JSON response.
 */
package com.draneza.yntour.model;

import java.io.Serializable;

/**
 * 完整卡号（app/cardno 的返回）
 */
public class CardAllInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	private String cardno;

	public String getCardno() {
		return cardno;
	}
}
