/*
 * Runs the app against a push server started on the test's own machine, pointing the app at it
 * through system properties and clearing the process-wide PushManager so each test's app gets a
 * fresh client. Each test polls push.send for the key "test-key" until the app's subscription
 * shows, then checks one of three things: a message is stored, notified and opened from its
 * notification while a heartbeat adds nothing; an app started offline subscribes once a
 * connectivity-up broadcast arrives; two reconnects after a close leave one subscription. stopPush
 * stops the client, then the server, and waits for the client's threads to end before clearing the
 * properties.
 */
package com.draneza.yntour.popup;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import com.draneza.gopushlibrary.data.store.ConfigStore;
import com.draneza.gopushlibrary.service.impl.GoPushCli;
import com.draneza.yntour.AppTestBase;
import com.draneza.yntour.R;
import com.draneza.yntour.act.MainActivity;
import com.draneza.yntour.act.NotificationInfoActivity;
import com.draneza.yntour.db.MessageDao;
import com.draneza.yntour.model.GoPushInfo;

import stubs.push.PushServer;

/** I2 push messages received while the app runs, against the push server replacement. */
public class PushTest extends AppTestBase {

	private PushServer push;

	@Before
	public void startPush() throws Exception {
		// A new server for each test; its HTTP port goes into the property below, so these are set
		// before any test calls startMain.
		push = PushServer.start(0);
		System.setProperty("yntour.push.host", "127.0.0.1");
		System.setProperty("yntour.push.port", String.valueOf(push.httpPort()));
		// the push manager is one per process: this test's app gets a client of its own
		ReflectionHelpers.setStaticField(PushManager.class, "instance", null);
		// The key that every send in the tests is addressed to.
		ConfigStore.saveUuid(RuntimeEnvironment.getApplication(), "test-key");
	}

	@After
	public void stopPush() {
		// The client is stopped before the server, and the wait keeps its connect and reconnect
		// threads from running on into the next test.
		PushManager.stopPush();
		push.stop();
		waitFor("the push client's end", () -> Thread.getAllStackTraces().keySet().stream()
				.noneMatch(t -> t.isAlive() && (t instanceof ConnectThread
						|| t.getClass().getSimpleName().equals("ReconnectThread"))));
		System.clearProperty("yntour.push.host");
		System.clearProperty("yntour.push.port");
	}

	/**
	 * Matches the whole message of a log entry tagged "GoPush", not a part of it.
	 */
	private static boolean logged(String message) {
		return ShadowLog.getLogsForTag("GoPush").stream().anyMatch(l -> message.equals(l.msg));
	}

	@Test
	public void aMessageIsStoredAndNotifiedAndItsTapShowsItWhileHeartbeatsAreNot() throws Exception {
		MainActivity main = startMain();
		// Retries the send until the server reports exactly one receiver, which is how the test
		// sees that the client has subscribed.
		waitFor("the app's subscription", () -> push.send("test-key", 1, "翠湖灯会今晚开幕") == 1);
		waitFor("the stored message", () -> MessageDao.getMessages(1).getCnt() == 1);
		GoPushInfo stored = MessageDao.getMessages(1).getList().get(0);
		assertEquals("翠湖灯会今晚开幕", stored.getContent());
		assertEquals(Integer.valueOf(1), stored.getType());

		NotificationManager nm = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
		List<Notification> shown = shadowOf(nm).getAllNotifications();
		assertEquals(1, shown.size());
		// Under Robolectric, sending the pending intent records the activity start; the next line
		// takes that intent and the one after launches the activity with it.
		shown.get(0).contentIntent.send();
		Intent tap = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		NotificationInfoActivity info = start(NotificationInfoActivity.class, tap);
		assertEquals("翠湖灯会今晚开幕", text(info, R.id.message));

		main.sendBroadcast(new Intent(GoPushCli.heartbeatAction));
		waitFor("the heartbeat's answer", () -> logged("心跳返回'+'"));
		// Runs queued main-looper work so anything the heartbeat might store or notify has
		// happened before the counts are checked.
		idle();
		assertEquals(1, MessageDao.getMessages(1).getCnt());
		assertEquals(1, shadowOf(nm).getAllNotifications().size());
	}

	private static Intent connectivity(boolean down) {
		return new Intent(ConnectivityManager.CONNECTIVITY_ACTION)
				.putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, down);
	}

	@Test
	public void anAppStartedWithoutANetworkSubscribesOnceTheNetworkComesUp() {
		Context app = RuntimeEnvironment.getApplication();
		ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		ShadowConnectivityManager cm = shadowOf(manager);
		// Kept so the network can be restored once the app is running without one.
		NetworkInfo up = manager.getActiveNetworkInfo();
		cm.setActiveNetworkInfo(null);
		MainActivity main = startMain();
		main.sendBroadcast(connectivity(true)); // what registering the client's receiver delivers
		idle();
		cm.setActiveNetworkInfo(up);
		// EXTRA_NO_CONNECTIVITY set to false reports that the network is up again.
		main.sendBroadcast(connectivity(false));
		idle();
		waitFor("the app's subscription", () -> push.send("test-key", 1, "网络恢复") == 1);
	}

	@Test
	public void reconnectsAskedTogetherOpenOneConnection() throws Exception {
		startMain();
		waitFor("the app's subscription", () -> push.send("test-key", 1, "一") == 1);
		// Reads the client held by the singleton that the app's start created.
		GoPushCli client = ((PushManager) ReflectionHelpers.getStaticField(PushManager.class, "instance")).client;
		client.close();
		waitFor("the closed subscription", () -> push.send("test-key", 1, "二") == 0);
		client.reconnect();
		client.reconnect();
		// This passes on one or more receivers, so a doubled subscription would pass here; the
		// half-second pause gives a second connection time to register before the exact count of
		// one is asserted.
		waitFor("the new subscription", () -> push.send("test-key", 1, "三") > 0);
		Thread.sleep(500);
		assertEquals(1, push.send("test-key", 1, "四"));
	}
}
