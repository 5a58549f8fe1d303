/*
 * Robolectric tests of the lists the home buttons open, run against the backend replacement. They
 * cover merchant categories, keyword search and its saved suggestions, paging through the footer,
 * and the region picker with its one-time city list load. They also cover the points catalogue
 * with distances that must not leak between reused row views, and deal tabs that keep separate
 * keywords. Extra rows are added to the server before the app starts, so the first request already
 * sees them.
 */
package com.draneza.yntour.act;

import static com.draneza.yntour.act.HomeTest.column;
import static com.draneza.yntour.act.HomeTest.pick;
import static com.draneza.yntour.act.HomeTest.waitForPicker;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import com.draneza.yntour.AppTestBase;
import com.draneza.yntour.R;
import com.draneza.yntour.app.YnBocApp;

/** B3 merchants by category, B4 the points catalogue, B5 deals: the lists the home buttons open. */
public class BrowseTest extends AppTestBase {

	/** Taps a home button and waits for the list it opens (default city: 昆明市). */
	private <T extends Activity> T open(MainActivity main, int button, Class<T> cls) {
		click(main, button);
		T list = follow(main, cls);
		// The loading view turning GONE marks the first page as shown, so assertions on rows can
		// follow.
		waitFor("the list", () -> list.findViewById(R.id.loading).getVisibility() == View.GONE);
		return list;
	}

	private static ListView listOf(Activity a) {
		return (ListView) a.findViewById(R.id.listView);
	}

	private void search(Activity list, String keyword) {
		type(list, R.id.searchEditText, keyword);
		click(list, R.id.searchBtn);
		waitFor("the list", () -> list.findViewById(R.id.loading).getVisibility() == View.GONE);
	}

	@Test
	public void eachCategoryButtonListsItsMerchantsAndARowOpensTheMerchant() {
		MainActivity main = startMain();
		int[] buttons = { R.id.youBtn, R.id.zhuBtn, R.id.chiBtn, R.id.gouBtn, R.id.yuBtn, R.id.xingBtn };
		String[] titles = { "景点列表", "酒店列表", "美食列表", "购物列表", "娱乐列表", "交通列表" };
		String[] first = { "翠湖公园", "翠湖宾馆", "福照楼汽锅鸡", "七彩普洱茶庄", "云南大剧院", "昆明站旅游集散中心" };
		MerchantActivity sights = null;
		// All six lists stay open; the first one, the sights list, is kept and used again after
		// the others have started.
		for (int i = 0; i < buttons.length; i++) {
			MerchantActivity list = open(main, buttons[i], MerchantActivity.class);
			assertEquals(titles[i], text(list, R.id.headTitle));
			assertEquals(first[i], column(listOf(list), R.id.title).get(0));
			sights = i == 0 ? list : sights;
		}
		ListView rows = listOf(sights);
		assertEquals(List.of("翠湖公园", "云南民族村"), column(rows, R.id.title));
		// The view built for position 1, the second row, is passed as the clicked view, and follow
		// asserts that the merchant screen started.
		rows.performItemClick(rows.getAdapter().getView(1, null, rows), 1, 1);
		MerchantInfoActivity info = follow(sights, MerchantInfoActivity.class);
		assertEquals("云南民族村", text(info, R.id.headTitle));
		// The merchant's details arrive after the screen starts, so the address is waited for
		// rather than read at once.
		waitFor("the merchant", () -> text(info, R.id.address).contains("滇池路"));
	}

	@Test
	public void searchedKeywordsAreSuggestedLaterAndNoResultSaysSo() {
		MainActivity main = startMain();
		MerchantActivity list = open(main, R.id.youBtn, MerchantActivity.class);
		click(list, R.id.searchImage);
		AutoCompleteTextView box = (AutoCompleteTextView) list.findViewById(R.id.searchEditText);
		box.setText("民族");
		box.requestFocus();
		shadowOf(list).setCurrentFocus(box); // Robolectric keeps the activity's focus apart from the views'
		// This first search is sent through the keyboard's search action; the second one below
		// goes through the search button.
		box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		waitFor("the search result", () -> column(listOf(list), R.id.title).equals(List.of("云南民族村")));

		click(list, R.id.searchImage);
		search(list, "无此商户");
		assertEquals(View.VISIBLE, list.findViewById(R.id.tipInfo).getVisibility());
		assertEquals("暂时没有 云南省昆明市 商户信息", text(list, R.id.tipInfo));

		MerchantActivity next = open(main, R.id.chiBtn, MerchantActivity.class);
		ListAdapter suggested = ((AutoCompleteTextView) next.findViewById(R.id.searchEditText)).getAdapter();
		List<Object> keys = new ArrayList<>();
		for (int i = 0; i < suggested.getCount(); i++) {
			keys.add(suggested.getItem(i));
		}
		// The list opened afterwards suggests both keywords, so saved keywords outlive the
		// activity they were typed in.
		assertTrue(keys.toString(), keys.containsAll(List.of("民族", "无此商户")));
	}

