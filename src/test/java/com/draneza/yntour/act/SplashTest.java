package com.draneza.yntour.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import org.junit.Test;

import com.draneza.yntour.AppTestBase;
import com.draneza.yntour.R;

/** A1: the launcher's welcome ad (APP031). */
public class SplashTest extends AppTestBase {

	@Test
	public void theAdPictureShowsWithGoHomeAndATapOpensTheDeal() throws Exception {
		SplashActivity splash = start(SplashActivity.class);
		waitFor("the ad and its go-home button", () -> splash.findViewById(R.id.gohome).getVisibility() == View.VISIBLE);
		assertEquals(View.VISIBLE, splash.adImage.getVisibility());
		assertEquals(96, ((BitmapDrawable) splash.adImage.getDrawable()).getBitmap().getWidth()); // the served welcome.png
		Thread.sleep(4000); // past the splash's own 3 s delay: a shown ad keeps the splash
		idle();
		assertNull(shadowOf(splash).peekNextStartedActivity());

		click(splash.adImage);
		ActInfoActivity deal = follow(splash, ActInfoActivity.class);
		waitFor("the deal", () -> "翠湖游船5折券".equals(text(deal, R.id.name)));
	}

	@Test
	public void withoutAnAdTheMainScreenOpens() {
		server.answerNext("APP031", 200, "0000000", "成功");
		SplashActivity splash = start(SplashActivity.class);
		waitFor("the main screen", () -> shadowOf(splash).peekNextStartedActivity() != null);
		assertEquals(View.GONE, splash.findViewById(R.id.gohome).getVisibility());
		follow(splash, MainActivity.class);
		assertTrue(splash.isFinishing());
	}
}
