/*
 * Copies the access token, account id, refresh token and expiry time from the launching intent
 * into the YnBocApp object.
 */
package com.draneza.yntour.act;

import android.content.Intent;

import com.draneza.yntour.app.YnBocApp;

/**
 * 启动时Intent附带的token信息保存到全局变量
 */
final class SplashTokenThread extends Thread{
	final SplashActivity activity;
    SplashTokenThread(SplashActivity activity){
        this.activity = activity;
    }
	@Override
	public void run() {
		//启动app时从前一个页面传递过来的信息
		Intent intent = activity.getIntent();
		if(intent == null){
			return ;
		}
		String token = intent.getStringExtra("accesstoken"); 
		String accountId = intent.getStringExtra("user"); 
		String refreshToken = intent.getStringExtra("refreshtoken"); 
		long expiresTime = intent.getLongExtra("expiresTime", 0); 
		// All four values must be valid: a null or blank string, or an expiry of zero or less (a
		// missing expiry defaults to 0), leaves the app state unchanged.
		if(token == null || token.trim().length() == 0 || accountId == null || accountId.trim().length() == 0 || refreshToken == null || refreshToken.trim().length() == 0 || expiresTime <=0 ){
			return ;
		}
		
		// The setters run only after every value has passed the check, so the app never receives
		// part of a set.
		YnBocApp application = (YnBocApp)activity.getApplication();
		application.setToken(token);
		application.setAccountId(accountId);
		application.setRefreshToken(refreshToken);
		application.setExpiresTime(expiresTime);
	}
}
