package com.draneza.yntour.act;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Instrumentation;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;

import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import com.draneza.yntour.AppTestBase;
import com.draneza.yntour.R;
import com.draneza.yntour.app.YnBocApp;
import com.draneza.yntour.core.LoginTest;

/**
 * Steps a person takes on the way to paying: log in with the card list loaded, open a merchant
 * from the home tab, pick a card in a pay dialog, read the SMS code the backend "sent", tap list
 * rows and menu entries. Shared by the pay and order tests of this package.
 */
public abstract class ShopTestBase extends AppTestBase {

	/** Logs in from the My tab and waits for the bound cards. */
	protected MainActivity login(String user) {
		MainActivity main = LoginTest.loginFromMyTab(this, user);
		YnBocApp app = (YnBocApp) main.getApplication();
		waitFor("the card list", () -> app.getUserInfo().getCardInfos() != null);
		idle();
		return main;
	}

	protected static void tab(MainActivity main, int radioId) {
		((RadioButton) main.findViewById(radioId)).setChecked(true);
		idle();
	}

	/** Waits until the list shows a row with this text and returns its position. */
	protected static int waitForRow(Activity a, int listId, String text) {
		ListView lv = (ListView) a.findViewById(listId);
		int[] pos = {-1};
		waitFor("a row " + text, () -> (pos[0] = rowOf(lv, text)) >= 0);
		return pos[0];
	}

	/** The position of the first row showing this text, or -1. */
	protected static int rowOf(ListView lv, String text) {
		ListAdapter ad = lv.getAdapter();
		if (ad == null || lv.getVisibility() != View.VISIBLE) {
			return -1;
		}
		for (int i = 0; i < ad.getCount() - lv.getFooterViewsCount(); i++) {
			View row = ad.getView(i, null, lv);
			if (row != null && texts(row).stream().anyMatch(s -> s.contains(text))) {
				return i;
			}
		}
		return -1;
	}

	protected static void tapRow(Activity a, int listId, String text) {
		ListView lv = (ListView) a.findViewById(listId);
		Ui.tapRow(lv, waitForRow(a, listId, text));
	}

	/** Taps a view inside the row showing this text (for example its buy button). */
	protected static void tapInRow(Activity a, int listId, String text, int viewId) {
		ListView lv = (ListView) a.findViewById(listId);
		View row = lv.getAdapter().getView(waitForRow(a, listId, text), null, lv);
		click(row.findViewById(viewId));
	}

	/** Picks the card whose row shows this text in the "选择支付卡" dialog. */
	protected static void pickCard(String text) {
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertNotNull("no card dialog", d);
		assertTrue("the card dialog is not showing", d.isShowing());
		ListView lv = (ListView) shadowOf(d).getView();
		int pos = rowOf(lv, text);
		assertTrue("no card " + text + " in the dialog", pos >= 0);
		Ui.tapRow(lv, pos);
	}

	/** Whether the backend logged an answer to this call with this status (e.g. "APP005", "0000000"). */
	protected boolean answered(String call, String stat) {
		return server.log().stream().anyMatch(l -> l.contains(" " + call + " ") && l.contains("-> " + stat));
	}

	// ---- the buy flow (C1 → C5), used to make orders ----

	/** Home tab → 游 → the merchant's row → its detail page with the goods listed. */
	protected MerchantInfoActivity openMerchant(MainActivity main, String name) {
		tab(main, R.id.radiobutton_home);
		click(main, R.id.youBtn);
		MerchantActivity list = follow(main, MerchantActivity.class);
		tapRow(list, R.id.listView, name);
		MerchantInfoActivity info = follow(list, MerchantInfoActivity.class);
		waitForRow(info, R.id.listView, "翠湖游船票");
		return info;
	}

	/** From the merchant page: buy the boat ticket (P0101, 60 元). */
	protected BuyActivity openBuy(MainActivity main) {
		MerchantInfoActivity info = openMerchant(main, "翠湖公园");
		tapInRow(info, R.id.listView, "翠湖游船票", R.id.buy);
		return follow(info, BuyActivity.class);
	}

	/** Buys the boat ticket with the card keyed "20000" (信用卡); returns the pay screen. */
	protected BuyConfirmActivity makeOrder(MainActivity main) {
		return submitBuy(openBuy(main));
	}

	/** Fills the buy form with the card keyed "20000" (信用卡) and submits; returns the pay screen. */
	protected BuyConfirmActivity submitBuy(BuyActivity buy) {
		type(buy, R.id.phone, "13812345678");
		click(buy, R.id.cardLayout);
		pickCard("信用卡");
		click(buy, R.id.submit);
		waitFor("the pay screen", () -> shadowOf(buy).peekNextStartedActivity() != null);
		return follow(buy, BuyConfirmActivity.class);
	}

