/*
 * Covers grabbing a deal's coupon by typing the code shown on the deal screen, and listing the
 * user's coupons by tab. openDeal goes from the home tab to the deal list, switches to its second
 * tab and opens the HD001 deal by name. The grab tests check the remaining stock on screen and on
 * the server through APP026. They also check that wrong codes are refused before any APP027
 * request and that the server refuses a second grab. The coupons test moves through the valid,
 * used and expired tabs and opens a coupon's deal.
 */
package com.draneza.yntour.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;

import com.draneza.yntour.R;

/** D1 grab a coupon on a deal, D2 my coupons. */
public class CouponTest extends ShopTestBase {

	/** Home → 活动 → 抢券 tab → the deal HD001. */
	private ActInfoActivity openDeal(MainActivity main) {
		tab(main, R.id.radiobutton_home);
		click(main, R.id.huodongBtn);
		ActActivity acts = follow(main, ActActivity.class);
		// Waits for the loading view to be hidden so the list has data before the tab switch.
		waitFor("the deal list", () -> acts.findViewById(R.id.loading).getVisibility() == View.GONE);
		click(acts, R.id.type2btn);
		tapRow(acts, R.id.listView, "翠湖游船5折券");
		ActInfoActivity deal = follow(acts, ActInfoActivity.class);
		waitFor("the deal", () -> "翠湖游船5折券".equals(text(deal, R.id.name)));
		return deal;
	}

	@Test
	public void grabbingACouponTakesOneFromTheStockAndListsIt() throws Exception {
		MainActivity main = login("u001");
		ActInfoActivity deal = openDeal(main);
		// Remaining stock before the grab; a successful grab lowers it by one, both on screen and
		// on the server.
		assertEquals("57", text(deal, R.id.syCount));
		assertEquals(View.VISIBLE, deal.findViewById(R.id.buy).getVisibility());
		String code = text(deal, R.id.testCode);
		// The code to type is the one displayed, which is always six characters long.
		assertEquals(6, code.length());

		type(deal, R.id.testCodeInput, code);
		click(deal, R.id.buy);
		// A grab asks for a card before the server is called.
		pickCard("信用卡");
		waitForAlert("抢购成功");
		assertEquals("56", text(deal, R.id.syCount));
		assertEquals("56", Backend.call(server, "u001", "APP026", "{\"hd_id\":\"HD001\"}").get("sy_cnt").getAsString());

		// The negative button leads to My coupons and closes the deal screen.
		pressAlert(AlertDialog.BUTTON_NEGATIVE);
		MyCouponsActivity coupons = follow(deal, MyCouponsActivity.class);
		assertTrue(deal.isFinishing());
		waitForRow(coupons, R.id.listView, "活动名称：翠湖游船5折券");
	}

	@Test
	public void theCodeMustBeTypedAsShown() {
		MainActivity main = login("u001");
		ActInfoActivity deal = openDeal(main);
		String code = text(deal, R.id.testCode);

		click(deal, R.id.buy);
		assertEquals("请输入验证码", latestToast());
		// Five characters gives one message, and a wrong six-character code gives another; a code
		// that differs from the shown one is guaranteed by picking bbbbbb when the code is aaaaaa.
		type(deal, R.id.testCodeInput, code.substring(0, 5));
		click(deal, R.id.buy);
		assertEquals("验证码输入不正确", latestToast());
		type(deal, R.id.testCodeInput, code.equals("aaaaaa") ? "bbbbbb" : "aaaaaa");
		click(deal, R.id.buy);
		assertEquals("验证码输入有误，请重新输入", latestToast());
		// All three refusals happen locally, before any APP027 request.
		assertFalse(server.log().stream().anyMatch(l -> l.contains("APP027")));

		// typed in capitals with spaces round it, the code is still the one shown
		type(deal, R.id.testCodeInput, " " + code.toUpperCase() + " ");
		click(deal, R.id.buy);
		pickCard("工资卡");
		waitForAlert("抢购成功");
		pressAlert(AlertDialog.BUTTON_POSITIVE);
		assertTrue(deal.isFinishing());

		// a second grab of the same deal: the server's refusal, and a new code to type
		ActInfoActivity again = openDeal(main);
		assertEquals("56", text(again, R.id.syCount));
		String first = text(again, R.id.testCode);
		type(again, R.id.testCodeInput, first);
		click(again, R.id.buy);
		pickCard("工资卡");
		// The server refuses a repeat grab by the same user, and the stock remains 56.
		waitForAlert("您已领取过该券");
		pressAlert(AlertDialog.BUTTON_POSITIVE);
		// After the refusal the screen shows a new code.
		assertNotEquals(first, text(again, R.id.testCode));
	}

	@Test
	public void myCouponsAreListedByTab() {
		MainActivity main = login("u001");
		tab(main, R.id.radiobutton_my);
		click(main, R.id.youhuiquan);
		MyCouponsActivity coupons = follow(main, MyCouponsActivity.class);
		waitForRow(coupons, R.id.listView, "茶庄新春礼券");
		waitForRow(coupons, R.id.listView, "翠湖宾馆早餐券");

		// The valid tab is empty for u001, and the tip view must actually be visible, not only
		// hold the text.
		click(coupons, R.id.isUse);
		waitFor("the valid tab", () -> "暂时没有有效优惠券信息".equals(text(coupons, R.id.tipInfo))
				&& coupons.findViewById(R.id.tipInfo).getVisibility() == View.VISIBLE);
		click(coupons, R.id.isUsed);
		waitForRow(coupons, R.id.listView, "翠湖宾馆早餐券");
		ListView lv = (ListView) coupons.findViewById(R.id.listView);
		// rowOf returns −1 when no row matches the text.
		assertEquals(-1, rowOf(lv, "茶庄新春礼券"));
		click(coupons, R.id.isGone);
		// Switching tabs reloads the list in place, so the wait is for both coupons to have traded
		// places.
		waitFor("the expired tab", () -> rowOf(lv, "茶庄新春礼券") >= 0 && rowOf(lv, "翠湖宾馆早餐券") < 0);

		tapRow(coupons, R.id.listView, "茶庄新春礼券");
		ActInfoActivity deal = follow(coupons, ActInfoActivity.class);
		waitFor("the deal", () -> "茶庄新春礼券".equals(text(deal, R.id.name)));
		// A deal opened from My coupons hides its buy button.
		assertEquals(View.GONE, deal.findViewById(R.id.buy).getVisibility());
	}
}
