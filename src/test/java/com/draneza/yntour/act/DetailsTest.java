/*
 * Covers the merchant, goods, points item, comment and deal detail screens: their fields, likes,
 * map link, buy and comment flows that ask for login, and the back button on screens opened from
 * an ad. The helpers tapRow, signIn, waitForStart and openMerchant chain the navigation, and each
 * wait polls for a sign that the data has loaded before any text is read. Likes are checked
 * through calls, which counts server requests by code, so a second tap must not add a request.
 * Several screens are started directly with intents or with an ActivityController to reach the
 * cases for an ad link and for a new intent.
 */
package com.draneza.yntour.act;

import static com.draneza.yntour.act.HomeTest.column;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.RatingBar;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import com.draneza.yntour.R;
import com.draneza.yntour.model.Act;
import com.welmenix.draneza.sdk.service.engine.oauth.DRANEZALoginDialog;

/** C1 merchant, C2 goods, C3 points item, C4 comments and D1 deal: the detail screens. */
public class DetailsTest extends ShopTestBase {

	private static void tapRow(ListView list, int id, String name) {
		// column lists the texts of the view with that id in every row; the row index is the
		// position of the name in that list.
		int row = column(list, id).indexOf(name);
		assertTrue(name, row >= 0);
		// The row view is built through the adapter instead of being taken from the laid-out
		// children, so rows that are not on screen can still be tapped.
		list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
	}

	/** Fills the sign-in dialog an action opened. */
	private static void signIn(String user) {
		DRANEZALoginDialog d = (DRANEZALoginDialog) latestDialog();
		d.userEdit.setText(user);
		d.pwdEdit.setText("secret");
		d.loginButton.performClick();
		// Waits for the success toast so the action that asked for login continues before the
		// caller goes on.
		waitForToast("登录成功!");
	}

	private <T extends Activity> T waitForStart(Activity from, Class<T> cls) {
		// Peeks without consuming, so follow still finds the started activity.
		waitFor(cls.getSimpleName(), () -> shadowOf(from).peekNextStartedActivity() != null);
		return follow(from, cls);
	}

	/** Home, 游, then the merchant's row. */
	private MerchantInfoActivity openMerchant(String name) {
		MainActivity main = startMain();
		click(main, R.id.youBtn);
		MerchantActivity list = follow(main, MerchantActivity.class);
		waitFor("the list", () -> list.findViewById(R.id.loading).getVisibility() == View.GONE);
		tapRow((ListView) list.findViewById(R.id.listView), R.id.title, name);
		MerchantInfoActivity info = follow(list, MerchantInfoActivity.class);
		// The like counter is filled only after the details arrive, so its label prefix marks the
		// load.
		waitFor("the merchant", () -> text(info, R.id.zan).startsWith("点赞"));
		return info;
	}

	@Test
	public void merchantShowsItsDetailsAndIsLikedOnce() {
		MerchantInfoActivity info = openMerchant("翠湖公园");
		assertEquals("翠湖公园", text(info, R.id.headTitle));
		assertEquals("地址: 昆明市五华区翠湖南路67号", text(info, R.id.address));
		assertEquals("点赞： 12", text(info, R.id.zan));
		assertEquals(List.of("翠湖游船票", "翠湖讲解服务"), column((ListView) info.findViewById(R.id.listView), R.id.name));

		click(info, R.id.zhan_img);
		waitForToast("点赞成功");
		assertEquals("点赞： 13", text(info, R.id.zan));
		click(info, R.id.zhan_img);
		// The second tap does not send another like: the count stays at one APP035 request and the
		// counter stays at 13.
		assertEquals(1, calls("APP035"));
	}

	@Test
	public void merchantAddressOpensBaiduMapOrAsksToInstallIt() {
		MerchantInfoActivity info = openMerchant("翠湖公园");
		click(info, R.id.addrLayout);
		Intent map = shadowOf(info).getNextStartedActivity();
		assertEquals("com.baidu.BaiduMap", map.getPackage());
		// The intent carries the merchant's coordinates in its geocoder URI.
		assertTrue(map.getDataString(), map.getDataString().startsWith("bdapp://map/geocoder?location=25.0497,102.7037"));

		// With activity checks on, an intent resolves only to registered activities, so the map
		// intent now has no handler and the screen falls back to the toast.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true); // no app handles it now
		click(info, R.id.addrLayout);
		assertEquals("请先安装百度地图应用", latestToast());
	}

	@Test
	public void merchantGoodsAreBoughtAfterLogIn() {
		MerchantInfoActivity info = openMerchant("翠湖公园");
		ListView goods = (ListView) info.findViewById(R.id.listView);
		// Taps the buy button inside the first goods row while logged out, which opens the sign-in
		// dialog first.
		click(goods.getAdapter().getView(0, null, goods).findViewById(R.id.buy));
		signIn("u001");
		BuyActivity buy = waitForStart(info, BuyActivity.class);
		assertEquals("翠湖游船票", text(buy, R.id.name));
		assertEquals("60 元", text(buy, R.id.price));
	}

