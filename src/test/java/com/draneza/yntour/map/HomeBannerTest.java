/*
 * Checks the home banner from loading to a tap. The test waits for pictures, waits for the banner
 * to reach its second picture on its own, swipes back to the first, then taps it to open that
 * picture's goods screen. pictures collects the bitmaps held by the switcher's child views, and
 * swipe sends a touch down and up to a view. Pictures are told apart by bitmap reference, so the
 * first bitmap is kept and compared against later ones.
 */
package com.draneza.yntour.map;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ViewSwitcher;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import com.draneza.yntour.AppTestBase;
import com.draneza.yntour.R;
import com.draneza.yntour.act.GoodsInfoActivity;
import com.draneza.yntour.act.MainActivity;
import com.draneza.yntour.widget.ImageSwitcherWidget;

/** B1 the home banner (APP002): its pictures, their own advance (I7, TimeoutPollThread), a swipe and a tap. */
public class HomeBannerTest extends AppTestBase {

	/**
	 * The pictures a switcher's two views hold. (Robolectric's ViewAnimator keeps its own displayed
	 * index, so the picture set last may sit in either view: look at both.)
	 */
	public static List<Bitmap> pictures(ViewSwitcher switcher) {
		List<Bitmap> out = new ArrayList<>();
		for (int i = 0; i < switcher.getChildCount(); i++) {
			Drawable d = ((ImageView) switcher.getChildAt(i)).getDrawable();
			if (d instanceof BitmapDrawable) {
				out.add(((BitmapDrawable) d).getBitmap());
			}
		}
		return out;
	}

	private static void swipe(View v, float fromX, float toX) {
		// Down and up share one down time and are 100 ms apart at y 50, with no move events
		// between them; the horizontal distance alone makes the gesture, and 100 to 300 moves
		// right.
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 50, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, toX, 50, 0));
		idle();
	}

	@Test
	public void theBannerLoadsAdvancesSwipesAndATapOpensThePicturesGoods() {
		MainActivity main = startMain();
		ImageSwitcherWidget switcher = main.findViewById(R.id.switcher);
		waitFor("the banner picture", () -> switcher.getVisibility() == View.VISIBLE && !pictures(switcher).isEmpty());
		assertEquals(View.GONE, main.findViewById(R.id.loadLayout).getVisibility());
		assertEquals(2, switcher.getPictures().size());
		// Kept so a later check can see whether either view holds a different bitmap.
		Bitmap first = pictures(switcher).get(0);

		waitFor("the banner to advance by itself", () -> "普洱茶积分兑换".equals(switcher.getCurrentPicture().getTitle()));
		waitFor("the second picture", () -> pictures(switcher).stream().anyMatch(b -> b != first));

		swipe(switcher, 100, 300); // back to the first picture
		assertEquals("翠湖观鸥季", switcher.getCurrentPicture().getTitle());
		// After the swipe the views should hold exactly one bitmap, the first one.
		waitFor("the first picture again", () -> pictures(switcher).equals(List.of(first)));

		click(switcher);
		GoodsInfoActivity goods = follow(main, GoodsInfoActivity.class);
		// The tap passes the current picture's product and merchant codes as intent extras.
		assertEquals("P0101", goods.getIntent().getStringExtra("product_code"));
		assertEquals("M0101", goods.getIntent().getStringExtra("mcht_code"));
		waitFor("the goods", () -> text(goods, R.id.actual_price).endsWith(" 元"));
		ImageSwitcherWidget goodsPictures = goods.findViewById(R.id.switcher);
		waitFor("the goods picture", () -> !pictures(goodsPictures).isEmpty());
		// The goods screen's page controller is expected to hold a single child.
		assertEquals(1, ((ViewGroup) goods.findViewById(R.id.pageController)).getChildCount());
	}
}
