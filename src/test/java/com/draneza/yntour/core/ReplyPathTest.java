/*
 * Exercises how screens handle server replies, using the points list and the comment list as
 * cases. A good reply fills the list and hides the loading view. A refused or failed first load
 * shows an alert whose confirm button finishes the screen. A refused later page only toasts and
 * keeps the rows already shown. server.answerNext queues a canned reply for a transaction code,
 * and post writes data straight to the test server before the app starts.
 */
package com.draneza.yntour.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

import com.draneza.yntour.AppTestBase;
import com.draneza.yntour.R;
import com.draneza.yntour.act.CommentActivity;
import com.draneza.yntour.act.IntegralActivity;
import com.draneza.yntour.act.MainActivity;
import com.draneza.yntour.act.MerchantActivity;
import com.draneza.yntour.act.MerchantInfoActivity;

/** core.BaseActivity's reply path: success, a refused call on a first load and on a later page, an HTTP error. */
public class ReplyPathTest extends AppTestBase {

	/** Rows a list shows, without its load-more footer. */
	private static int rows(ListView list) {
		// Counts the adapter the list wraps, so the footer is left out. It returns -1 before any
		// adapter is set, so a wait on a row count cannot pass early.
		return list.getAdapter() == null ? -1 : ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount();
	}

	@Test
	public void aReplyIsShownOnTheScreen() {
		MainActivity main = startMain();
		click(main, R.id.jifenBtn);
		IntegralActivity points = follow(main, IntegralActivity.class);
		ListView list = points.findViewById(R.id.listView);
		waitFor("the points items", () -> rows(list) == 2);
		assertEquals(View.VISIBLE, list.getVisibility());
		assertEquals(View.GONE, points.findViewById(R.id.loading).getVisibility());
	}

	@Test
	public void aFirstLoadRefusedOrFailedShowsADialogThatClosesTheScreen() {
		MainActivity main = startMain();
		server.answerNext("APP012", 200, "0000001", "积分商品维护中");
		click(main, R.id.jifenBtn);
		IntegralActivity refused = follow(main, IntegralActivity.class);
		waitForAlert("积分商品维护中");
		pressAlert(AlertDialog.BUTTON_POSITIVE);
		assertTrue(refused.isFinishing());

		// A 500 status takes the HTTP error path, whose alert shows the client's fixed
		// serverErrorMessage rather than any text from the server.
		server.answerNext("APP012", 500, "0000009", "");
		click(main, R.id.jifenBtn);
		IntegralActivity failed = follow(main, IntegralActivity.class);
		waitForAlert(ApiClient.serverErrorMessage);
		pressAlert(AlertDialog.BUTTON_POSITIVE);
		assertTrue(failed.isFinishing());
	}

	@Test
	public void aLaterPageRefusedIsToastedAndTheListStays() throws Exception {
		for (int i = 0; i < 19; i++) { // M0101 has 2: 21 make a second page
			post("APP019", "{\"merchant_code\":\"M0101\",\"pl_star\":\"5\",\"pl_msg\":\"第" + i + "条好评\"}");
		}
		MainActivity main = startMain();
		click(main, R.id.youBtn);
		MerchantActivity merchants = follow(main, MerchantActivity.class);
		ListView merchantRows = merchants.findViewById(R.id.listView);
		waitFor("the merchants", () -> rows(merchantRows) > 0);
		// Walks the merchant list until the row named 翠湖公园 turns up; the loop stops only at a
		// match.
		int row = 0;
		while (!"翠湖公园".equals(((com.draneza.yntour.model.Merchant) merchantRows.getAdapter().getItem(row)).getMerchant_name())) {
			row++;
		}
		merchantRows.performItemClick(null, row, row);
		MerchantInfoActivity merchant = follow(merchants, MerchantInfoActivity.class);
		// The address prefix shows the merchant detail has loaded before its comment button is
		// used.
		waitFor("the merchant", () -> text(merchant, R.id.address).startsWith("地址: "));
		click(merchant, R.id.comment);
		CommentActivity comments = follow(merchant, CommentActivity.class);
		ListView list = comments.findViewById(R.id.listView);
		// The first page is 20 rows, so the 21st comment is left for the load-more request that is
		// refused below.
		waitFor("the first page", () -> rows(list) == 20);

		server.answerNext("APP018", 200, "0000001", "评论服务繁忙");
		HeaderViewListAdapter adapter = (HeaderViewListAdapter) list.getAdapter();
		// The wrapping adapter's last entry is the footer; a fresh view of it is built and clicked
		// to ask for the next page.
		click(adapter.getView(adapter.getCount() - 1, null, list)); // "加载更多"
		waitForToast("评论服务繁忙");
		assertEquals(20, rows(list));
		assertFalse(comments.isFinishing());
		assertNull(alertMessage());
	}

	/** A call straight to the backend replacement, to give it data. */
	private void post(String code, String body) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "unlogin/mciscsp").openConnection();
		c.setDoOutput(true);
		try (OutputStream out = c.getOutputStream()) {
			// The envelope puts the transaction code under Head and the given JSON under Body.
			out.write(("{\"Head\":{\"trancode\":\"" + code + "\"},\"Body\":" + body + "}").getBytes(StandardCharsets.UTF_8));
		}
		// Reading the status sends the request and makes the test fail unless the server answers
		// 200.
		assertEquals(200, c.getResponseCode());
		c.getInputStream().close();
	}
}
