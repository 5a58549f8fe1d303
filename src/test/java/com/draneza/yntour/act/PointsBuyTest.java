/*
 * Tests redeeming a points item as u001. The delivery form checks each field in order. The confirm
 * screen checks card, phone and SMS code before paying. A paid redemption lists the order and
 * lowers the card's points, read back from the backend. The redeem form closes at once when
 * started with no item.
 */
package com.draneza.yntour.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;

import org.junit.Test;

import com.draneza.yntour.R;

/** F5 redeem a points item: delivery details, then the code and pay. */
public class PointsBuyTest extends ShopTestBase {

	@Test
	public void redeemingAnItemPaysWithPointsAndListsTheOrder() throws Exception {
		MainActivity main = login("u001");
		BuyIntegralActivity buy = openRedeem(main);
		assertEquals("勐海普洱茶饼", text(buy, R.id.name));
		click(buy, R.id.img_plus);
		BuyIntegralConfirmActivity confirm = deliverTo(buy);
		String orderNo = text(confirm, R.id.orderNo);
		// Points orders are numbered with a leading J.
		assertTrue(orderNo, orderNo.startsWith("J"));
		assertEquals("1000.00", text(confirm, R.id.total_price));

		click(confirm, R.id.cardLayout);
		pickCard("工资卡");
		type(confirm, R.id.phone, "13812345678");
		click(confirm, R.id.codebtn);
		waitForToast("短信发送成功,请注意查收!");
		assertFalse(confirm.findViewById(R.id.codebtn).isEnabled());
		// Once a code is sent, the button is disabled and its label is a number instead of its
		// caption.
		assertTrue(text(confirm, R.id.codebtn).matches("\\d+"));

		// The SMS code is read from the test backend for this order number, so submit uses the
		// code the server issued.
		type(confirm, R.id.code, Backend.smsCode(server, orderNo));
		click(confirm, R.id.submit);
		waitForAlert("兑换成功");
		pressAlert(AlertDialog.BUTTON_POSITIVE);
		OrderIntegralActivity orders = follow(confirm, OrderIntegralActivity.class);
		waitForRow(orders, R.id.listView, "勐海普洱茶饼");
		assertTrue(answered("APP017", "0000000"));
		// A direct APP014 call now reports 11800 points on card 6217001234567890123.
		assertEquals("11800", Backend.call(server, "u001", "APP014", "{\"cardno\":\"6217001234567890123\"}").get("jf_sum").getAsString());
	}

	@Test
	public void theRedeemFormClosesWithoutAnItem() {
		assertTrue(start(BuyIntegralActivity.class).isFinishing());
	}

	@Test
	public void theDeliveryDetailsAreChecked() {
		MainActivity main = login("u001");
		BuyIntegralActivity buy = openRedeem(main);
		// Each field is made valid in turn so the next check is reached. The name 张 alone is
		// rejected, as are 昆明 as an address, a five-digit postcode and 871234 as a phone.
		type(buy, R.id.sh_name, "张");
		type(buy, R.id.sh_addr, "昆明市五华区");
		type(buy, R.id.sh_postcode, "650031");
		type(buy, R.id.sh_tel, "13812345678");
		click(buy, R.id.submit);
		assertEquals("请认真填写收货人姓名", latestToast());
		type(buy, R.id.sh_name, "张游客");
		type(buy, R.id.sh_addr, "昆明");
		click(buy, R.id.submit);
		assertEquals("请认真填写收货人地址", latestToast());
		type(buy, R.id.sh_addr, "昆明市五华区");
		type(buy, R.id.sh_postcode, "65003");
		click(buy, R.id.submit);
		assertEquals("请认真填写收货人邮政编码", latestToast());
		type(buy, R.id.sh_postcode, "650031");
		type(buy, R.id.sh_tel, "871234");
		click(buy, R.id.submit);
		assertEquals("请认真填写收货人联系电话", latestToast());
		// None of the rejected forms sends APP015.
		assertFalse(server.log().stream().anyMatch(l -> l.contains("APP015")));
	}

	@Test
	public void theConfirmScreenAsksForCardPhoneAndCode() throws Exception {
		MainActivity main = login("u001");
		BuyIntegralActivity buy = openRedeem(main);
		click(buy, R.id.img_plus);
		BuyIntegralConfirmActivity confirm = deliverTo(buy);
		click(confirm, R.id.submit);
		assertEquals("请选择支付银行卡", latestToast());
		// With no phone, the code button asks for the phone before the card; with a phone but no
		// card, it asks for the card.
		click(confirm, R.id.codebtn);
		assertEquals("请输入手机号", latestToast());
		type(confirm, R.id.phone, "13812345678");
		click(confirm, R.id.codebtn);
		assertEquals("请先选择支付卡号", latestToast());

		click(confirm, R.id.cardLayout);
		pickCard("工资卡");
		type(confirm, R.id.code, "123");
		click(confirm, R.id.submit);
		assertEquals("请正确输入短信验证码", latestToast());
		type(confirm, R.id.code, "123456");
		click(confirm, R.id.submit);
		// A six-digit code passes the format check, but with no code sent yet it is refused, and
		// neither APP032 nor APP016 is sent.
		assertEquals("请重新获取短信验证码", latestToast());
		assertFalse(server.log().stream().anyMatch(l -> l.contains("APP032") || l.contains("APP016")));

		// another card chosen after the code was sent: its number is fetched and it pays
		String orderNo = text(confirm, R.id.orderNo);
		click(confirm, R.id.codebtn);
		waitForToast("短信发送成功,请注意查收!");
		click(confirm, R.id.cardLayout);
		pickCard("信用卡");
		type(confirm, R.id.code, Backend.smsCode(server, orderNo));
		click(confirm, R.id.submit);
		waitForAlert("兑换成功");
		// The card chosen after the code was sent is the one charged: its points now read 2000.
		assertEquals("2000", Backend.call(server, "u001", "APP014", "{\"cardno\":\"6222021234567890456\"}").get("jf_sum").getAsString());
	}
}
