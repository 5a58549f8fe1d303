/*
 * Tests the Nearby tab's Baidu map and the merchant list it opens. The phone's position is set
 * through the yntour.location system property as latitude, longitude and address, and
 * yntour.location.type carries a result code. openNearby waits for the fragment, selects the tab
 * and waits for the first markers. pickCategory, names and shown let tests switch category, read
 * marker item names and read the summary panel. clearFix runs after each test so no position
 * carries over, and name sets go through a TreeSet so checks ignore marker order.
 */
package com.draneza.yntour.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.draneza.yntour.AppTestBase;
import com.draneza.yntour.R;
import com.draneza.yntour.act.ActInfoActivity;
import com.draneza.yntour.act.IntegralDetailsActivity;
import com.draneza.yntour.act.MainActivity;
import com.draneza.yntour.act.MerchantActivity;
import com.draneza.yntour.act.MerchantInfoActivity;
import com.draneza.yntour.app.YnBocApp;
import com.draneza.yntour.model.Act;
import com.draneza.yntour.model.Integral;
import com.draneza.yntour.model.Merchant;

/** I1 location, E1 the Nearby tab's map, E3 its list of nearby merchants. */
public class NearbyTest extends AppTestBase {

	@After
	public void clearFix() {
		System.clearProperty("yntour.location");
		System.clearProperty("yntour.location.type");
	}

	/** Opens the Nearby tab and waits for the markers of its first query around the fix. */
	public static NearbyFragment openNearby(MainActivity main) {
		NearbyFragment f = showNearby(main);
		waitFor("markers around the fix", () -> !map(f).getMarkers().isEmpty());
		settle();
		return f;
	}

	/** Taps the Nearby tab once its fragment is added. */
	static NearbyFragment showNearby(MainActivity main) {
		// The tab is selected only once the fragment has a view, since map reads the MapView from
		// that view.
		waitFor("the Nearby tab added", () -> nearby(main) != null && nearby(main).getView() != null);
		((RadioButton) main.findViewById(R.id.radiobutton_near)).setChecked(true);
		idle();
		return nearby(main);
	}

	static NearbyFragment nearby(MainActivity main) {
		// Returns the first NearbyFragment the activity's fragment manager holds, or null before
		// it is added.
		for (Object f : main.getSupportFragmentManager().getFragments()) {
			if (f instanceof NearbyFragment) {
				return (NearbyFragment) f;
			}
		}
		return null;
	}

	public static BaiduMap map(NearbyFragment f) {
		return ((MapView) f.getView().findViewById(R.id.bmapView)).getMap();
	}

	static String shown(NearbyFragment f, int id) {
		return ((TextView) f.getView().findViewById(id)).getText().toString();
	}

