/*
 * Exercises the route screen that a merchant's summary on the Nearby tab opens. `goThere` walks
 * the map to that merchant and captures the intent it sends without starting it, so each test can
 * start the screen itself, alter the intent first, or drive its lifecycle by hand. `pickPoint`
 * replaces an end of the route by round-tripping through the point-selection screen and delivering
 * its result back by hand. The tests check the steps text of each travel mode, the toasts shown
 * when an end is missing, that markers go when the screen is destroyed, and that selection returns
 * nothing when no address can be looked up.
 */
package com.draneza.yntour.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.draneza.yntour.AppTestBase;
import com.draneza.yntour.R;
import com.draneza.yntour.map.NearbyFragment;
import com.draneza.yntour.map.NearbyTest;

/** E2 route from the fix, or from a picked point, to a merchant of the Nearby tab. */
public class RoutePlanSearchTest extends AppTestBase {

	/** The intent goThere on the 美食 merchant's summary starts. */
	private Intent goThere() {
		MainActivity main = startMain();
		NearbyFragment f = NearbyTest.openNearby(main);
		NearbyTest.pickCategory(f, "美食");
		// Markers appear only after the category's merchants load, so the wait polls the map's
		// marker names.
		waitFor("food merchants", () -> NearbyTest.names(NearbyTest.map(f)).contains("福照楼汽锅鸡"));
		// The test expects the first marker to be this merchant, as the end field checked later
		// shows.
		NearbyTest.map(f).performMarkerClick(NearbyTest.map(f).getMarkers().get(0));
		click(f.getView().findViewById(R.id.goThere));
		// `getNextStartedActivity` removes the recorded start, and the caller launches the screen
		// from the returned intent.
		Intent next = shadowOf(main).getNextStartedActivity();
		assertEquals(RoutePlanSearchActivity.class.getName(), next.getComponent().getClassName());
		return next;
	}

	/** Picks a point in SelectPointActivity by panning its map there, and hands the result back. */
	private void pickPoint(RoutePlanSearchActivity route, int field, LatLng point) {
		click(route, field);
		// The pending request is kept so the result can be delivered to it with a matching request
		// code.
		Intent request = shadowOf(route).peekNextStartedActivityForResult().intent;
		SelectPointActivity select = follow(route, SelectPointActivity.class);
		BaiduMap map = ((MapView) select.findViewById(R.id.bmapView)).getMap();
		// The selection screen takes the map centre as its point, so panning the centre there at
		// zoom 13 picks it.
		map.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(point, 13));
		idle();
		click(select, R.id.submit);
		assertTrue(select.isFinishing());
		// Robolectric does not route a finished screen's result back, so the selection screen's
		// result intent is handed to the route screen with RESULT_OK.
		shadowOf(route).receiveResult(request, Activity.RESULT_OK, shadowOf(select).getResultIntent());
		idle();
	}

	private static String steps(RoutePlanSearchActivity route) {
		// The steps text is only read once its layout has been made visible, which marks a
		// finished search.
		waitFor("the route's steps", () -> route.findViewById(R.id.infoLayout).getVisibility() == View.VISIBLE);
		return text(route, R.id.info);
	}

	@Test
	public void routeFromTheFixOrAPickedPointListsItsSteps() {
		RoutePlanSearchActivity route = start(RoutePlanSearchActivity.class, goThere());
		assertEquals("云南省昆明市五华区", text(route, R.id.startEditText));
		assertEquals("福照楼汽锅鸡", text(route, R.id.endEditText));
		for (int field : new int[] {R.id.startEditText, R.id.endEditText}) {
			// Index 0 is the left drawable; non-empty bounds show each field's icon was given a
			// size to draw at.
			assertFalse(((TextView) route.findViewById(field)).getCompoundDrawables()[0].getBounds().isEmpty());
		}

		click(route, R.id.walking);
		// The distance checks out: 0.013552° of latitude is about 1507 m and 0.000984° of
		// longitude at 25° N about 99 m, and √(1507² + 99²) ≈ 1510 m.
		assertEquals("从起点(25.055852,102.712584)步行前往终点，直线距离约1510米；到达终点(25.042300,102.711600)。", steps(route));
		click(route, R.id.bus);
		// The first argument is the failure message, so a mismatch prints the whole steps text.
		assertTrue(steps(route), steps(route).contains("在昆明市乘公交"));

		pickPoint(route, R.id.startEditText, new LatLng(25.0497, 102.7037));
		// A picked point is shown by its coordinates to six decimals in place of a street address.
		assertEquals("所选位置(25.049700,102.703700)", text(route, R.id.startEditText));
		click(route, R.id.driving);
		// The driving route now starts from the picked point instead of the device location.
		assertTrue(steps(route), steps(route).startsWith("从起点(25.049700,102.703700)驾车前往终点"));
	}

	@Test
	public void withoutAStartTheRouteAsksForBothEnds() {
		Intent intent = goThere();
		// goThere before the map had its own fix: no start
		intent.removeExtra("mBdLocation");
		RoutePlanSearchActivity route = start(RoutePlanSearchActivity.class, intent);
		assertEquals("", text(route, R.id.startEditText));
		for (int button : new int[] {R.id.walking, R.id.driving, R.id.bus, R.id.swapButton}) {
			// Resetting before each tap makes sure the toast seen was caused by this button, not
			// left over from the previous one.
			org.robolectric.shadows.ShadowToast.reset();
			click(route, button);
			assertEquals("请先选择起点和终点", latestToast());
		}

		// a picked start has no city for the bus
		pickPoint(route, R.id.startEditText, new LatLng(25.0497, 102.7037));
		// A picked point carries no city, and the bus search needs one, so it fails with a toast.
		click(route, R.id.bus);
		assertEquals("路线导航失败,请重新选择起始点", latestToast());
	}

	@Test
	public void closingTheScreenReleasesItsMapAndItsSearch() {
		Intent intent = goThere();
		// A controller is kept so that pause, stop and destroy can be run on this screen.
		ActivityController<RoutePlanSearchActivity> c = Robolectric.buildActivity(RoutePlanSearchActivity.class, intent).setup();
		BaiduMap map = ((MapView) c.get().findViewById(R.id.bmapView)).getMap();
		click(c.get(), R.id.walking);
		steps(c.get());
		assertFalse(map.getMarkers().isEmpty());
		c.pause().stop().destroy();
		// Destroying the screen clears the markers its route drew.
		assertTrue(map.getMarkers().isEmpty());

		// a route asked for just before the screen closes is not drawn after it
		c = Robolectric.buildActivity(RoutePlanSearchActivity.class, intent).setup();
		map = ((MapView) c.get().findViewById(R.id.bmapView)).getMap();
		// Clicked without idling, so the search is still pending when the screen is destroyed; the
		// idle afterwards lets its answer arrive and be ignored.
		c.get().findViewById(R.id.driving).performClick();
		c.pause().stop().destroy();
		idle();
		assertTrue(map.getMarkers().isEmpty());
	}

	@Test
	public void withoutAnAddressForTheMapCentreNoPointIsHandedBack() {
		// The property is cleared in the finally block so other tests get their address lookups
		// back.
		System.setProperty("yntour.geocoder", "off"); // no network for the lookups
		try {
			SelectPointActivity select = start(SelectPointActivity.class);
			click(select, R.id.submit);
			// With no address for the centre, submit neither closes the screen nor sets a result.
			assertFalse(select.isFinishing());
			assertNull(shadowOf(select).getResultIntent());
		} finally {
			System.clearProperty("yntour.geocoder");
		}
	}
}
