package com.draneza.yntour;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import com.draneza.yntour.act.MainActivity;
import com.draneza.yntour.popup.DialogHelper;

import stubs.backend.BackendServer;

/**
 * Runs the app under Robolectric against a fresh backend replacement on this machine: the server
 * address setting points at it. Background requests post to the main looper, so the helpers here
 * idle it while they wait.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public abstract class AppTestBase {

	protected BackendServer server;
	private final List<ActivityController<?>> controllers = new ArrayList<>();

	@Before
	public void startServer() {
		server = BackendServer.start(0);
		System.setProperty("yntour.server", server.baseUrl());
	}

	@After
	public void stopServer() {
		for (ActivityController<?> c : controllers) {
			try {
				c.pause().stop().destroy();
			} catch (RuntimeException e) {
				// already gone
			}
		}
		server.stop();
		System.clearProperty("yntour.server");
	}

	/** Starts an activity as the system would, through its whole start-up. */
	protected <T extends Activity> T start(Class<T> cls, Intent intent) {
		ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
		controllers.add(c);
		idle();
		return c.get();
	}

	public MainActivity startMain() {
		return start(MainActivity.class);
	}

	protected <T extends Activity> T start(Class<T> cls) {
		return start(cls, new Intent(org.robolectric.RuntimeEnvironment.getApplication(), cls));
	}

	/** Follows the next activity the given one started, asserting its class. */
	@SuppressWarnings("unchecked")
	protected <T extends Activity> T follow(Activity from, Class<T> cls) {
		Intent next = shadowOf(from).getNextStartedActivity();
		assertNotNull("no activity started from " + from.getClass().getSimpleName(), next);
		if (!cls.getName().equals(next.getComponent().getClassName())) {
			fail("started " + next.getComponent().getClassName() + ", expected " + cls.getName());
		}
		return start(cls, next);
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Idles the main looper until the condition holds (network replies arrive on worker threads). */
	public static void waitFor(String what, BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 15000;
		while (System.currentTimeMillis() < end) {
			idle();
			if (condition.getAsBoolean()) {
				return;
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
		fail("timed out waiting for " + what);
	}

	public static void click(Activity a, int id) {
		View v = a.findViewById(id);
		assertNotNull("no view " + id, v);
		click(v);
	}

	/** Clicks as a person would, after a pause: the app drops a toast within 1.5 s of the last one. */
	public static void click(View v) {
		ReflectionHelpers.setStaticField(DialogHelper.class, "lastToastTime", 0L);
		v.performClick();
		idle();
	}

	public static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	public static void type(Activity a, int id, String s) {
		((TextView) a.findViewById(id)).setText(s);
	}

	/** The text of the latest toast (the app's toasts carry their own view). */
	public static String latestToast() {
		Toast t = ShadowToast.getLatestToast();
		if (t == null) {
			return null;
		}
		if (t.getView() != null && t.getView().findViewById(R.id.text) != null) {
			return ((TextView) t.getView().findViewById(R.id.text)).getText().toString();
		}
		return ShadowToast.getTextOfLatestToast();
	}

	/** Waits for a toast with this text. */
	public static void waitForToast(String text) {
		waitFor("toast " + text, () -> text.equals(latestToast()));
	}

	/** The message of the latest alert dialog that is showing, or null. */
	public static String alertMessage() {
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		if (d == null || !d.isShowing()) {
			return null;
		}
		CharSequence m = shadowOf(d).getMessage();
		return m == null ? null : m.toString();
	}

	public static void waitForAlert(String message) {
		waitFor("dialog " + message, () -> message.equals(alertMessage()));
	}

	/** Presses a button of the latest alert dialog (AlertDialog.BUTTON_POSITIVE / NEGATIVE). */
	public static void pressAlert(int which) {
		ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
		idle();
	}

	public static Dialog latestDialog() {
		return ShadowDialog.getLatestDialog();
	}

	/** All texts shown in a view tree, in order. */
	public static List<String> texts(View root) {
		List<String> out = new ArrayList<>();
		collect(root, out);
		return out;
	}

	private static void collect(View v, List<String> out) {
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		if (v instanceof TextView) {
			CharSequence t = ((TextView) v).getText();
			if (t != null && t.length() > 0) {
				out.add(t.toString());
			}
		}
		if (v instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) v;
			for (int i = 0; i < g.getChildCount(); i++) {
				collect(g.getChildAt(i), out);
			}
		}
	}

	/** How many calls of this API the server has answered, once the app's requests in flight have ended. */
	protected int calls(String api) {
		settle();
		return (int) server.log().stream().filter(l -> l.contains(" " + api + " ")).count();
	}

	/** Waits until every request under way (backend and open-API calls) has answered and its reply is handled. */
	public static void settle() {
		waitFor("the replies", () -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t.isAlive()
				&& (t.getClass().getSimpleName().equals("PostRequestThread") || t.getClass().getSimpleName().equals("UrlPostThread"))));
		idle();
	}
}
