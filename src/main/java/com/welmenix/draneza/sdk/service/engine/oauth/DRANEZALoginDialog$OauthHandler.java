/*
 * Receives results posted back to a login dialog and drives its sign-in. A what of 1 carries a
 * RandomResponse: the random is Base64-encoded into the dialog's random_S, its id is kept in
 * randomId, and the password field's encrypted output is passed with them to startDranezaOauth.
 * Any other what ends the attempt by dismissing the spinner and showing msg.obj as a toast when it
 * is present.
 */
package com.welmenix.draneza.sdk.service.engine.oauth;

import android.os.Handler;
import android.os.Message;
import android.util.Base64;
import android.widget.Toast;

import cfca.mobile.sip.SipResult;

import com.welmenix.draneza.sdk.api.bean.AppInfo;
import com.welmenix.draneza.sdk.api.bean.oauth.ContainerInfo;
import com.welmenix.draneza.sdk.api.bean.oauth.RandomResponse;
import com.welmenix.draneza.sdk.util.DRANEZAEditPwdView;
import com.welmenix.draneza.sdk.util.Logger;
import com.welmenix.draneza.sdk.util.ResourceUtil;

/**
 * The handler of server response.
 */
class DRANEZALoginDialog$OauthHandler extends Handler {
	final DRANEZALoginDialog loginDialog ;
	DRANEZALoginDialog$OauthHandler(DRANEZALoginDialog loginDialog){
		this.loginDialog= loginDialog;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		/* random number received: encrypt the password and start OAuth */
		case 1:
			RandomResponse randomResponse = (RandomResponse) msg.obj;
			// Encoding uses the platform default charset, and Base64.DEFAULT adds a trailing line
			// break to the result.
			loginDialog.random_S = Base64.encodeToString(randomResponse.getRandom().getBytes(),
					Base64.DEFAULT);
			loginDialog.randomId = randomResponse.getRandomid();
			SipResult sipResult = DRANEZAEditPwdView.getSipResult(loginDialog.random_S);
			if (sipResult != null) {
				loginDialog.startDranezaOauth(ContainerInfo.getUser(), sipResult
						.getEncryptPassword(), sipResult.getEncryptRandomNum(),
						loginDialog.randomId, AppInfo.getAppKeyValue(), AppInfo
								.getAppSecretValue(), loginDialog.mUrl);
				Logger.d( "enpassword-----"
						+ sipResult.getEncryptPassword());
				Logger.d( "enrandom-----"
						+ sipResult.getEncryptRandomNum());
				
			} else {
				// A null result means no encrypted password was produced, so the spinner is closed
				// and a text from assets is shown instead of signing in.
				if (loginDialog.mSpinner != null && loginDialog.mSpinner.isShowing()) {

					loginDialog.mSpinner.dismiss();
				}
				String sipinputerror = ResourceUtil.parseAssetsString(
						DRANEZALoginDialog.mContext, "sipinputerror");
				Toast.makeText(DRANEZALoginDialog.mContext, sipinputerror,
						Toast.LENGTH_LONG).show();
			}
			
			break;
		
		default:
	
			if (loginDialog.mSpinner != null && loginDialog.mSpinner.isShowing()) {

			loginDialog.mSpinner.dismiss();
			}
		 // Without an object only the spinner closes, and no message is shown.
		 if (msg.obj != null) {
				String desc = msg.obj.toString();
				Toast.makeText(DRANEZALoginDialog.mContext, desc, Toast.LENGTH_LONG)
						.show();
			}
			
			break;
		}
	}
	
}