	@Test
	public void tappingTheFooterLoadsTheNextPage() {
		StringBuilder shops = new StringBuilder();
		// Adds 21 transport merchants; with the 20-row first page asserted below, page 2 holds the
		// 2 remaining of the 22 rows.
		for (int i = 1; i <= 21; i++) {
			shops.append(i > 1 ? "," : "").append("{\"code\":\"M06X").append(i).append("\",\"name\":\"集散中心 ").append(i)
					.append("\",\"type1\":\"06\",\"province\":\"云南省\",\"city\":\"昆明市\",\"city2\":\"官渡区\",\"lat\":25.02,\"lon\":102.72}");
		}
		server.add("{\"merchants\":[" + shops + "]}");
		MainActivity main = startMain();
		MerchantActivity list = open(main, R.id.xingBtn, MerchantActivity.class);
		ListView rows = listOf(list);
		assertEquals(20, column(rows, R.id.title).size());
		View footer = rows.getAdapter().getView(rows.getCount() - 1, null, rows);
		// The footer is the adapter's last item, after the 20 rows.
		assertEquals(List.of("加载更多"), texts(footer));

		click(footer);
		waitFor("page 2", () -> column(rows, R.id.title).size() == 22);
		// With every row loaded, the same footer view shows no text.
		assertEquals(List.of(), texts(footer));
	}

	@Test
	public void regionPickedInTheListReloadsItAndTheCityListIsLoadedOnce() {
		MainActivity main = startMain();
		MerchantActivity list = open(main, R.id.youBtn, MerchantActivity.class);
		click(list, R.id.city);
		pick(waitForPicker(), 1, 2, 0); // 云南省 / 大理白族自治州 / 全部
		waitFor("the list", () -> column(listOf(list), R.id.title).equals(List.of("大理古城")));
		assertEquals("大理白族自治州", text(list, R.id.city));

		click(list, R.id.city);
		pick(waitForPicker(), 0, 0, 0); // 全部
		waitFor("the list", () -> column(listOf(list), R.id.title).size() == 3);
		assertEquals("地域筛选", text(list, R.id.city));
		// Two pickers were opened, but only one APP001 call reached the server, so the region list
		// is fetched once and then reused.
		assertEquals(1, calls("APP001"));
	}

