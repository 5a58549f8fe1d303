/*
 * Tests the message centre opened from the My tab. Stored messages are paged twenty at a time,
 * newest first, each prefixed with its kind. With none stored, a tip replaces the list. Rows are
 * always counted without the load-more footer.
 */
package com.draneza.yntour.act;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import org.junit.Test;

import com.draneza.yntour.AppTestBase;
import com.draneza.yntour.R;
import com.draneza.yntour.db.MessageDao;

/** F7 the My tab's message centre. */
public class MessageCenterTest extends AppTestBase {

	private MessageCenterActivity openFromMyTab(MainActivity main) {
		((RadioButton) main.findViewById(R.id.radiobutton_my)).setChecked(true);
		idle();
		click(main, R.id.news);
		return follow(main, MessageCenterActivity.class);
	}

	private static String row(ListView list, int position) {
		View v = list.getAdapter().getView(position, null, list);
		return ((TextView) v.findViewById(R.id.content)).getText().toString();
	}

	@Test
	public void storedMessagesAreListedTwentyAPageNewestFirstWithTheirKind() {
		MainActivity main = startMain();
		for (int i = 1; i <= 21; i++) {
			// i % 3 gives the kind: message 21 has 0, 20 has 2 and 19 has 1, which the checks
			// below read as 【私信】, 【组发】 and 【群发】; message 1 also has 1.
			MessageDao.addMessage(i % 3, "消息" + i);
		}
		MessageCenterActivity centre = openFromMyTab(main);
		ListView list = (ListView) centre.findViewById(R.id.listView);
		// 21 messages are stored but only 20 rows appear, which shows the page size.
		waitFor("the first page", () -> list.getAdapter() != null && rows(list) == 20);
		assertEquals(View.GONE, centre.findViewById(R.id.tipLayout).getVisibility());
		assertEquals("【私信】消息21", row(list, 0));
		assertEquals("【组发】消息20", row(list, 1));
		assertEquals("【群发】消息19", row(list, 2));

		// the footer, a tap on it loads the next page
		list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list).performClick();
		waitFor("the second page", () -> rows(list) == 21);
		assertEquals("【群发】消息1", row(list, 20));
	}

	@Test
	public void withoutMessagesTheCentreShowsItsTip() {
		MessageCenterActivity centre = openFromMyTab(startMain());
		waitFor("the tip", () -> centre.findViewById(R.id.tipLayout).getVisibility() == View.VISIBLE);
		assertEquals(View.GONE, centre.findViewById(R.id.listView).getVisibility());
	}

	/** Message rows, without the list's load-more footer. */
	private static int rows(ListView list) {
		ListAdapter a = list.getAdapter();
		// A null adapter counts as no rows, so waits can poll before the list is filled.
		return a == null ? 0 : a.getCount() - list.getFooterViewsCount();
	}
}
