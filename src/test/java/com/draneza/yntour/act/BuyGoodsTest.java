/*
 * Covers buying goods and paying by SMS code, using ShopTestBase helpers to log in, open the buy
 * form, make an order and pick a card. The buy form must reject bad phones and counts before any
 * APP005 order request is sent. A valid form produces an order and opens the pay screen. The pay
 * screen tests cover the code countdown, a successful payment that ends on the order detail, a
 * card chosen on the pay screen, a re-pay order with no card, and the local checks and server
 * refusals for phone and code.
 */
package com.draneza.yntour.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import org.junit.Test;

import com.draneza.yntour.R;
import com.draneza.yntour.model.OrderInfoBodyData;

/** C5 buy goods (make the order) and C6 pay it by an SMS code. */
public class BuyGoodsTest extends ShopTestBase {

	@Test
	public void buyingGoodsMakesTheOrderAndOpensThePayScreen() {
		MainActivity main = login("u001");
		BuyActivity buy = openBuy(main);
		assertEquals("翠湖游船票", text(buy, R.id.name));
		type(buy, R.id.phone, "13812345678");
		// The count starts at 1, so one plus makes 2.
		click(buy, R.id.img_plus);
		click(buy, R.id.cardLayout);
		// The card number is masked with a different number of asterisks here than on the pay
		// screen.
		pickCard("信用卡");
		assertEquals("622202******0456", text(buy, R.id.cardNo));
		click(buy, R.id.submit);
		waitFor("the pay screen", () -> shadowOf(buy).peekNextStartedActivity() != null);
		BuyConfirmActivity confirm = follow(buy, BuyConfirmActivity.class);

		// The order request got exactly that answer from the test server.
		assertTrue(answered("APP005", "0000000"));
		assertTrue(text(confirm, R.id.orderNo).startsWith("O"));
		assertEquals("2", text(confirm, R.id.count));
		// Two tickets at 60 each: 2 × 60 = 120.00.
		assertEquals("120.00元", text(confirm, R.id.total_price));
		assertEquals("622202*********0456", text(confirm, R.id.cardNo));
		assertEquals("13812345678", text(confirm, R.id.phone));
	}

	@Test
	public void theBuyFormRefusesABadPhoneAndABadCount() {
		MainActivity main = login("u001");
		BuyActivity buy = openBuy(main);
		// Ten digits is refused, and so is the 11-digit number that does not start with 1.
		type(buy, R.id.phone, "1381234567");
		click(buy, R.id.submit);
		assertEquals("请正确输入手机号", latestToast());
		type(buy, R.id.phone, "23812345678");
		click(buy, R.id.submit);
		assertEquals("请正确输入手机号", latestToast());

		type(buy, R.id.phone, "13812345678");
		// An empty count and a zero count both give the same toast.
		type(buy, R.id.count, "");
		click(buy, R.id.submit);
		assertEquals("数量值不正确", latestToast());
		type(buy, R.id.count, "0");
		click(buy, R.id.submit);
		assertEquals("数量值不正确", latestToast());
		type(buy, R.id.count, "1");
		// From 1, 499 taps reach 500: the plus button allows 500, but submit refuses it, and one
		// minus tap brings the count back to the limit of 499.
		for (int i = 0; i < 499; i++) {
			buy.findViewById(R.id.img_plus).performClick();
		}
		assertEquals("500", text(buy, R.id.count));
		click(buy, R.id.submit);
		assertEquals("单笔数量不能超过499", latestToast());
		click(buy, R.id.img_minus);
		assertEquals("499", text(buy, R.id.count));
		// None of the refused submits reached the order request.
		assertFalse(server.log().stream().anyMatch(l -> l.contains("APP005")));
	}