	/** On the pay screen: asks the code, types what the backend sent and pays; returns the order list it goes to. */
	protected OrderActivity pay(BuyConfirmActivity confirm) {
		String orderNo = text(confirm, R.id.orderNo);
		ShadowToast.reset(); // the wait below must see this tap's toast, not an earlier payment's
		click(confirm, R.id.codebtn);
		waitForToast("短信发送成功,请注意查收!");
		type(confirm, R.id.code, Backend.smsCode(server, orderNo));
		click(confirm, R.id.submit);
		waitForAlert("支付成功，凭证码已下发");
		pressAlert(AlertDialog.BUTTON_POSITIVE);
		return follow(confirm, OrderActivity.class);
	}

	// ---- the redeem flow (C3 → F5), used to make points orders ----

	/** Home → 积分 → the tea cake (JF001, 500 points, delivered) → 兑换. */
	protected BuyIntegralActivity openRedeem(MainActivity main) {
		tab(main, R.id.radiobutton_home);
		click(main, R.id.jifenBtn);
		IntegralActivity list = follow(main, IntegralActivity.class);
		tapRow(list, R.id.listView, "勐海普洱茶饼");
		IntegralDetailsActivity item = follow(list, IntegralDetailsActivity.class);
		waitFor("the item", () -> "勐海普洱茶饼".equals(text(item, R.id.jfName)));
		click(item, R.id.buy);
		return follow(item, BuyIntegralActivity.class);
	}

	/** Fills in the delivery details and submits; returns the confirm screen of the new points order. */
	protected BuyIntegralConfirmActivity deliverTo(BuyIntegralActivity buy) {
		type(buy, R.id.sh_name, "张游客");
		type(buy, R.id.sh_addr, "昆明市五华区翠湖南路1号");
		type(buy, R.id.sh_postcode, "650031");
		type(buy, R.id.sh_tel, "13812345678");
		click(buy, R.id.submit);
		waitFor("the confirm screen", () -> shadowOf(buy).peekNextStartedActivity() != null);
		return follow(buy, BuyIntegralConfirmActivity.class);
	}

	/** On the points confirm screen: card 工资卡, the code the backend sent, pay; returns the points orders it goes to. */
	protected OrderIntegralActivity payPoints(BuyIntegralConfirmActivity confirm) {
		String orderNo = text(confirm, R.id.orderNo);
		click(confirm, R.id.cardLayout);
		pickCard("工资卡");
		type(confirm, R.id.phone, "13812345678");
		ShadowToast.reset();
		click(confirm, R.id.codebtn);
		waitForToast("短信发送成功,请注意查收!");
		type(confirm, R.id.code, Backend.smsCode(server, orderNo));
		click(confirm, R.id.submit);
		waitForAlert("兑换成功");
		pressAlert(AlertDialog.BUTTON_POSITIVE);
		return follow(confirm, OrderIntegralActivity.class);
	}

	/** Back from the top screen to the one under it, which comes to the front again. */
	protected static void back(Activity top, Activity under) {
		click(top, R.id.backBtn);
		assertTrue(top.isFinishing());
		comesBack(under);
	}

	/** A screen under one that closed comes to the front again (its onResume runs). */
	protected static void comesBack(Activity under) {
		Instrumentation in = ReflectionHelpers.getField(under, "mInstrumentation");
		in.callActivityOnPause(under);
		in.callActivityOnResume(under);
		idle();
	}

	/** My tab → 订单 → 商户订单: the goods orders. */
	protected OrderActivity openOrders(MainActivity main) {
		tab(main, R.id.radiobutton_my);
		click(main, R.id.dingdan);
		OrderCenterActivity centre = follow(main, OrderCenterActivity.class);
		click(centre, R.id.merchantOrder);
		return follow(centre, OrderActivity.class);
	}

	/** My tab → 订单 → 积分订单: the points orders. */
	protected OrderIntegralActivity openPointsOrders(MainActivity main) {
		tab(main, R.id.radiobutton_my);
		click(main, R.id.dingdan);
		OrderCenterActivity centre = follow(main, OrderCenterActivity.class);
		click(centre, R.id.integralOrder);
		return follow(centre, OrderIntegralActivity.class);
	}

	/** Whether the list's row for this order shows the text. */
	protected static boolean rowShows(ListView lv, String orderNo, String text) {
		int pos = rowOf(lv, orderNo);
		return pos >= 0 && texts(lv.getAdapter().getView(pos, null, lv)).contains(text);
	}
}
