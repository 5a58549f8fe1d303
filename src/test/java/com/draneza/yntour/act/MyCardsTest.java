/*
 * Logs in as u001 and checks the card pages. Card management opens in a web view whose URL carries
 * the user's access token and id, and tapping a card in the card list opens that card's points.
 */
package com.draneza.yntour.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import org.junit.Test;

import com.draneza.yntour.R;
import com.draneza.yntour.app.YnBocApp;

/** F1 card management page, F2 card points. */
public class MyCardsTest extends ShopTestBase {

	@Test
	public void cardManagementOpensWithTheUsersToken() {
		MainActivity main = login("u001");
		String token = ((YnBocApp) main.getApplication()).getUserInfo().getAccessToken();
		// The token must be a real value, or the URL check below would test nothing useful.
		assertFalse(token == null || token.isEmpty());
		click(main, R.id.yinhangka);
		WebActivity web = follow(main, WebActivity.class);
		assertEquals("卡片管理", text(web, R.id.title));
		String url = shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl();
		assertTrue(url, url.contains("wap/cardmange.php?"));
		// The token and the user id are matched as neighbouring query fields, each one bounded by
		// ampersands.
		assertTrue(url, url.contains("&accesstoken=" + token + "&userid=u001&"));
	}

	@Test
	public void aCardsPointsAreShown() {
		MainActivity main = login("u001");
		click(main, R.id.jifeng);
		MyCardListActivity cards = follow(main, MyCardListActivity.class);
		ListView lv = (ListView) cards.findViewById(R.id.listView);
		assertTrue(rowOf(lv, "卡别名：工资卡") >= 0);
		tapRow(cards, R.id.listView, "卡别名：信用卡");
		MyIntegralActivity points = follow(cards, MyIntegralActivity.class);
		waitFor("the points", () -> points.findViewById(R.id.infoLayout).getVisibility() == View.VISIBLE);
		// The points screen shows the full number of the tapped card.
		assertEquals("6222021234567890456", text(points, R.id.cardno));
		assertEquals("3000", text(points, R.id.score));
		assertTrue(answered("APP014", "0000000"));
	}
}