	@Test
	public void goodsFromTheHomeBannerShowTheirPricesAndAreBoughtAfterLogIn() {
		MainActivity main = startMain();
		waitFor("the home banner", () -> main.findViewById(R.id.switcher).getVisibility() == View.VISIBLE);
		click(main, R.id.switcher);
		GoodsInfoActivity goods = follow(main, GoodsInfoActivity.class);
		waitFor("the goods", () -> text(goods, R.id.price).length() > 0);
		assertEquals("60 元", text(goods, R.id.price));
		assertEquals("50 元", text(goods, R.id.actual_price));
		// The discount text follows from the two prices: 60 − 50 = 10.
		assertEquals("立减10元", text(goods, R.id.discount));
		assertEquals("含救生衣，游船时长30分钟", text(goods, R.id.information));

		click(goods, R.id.buy);
		signIn("u001");
		BuyActivity buy = waitForStart(goods, BuyActivity.class);
		assertEquals("翠湖游船票", text(buy, R.id.name));
		assertEquals("60 元", text(buy, R.id.price));
		// The buy form opened from the banner goods submits and reaches the pay screen for the
		// same goods.
		assertEquals("翠湖游船票", text(submitBuy(buy), R.id.name));
	}

	@Test
	public void pointsItemShowsItsDetailsAndIsLikedOnce() {
		MainActivity main = startMain();
		click(main, R.id.jifenBtn);
		IntegralActivity list = follow(main, IntegralActivity.class);
		waitFor("the list", () -> list.findViewById(R.id.loading).getVisibility() == View.GONE);
		tapRow((ListView) list.findViewById(R.id.listView), R.id.name, "勐海普洱茶饼");
		IntegralDetailsActivity item = follow(list, IntegralDetailsActivity.class);
		waitFor("the item", () -> text(item, R.id.jfName).equals("勐海普洱茶饼"));
		assertEquals("500", text(item, R.id.jfAmt));
		assertEquals("昆明市盘龙区北京路155号", text(item, R.id.address));
		assertEquals("点赞： 3", text(item, R.id.zan));

		click(item, R.id.zhan_img);
		waitForToast("点赞成功");
		assertEquals("点赞： 4", text(item, R.id.zan));
		click(item, R.id.zhan_img);
		// The second tap sends no second APP036 request.
		assertEquals(1, calls("APP036"));
	}

	private CommentActivity openComments() {
		MerchantInfoActivity info = openMerchant("翠湖公园");
		click(info, R.id.comment);
		CommentActivity comments = follow(info, CommentActivity.class);
		waitFor("the comments", () -> comments.findViewById(R.id.loading).getVisibility() == View.GONE);
		return comments;
	}

	private static List<String> shown(CommentActivity comments) {
		return column((ListView) comments.findViewById(R.id.listView), R.id.msg);
	}

	private void openTab(CommentActivity comments, int tab) {
		click(comments, tab);
		waitFor("the tab", () -> comments.findViewById(R.id.loading).getVisibility() == View.GONE);
	}

