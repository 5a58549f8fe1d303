/*
 * Opens screens directly with intents built by `intent`, after seeding `server` where a screen's
 * list needs data. Each test then checks what the screen reads from its extras or loads from the
 * backend. The list checks wait until the wanted number of data rows is in the adapter, then read
 * the row texts through `Ui.rows`. The rows, taps and QR decoding reuse helpers from `Ui` and
 * `QrCodeTest`.
 */
package com.draneza.yntour.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.ListView;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import com.draneza.yntour.AppTestBase;
import com.draneza.yntour.R;
import com.draneza.yntour.core.LoginTest;
import com.draneza.yntour.model.GoodsInfo;
import com.draneza.yntour.model.UserCardItem;
import com.welmenix.draneza.sdk.service.engine.oauth.DRANEZALoginDialog;

/**
 * Issue 15: screens the manifest registers but nothing in the app starts, opened with an intent
 * carrying the extras their own code reads.
 */
public class UnstartedScreensTest extends AppTestBase {

	private static Intent intent(Class<? extends Activity> cls) {
		// An explicit intent for the class, built on the application context.
		return new Intent(RuntimeEnvironment.getApplication(), cls);
	}

	/** Gives merchant MG01 22 goods, more than one page. */
	private void merchantWith22Goods() {
		StringBuilder goods = new StringBuilder();
		for (int i = 1; i <= 22; i++) {
			// A comma goes before every item except the first. Price and actual price are both 10
			// + i, so G22 costs 32.
			goods.append(i > 1 ? "," : "").append("{\"code\":\"G").append(i).append("\",\"name\":\"商品").append(i)
					.append("\",\"price\":\"").append(10 + i).append("\",\"actual_price\":\"").append(10 + i).append("\",\"discount\":\"无\"}");
		}
		// Adds merchant MG01 with its 22 goods to the server's data.
		server.add("{\"merchants\":[{\"code\":\"MG01\",\"name\":\"百货店\",\"type1\":\"04\",\"goods\":[" + goods + "]}]}");
	}

	private static List<List<String>> waitForRows(Activity a, int n) {
		ListView list = (ListView) a.findViewById(R.id.listView);
		// Counts data rows only, leaving out the footer, and requires an adapter to exist before
		// counting.
		waitFor(n + " rows", () -> list.getAdapter() != null && list.getCount() - list.getFooterViewsCount() >= n);
		return Ui.rows(list);
	}

	@Test
	public void goodsListsAMerchantsGoodsWithLoadMore() {
		merchantWith22Goods();
		GoodsActivity goods = start(GoodsActivity.class, intent(GoodsActivity.class).putExtra("merchant_code", "MG01"));
		// The first page holds 20 of the 22 goods; the load button fetches the other 2.
		assertEquals(20, waitForRows(goods, 20).size());
		click(goods, R.id.btn_load);
		List<List<String>> rows = waitForRows(goods, 22);
		assertEquals(22, rows.size());
		assertTrue(rows.toString(), rows.get(21).contains("商品22"));
		// The backend log shows the 001003 call was made.
		assertTrue(server.log().stream().anyMatch(l -> l.contains(" 001003 ")));

		// Row 21 is the 22nd good, since positions start at 0.
		Ui.tapRow((ListView) goods.findViewById(R.id.listView), 21);
		BuyActivity buy = follow(goods, BuyActivity.class);
		GoodsInfo chosen = (GoodsInfo) buy.getIntent().getSerializableExtra("goods");
		assertEquals(Arrays.asList("MG01", "G22"), Arrays.asList(chosen.getMerchant_code(), chosen.getProduct_code()));
		assertEquals("商品22", text(buy, R.id.name));
	}

