/*
 * Application object that holds app-wide session state: location, token, user info and cards, and
 * several flags that screens read and set. onCreate initialises the map SDK and wires one
 * LocationClient to one LocationReceiver. While no coordinates are stored, it starts a single
 * location request. Results flow back through LocationReceiver into setLocation, which derives the
 * city name from an address string. Most other members are plain accessors with no checks.
 */
package com.draneza.yntour.app;

import android.app.Application;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.draneza.yntour.model.UserCardItem;
import com.draneza.yntour.model.UserInfo;

import java.util.List;

public class YnBocApp extends Application {

	/**
	 * Zero in either coordinate means "not yet located" to onCreate.
	 */
	private double latitude = 0;
	private double longitude = 0;
	/**
	 * Package-private so CityLocationCallback can assign it directly.
	 */
	String province;
	private String city;
	private long expiresTime;
	private boolean initialized = false;
	public LocationClient locationClient;
	public LocationReceiver locationListener;
	private String token;
	private UserInfo userInfo;
	private List<UserCardItem> userCards;
	private boolean needsRefresh = false;
	private boolean cardsStale = false;
	private String accountId;
	private boolean notifyEnabled = false;
	private boolean autoLogin = false;
	private String refreshToken;
	
	
	/**
	 * Passed to the client on every startLocation call; coordinates are requested in the gcj02
	 * system.
	 */
	private LocationClientOption.LocationMode locationMode = LocationClientOption.LocationMode.Hight_Accuracy;
	private String coordType = "gcj02";

	public final double getLatitude() {
		return latitude;
	}

	public final void setLatitudeLongitude(double lat, double lng) {
		latitude = lat;
		longitude = lng;
	}

	public final double getLongitude() {
		return longitude;
	}

	/**
	 * Appends 市 to the stored field itself, so the suffix is added at most once; returns null if
	 * no location has been set.
	 */
	public final String getCity() {
		if (city != null && !city.endsWith("市")) {
			city += "市";
		}

		return city;
	}

	/**
	 * Takes the text between 省 and the first 市, or before 市 when there is no 省, then ensures a
	 * trailing 市. Example: "云南省昆明市五华区" has 省 at 2 and 市 at 5, so substring(3,5) gives "昆明", stored
	 * as "昆明市". With no 市, the whole address is kept with 市 appended; a null address leaves city
	 * null.
	 */
	public final void setLocation(double lat, double lng, String addr) {
		latitude = lat;
		longitude = lng;
		String cty = addr;

		try {
			if (addr != null) {
				int ps = addr.indexOf("省");
				int ci = addr.indexOf("市");
				if (ps != -1) {
					// If 市 comes before 省 or directly after it, the slice would be empty or
					// invalid, so the whole address is kept instead.
					if (ci != -1 && ps + 1 < ci) {
						cty = addr.substring(ps + 1, ci);
					}
				} else if (ci != -1) {
					cty = addr.substring(0, ci);
				}
			}
		} catch (Exception e) {
		}

		if (cty != null && !cty.endsWith("市")) {
			cty += "市";
		}

		city = cty;
	}

	public final void setExpiresTime(long expiresTime) {
		this.expiresTime = expiresTime;
	}

	/**
	 * Requires onCreate to have created locationClient and locationListener. The callback is set
	 * before start so the first fix reaches it. A scan span of 0 asks for a single fix rather than
	 * repeated updates.
	 */
	public final void startLocation(LocationCallback callback) {
		try {
			locationListener.setCallback(callback);
			LocationClientOption locationOption = new LocationClientOption();
			locationOption.setLocationMode(locationMode);
			locationOption.setCoorType(coordType);
			locationOption.setScanSpan(0);
			locationOption.setIsNeedAddress(true);
			locationOption.setOpenGps(true);

			locationClient.setLocOption(locationOption);
			locationClient.start();

		} catch (Exception e) {
			if (callback != null) {
				callback.onLocationResult(0, 0, null, null);
			}
			e.printStackTrace();
		}
	}

	public final void markInitialized() {
		initialized = true;
	}

	public final boolean isInitialized() {
		return initialized;
	}

	public final void setToken(String token) {
		this.token = token;
	}

	public final String getToken() {
		return token;
	}

	public final void setUserInfo(UserInfo userInfo) {
		this.userInfo = userInfo;
	}

	public final UserInfo getUserInfo() {
		return userInfo;
	}

	public final void setUserCards(List<UserCardItem> userCards) {
		this.userCards = userCards;
	}

	public final void setNeedsRefresh(boolean needsRefresh) {
		this.needsRefresh = needsRefresh;
	}

	public final boolean isNeedsRefresh() {
		return needsRefresh;
	}

	public final void setCardsStale(boolean cardsStale) {
		this.cardsStale = cardsStale;
	}

	public final boolean isCardsStale() {
		return cardsStale;
	}

	public final void setAccountId(String accountId) {
		this.accountId = accountId;
	}

	public final String getAccountId() {
		return accountId;
	}

	public final void setNotifyEnabled(boolean notifyEnabled) {
		this.notifyEnabled = notifyEnabled;
	}

	public final boolean isNotifyEnabled() {
		return notifyEnabled;
	}

	public final void setAutoLogin(boolean autoLogin) {
		this.autoLogin = autoLogin;
	}

	public final boolean isAutoLogin() {
		return autoLogin;
	}

	public final void setProvince(String province) {
		this.province = province;
	}

	public final String getProvince() {
		return province;
	}

	public final void setRefreshToken(String refreshToken) {
		this.refreshToken = refreshToken;
	}

	@Override
	public void onCreate() {

		super.onCreate();
		SDKInitializer.initialize(this);
		// The guard keeps a second onCreate call from registering another client and listener.
		if (locationClient == null) {
			locationClient = new LocationClient(getApplicationContext());
			locationListener = new LocationReceiver();
			locationListener.setApp(this);
			locationClient.registerLocationListener(locationListener);
			locationListener.setLocationClient(locationClient);
		}
		// A real fix at exactly 0 latitude or longitude also counts as unset and triggers a new
		// request.
		if (latitude == 0 || longitude == 0) {
			startLocation(new CityLocationCallback(this));
		}
	}
}