	/** Opens the sights list with the given extras and waits for it. */
	private MerchantActivity sights(String... extras) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MerchantActivity.class).putExtra("type", "01");
		// Extras come as key and value pairs, so an odd count would index past the end.
		for (int i = 0; i < extras.length; i += 2) {
			intent.putExtra(extras[i], extras[i + 1]);
		}
		MerchantActivity list = start(MerchantActivity.class, intent);
		waitFor("the list", () -> list.findViewById(R.id.loading).getVisibility() == View.GONE);
		return list;
	}

	@Test
	public void aListOpenedForACityOrASubcategoryShowsOnlyThose() {
		MerchantActivity list = sights("cx_province", "云南省", "cx_city", "大理白族自治州");
		assertEquals(List.of("大理古城"), column(listOf(list), R.id.title));
		assertEquals("大理白族自治州", text(list, R.id.city));
		// The type2 extra alone limits the sights to those two rows.
		assertEquals(List.of("云南民族村", "大理古城"), column(listOf(sights("type2", "AAAA")), R.id.title));
	}

	@Test
	public void pointsCatalogueListsItemsAndOpensTheShop() {
		MainActivity main = startMain();
		IntegralActivity list = open(main, R.id.jifenBtn, IntegralActivity.class);
		assertEquals(List.of("勐海普洱茶饼", "茶艺体验券"), column(listOf(list), R.id.name));

		click(list, R.id.shop);
		WebActivity shop = follow(list, WebActivity.class);
		assertEquals("积分商城365", text(shop, R.id.title));
	}

	@Test
	public void aPointsRowShowsOnlyItsOwnDistanceWhenItsViewIsReused() {
		StringBuilder items = new StringBuilder();
		// The 19 items added here plus 2 already on the server make 21 rows: 20 on page 1 and 1 on
		// page 2, at index 20.
		for (int i = 1; i <= 19; i++) {
			items.append(i > 1 ? "," : "").append("{\"jf_code\":\"JF9").append(i).append("\",\"merchant\":\"M0401\",\"jf_name\":\"茶礼 ")
					.append(i).append("\",\"jf_amt\":100,\"stock\":5,\"shtype\":\"N\",\"pic\":\"jf002.png\"}");
		}
		server.add("{\"points\":[" + items + "]}");
		System.setProperty("yntour.location", "0,0,"); // no position yet: the first page has no distances
		MainActivity main;
		try {
			main = startMain();
		} finally {
			System.clearProperty("yntour.location");
		}
		IntegralActivity list = open(main, R.id.jifenBtn, IntegralActivity.class);
		ListView rows = listOf(list);
		// With no position at first, page 1 rows show an empty distance.
		assertEquals("", column(rows, R.id.juli).get(0));
		((YnBocApp) main.getApplication()).locationClient.requestLocation(); // the fix arrives
		idle();
		Ui.tapLoadMore(rows);
		waitFor("page 2", () -> column(rows, R.id.name).size() == 21);
		// The fix arrived before page 2 was requested, so only its row carries a distance.
		assertEquals("距离：2.1km", column(rows, R.id.juli).get(20));

		// a short list scrolled to its end and back: the rows of page 1 reuse the views of page 2
		rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
		rows.layout(0, 0, 480, 300);
		// Both loops stop after 200 steps, so a list that does not scroll ends the test instead of
		// hanging it.
		for (int i = 0; i < 200 && rows.getLastVisiblePosition() < 21; i++) {
			rows.scrollListBy(40);
		}
		Set<String> page1 = new HashSet<>();
		for (int i = 0; i < 200 && rows.getFirstVisiblePosition() > 0; i++) {
			rows.scrollListBy(-40);
			// Only children at positions below 20 are read, so the one page 2 row is left out of
			// the set.
			for (int c = 0; c < rows.getChildCount() && rows.getFirstVisiblePosition() + c < 20; c++) {
				page1.add(((TextView) rows.getChildAt(c).findViewById(R.id.juli)).getText().toString());
			}
		}
		// A single empty string shows that no page 1 row kept the distance of a reused view.
		assertEquals(Set.of(""), page1);
	}

	@Test
	public void dealsListEachTabWithItsOwnKeyword() {
		MainActivity main = startMain();
		ActActivity deals = open(main, R.id.huodongBtn, ActActivity.class);
		assertEquals(List.of("民族村泼水节惊爆价"), column(listOf(deals), R.id.name));

		click(deals, R.id.type2btn);
		waitFor("tab 2", () -> column(listOf(deals), R.id.name).size() == 4);
		search(deals, "翠湖");
		assertEquals(List.of("翠湖游船5折券", "翠湖宾馆早餐券"), column(listOf(deals), R.id.name));

		click(deals, R.id.type1btn);
		// Tab 1 starts with an empty box, and returning to tab 2 brings back both its keyword and
		// its filtered rows.
		assertEquals("", text(deals, R.id.searchEditText));
		assertEquals(List.of("民族村泼水节惊爆价"), column(listOf(deals), R.id.name));
		click(deals, R.id.type2btn);
		assertEquals("翠湖", text(deals, R.id.searchEditText));
		assertEquals(List.of("翠湖游船5折券", "翠湖宾馆早餐券"), column(listOf(deals), R.id.name));
	}

	@Test
	public void dealsForARegionWithoutAnySaySo() {
		MainActivity main = startMain();
		ActActivity deals = open(main, R.id.huodongBtn, ActActivity.class);
		click(deals, R.id.city);
		pick(waitForPicker(), 1, 2, 0); // 云南省 / 大理白族自治州 / 全部
		// An empty result shows the tip view in place of rows.
		waitFor("the empty list", () -> deals.findViewById(R.id.tipInfo).getVisibility() == View.VISIBLE);
		assertEquals("暂无 大理白族自治州 地区的活动信息", text(deals, R.id.tipInfo));
		assertEquals("大理白族自治州", text(deals, R.id.city));

		click(deals, R.id.city);
		// Picking index 0 below the province leaves the province name alone as the label.
		pick(waitForPicker(), 1, 0, 0); // 云南省 alone, after one of its cities
		assertEquals("云南省", text(deals, R.id.city));
	}
}
