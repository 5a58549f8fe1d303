/*
 * Drives the business centre screens as the merchant owner m001, from the login on the My tab
 * through each centre button to the list, form or detail that button opens. tapBusinessCentre logs
 * in and taps the button, enter waits for the queued start and follows it, and list and both
 * waitForRows overloads read R.id.listView on whichever list screen a test reaches. Tests that
 * need more than one page seed the test server before calling enter, through server.add with JSON
 * or through Backend helpers, so the data is present when the screens first query it. Assertions
 * check visible rows and views, and also scan server.log() to prove which request codes were or
 * were not sent.
 */
package com.draneza.yntour.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityThread;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.RadioButton;
import android.widget.ListView;

import java.time.LocalDate;
import java.util.List;

import org.junit.Test;

import com.draneza.yntour.AppTestBase;
import com.draneza.yntour.R;
import com.draneza.yntour.core.LoginTest;
import com.welmenix.draneza.sdk.service.engine.oauth.DRANEZALoginDialog;

/** Issue 13: the business centre of a user who owns merchants (m001), F10 and G2-G6. */
public class BusinessCenterTest extends AppTestBase {

	/** F10: logs in from the My tab as the user and taps the business centre button. */
	private MainActivity tapBusinessCentre(String user) {
		MainActivity main = LoginTest.loginFromMyTab(this, user);
		click(main, R.id.businesscenterBtn);
		return main;
	}

	/** The owner m001 in the business centre. */
	BusinessCenterActivity enter() {
		MainActivity main = tapBusinessCentre("m001");
		// Peeking leaves the queued intent in place for the next line to follow, whereas
		// getNextStartedActivity would remove it.
		waitFor("the business centre", () -> shadowOf(main).peekNextStartedActivity() != null);
		return follow(main, BusinessCenterActivity.class);
	}

	static ListView list(android.app.Activity a) {
		// The cast is unchecked: the activity passed in must hold a ListView under R.id.listView,
		// or this throws ClassCastException.
		return (ListView) a.findViewById(R.id.listView);
	}

	static void waitForRows(android.app.Activity a) {
		// Waits for an adapter and for visibility together, so rows are not read while the list is
		// still hidden; the row count is not checked here, which is what the overload taking n
		// adds.
		waitFor("the list", () -> list(a).getAdapter() != null && list(a).getVisibility() == View.VISIBLE);
	}