	/** Picks a category in the typeLayout dialog, as a tap on its row. */
	public static void pickCategory(NearbyFragment f, String label) {
		// Settles pending work first, so the dialog fetched after the tap is the category dialog.
		settle();
		click(f.getView().findViewById(R.id.typeLayout));
		Dialog d = latestDialog();
		ListView list = findList(d.getWindow().getDecorView());
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Rows are built fresh from the adapter with no recycled view and matched on their
			// name text; a label with no row ends in an AssertionError.
			View row = list.getAdapter().getView(i, null, list);
			if (label.equals(((TextView) row.findViewById(R.id.name)).getText().toString())) {
				click(row);
				return;
			}
		}
		throw new AssertionError("no category " + label);
	}

	private static ListView findList(View v) {
		// Depth-first over the view tree: the first ListView in child order wins, and null means
		// there is none.
		if (v instanceof ListView) {
			return (ListView) v;
		}
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				ListView l = findList(g.getChildAt(i));
				if (l != null) {
					return l;
				}
			}
		}
		return null;
	}

	public static List<String> names(BaiduMap map) {
		List<String> out = new ArrayList<>();
		for (Marker m : map.getMarkers()) {
			// Each marker carries its item under the key m; an item that is neither a Merchant nor
			// an Act is read as an Integral.
			Object o = m.getExtraInfo().getSerializable("m");
			out.add(o instanceof Merchant ? ((Merchant) o).getMerchant_name()
					: o instanceof Act ? ((Act) o).getHd_name() : ((Integral) o).getJf_name());
		}
		return out;
	}

	@Test
	public void aMarkerTapShowsItsSummaryAndDetailsOpensTheDeal() {
		MainActivity main = startMain();
		NearbyFragment f = openNearby(main);
		assertEquals("最惠(惊爆)", shown(f, R.id.mchtType));
		// 最惠(惊爆) asks for the deals of xs 0 around the fix
		assertEquals("[民族村泼水节惊爆价]", new TreeSet<>(names(map(f))).toString());

		map(f).performMarkerClick(map(f).getMarkers().get(0));
		assertEquals(View.VISIBLE, f.getView().findViewById(R.id.summary).getVisibility());
		// The summary name joins the marker's title, a number, to the item name, so the only deal
		// shows as 1、 before its name.
		assertEquals("1、民族村泼水节惊爆价", shown(f, R.id.name));
		assertEquals("10.1km", shown(f, R.id.juli));
		assertEquals(View.GONE, f.getView().findViewById(R.id.goThere).getVisibility());
		// A map click with no point hides the summary again.
		map(f).performMapClick(null);
		assertEquals(View.GONE, f.getView().findViewById(R.id.summary).getVisibility());

		map(f).performMarkerClick(map(f).getMarkers().get(0));
		click(f.getView().findViewById(R.id.details));
		ActInfoActivity info = follow(main, ActInfoActivity.class);
		// Details hands the tapped deal to ActInfoActivity as the serializable act extra.
		assertEquals("HD003", ((Act) info.getIntent().getSerializableExtra("act")).getHd_id());
	}

	@Test
	public void theStartFixGivesCityAndCoordinatesAndEachTabKeepsItsOwn() {
		// The position is given before the main screen starts; 云南省昆明市盘龙区 is expected to yield
		// province 云南省 and city 昆明市.
		System.setProperty("yntour.location", "25.0385,102.721,云南省昆明市盘龙区");
		MainActivity main = startMain();
		YnBocApp app = (YnBocApp) main.getApplication();
		waitFor("the start fix", () -> app.getCity() != null);
		assertEquals("昆明市", app.getCity());
		assertEquals("云南省", app.getProvince());
		assertEquals(25.0385, app.getLatitude(), 1e-9);
		assertEquals(102.721, app.getLongitude(), 1e-9);
		assertEquals("昆明市", text(main, R.id.city));

		NearbyFragment f = openNearby(main);
		assertEquals("昆明市", shown(f, R.id.city));
		map(f).performMarkerClick(map(f).getMarkers().get(0));
		assertEquals("9.1km", shown(f, R.id.juli)); // the deal at 云南民族村, from the fix in 盘龙区

		// the map's own client: relocation takes a new fix and hands it to the app
		System.setProperty("yntour.location", "24.9793,102.6586,云南省大理白族自治州大理市");
		click(f.getView().findViewById(R.id.relocation));
		// Relocation reads the property again, so the new address and coordinates replace the old
		// ones in both the map and the app.
		assertEquals("大理白族自治州大理市", shown(f, R.id.city));
		assertEquals(24.9793, app.getLatitude(), 1e-9);
		assertEquals(102.6586, app.getLongitude(), 1e-9);
		settle();
	}

	@Test
	public void aNullFixLeavesTheMapAsItWas() {
		NearbyFragment f = openNearby(startMain());
		System.setProperty("yntour.location", ""); // the service reports no location
		click(f.getView().findViewById(R.id.relocation));
		// With no location reported, the city and the markers stay as the first position left
		// them.
		assertEquals("昆明市", shown(f, R.id.city));
		assertEquals("[民族村泼水节惊爆价]", new TreeSet<>(names(map(f))).toString());
	}

	@Test
	public void theMainScreenEndsCleanlyWhenNearbyWasNeverOpened() {
		// Built directly rather than through startMain, this activity goes through pause, stop and
		// destroy with the Nearby tab added but never selected.
		ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
		waitFor("the Nearby tab added", () -> nearby(c.get()) != null && nearby(c.get()).getView() != null);
		c.pause().stop().destroy();
		assertTrue(c.get().isDestroyed());
	}

	@Test
	public void aFailedStartFixLeavesThePositionAndCityUnknown() {
		// what the location SDK reports when positioning fails (code 62): no coordinates, no address
		System.setProperty("yntour.location", "4.9E-324,4.9E-324,");
		System.setProperty("yntour.location.type", "62");
		YnBocApp app = (YnBocApp) RuntimeEnvironment.getApplication();
		idle();
		// 4.9E-324 is Double.MIN_VALUE; the app is expected to keep latitude 0 and no city rather
		// than take it as a position.
		assertEquals(0, app.getLatitude(), 0);
		assertNull(app.getCity());
		startMain(); // the home tab hears the same fix
		assertEquals(0, app.getLatitude(), 0);
	}

	@Test
	public void eachCategoryShowsItsItemsAndOpensItsDetails() {
		MainActivity main = startMain();
		NearbyFragment f = openNearby(main);

		pickCategory(f, "积分");
		waitFor("points items", () -> names(map(f)).contains("勐海普洱茶饼"));
		assertEquals("[勐海普洱茶饼, 茶艺体验券]", new TreeSet<>(names(map(f))).toString());
		// The marker is looked up by name rather than by position in the list.
		Marker tea = map(f).getMarkers().get(names(map(f)).indexOf("勐海普洱茶饼"));
		map(f).performMarkerClick(tea);
		assertEquals(tea.getTitle() + "、勐海普洱茶饼", shown(f, R.id.name));
		assertEquals("昆明市盘龙区北京路155号", shown(f, R.id.merAbs));
		click(f.getView().findViewById(R.id.details));
		IntegralDetailsActivity points = follow(main, IntegralDetailsActivity.class);
		assertEquals("JF001", ((Integral) points.getIntent().getSerializableExtra("integral")).getJf_code());

		pickCategory(f, "美食");
		waitFor("food merchants", () -> names(map(f)).contains("福照楼汽锅鸡"));
		assertEquals("[福照楼汽锅鸡]", new TreeSet<>(names(map(f))).toString());
		map(f).performMarkerClick(map(f).getMarkers().get(0));
		assertEquals("1、福照楼汽锅鸡", shown(f, R.id.name));
		// A merchant, unlike the deal, shows its own text as the abstract and a visible go-there
		// button.
		assertEquals("1.5km", shown(f, R.id.juli));
		assertEquals("地道滇味汽锅鸡与过桥米线。", shown(f, R.id.merAbs));
		assertEquals(View.VISIBLE, f.getView().findViewById(R.id.goThere).getVisibility());
		click(f.getView().findViewById(R.id.details));
		MerchantInfoActivity info = follow(main, MerchantInfoActivity.class);
		assertEquals("M0301", ((Merchant) info.getIntent().getSerializableExtra("mcht")).getMerchant_code());
	}

	@Test
	public void keywordAndRegionNarrowTheMapAndAnEmptyAreaSaysSo() {
		MainActivity main = startMain();
		NearbyFragment f = openNearby(main);
		pickCategory(f, "全部商户");
		waitFor("all merchants", () -> names(map(f)).contains("翠湖公园") && names(map(f)).contains("云南民族村"));
		assertFalse(names(map(f)).contains("大理古城"));
		settle();

		// The keyword goes in before the bar opens: a fix may query as soon as the bar shows.
		((TextView) f.getView().findViewById(R.id.searchEditText)).setText("翠湖");
		click(f.getView().findViewById(R.id.searchImage));
		click(f.getView().findViewById(R.id.searchBtn));
		// Waits until a merchant without the keyword leaves the map, then expects only the two
		// names containing it.
		waitFor("the keyword's merchants", () -> !names(map(f)).contains("云南民族村"));
		settle();
		assertEquals("[翠湖公园, 翠湖宾馆]", new TreeSet<>(names(map(f))).toString());

		click(f.getView().findViewById(R.id.cityLayout));
		waitFor("the city picker", () -> latestDialog() != null && latestDialog().findViewById(R.id.provice) != null);
		Dialog picker = latestDialog();
		((com.draneza.yntour.widget.wheel.WheelView) picker.findViewById(R.id.provice)).setCurrentItem(2);
		click(picker.findViewById(R.id.btn_datetime_sure));
		assertEquals("四川省", shown(f, R.id.city));
		waitForToast("该地区暂无对应类别的商户");
	}

	/** The titles and distances of the merchant list's rows, as "title juli". */
	static List<String> merchantRows(MerchantActivity list) {
		ListView rows = (ListView) list.findViewById(R.id.listView);
		// More than one adapter entry must exist before reading, and entries without a title view
		// are skipped.
		waitFor("the merchant list", () -> rows.getAdapter() != null && rows.getAdapter().getCount() > 1);
		List<String> shown = new ArrayList<>();
		for (int i = 0; i < rows.getAdapter().getCount(); i++) {
			View row = rows.getAdapter().getView(i, null, rows);
			if (row != null && row.findViewById(R.id.title) != null) {
				shown.add(((TextView) row.findViewById(R.id.title)).getText() + " " + ((TextView) row.findViewById(R.id.juli)).getText());
			}
		}
		return shown;
	}

	@Test
	public void nearbyAndDistancesAreMeasuredFromThePhonesPosition() {
		// Adds two merchants with known coordinates near the Lijiang position, so the expected
		// distances are measured from there.
		server.add("{\"merchants\":[{\"code\":\"ML01\",\"name\":\"木府\",\"type1\":\"01\",\"type2\":\"AAAA\",\"province\":\"云南省\","
				+ "\"city\":\"丽江市\",\"city2\":\"古城区\",\"lat\":26.8705,\"lon\":100.2336,\"abs\":\"木氏土司的府衙。\"},"
				+ "{\"code\":\"ML02\",\"name\":\"黑龙潭\",\"type1\":\"01\",\"type2\":\"AAAA\",\"province\":\"云南省\","
				+ "\"city\":\"丽江市\",\"city2\":\"古城区\",\"lat\":26.8856,\"lon\":100.2318,\"abs\":\"玉龙雪山倒映潭中。\"}]}");
		System.setProperty("yntour.location", "26.8721,100.2340,云南省丽江市古城区");
		MainActivity main = startMain();
		NearbyFragment f = showNearby(main);
		pickCategory(f, "全部商户");
		waitFor("Lijiang's merchants", () -> names(map(f)).contains("木府"));
		assertEquals("[木府, 黑龙潭]", new TreeSet<>(names(map(f))).toString());
		map(f).performMarkerClick(map(f).getMarkers().get(names(map(f)).indexOf("木府")));
		// Distances under a kilometre show in whole metres and longer ones in km with one decimal:
		// 182m here, 1.5km for the second merchant.
		assertEquals("182m", shown(f, R.id.juli));

		click(f.getView().findViewById(R.id.mList));
		assertEquals(List.of("木府 182m", "黑龙潭 1.5km"), merchantRows(follow(main, MerchantActivity.class)));
	}

	@Test
	public void theListButtonListsTheNearbyMerchantsOfTheFixCity() {
		MainActivity main = startMain();
		NearbyFragment f = openNearby(main);
		click(f.getView().findViewById(R.id.mList));
		MerchantActivity list = follow(main, MerchantActivity.class);
		// The list opened from the map carries isFJ as true and shows the position's city.
		assertTrue(list.getIntent().getBooleanExtra("isFJ", false));
		assertEquals("昆明市", text(list, R.id.city));
		// The expected rows run nearest first.
		assertEquals(List.of("翠湖宾馆 1.1km", "翠湖公园 1.1km", "福照楼汽锅鸡 1.5km", "云南大剧院 2.0km", "七彩普洱茶庄 2.1km",
				"昆明站旅游集散中心 4.1km", "云南民族村 10.1km"), merchantRows(list));
	}

}
