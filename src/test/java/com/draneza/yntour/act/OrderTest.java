/*
 * Tests the goods orders of user u001. Orders made and paid during the test are filtered by the
 * status menu. An order's detail shows its data and buttons by status, opens the voucher, the
 * merchant and the goods, and refunds or deletes after a confirm alert. Helpers pick a menu entry,
 * then wait for the list to show one order and hide another, or to show only a tip.
 */
package com.draneza.yntour.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Test;

import com.draneza.yntour.R;
import com.draneza.yntour.model.Merchant;

/** F3 the goods orders with their status menu, F4 an order's detail. */
public class OrderTest extends ShopTestBase {

	/**
	 * Both conditions must hold at once, so a list still under the previous filter, which holds
	 * both orders, does not pass.
	 */
	private static void showOnly(OrderActivity orders, String label, String shown, String hidden) {
		click(orders, R.id.type);
		Ui.pickMenu(label);
		ListView lv = (ListView) orders.findViewById(R.id.listView);
		waitFor(label, () -> rowOf(lv, shown) >= 0 && rowOf(lv, hidden) < 0);
		assertEquals(label, text(orders, R.id.type));
	}

	private static void showsNone(OrderActivity orders, String label, String tip) {
		click(orders, R.id.type);
		Ui.pickMenu(label);
		// The tip's text is checked as well as its visibility, since each status has its own
		// empty-list wording.
		waitFor(label, () -> orders.findViewById(R.id.tip).getVisibility() == View.VISIBLE && tip.equals(text(orders, R.id.tip)));
	}

	private OrderInfoActivity openOrder(MainActivity main, String orderNo) {
		OrderActivity orders = openOrders(main);
		tapRow(orders, R.id.listView, orderNo);
		OrderInfoActivity info = follow(orders, OrderInfoActivity.class);
		// The detail loads after the screen starts; waiting for its order number means the fields
		// read next are filled.
		waitFor("the order", () -> orderNo.equals(text(info, R.id.order_no)));
		return info;
	}

	@Test
	public void theOrdersAreListedByStatus() {
		MainActivity main = login("u001");
		// Two orders, the first paid and the second left unpaid, so each of the first two filters
		// has one order to show and one to hide.
		BuyConfirmActivity first = makeOrder(main);
		String paid = text(first, R.id.orderNo);
		pay(first);
		String unpaid = text(makeOrder(main), R.id.orderNo);

		OrderActivity orders = openOrders(main);
		waitForRow(orders, R.id.listView, paid);
		waitForRow(orders, R.id.listView, unpaid);
		showOnly(orders, "待支付订单", unpaid, paid);
		showOnly(orders, "待使用订单", paid, unpaid);
		// Neither order is used or refunded, so these filters show only their tips.
		showsNone(orders, "已使用", "您暂时还没有的交易成功订单信息");
		showsNone(orders, "退款/删除", "您暂时还没有订单信息");
		click(orders, R.id.type);
		Ui.pickMenu("全部订单");
		ListView lv = (ListView) orders.findViewById(R.id.listView);
		waitFor("all orders", () -> rowOf(lv, paid) >= 0 && rowOf(lv, unpaid) >= 0);

		tapRow(orders, R.id.listView, unpaid);
		OrderInfoActivity info = follow(orders, OrderInfoActivity.class);
		waitFor("the order", () -> unpaid.equals(text(info, R.id.order_no)));
	}

	@Test
	public void aPaidOrderShowsItsVoucherAndCanBeRefunded() {
		MainActivity main = login("u001");
		BuyConfirmActivity confirm = makeOrder(main);
		String orderNo = text(confirm, R.id.orderNo);
		pay(confirm);
		OrderInfoActivity info = openOrder(main, orderNo);
		assertEquals("待使用", text(info, R.id.status));
		assertEquals("翠湖公园", text(info, R.id.mchtName));
		assertEquals("翠湖游船票", text(info, R.id.name));
		assertEquals("60.00元", text(info, R.id.total_price));
		// A paid order has no pay button, and its cancel button reads 退款.
		assertEquals(View.GONE, info.findViewById(R.id.pay).getVisibility());
		assertEquals("退款", text(info, R.id.cancel));

		click(info, R.id.image);
		OrderImageActivity voucher = follow(info, OrderImageActivity.class);
		assertTrue(text(voucher, R.id.payment), text(voucher, R.id.payment).matches("凭证码：V\\d+"));
		assertNotNull(((ImageView) voucher.findViewById(R.id.imageView)).getDrawable());
		back(voucher, info);

		click(info, R.id.mchtName);
		// The merchant and goods taps are checked through the intents they start rather than by
		// following them; both carry merchant code M0101.
		Intent merchant = shadowOf(info).getNextStartedActivity();
		assertEquals(MerchantInfoActivity.class.getName(), merchant.getComponent().getClassName());
		assertEquals("M0101", ((Merchant) merchant.getSerializableExtra("mcht")).getMerchant_code());
		click(info, R.id.name);
		Intent goods = shadowOf(info).getNextStartedActivity();
		assertEquals(GoodsInfoActivity.class.getName(), goods.getComponent().getClassName());
		assertEquals("M0101", goods.getStringExtra("mcht_code"));

		click(info, R.id.cancel);
		waitForAlert("确定要退款吗");
		pressAlert(AlertDialog.BUTTON_POSITIVE);
		waitForAlert("订单取消成功");
		pressAlert(AlertDialog.BUTTON_POSITIVE);
		// Confirming the success alert closes the detail and leads to the order list, where the
		// order shows as refunded.
		assertTrue(info.isFinishing());
		OrderActivity orders = follow(info, OrderActivity.class);
		ListView lv = (ListView) orders.findViewById(R.id.listView);
		waitFor("the refunded order", () -> rowShows(lv, orderNo, "已退款"));
	}

	@Test
	public void anUnpaidOrderCanBePaidAgainOrDeletedAfterConfirming() {
		MainActivity main = login("u001");
		String orderNo = text(makeOrder(main), R.id.orderNo);
		OrderInfoActivity info = openOrder(main, orderNo);
		assertEquals("未支付", text(info, R.id.status));
		assertEquals(View.VISIBLE, info.findViewById(R.id.pay).getVisibility());
		// An unpaid order shows pay and hides the voucher image.
		assertEquals(View.GONE, info.findViewById(R.id.image).getVisibility());

		click(info, R.id.pay);
		BuyConfirmActivity confirm = follow(info, BuyConfirmActivity.class);
		assertEquals(orderNo, text(confirm, R.id.orderNo));
		assertEquals("60.00元", text(confirm, R.id.total_price));
		back(confirm, info);

		click(info, R.id.cancel);
		waitForAlert("确定要删除此订单吗");
		// Cancelling the confirm sends no APP009; only the second, confirmed tap deletes.
		pressAlert(AlertDialog.BUTTON_NEGATIVE);
		assertFalse(server.log().stream().anyMatch(l -> l.contains("APP009")));
		click(info, R.id.cancel);
		waitForAlert("确定要删除此订单吗");
		pressAlert(AlertDialog.BUTTON_POSITIVE);
		waitForAlert("订单取消成功");
		pressAlert(AlertDialog.BUTTON_POSITIVE);
		OrderActivity orders = follow(info, OrderActivity.class);
		ListView lv = (ListView) orders.findViewById(R.id.listView);
		waitFor("the deleted order", () -> rowShows(lv, orderNo, "已删除"));
	}
}