	@Test
	public void goodsTicketBuysAfterLogin() {
		GoodsTicketActivity tickets = start(GoodsTicketActivity.class, intent(GoodsTicketActivity.class).putExtra("merchant_code", "M0101"));
		List<List<String>> rows = waitForRows(tickets, 2);
		assertEquals(2, rows.size());
		assertTrue(rows.toString(), rows.get(0).containsAll(List.of("翠湖游船票", "  会员价：", "50", "购买")));
		assertTrue(server.log().stream().anyMatch(l -> l.contains(" APP004 ")));

		// The list is laid out first so its first row has a view to search for the buy button.
		Ui.layout((ListView) tickets.findViewById(R.id.listView));
		click(((ListView) tickets.findViewById(R.id.listView)).getChildAt(0).findViewById(R.id.buy));
		// Buying without a login opens the login dialog; its fields are filled and submitted
		// directly.
		DRANEZALoginDialog d = (DRANEZALoginDialog) latestDialog();
		d.userEdit.setText("u001");
		d.pwdEdit.setText("secret");
		d.loginButton.performClick();
		waitForToast("登录成功!");
		// After the login toast the same buy goes ahead to the buy screen.
		waitFor("the buy screen", () -> shadowOf(tickets).peekNextStartedActivity() != null);
		BuyActivity buy = follow(tickets, BuyActivity.class);
		GoodsInfo chosen = (GoodsInfo) buy.getIntent().getSerializableExtra("goods");
		assertEquals(Arrays.asList("M0101", "P0101"), Arrays.asList(chosen.getMerchant_code(), chosen.getProduct_code()));
		assertEquals("翠湖游船票", text(buy, R.id.name));
	}

	@Test
	public void cardIntegralShowsTheCardAndItsPoints() {
		LoginTest.loginFromMyTab(this, "u001");
		UserCardItem card = new UserCardItem();
		card.setAccno("621700******0123");
		card.setAlias("工资卡");
		card.setProbank("示例银行云南分行");
		card.setLmtamt("50000");
		card.setTrntyp("借记卡");
		CardIntegralActivity a = start(CardIntegralActivity.class, intent(CardIntegralActivity.class).putExtra("cardItem", card));
		assertEquals(Arrays.asList("621700******0123", "工资卡", "示例银行云南分行", "借记卡"),
				Arrays.asList(text(a, R.id.accno), text(a, R.id.alias), text(a, R.id.probank), text(a, R.id.trntyp)));
		// The points come from the backend after the screen opens, so the test waits for them.
		waitFor("the points", () -> "12800".equals(text(a, R.id.sum)));
		// The log line shows the APP014 call was made as u001 and answered with the 0000000
		// status.
		assertTrue(server.log().stream().anyMatch(l -> l.contains(" APP014 user=u001 -> 0000000")));
	}

	@Test
	public void dateSelectReturnsThePickedDate() {
		DateSelectActivity a = start(DateSelectActivity.class, intent(DateSelectActivity.class).putExtra("date", "2024-05-01"));
		DatePicker picker = (DatePicker) a.findViewById(R.id.datePicker);
		// DatePicker months start at 0, so "2024-05-01" gives month 4.
		assertEquals(Arrays.asList(2024, 4, 1), Arrays.asList(picker.getYear(), picker.getMonth(), picker.getDayOfMonth()));
		// Month 5 here is June, so the text reads "2024-06-15".
		picker.updateDate(2024, 5, 15);
		idle();
		assertEquals("2024-06-15", text(a, R.id.textView));
		click(a, R.id.submit);
		assertTrue(a.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
		assertEquals("2024-06-15", shadowOf(a).getResultIntent().getStringExtra("date"));
	}

	@Test
	public void shareusShowsItsQrCode() throws Exception {
		ShareusActivity a = start(ShareusActivity.class);
		assertEquals("http://www.baidu.com/downloads/android/baike.apk", QrCodeTest.qr((ImageView) a.findViewById(R.id.image)));
	}

	@Test
	public void myIntegralCouponsShowsItsList() {
		MyIntegralCouponsActivity a = start(MyIntegralCouponsActivity.class);
		List<List<String>> rows = waitForRows(a, 10);
		// Ten local items; the row layout binds none of their fields.
		assertEquals(10, rows.size());
		// The tenth row, at index 9, shows only the layout's fixed texts.
		assertEquals(Arrays.asList("积分券", "可在指定商户兑换"), rows.get(9));
	}
}
