/*
 * Covers the launcher's welcome ad in three cases: an ad is served and loads, its picture fails to
 * load, or the backend sends no ad. A shown ad keeps the splash on screen past its timer and opens
 * its deal when tapped. In the other two cases exactly one start of the main screen is recorded.
 */
package com.draneza.yntour.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import com.draneza.yntour.AppTestBase;
import com.draneza.yntour.R;

/** A1: the launcher's welcome ad (APP031). */
public class SplashTest extends AppTestBase {

	@Test
	public void theAdPictureShowsWithGoHomeAndATapOpensTheDeal() throws Exception {
		SplashActivity splash = start(SplashActivity.class);
		waitFor("the ad and its go-home button", () -> splash.findViewById(R.id.gohome).getVisibility() == View.VISIBLE);
		assertEquals(View.VISIBLE, splash.adImage.getVisibility());
		// 96 is the width of the picture the test server serves.
		assertEquals(96, ((BitmapDrawable) splash.adImage.getDrawable()).getBitmap().getWidth()); // the served welcome.png
		Thread.sleep(4000); // past the splash's own 3 s delay: a shown ad keeps the splash
		idle();
		assertNull(shadowOf(splash).peekNextStartedActivity());

		click(splash.adImage);
		ActInfoActivity deal = follow(splash, ActInfoActivity.class);
		waitFor("the deal", () -> "翠湖游船5折券".equals(text(deal, R.id.name)));
		// Back from a deal reached through the ad opens the deals list rather than only closing
		// the screen.
		click(deal, R.id.backBtn); // the deal came from the ad: back opens the deals list
		follow(deal, ActActivity.class);
		assertTrue(deal.isFinishing());
	}

	@Test
	public void anAdPictureThatFailsToLoadOpensTheMainScreenOnce() throws Exception {
		// Only `create` runs here, so the rest of the lifecycle waits until after the server is
		// stopped.
		ActivityController<SplashActivity> c = Robolectric.buildActivity(SplashActivity.class).create();
		// The welcome answer waits on the main thread; the server is gone when it asks for the picture.
		for (long end = System.currentTimeMillis() + 15000; System.currentTimeMillis() < end
				&& (server.log().stream().noneMatch(l -> l.contains(" APP031 ")) || Thread.getAllStackTraces().keySet().stream()
						.anyMatch(t -> t.isAlive() && t.getClass().getSimpleName().equals("PostRequestThread"))); ) {
			// Polls every 20 ms for up to 15 s until APP031 is logged and no request thread is
			// still alive.
			Thread.sleep(20);
		}
		// Stopping the server now makes the later picture request fail.
		server.stop();
		c.start().postCreate(null).resume().visible();
		SplashActivity splash = c.get();
		// The sleeps and idles together pass the 3 s timer and let background failures post their
		// work; a second start would show up below.
		Thread.sleep(1000);
		idle();
		Thread.sleep(3000);
		idle();
		Thread.sleep(500);
		assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		// The first read removes the recorded start, so null here means the main screen was
		// started only once.
		assertNull(shadowOf(splash).getNextStartedActivity());
	}

	@Test
	public void withoutAnAdTheMainScreenOpens() {
		// APP031 gets only a success status and message, the case in which no ad is shown.
		server.answerNext("APP031", 200, "0000000", "成功");
		SplashActivity splash = start(SplashActivity.class);
		waitFor("the main screen", () -> shadowOf(splash).peekNextStartedActivity() != null);
		assertEquals(View.GONE, splash.findViewById(R.id.gohome).getVisibility());
		follow(splash, MainActivity.class);
		assertTrue(splash.isFinishing());
	}
}
