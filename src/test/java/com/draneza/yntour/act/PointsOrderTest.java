/*
 * Tests the points orders of u001. Two redemptions, one of them paid, are filtered by the status
 * menu. An unpaid order is paid from its detail, or deleted after a confirm alert. An order
 * shipped through a merchant call shows its delivery data and voucher, and has its receipt
 * confirmed. The pick helper checks the menu label at once, while callers wait for the list.
 */
package com.draneza.yntour.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;

import com.draneza.yntour.R;

/** F6 the points orders: list by status, detail, pay, delete, confirm receipt, voucher. */
public class PointsOrderTest extends ShopTestBase {

	private static void pick(OrderIntegralActivity orders, String label) {
		click(orders, R.id.type);
		Ui.pickMenu(label);
		assertEquals(label, text(orders, R.id.type));
	}

	private OrderIntegralInfoActivity openOrder(OrderIntegralActivity orders, String orderNo) {
		tapRow(orders, R.id.listView, orderNo);
		OrderIntegralInfoActivity info = follow(orders, OrderIntegralInfoActivity.class);
		// The order number is checked at once, with no wait, so the detail must have it by the
		// time the activity is followed.
		assertEquals(orderNo, text(info, R.id.order_no));
		return info;
	}

	@Test
	public void thePointsOrdersAreListedByStatusAndAnUnpaidOneIsPaidFromItsDetail() {
		MainActivity main = login("u001");
		// These redemptions go straight to delivery without img_plus; the first is paid and the
		// second left unpaid.
		BuyIntegralConfirmActivity first = deliverTo(openRedeem(main));
		String paid = text(first, R.id.orderNo);
		payPoints(first);
		String unpaid = text(deliverTo(openRedeem(main)), R.id.orderNo);

		OrderIntegralActivity orders = openPointsOrders(main);
		ListView lv = (ListView) orders.findViewById(R.id.listView);
		waitFor("both orders", () -> rowOf(lv, paid) >= 0 && rowOf(lv, unpaid) >= 0);
		pick(orders, "待支付订单");
		waitFor("the unpaid order", () -> rowOf(lv, unpaid) >= 0 && rowOf(lv, paid) < 0);
		pick(orders, "待使用订单");
		waitFor("the paid order", () -> rowOf(lv, paid) >= 0 && rowOf(lv, unpaid) < 0);
		pick(orders, "已使用订单");
		// No order has been received, so only the tip shows.
		waitFor("no received order", () -> orders.findViewById(R.id.tip).getVisibility() == View.VISIBLE);
		pick(orders, "全部订单");
		waitFor("both orders", () -> rowOf(lv, paid) >= 0 && rowOf(lv, unpaid) >= 0);

		OrderIntegralInfoActivity info = openOrder(orders, unpaid);
		assertEquals("未支付", text(info, R.id.status));
		assertEquals("删除", text(info, R.id.cancel));
		click(info, R.id.pay);
		// Pay on the detail closes it and opens the confirm screen for the same order.
		assertTrue(info.isFinishing());
		BuyIntegralConfirmActivity confirm = follow(info, BuyIntegralConfirmActivity.class);
		assertEquals(unpaid, text(confirm, R.id.orderNo));
		payPoints(confirm);
		assertTrue(answered("APP016", "0000000"));
	}

	@Test
	public void anUnpaidPointsOrderIsDeletedAfterConfirming() {
		MainActivity main = login("u001");
		String orderNo = text(deliverTo(openRedeem(main)), R.id.orderNo);
		OrderIntegralActivity orders = openPointsOrders(main);
		OrderIntegralInfoActivity info = openOrder(orders, orderNo);

		click(info, R.id.cancel);
		waitForAlert("确定要删除此订单吗");
		pressAlert(AlertDialog.BUTTON_NEGATIVE);
		// Cancelling the confirm sends no APP034.
		assertTrue(server.log().stream().noneMatch(l -> l.contains("APP034")));
		click(info, R.id.cancel);
		waitForAlert("确定要删除此订单吗");
		pressAlert(AlertDialog.BUTTON_POSITIVE);
		waitForAlert("订单删除成功");
		pressAlert(AlertDialog.BUTTON_POSITIVE);
		assertTrue(info.isFinishing());
		OrderIntegralActivity after = follow(info, OrderIntegralActivity.class);
		ListView lv = (ListView) after.findViewById(R.id.listView);
		waitFor("the deleted order", () -> rowShows(lv, orderNo, "已删除"));
	}

	@Test
	public void aShippedOrderShowsItsVoucherAndItsReceiptIsConfirmed() throws Exception {
		MainActivity main = login("u001");
		BuyIntegralConfirmActivity confirm = deliverTo(openRedeem(main));
		String orderNo = text(confirm, R.id.orderNo);
		payPoints(confirm);
		// the merchant ships it
		Backend.call(server, "m001", "APP041", "{\"jf_orderno\":\"" + orderNo + "\",\"sh_kd\":\"顺丰 SF1001\"}");

		OrderIntegralActivity orders = openPointsOrders(main);
		OrderIntegralInfoActivity info = openOrder(orders, orderNo);
		// After the merchant's APP041 call the order reads paid and shipped, and shKd shows the
		// sh_kd text passed in that call.
		assertEquals("已支付", text(info, R.id.status));
		assertEquals("已发货", text(info, R.id.shStatus));
		assertEquals("顺丰 SF1001", text(info, R.id.shKd));
		assertEquals("张游客", text(info, R.id.shName));

		click(info, R.id.image);
		OrderImageActivity voucher = follow(info, OrderImageActivity.class);
		// Points vouchers start with JV, unlike the V of goods vouchers.
		assertTrue(text(voucher, R.id.payment), text(voucher, R.id.payment).matches("凭证码：JV\\d+"));
		back(voucher, info);

		// The receipt button shows for this shipped order.
		assertEquals(View.VISIBLE, info.findViewById(R.id.shouhou).getVisibility());
		click(info, R.id.shouhou);
		waitForAlert("收货成功");
		pressAlert(AlertDialog.BUTTON_POSITIVE);
		assertTrue(info.isFinishing());
		// The earlier list activity, not a new one, is checked after the detail closes; the order
		// must then show both 已使用 and 已收货.
		comesBack(orders);
		ListView lv = (ListView) orders.findViewById(R.id.listView);
		waitFor("the received order", () -> rowShows(lv, orderNo, "已使用") && rowShows(lv, orderNo, "已收货"));
	}
}
