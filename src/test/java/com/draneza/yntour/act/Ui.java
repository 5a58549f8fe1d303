package com.draneza.yntour.act;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import com.draneza.yntour.AppTestBase;

/** Taps on lists and menus as a person would: rows, the "加载更多" footer, a popup menu entry. */
final class Ui {
	private Ui() {
	}

	/** Lays the list out tall enough that every row (and the footer) has a view. */
	static void layout(ListView list) {
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(40000, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 40000);
	}

	/** The texts of each adapter row shown (the footer left out). */
	static List<List<String>> rows(ListView list) {
		layout(list);
		List<List<String>> out = new ArrayList<>();
		int rows = list.getCount() - list.getFooterViewsCount();
		for (int i = 0; i < rows && i < list.getChildCount(); i++) {
			out.add(AppTestBase.texts(list.getChildAt(i)));
		}
		return out;
	}

	/** Taps row i: the row's own click listener if it has one, else the list's item click. */
	static void tapRow(ListView list, int i) {
		layout(list);
		View row = list.getChildAt(i - list.getFirstVisiblePosition());
		assertNotNull("no row " + i, row);
		if (row.hasOnClickListeners()) {
			AppTestBase.click(row);
		} else {
			list.performItemClick(row, i, list.getItemIdAtPosition(i));
			AppTestBase.idle();
		}
	}

	/** Taps the list's "加载更多" footer. */
	static void tapLoadMore(ListView list) {
		layout(list);
		for (int i = 0; i < list.getChildCount(); i++) {
			View c = list.getChildAt(i);
			if (AppTestBase.texts(c).contains("加载更多")) {
				AppTestBase.click(c);
				return;
			}
		}
		fail("no 加载更多 on the list");
	}

	/** Picks the entry with this text in the popup menu that is showing. */
	static void pickMenu(String text) {
		PopupWindow p = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertNotNull("no menu", p);
		ListView list = find(p.getContentView(), ListView.class);
		layout(list);
		for (int i = 0; i < list.getChildCount(); i++) {
			if (AppTestBase.texts(list.getChildAt(i)).contains(text)) {
				list.performItemClick(list.getChildAt(i), i, list.getItemIdAtPosition(i));
				AppTestBase.idle();
				return;
			}
		}
		fail("no menu entry " + text);
	}

	static <T extends View> T find(View v, Class<T> cls) {
		if (cls.isInstance(v)) {
			return cls.cast(v);
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				T t = find(((ViewGroup) v).getChildAt(i), cls);
				if (t != null) {
					return t;
				}
			}
		}
		return null;
	}
}