	@Test
	public void payingWithTheSmsCodeShowsThePaidOrder() {
		MainActivity main = login("u001");
		BuyConfirmActivity confirm = makeOrder(main);
		String orderNo = text(confirm, R.id.orderNo);
		click(confirm, R.id.codebtn);
		waitForToast("短信发送成功,请注意查收!");
		idle();
		// After a successful send, the code button is disabled and shows only digits, which is a
		// countdown.
		assertFalse(confirm.findViewById(R.id.codebtn).isEnabled());
		assertTrue(text(confirm, R.id.codebtn).matches("\\d+"));

		// Reads from the test server the code it issued for this order.
		type(confirm, R.id.code, Backend.smsCode(server, orderNo));
		click(confirm, R.id.submit);
		waitForAlert("支付成功，凭证码已下发");
		pressAlert(AlertDialog.BUTTON_POSITIVE);
		assertTrue(confirm.isFinishing());
		// The positive button finishes the pay screen and opens the order list.
		OrderActivity orders = follow(confirm, OrderActivity.class);
		tapRow(orders, R.id.listView, "翠湖游船票");
		OrderInfoActivity info = follow(orders, OrderInfoActivity.class);
		waitFor("the order", () -> orderNo.equals(text(info, R.id.order_no)));
		assertEquals("待使用", text(info, R.id.status));
	}

	@Test
	public void thePayScreenPaysWithTheCardPickedThereAndOpensForAnOrderWithoutCard() {
		MainActivity main = login("u001");
		BuyConfirmActivity confirm = makeOrder(main);
		String orderNo = text(confirm, R.id.orderNo);
		click(confirm, R.id.cardLayout);
		pickCard("工资卡");
		pay(confirm);
		// The APP008 lookup proves the order was paid with the card picked on the pay screen,
		// which is Backend.CARD.
		assertEquals(Backend.CARD, Backend.call(server, "u001", "APP008", "{\"order_no\":\"" + orderNo + "\"}").get("cardno").getAsString());

		// an order to pay again that carries no card number: the card is left to pick
		OrderInfoBodyData noCard = new OrderInfoBodyData();
		noCard.setOrderno(orderNo);
		noCard.setWares_name("翠湖游船票");
		// The pay screen is started directly with an orderRePay extra that has no card number; it
		// stays open and leaves the card field empty.
		BuyConfirmActivity repay = start(BuyConfirmActivity.class, new Intent(main, BuyConfirmActivity.class).putExtra("orderRePay", noCard));
		assertFalse(repay.isFinishing());
		assertEquals("", text(repay, R.id.cardNo));
	}

	@Test
	public void thePayScreenChecksPhoneAndCodeAndShowsTheServersRefusal() {
		MainActivity main = login("u001");
		makeOrder(main);
		// re-pay from the order detail: the phone is typed on the pay screen
		OrderActivity orders = openOrders(main);
		tapRow(orders, R.id.listView, "翠湖游船票");
		OrderInfoActivity info = follow(orders, OrderInfoActivity.class);
		waitFor("the order", () -> "未支付".equals(text(info, R.id.status)));
		click(info, R.id.pay);
		BuyConfirmActivity confirm = follow(info, BuyConfirmActivity.class);
		String orderNo = text(confirm, R.id.orderNo);

		click(confirm, R.id.codebtn);
		// The code button requires a phone number first.
		assertEquals("请输入手机号", latestToast());
		// Three digits is refused locally; six digits is accepted locally, but since no code has
		// been requested yet, the user is asked to request one.
		type(confirm, R.id.code, "123");
		click(confirm, R.id.submit);
		assertEquals("请正确输入短信验证码", latestToast());
		type(confirm, R.id.code, "123456");
		click(confirm, R.id.submit);
		assertEquals("请重新获取短信验证码", latestToast());

		type(confirm, R.id.phone, "13812345678");
		click(confirm, R.id.codebtn);
		waitForToast("短信发送成功,请注意查收!");
		// Chooses a six-digit code that is certain to differ from the real one.
		String wrong = Backend.smsCode(server, orderNo).equals("000000") ? "111111" : "000000";
		type(confirm, R.id.code, wrong);
		click(confirm, R.id.submit);
		waitForAlert("短信验证码错误");
		pressAlert(AlertDialog.BUTTON_POSITIVE);
		assertFalse(confirm.isFinishing());
		// The wrong code reached the server, and the server's answer is what produced the alert.
		assertTrue(answered("APP006", "0000002"));
	}
}