	@Test
	public void commentsByTabAndANewOneAfterLogIn() {
		CommentActivity comments = openComments();
		assertEquals(List.of("周末人太多了，游船排队很久", "湖水清澈，海鸥很多，值得一去"), shown(comments));
		openTab(comments, R.id.good);
		assertEquals(List.of("湖水清澈，海鸥很多，值得一去"), shown(comments));
		openTab(comments, R.id.center);
		assertEquals("暂无中评信息", text(comments, R.id.tip));
		openTab(comments, R.id.bad);
		assertEquals(List.of("周末人太多了，游船排队很久"), shown(comments));
		openTab(comments, R.id.all);
		assertEquals(2, shown(comments).size());
		// Four requests for all, good, middle and bad; returning to all is served from cache, so
		// there is no fifth.
		assertEquals(4, calls("APP018")); // 全部 again comes from its cache

		click(comments, R.id.newcomment);
		signIn("u001");
		CommentAddActivity add = waitForStart(comments, CommentAddActivity.class);
		((RatingBar) add.findViewById(R.id.star)).setRating(4);
		type(add, R.id.msg, "游船很舒服，值得再来");
		click(add, R.id.submitButton);
		waitForToast("评论成功");
		assertTrue(add.isFinishing());
		// The finished form's result is passed back by hand, because it is not delivered to the
		// list on its own here; it is that result that makes the list reload with three comments.
		shadowOf(comments).receiveResult(new Intent(comments, CommentAddActivity.class),
				shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
		waitFor("the new comment", () -> shown(comments).size() == 3);
		// The new comment is listed first.
		assertEquals("游船很舒服，值得再来", shown(comments).get(0));
	}

	@Test
	public void aCommentNeedsARatingAndFiveCharacters() {
		CommentActivity comments = openComments();
		click(comments, R.id.newcomment);
		signIn("u001");
		CommentAddActivity add = waitForStart(comments, CommentAddActivity.class);
		RatingBar stars = (RatingBar) add.findViewById(R.id.star);

		// The rating must be cleared explicitly to test the missing-rating case.
		stars.setRating(0); // the form starts at five stars
		type(add, R.id.msg, "游船很舒服，值得再来");
		click(add, R.id.submitButton);
		assertEquals("请评分", latestToast());
		stars.setRating(3);
		// A message of only spaces still shows the rating toast, even though a rating of 3 is set.
		type(add, R.id.msg, "  ");
		click(add, R.id.submitButton);
		assertEquals("请评分", latestToast());
		// Three characters fails the five-character minimum.
		type(add, R.id.msg, "还不错");
		click(add, R.id.submitButton);
		assertEquals("评论内容不得少于5个字", latestToast());
		assertFalse(add.isFinishing());
		// No refused submit reached APP019, and the form stays open.
		assertEquals(0, calls("APP019"));
	}

	@Test
	public void dealShowsItsDetailsAndIsLikedOnce() {
		MainActivity main = startMain();
		click(main, R.id.huodongBtn);
		ActActivity deals = follow(main, ActActivity.class);
		waitFor("the list", () -> deals.findViewById(R.id.loading).getVisibility() == View.GONE);
		click(deals, R.id.type2btn);
		// Waits until the second tab has switched the list to its four deals.
		waitFor("tab 2", () -> column((ListView) deals.findViewById(R.id.listView), R.id.name).size() == 4);
		ListView rows = (ListView) deals.findViewById(R.id.listView);
		click(rows.getAdapter().getView(0, null, rows));
		ActInfoActivity deal = follow(deals, ActInfoActivity.class);
		waitFor("the deal", () -> text(deal, R.id.name).equals("翠湖游船5折券"));
		assertEquals("100", text(deal, R.id.count));
		assertEquals("57", text(deal, R.id.syCount));
		assertEquals("已开始", text(deal, R.id.state));
		assertEquals("点赞： 8", text(deal, R.id.zan));

		click(deal, R.id.zhan_img);
		waitForToast("点赞成功");
		assertEquals("点赞： 9", text(deal, R.id.zan));
		click(deal, R.id.zhan_img);
		assertEquals(1, calls("APP037"));
	}

	private static Intent deal(String hdId) {
		// An Act holding only hd_id is enough: the detail screen loads the rest from the server.
		Act act = new Act();
		act.setHd_id(hdId);
		return new Intent(RuntimeEnvironment.getApplication(), ActInfoActivity.class).putExtra("act", act);
	}

	@Test
	public void aDealGivenANewIntentLikesTheNewDeal() {
		ActivityController<ActInfoActivity> c = Robolectric.buildActivity(ActInfoActivity.class, deal("HD001")).setup();
		ActInfoActivity deal = c.get();
		waitFor("the deal", () -> text(deal, R.id.name).equals("翠湖游船5折券"));
		// The same activity receives HD002 through onNewIntent and redraws with the new deal.
		c.newIntent(deal("HD002"));
		waitFor("the new deal", () -> text(deal, R.id.name).equals("汽锅鸡满100减30券"));
		click(deal, R.id.zhan_img);
		waitForToast("点赞成功");
		// The like goes to HD002 only; HD001 keeps the 8 likes shown in the deal test.
		assertEquals(16, Backend.call(server, "u001", "APP026", "{\"hd_id\":\"HD002\"}").get("zan").getAsInt());
		assertEquals(8, Backend.call(server, "u001", "APP026", "{\"hd_id\":\"HD001\"}").get("zan").getAsInt());
	}

	private static void backFromAd(Activity info, Class<?> next) {
		click(info, R.id.backBtn);
		// With fromAdLink set, back starts the given screen and finishes the detail instead of
		// only closing it.
		assertEquals(next.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
		assertTrue(info.isFinishing());
	}

	@Test
	public void backOnADetailFromAnAdOpensTheMainOrDealsScreenAndCloses() {
		Context app = RuntimeEnvironment.getApplication();
		MerchantInfoActivity merchant = start(MerchantInfoActivity.class, new Intent(app, MerchantInfoActivity.class)
				.putExtra("mcht_code", "M0101").putExtra("fromAdLink", true));
		waitFor("the merchant", () -> text(merchant, R.id.zan).startsWith("点赞"));
		backFromAd(merchant, MainActivity.class);
		GoodsInfoActivity goods = start(GoodsInfoActivity.class, new Intent(app, GoodsInfoActivity.class)
				.putExtra("product_code", "P0101").putExtra("fromAdLink", true));
		waitFor("the goods", () -> text(goods, R.id.price).length() > 0);
		backFromAd(goods, MainActivity.class);
		BusinessActivityInfoActivity act = start(BusinessActivityInfoActivity.class,
				deal("HD001").setClass(app, BusinessActivityInfoActivity.class).putExtra("fromAdLink", true));
		waitFor("the deal", () -> "翠湖游船5折券".equals(text(act, R.id.name)));
		backFromAd(act, ActActivity.class);
	}
}
