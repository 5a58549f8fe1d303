/*
 * Account screen with a password-change entry, a back button and logout. The password entry builds
 * a web address that carries the session token and user id, opens it in WebActivity, and then
 * closes this screen.
 */
package com.draneza.yntour.act;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.draneza.yntour.R;
import com.draneza.yntour.app.YnBocApp;
import com.draneza.yntour.core.BaseActivity;
import com.draneza.yntour.model.UserInfo;

public class MyOperationActivity extends BaseActivity {

	@Override
	public boolean onClick(View v) {
		switch (v.getId()) {

			case R.id.pwdupdate:
				YnBocApp app = (YnBocApp) getApplication();
				if (app != null) {
					String token = app.getToken();
					String userId = app.getAccountId();
					// 令牌和用户ID
					if (token == null || token.trim().length() == 0) {
						UserInfo userInfo = app.getUserInfo();
						if (userInfo != null) {
							token = userInfo.getAccessToken();
							userId = userInfo.getUserid();
						}
					}
					// Null values become empty strings, so the query never contains the text
					// "null".
					if (token == null) {
						token = "";
					}
					if (userId == null) {
						userId = "";
					}

					String urlBase = "https://open.bank.example";
					// Makes sure exactly one slash separates the base from the page path.
					if (!urlBase.endsWith("/")) {
						urlBase = urlBase + "/";
					}

					String pwedurl = urlBase + "wap/pwdedit.php?clientid=YOUR_CLIENT_ID";
					pwedurl += "&accesstoken=" + token;
					pwedurl += "&userid=" + userId;

					pwedurl += "&themeid=1";
					pwedurl += "&devicetype=1";

					Intent intent = new Intent(this, WebActivity.class);
					intent.putExtra("title", "修改密码");
					intent.putExtra("link", pwedurl);
					startActivity(intent);

				}

				// The screen closes even when no application object was found.
				finish();
				break;
			case R.id.backBtn:
				finish();
				break;
			case R.id.logout:
				logout();
				finish();
				break;
			default:
				// Ids not listed return false, so the click counts as unhandled.
				return false;
		}
		return true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_operation);
	}
}
