package com.draneza.yntour;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import com.draneza.yntour.act.MainActivity;
import com.draneza.yntour.act.SplashActivity;

import stubs.push.PushServer;

/**
 * The start: the local server replacements run, the launcher activity the manifest names starts as
 * a phone would start it, and the app goes on to its main screen. Prints the texts on screen and
 * saves a screenshot to target/screenshot-main.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest extends AppTestBase {

	@Test
	public void launcherOpensTheMainScreen() throws Exception {
		PushServer push = PushServer.start(0);
		System.setProperty("yntour.push.host", "127.0.0.1");
		System.setProperty("yntour.push.port", String.valueOf(push.httpPort()));
		try {
			Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
					.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
			assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
			@SuppressWarnings("unchecked")
			Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
			Activity splash = start(launcher, launch);
			// The seed's welcome ad shows with its "跳过" button until a tap: skip it as a person would.
			waitFor("the welcome ad", () -> splash.findViewById(R.id.gohome).getVisibility() == View.VISIBLE);
			System.out.println("splash: " + texts(splash.getWindow().getDecorView()));
			click(splash, R.id.gohome);
			MainActivity main = follow(splash, MainActivity.class);
			waitFor("the home banner", () -> main.findViewById(R.id.switcher).getVisibility() == View.VISIBLE);

			View root = main.getWindow().getDecorView();
			List<String> shown = texts(root);
			System.out.println("main screen: " + shown);
			assertTrue(shown.contains("首页"));

			root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
					View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
			root.layout(0, 0, 480, 800);
			Bitmap shot = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
			root.draw(new Canvas(shot));
			File out = new File("target/screenshot-main.png");
			try (FileOutputStream os = new FileOutputStream(out)) {
				shot.compress(Bitmap.CompressFormat.PNG, 100, os);
			}
			System.out.println("screenshot: " + out.getAbsolutePath());
		} finally {
			push.stop();
		}
	}
}
