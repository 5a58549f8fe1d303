/*
 * Checks the two password web pages reached from the My tab. Changing the password needs a
 * signed-in user, whose id goes into the page URL. Recovery opens without signing in and hides the
 * web screen's top bar. url reads the last URL the screen's WebView loaded, through Robolectric's
 * shadow.
 */
package com.draneza.yntour.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.RadioButton;

import org.junit.Test;

import com.draneza.yntour.AppTestBase;
import com.draneza.yntour.R;
import com.draneza.yntour.act.MainActivity;
import com.draneza.yntour.act.WebActivity;
import com.draneza.yntour.core.LoginTest;

/** F8 change password and F9 recover password: web pages opened from the My tab. */
public class MyTabWebPagesTest extends AppTestBase {

	private static String url(WebActivity web) {
		return shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl();
	}

	@Test
	public void changePasswordOpensThePasswordPageForTheUser() {
		MainActivity main = LoginTest.loginFromMyTab(this, "u001");
		click(main, R.id.pwdLayout);
		WebActivity web = follow(main, WebActivity.class);
		assertEquals("修改密码", text(web, R.id.title));
		// The id sits between other query parameters, hence the ampersand on each side; the URL
		// itself is the failure message.
		assertTrue(url(web), url(web).contains("wap/pwdedit.php?") && url(web).contains("&userid=u001&"));
	}

	@Test
	public void forgotPasswordOpensTheRecoveryPageWithoutItsHead() {
		MainActivity main = startMain();
		((RadioButton) main.findViewById(R.id.radiobutton_my)).setChecked(true);
		idle();
		click(main, R.id.forgetpwd);
		WebActivity web = follow(main, WebActivity.class);
		assertEquals("找回密码", text(web, R.id.title));
		assertEquals("https://portal.example/mobile#/getPwd", url(web));
		// With the top bar hidden, the floating back button is expected to show instead.
		assertEquals(View.GONE, web.findViewById(R.id.topLayout).getVisibility());
		assertEquals(View.VISIBLE, web.findViewById(R.id.backFloatBtn).getVisibility());
	}
}
