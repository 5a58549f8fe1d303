/*
 * Checks that a merchant's detail pictures load into the switcher, that the page indicator shows
 * one dot per picture and lights the dot of the current picture, and that the pictures advance
 * without any input. litDot finds the lit dot by the resource its drawable was created from.
 */
package com.draneza.yntour.act;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Test;

import com.draneza.yntour.AppTestBase;
import com.draneza.yntour.R;
import com.draneza.yntour.map.HomeBannerTest;
import com.draneza.yntour.widget.ImageSwitcherWidget;
import com.draneza.yntour.widget.PageControlView;

/** Detail pictures in their switchers with their page indicator, and I7 their own advance (startWatchdog). */
public class DetailPicturesTest extends AppTestBase {

	/** The dot the indicator lights, or -1. */
	static int litDot(PageControlView dots) {
		for (int i = 0; i < dots.getChildCount(); i++) {
			// Compares the resource the drawable was created from, because two drawables cannot be
			// told apart by their images alone.
			if (shadowOf(((ImageView) dots.getChildAt(i)).getDrawable()).getCreatedFromResId() == R.drawable.page_indicator_focused) {
				return i;
			}
		}
		return -1;
	}

	@Test
	public void merchantPicturesShowWithTheirIndicatorAndAdvanceByThemselves() {
		MainActivity main = startMain();
		click(main, R.id.youBtn);
		MerchantActivity list = follow(main, MerchantActivity.class);
		ListView rows = list.findViewById(R.id.listView);
		waitFor("the merchants", () -> rows.getAdapter() != null && rows.getAdapter().getCount() > 1);
		int row = 0;
		// Finds the merchant's row by name in the adapter, so the test does not depend on the
		// row's position.
		while (!"翠湖公园".equals(list.adapter.getMerchant(row).getMerchant_name())) {
			row++;
		}
		rows.performItemClick(rows.getChildAt(row), row, row);
		MerchantInfoActivity merchant = follow(list, MerchantInfoActivity.class);

		ImageSwitcherWidget switcher = merchant.findViewById(R.id.switcher);
		PageControlView dots = merchant.findViewById(R.id.pageController);
		waitFor("the first picture", () -> !HomeBannerTest.pictures(switcher).isEmpty());
		assertEquals(2, switcher.getPictures().size());
		assertEquals(2, dots.getChildCount());
		// The first dot is lit while the first picture is shown.
		assertEquals(0, litDot(dots));

		// Nothing is tapped: the switcher reaches the second picture on its own, and the indicator
		// follows it.
		waitFor("the pictures to advance", () -> switcher.getCurrentPicture() == switcher.getPictures().get(1));
		assertEquals(1, litDot(dots));
	}
}
