/*
 * Drives sign-in and sign-out through the My tab against the test server. loginFromMyTab picks the
 * tab, taps the user picture, fills the sign-in dialog and waits for the success toast. It is
 * public and static and takes the test as an argument, so other test classes can start from a
 * signed-in user. The user name picks the server's data: u001 comes back with two cards and u002
 * with none.
 */
package com.draneza.yntour.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.AlertDialog;
import android.view.View;
import android.widget.RadioButton;

import org.junit.Test;

import com.draneza.yntour.AppTestBase;
import com.draneza.yntour.R;
import com.draneza.yntour.act.MainActivity;
import com.draneza.yntour.app.YnBocApp;
import com.welmenix.draneza.sdk.service.engine.oauth.DRANEZALoginDialog;

/** A3 log in and A4 log out from the My tab. */
public class LoginTest extends AppTestBase {

	/** Opens the My tab and signs in through the sign-in dialog that its user picture opens. */
	public static MainActivity loginFromMyTab(AppTestBase t, String user) {
		MainActivity main = t.startMain();
		((RadioButton) main.findViewById(R.id.radiobutton_my)).setChecked(true);
		idle();
		click(main, R.id.userImg);
		// The tap's dialog is taken as the latest one, and the cast fails if the tap opened
		// anything else.
		DRANEZALoginDialog d = (DRANEZALoginDialog) latestDialog();
		d.userEdit.setText(user);
		d.pwdEdit.setText("secret");
		d.loginButton.performClick();
		waitForToast("登录成功!");
		settle();
		return main;
	}

	@Test
	public void loginShowsTheUserAndLoadsTheCards() {
		MainActivity main = loginFromMyTab(this, "u001");
		YnBocApp app = (YnBocApp) main.getApplication();
		waitFor("the card list", () -> app.getUserInfo().getCardInfos() != null);
		assertEquals(2, app.getUserInfo().getCardInfos().size());
		assertEquals("u001", text(main, R.id.loginBtn));
		assertEquals(View.VISIBLE, main.findViewById(R.id.outBtn).getVisibility());
	}

	@Test
	public void aUserWithoutCardsIsOfferedToBindOne() {
		loginFromMyTab(this, "u002");
		waitForAlert("您尚未绑定支付卡");
	}

	@Test
	public void logoutAfterConfirmingShowsLoggedOut() {
		MainActivity main = loginFromMyTab(this, "u001");
		click(main, R.id.outBtn);
		waitForAlert("确定要退出登录吗");
		pressAlert(AlertDialog.BUTTON_POSITIVE);
		// Confirming clears the user from the application, and the tab falls back to its
		// signed-out look: an empty login button and the sign-out button gone.
		assertNull(((YnBocApp) main.getApplication()).getUserInfo());
		assertEquals("", text(main, R.id.loginBtn));
		assertEquals(View.GONE, main.findViewById(R.id.outBtn).getVisibility());
	}
}
