/*
 * Covers the main screen: switching tabs and the back key, the province/city/district picker that
 * sets the home region, the location client's listeners across an activity's life, and a start
 * with no location fix. Static helpers press back, wait for and turn the picker, and read one
 * view's text from each list row. The location system property that one test sets is cleared after
 * every test.
 */
package com.draneza.yntour.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import com.draneza.yntour.AppTestBase;
import com.draneza.yntour.R;
import com.draneza.yntour.app.YnBocApp;
import com.draneza.yntour.popup.DialogHelper;
import com.draneza.yntour.widget.wheel.WheelView;

/** A2 tabs and back on the main screen, B2 the home region filter. */
public class HomeTest extends AppTestBase {

	/**
	 * Resets recorded toasts first, so latestToast afterwards reports only a toast raised by this
	 * press. It idles the looper so the key's effects have run before the caller checks.
	 */
	static void pressBack(MainActivity main) {
		ShadowToast.reset();
		// As a person would, after a pause: the app drops a toast within 1.5 s of the last one.
		ReflectionHelpers.setStaticField(DialogHelper.class, "lastToastTime", 0L);
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		idle();
	}

	/** Waits for the province/city/district picker. */
	static Dialog waitForPicker() {
		// The picker counts as shown only once the latest dialog is showing and holds the province
		// wheel, so some other dialog does not end the wait.
		waitFor("the region picker", () -> latestDialog() != null && latestDialog().isShowing()
				&& latestDialog().findViewById(R.id.provice) != null);
		return latestDialog();
	}

	/** Turns the wheels (0 is "全部" on each) and confirms. */
	static void pick(Dialog picker, int province, int city, int district) {
		((WheelView) picker.findViewById(R.id.provice)).setCurrentItem(province);
		((WheelView) picker.findViewById(R.id.city)).setCurrentItem(city);
		((WheelView) picker.findViewById(R.id.area)).setCurrentItem(district);
		click(picker.findViewById(R.id.btn_datetime_sure));
	}

	/** The text of one view in every row of a list (footers left out). */
	static List<String> column(ListView list, int id) {
		List<String> out = new ArrayList<>();
		if (list.getAdapter() == null) {
			return out;
		}
		// Footers sit after the rows, so subtracting their count stops before them: a list with 21
		// items and one footer yields 20 strings.
		for (int i = 0; i < list.getCount() - list.getFooterViewsCount(); i++) {
			out.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(id)).getText().toString());
		}
		return out;
	}

	@After
	public void clearFix() {
		// Set by aNullFixLeavesHomeWithoutARegion; clearing it keeps later tests on the normal
		// location.
		System.clearProperty("yntour.location");
	}

	@Test
	public void tabsSwitchAndBackReturnsHomeThenAsksBeforeExiting() {
		MainActivity main = startMain();
		View home = main.findViewById(R.id.youBtn);
		assertTrue(home.isShown());

		((RadioButton) main.findViewById(R.id.radiobutton_my)).setChecked(true);
		idle();
		assertTrue(main.findViewById(R.id.userImg).isShown());
		assertFalse(home.isShown());
		((RadioButton) main.findViewById(R.id.radiobutton_more)).setChecked(true);
		idle();
		assertTrue(main.findViewById(R.id.checkUpdate).isShown());
		assertFalse(main.findViewById(R.id.userImg).isShown());

		pressBack(main);
		assertTrue(home.isShown());
		assertFalse(main.findViewById(R.id.checkUpdate).isShown());
		assertTrue(((RadioButton) main.findViewById(R.id.radiobutton_home)).isChecked());
		// The first back from another tab only returns home, with no exit prompt.
		assertNull(latestToast());

		pressBack(main);
		assertEquals("再按一次退出程序", latestToast());
		// Two seconds later the first press is forgotten: back asks again instead of exiting.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
		assertFalse("a back now would exit", main.backPressed);
		pressBack(main);
		assertEquals("再按一次退出程序", latestToast());
		assertFalse(main.isFinishing());
	}

	@Test
	public void regionPickedOnHomeFiltersTheListsAndTheCityListIsLoadedOnce() {
		MainActivity main = startMain();
		click(main, R.id.city);
		pick(waitForPicker(), 2, 1, 0); // 四川省 / 成都市 / 全部
		assertEquals("成都市", text(main, R.id.city));
		// One APP001 request after the first use of the picker; the last check shows that opening
		// the picker twice more does not fetch the city list again.
		assertEquals(1, calls("APP001"));

		click(main, R.id.youBtn);
		MerchantActivity list = follow(main, MerchantActivity.class);
		waitFor("the list", () -> list.findViewById(R.id.loading).getVisibility() == View.GONE);
		assertEquals("成都市", text(list, R.id.city));
		// The merchant list opened afterwards carries the same region, in its title and in its
		// empty-list tip.
		assertEquals("暂时没有 四川省成都市 商户信息", text(list, R.id.tipInfo));

		click(main, R.id.city);
		pick(waitForPicker(), 2, 0, 0); // 四川省 alone, after one of its cities
		assertEquals("四川省", text(main, R.id.city));

		click(main, R.id.city);
		pick(waitForPicker(), 0, 0, 0); // 全部
		assertEquals("地域筛选", text(main, R.id.city));
		assertEquals(1, calls("APP001"));
	}

	private static int locationListeners(YnBocApp app) {
		// Reads the client's private listeners list by reflection, so its size can be compared
		// before and after an activity's end.
		return ((List<?>) ReflectionHelpers.getField(app.locationClient, "listeners")).size();
	}

	@Test
	public void homeLetsGoOfTheLocationClientWithItsView() {
		ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
		YnBocApp app = (YnBocApp) c.get().getApplication();
		waitFor("the start fix", () -> app.getCity() != null);
		int listeners = locationListeners(app);
		// Taking the first activity through pause, stop and destroy, then starting a new one, must
		// leave the count unchanged, which shows the old activity's listener was removed.
		c.pause().stop().destroy();
		startMain();
		assertEquals(listeners, locationListeners(app));
	}

	@Test
	public void aNullFixLeavesHomeWithoutARegion() {
		System.setProperty("yntour.location", ""); // the service reports no location
		MainActivity main = startMain();
		// With no location the region button keeps its default label.
		assertEquals("地域筛选", text(main, R.id.city));
	}
}