	/** F10 logged out: the button asks for login first, then the server refuses a user without merchants. */
	@Test
	public void f10LogsInThenRefusesAUserWithoutMerchants() {
		// Starts logged out, so the business centre button cannot open the centre directly.
		MainActivity main = startMain();
		((RadioButton) main.findViewById(R.id.radiobutton_my)).setChecked(true);
		idle();
		// While logged out, the tap opens the login dialog instead of starting an activity, which
		// is why the next line can cast the latest dialog.
		click(main, R.id.businesscenterBtn);
		DRANEZALoginDialog d = (DRANEZALoginDialog) latestDialog();
		d.userEdit.setText("u001");
		d.pwdEdit.setText("secret");
		d.loginButton.performClick();
		// u001 signs in successfully but owns no merchants, so the refusal comes back as an alert.
		waitForAlert("您还不是商户，不能进入商户中心");
		// getNextStartedActivity also consumes the queue; null proves the centre never opened
		// after the refusal.
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void g2MyShopsAndMyPointsItems() {
		BusinessCenterActivity centre = enter();
		click(centre, R.id.shanghuBtn);
		MerchantActivity shops = follow(centre, MerchantActivity.class);
		waitForRows(shops);
		// Each row is the list of texts in that row, so the contains checks below match whole
		// field texts, not substrings.
		List<List<String>> rows = Ui.rows(list(shops));
		assertEquals(3, rows.size());
		assertTrue(rows.toString(), rows.get(0).contains("翠湖公园") && rows.get(2).contains("七彩普洱茶庄"));
		// The city filter is hidden on the shop list when it is opened from the centre.
		assertEquals(View.GONE, shops.findViewById(R.id.city).getVisibility());
		// The spaces around the code make the match whole, so a longer code that starts with
		// APP029 cannot satisfy it.
		assertTrue(server.log().stream().anyMatch(l -> l.contains(" APP029 ")));

		// The centre is still the activity being clicked, so the second button is tapped without
		// navigating back first.
		click(centre, R.id.jifenBtn);
		IntegralActivity items = follow(centre, IntegralActivity.class);
		waitForRows(items);
		rows = Ui.rows(list(items));
		assertEquals(2, rows.size());
		assertTrue(rows.toString(), rows.get(0).contains("勐海普洱茶饼"));
		assertTrue(server.log().stream().anyMatch(l -> l.contains(" APP038 ")));
		Ui.tapRow(list(items), 0);
		IntegralDetailsActivity detail = follow(items, IntegralDetailsActivity.class);
		waitFor("the item", () -> "勐海普洱茶饼".equals(text(detail, R.id.jfName)));
		// A points item opened from the centre hides its buy button.
		assertEquals(View.GONE, detail.findViewById(R.id.buy).getVisibility());
	}

	/** Picks a date in the picker that tapping the field opens. */
	static void pickDate(android.app.Activity a, int field, LocalDate day) {
		click(a, field);
		DatePickerDialog d = (DatePickerDialog) latestDialog();
		// DatePicker months run 0 to 11 while LocalDate months run 1 to 12, so March is passed as
		// 2.
		d.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
		// The positive button commits the date, and idle runs the queued work so the field's text
		// is updated before the caller reads it.
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
	}

	/** Waits until the list has at least n rows. */
	static List<List<String>> waitForRows(android.app.Activity a, int n) {
		// getCount includes footer views such as the load-more row, so they are subtracted: 20
		// rows plus one footer gives 21 − 1 = 20, which meets n = 20.
		waitFor(n + " rows", () -> list(a).getAdapter() != null && list(a).getVisibility() == View.VISIBLE
				&& list(a).getCount() - list(a).getFooterViewsCount() >= n);
		return Ui.rows(list(a));
	}

	@Test
	public void g3MyActivitiesBetweenPickedDatesWithLoadMoreAndDetail() {
		StringBuilder deals = new StringBuilder();
		for (int i = 1; i <= 22; i++) {
			// Builds 22 deals, HX1 to HX22, all for merchant M0101 and all with start −10 and end
			// 10, so each one falls inside the picked window.
			deals.append(i > 1 ? "," : "").append("{\"hd_id\":\"HX").append(i).append("\",\"merchant\":\"M0101\",\"hd_name\":\"湖畔活动")
					.append(i).append("\",\"shuoming\":\"\",\"xs\":0,\"hd_cnt\":10,\"sy_cnt\":10,\"start\":-10,\"end\":10}");
		}
		// Registered before enter so that the first search already sees the extra deals.
		server.add("{\"deals\":[" + deals + "]}");
		BusinessCenterActivity centre = enter();
		click(centre, R.id.huodongBtn);
		BusinessActivitiesActivity form = follow(centre, BusinessActivitiesActivity.class);
		// The window runs from three days ago to today and is computed from the real clock, so it
		// moves with each run.
		LocalDate today = LocalDate.now();
		pickDate(form, R.id.dateStart, today.minusDays(3));
		pickDate(form, R.id.dateEnd, today);
		// The start field shows the date in LocalDate's ISO form, for example 2 for the month is
		// written as 02.
		assertEquals(today.minusDays(3).toString(), text(form, R.id.dateStart));
		click(form, R.id.search);
		BusinessActivitiesListActivity acts = follow(form, BusinessActivitiesListActivity.class);

		// HD001, HD002 and the 22 added run in those days; HD004 (M0401) ended five days ago.
		assertEquals(20, waitForRows(acts, 20).size());
		Ui.tapLoadMore(list(acts));
		List<List<String>> rows = waitForRows(acts, 24);
		assertEquals(24, rows.size());
		// Order check: the seeded HD001 deal comes first and the last added deal, HX22, comes
		// last, at row 23.
		assertTrue(rows.toString(), rows.get(0).contains("翠湖游船5折券") && rows.get(23).contains("湖畔活动22"));

		Ui.tapRow(list(acts), 0);
		BusinessActivityInfoActivity info = follow(acts, BusinessActivityInfoActivity.class);
		waitFor("the detail", () -> "翠湖游船5折券".equals(text(info, R.id.name)));
		assertEquals("已开始", text(info, R.id.state));
		assertEquals("100", text(info, R.id.count));
	}

	/** Opens the home-delivery list of the default 90 days. */
	private BusinessIntegralStatusListActivity deliveries() {
		// Taps search without choosing dates, so the form's default window is used.
		BusinessCenterActivity centre = enter();
		click(centre, R.id.shonghuoBtn);
		BusinessShongHuoActivity form = follow(centre, BusinessShongHuoActivity.class);
		click(form, R.id.search);
		return follow(form, BusinessIntegralStatusListActivity.class);
	}

	@Test
	public void g4ShipAHomeDeliveryOrder() {
		// Creates an unshipped home-delivery points order on the server and returns its number for
		// the row checks below.
		String no = Backend.deliveryPointsOrder(server);
		BusinessIntegralStatusListActivity orders = deliveries();
		// The list opens on the unshipped filter.
		assertTrue(waitForRows(orders, 1).get(0).contains("未发货"));
		click(orders, R.id.typeBtn);
		Ui.pickMenu("已发货");
		// The shipped filter is empty at this point, which the tip text reports in place of rows.
		waitFor("no shipped order", () -> "暂时没有已发货信息".equals(text(orders, R.id.tipInfo)));
		click(orders, R.id.typeBtn);
		Ui.pickMenu("未发货");
		List<List<String>> rows = waitForRows(orders, 1);
		assertTrue(rows.toString(), rows.get(0).contains(no));

		Ui.tapRow(list(orders), 0);
		BusinessOrderIntegralInfoActivity order = follow(orders, BusinessOrderIntegralInfoActivity.class);
		assertEquals("张三", text(order, R.id.shName));
		type(order, R.id.sh_kd_edt, "顺丰 SF1234567");
		// Submitting the courier text marks the order as shipped; the alert confirms the server
		// accepted it.
		click(order, R.id.pay);
		waitForAlert("完善发货信息成功");
		pressAlert(AlertDialog.BUTTON_POSITIVE);
		assertTrue(order.isFinishing());

		// Back on the list, which the system resumes.
		ActivityThread.currentActivityThread().getInstrumentation().callActivityOnResume(orders);
		waitFor("no unshipped order", () -> "暂时没有未发货信息".equals(text(orders, R.id.tipInfo)));
		click(orders, R.id.typeBtn);
		Ui.pickMenu("已发货");
		rows = waitForRows(orders, 1);
		assertTrue(rows.toString(), rows.get(0).contains(no) && rows.get(0).contains("已发货"));
		// Cross-checks the stored courier text directly through the APP017 request, using jf_type
		// A, made as u001.
		assertEquals("顺丰 SF1234567", Backend.call(server, "u001", "APP017", "{\"jf_type\":\"A\"}")
				.getAsJsonArray("list").get(0).getAsJsonObject().get("sh_kd").getAsString());
	}

	@Test
	public void g4AnEmptyCourierIsRefused() {
		Backend.deliveryPointsOrder(server);
		BusinessIntegralStatusListActivity orders = deliveries();
		waitForRows(orders, 1);
		Ui.tapRow(list(orders), 0);
		BusinessOrderIntegralInfoActivity order = follow(orders, BusinessOrderIntegralInfoActivity.class);
		// Submits with the courier field left empty.
		click(order, R.id.pay);
		assertEquals("请输入快递信息", latestToast());
		// The empty field is rejected by a local toast before any APP041 request is sent.
		assertTrue(server.log().stream().noneMatch(l -> l.contains(" APP041 ")));
	}

	@Test
	public void g5RedemptionRecordsWithLoadMore() {
		// Issues a voucher that allows 21 uses, and the loop below redeems it 21 times as m001
		// with use 1, creating 21 redemption records.
		String voucher = Backend.voucher(server, 21);
		for (int i = 0; i < 21; i++) {
			Backend.call(server, "m001", "APP023", "{\"payment3\":\"" + voucher + "\",\"use\":1}");
		}
		BusinessCenterActivity centre = enter();
		click(centre, R.id.duihuanBtn);
		BusinessDuiHuanActivity form = follow(centre, BusinessDuiHuanActivity.class);
		click(form, R.id.search);
		MerchantTranscationActivity records = follow(form, MerchantTranscationActivity.class);
		// 21 records give a first page of 20; load more adds the one that remains.
		assertEquals(20, waitForRows(records, 20).size());
		Ui.tapLoadMore(list(records));
		List<List<String>> rows = waitForRows(records, 21);
		assertEquals(21, rows.size());
		// The 21st row carries the goods name, the voucher, the count 1 and the buyer u001.
		assertTrue(rows.toString(), rows.get(20).containsAll(java.util.Arrays.asList("翠湖游船票", voucher, "1", "u001")));
	}

	@Test
	public void g6TransactionRecordsWithLoadMore() {
		StringBuilder shops = new StringBuilder(), wares = new StringBuilder();
		for (int i = 1; i <= 21; i++) {
			// Adds 21 branch merchants, MX1 to MX21, owned by m001, each selling one ware WXi
			// priced 10, together with an order line of 2 of each ware.
			shops.append(i > 1 ? "," : "").append("{\"code\":\"MX").append(i).append("\",\"name\":\"分店").append(i)
					.append("\",\"type1\":\"01\",\"owner\":\"m001\",\"goods\":[{\"code\":\"WX").append(i)
					.append("\",\"name\":\"门票\",\"price\":\"10\"}]}");
			wares.append(i > 1 ? "," : "").append("{\"merchant_code\":\"MX").append(i).append("\",\"code\":\"WX").append(i).append("\",\"count\":2}");
		}
		server.add("{\"merchants\":[" + shops + "]}");
		// Pays for all the order lines and redeems each returned voucher as m001 with use 2,
		// creating one transaction record per branch.
		for (String voucher : Backend.pay(server, wares.toString())) {
			Backend.call(server, "m001", "APP023", "{\"payment3\":\"" + voucher + "\",\"use\":2}");
		}
		BusinessCenterActivity centre = enter();
		click(centre, R.id.chengjiaoBtn);
		BusinessChengJiaoActivity form = follow(centre, BusinessChengJiaoActivity.class);
		click(form, R.id.search);
		MerchantOrderActivity records = follow(form, MerchantOrderActivity.class);
		assertEquals(20, waitForRows(records, 20).size());
		Ui.tapLoadMore(list(records));
		List<List<String>> rows = waitForRows(records, 21);
		assertEquals(21, rows.size());
		// The last row belongs to branch 21 and shows both 1 and 2 among its fields.
		assertTrue(rows.toString(), rows.get(20).containsAll(java.util.Arrays.asList("分店21", "1", "2")));
	}
}
