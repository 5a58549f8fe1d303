/*
 * Serializable bean that keeps a user's access token, refresh token and user id together with the
 * list of CardInfo entries for that user. Every field is null until its setter is called.
 */
package com.draneza.yntour.model;

import java.io.Serializable;
import java.util.List;

public class UserInfo implements Serializable {

	private static final long serialVersionUID = 4289588682683297521L;

	private String accessToken;
	/**
	 * The list is stored by reference, so changes made later to the passed list show through this
	 * getter.
	 */
	private List<CardInfo> cardInfos;
	private String refreshToken;
	private String userid;

	public String getAccessToken() {
		return accessToken;
	}

	public List<CardInfo> getCardInfos() {
		return cardInfos;
	}

	public String getRefreshToken() {
		return refreshToken;
	}

	public String getUserid() {
		return userid;
	}

	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}

	public void setCardInfos(List<CardInfo> cardInfos) {
		this.cardInfos = cardInfos;
	}

	public void setRefreshToken(String refreshToken) {
		this.refreshToken = refreshToken;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

}
