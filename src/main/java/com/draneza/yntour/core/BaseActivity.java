/*
 * Base activity that tracks live screens in a static list, sends API calls on PostRequestThread
 * with itself as the callback, and turns each reply into a message for handler. dispatch runs on
 * the thread that delivers the reply. It clears requesting and parses the reply into a RespResult.
 * It then either calls shouldHandleResult and onDataLoaded before posting what 200, or posts 1 or
 * 4; onError posts 2. Login goes through DRANEZALoginDialog, and card lists are loaded with
 * UrlPostThread and stored on the app by saveCardList.
 */
package com.draneza.yntour.core;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.draneza.yntour.R;
import com.draneza.yntour.act.WebActivity;
import com.draneza.yntour.app.YnBocApp;
import com.draneza.yntour.callback.CardNoCallback;
import com.draneza.yntour.map.BaseFragment;
import com.draneza.yntour.model.CardInfo;
import com.draneza.yntour.model.RespHead;
import com.draneza.yntour.model.RespResult;
import com.draneza.yntour.model.UserCardData;
import com.draneza.yntour.model.UserCardItem;
import com.draneza.yntour.model.UserInfo;
import com.draneza.yntour.popup.AppUtils;
import com.draneza.yntour.popup.DialogHelper;
import com.draneza.yntour.popup.JsonUtils;
import com.welmenix.draneza.sdk.service.engine.oauth.DRANEZALoginDialog;

/**
 * 页面基类：页面栈、接口请求与返回分发、登录与卡列表。
 * 返回在工作线程到达，经handler（ActivityHandler）回到UI线程。
 */
public class BaseActivity extends FragmentActivity implements ResponseCallback {

	/**
	 * 存活的页面，按打开顺序
	 */
	static final List<BaseActivity> activities = new CopyOnWriteArrayList<BaseActivity>();

	/**
	 * Receives what 1 (failure), 2 (network error), 4 (login expired) and 200 (success), each with
	 * the request code in arg1 and a text in obj.
	 */
	protected Handler handler = new ActivityHandler(this);
	/**
	 * 页面已关闭，之后的返回被丢弃
	 */
	protected boolean finished = false;
	/**
	 * 内容已显示：错误只提示，不弹出关闭页面的对话框
	 */
	protected boolean initialized = false;
	/**
	 * 有请求在进行中
	 */
	protected boolean requesting = false;
	/**
	 * 提交进行中
	 */
	protected boolean clicked = false;
	/**
	 * 图片最后切换的时间，PictureFlipThread据此翻页
	 */
	protected long lastPageChangeTime = 0;
	protected View.OnTouchListener touchListener = BaseFragment.noTouchListener;
	/**
	 * 各请求码的返回类型
	 */
	private final Map<Integer, Type> types = new ConcurrentHashMap<Integer, Type>();
	/**
	 * Keeps at most one flip thread per activity, because startWatchdog and onDestroy interrupt
	 * the previous one.
	 */
	private PictureFlipThread watchdog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registered in opening order, which finishUntil relies on to tell which screens sit above
		// another.
		activities.add(this);
		AppUtils.setCurrentActivity(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Set again on resume, so the current activity is correct after returning from a screen
		// above it.
		AppUtils.setCurrentActivity(this);
	}

	@Override
	public void finish() {
		// Marked before super.finish(), so replies that arrive before onDestroy are already
		// dropped by dispatch and onError.
		finished = true;
		super.finish();
	}

	@Override
	protected void onDestroy() {
		finished = true;
		activities.remove(this);
		if (watchdog != null) {
			watchdog.interrupt();
		}
		super.onDestroy();
	}

	/**
	 * 公共按钮：返回
	 */
	public boolean onClick(View v) {
		if (v.getId() == R.id.backBtn) {
			finish();
			return true;
		}
		return false;
	}

	/**
	 * 关闭cls第一个实例之上的所有页面
	 */
	public static void finishUntil(Class<?> cls) {
		boolean found = false;
		// The loop iterates a snapshot of the list. With [Main, List, Detail, Pay] and cls of
		// List's class, Detail and Pay finish and List stays; with no instance of cls, nothing
		// finishes.
		for (BaseActivity activity : activities) {
			if (found) {
				activity.finish();
			} else {
				found = cls.isInstance(activity);
			}
		}
	}

	static void clearRequesting() {
		for (BaseActivity activity : activities) {
			activity.requesting = false;
		}
	}

	// ---------------- 请求 ----------------

	/**
	 * 登录接口，请求码0
	 */
	public void request(String apiName, Map<String, ?> params, Type type, String typeCode) {
		request(apiName, params, type, typeCode, true, 0);
	}

	public void request(String apiName, Map<String, ?> params, Type type, String typeCode, boolean loggedIn) {
		request(apiName, params, type, typeCode, loggedIn, 0);
	}

	/**
	 * 显示加载框并发送请求；type为null时按RespResult解析
	 */
	public void request(String apiName, Map<String, ?> params, Type type, String typeCode, boolean loggedIn, int requestCode) {
		DialogHelper.showLoading();
		requestSilently(apiName, params, type, typeCode, loggedIn, requestCode);
	}

	protected void requestSilently(String apiName, Map<String, ?> params, Type type, String typeCode, boolean loggedIn) {
		requestSilently(apiName, params, type, typeCode, loggedIn, 0);
	}

	protected void requestSilently(String apiName, Map<String, ?> params, Type type, String typeCode, boolean loggedIn, int requestCode) {
		if (type != null) {
			// One type is kept per request code, so a second request with the same code made
			// before the first replies replaces its type. A null type clears any old one, and
			// dispatch then falls back to RespResult.
			types.put(requestCode, type);
		} else {
			types.remove(requestCode);
		}
		requesting = true;
		new PostRequestThread(loggedIn, typeCode, apiName, params, this, requestCode).start();
	}

	/**
	 * 按网络返回的同一流程处理缓存的JSON，请求码1001
	 */
	protected void handleResponse(String json, Type type) {
		handleResponse(json, type, 1001);
	}

	protected void handleResponse(String json, Type type, int requestCode) {
		// Called directly, so dispatch and the hooks documented as worker-thread run on the
		// caller's thread here.
		dispatch(json, type, requestCode);
	}

	@Override
	public void onSuccess(String message, int requestId) {
		dispatch(message, types.get(requestId), requestId);
	}

	@Override
	public void onError(int code, String errorMessage, int requestId) {
		requesting = false;
		if (!finished) {
			handler.sendMessage(handler.obtainMessage(2, requestId, 0, errorMessage));
		}
	}

	/**
	 * 解析返回：成功时 shouldHandleResult、onDataLoaded，再发200（UI线程调用onRequestSuccess）；
	 * 失败发1，登录失效发4
	 */
	private void dispatch(String message, Type type, int requestCode) {
		requesting = false;
		if (finished) {
			return;
		}
		RespResult result = null;
		if (message != null && message.length() > 0) {
			// The given type must parse to a RespResult or a subclass, because the result is read
			// as one.
			result = JsonUtils.fromJson(message, type != null ? type : new RespResultTypeToken(this).getType());
		}
		RespHead head = result == null ? null : result.getHead();
		Message msg = handler.obtainMessage();
		msg.arg1 = requestCode;
		// No body gives the server error text; a body without Head gives a generic failure text.
		if (head == null) {
			msg.what = 1;
			msg.obj = result == null ? ApiClient.serverErrorMessage : "请求失败";
		} else if (!"0000000".equals(head.getStat())) {
			// Stat "0000004" maps to 4 and any other stat except "0000000" maps to 1, with Head's
			// result text as the message.
			msg.what = "0000004".equals(head.getStat()) ? 4 : 1;
			msg.obj = head.getResult();
		} else {
			if (!shouldHandleResult(result, requestCode)) {
				// Returning false ends here with no message posted; requesting was already cleared
				// above.
				return;
			}
			onDataLoaded(message, requestCode);
			msg.what = 200;
			msg.obj = head.getResult();
		}
		handler.sendMessage(msg);
	}

	// ---------------- 子类钩子 ----------------

	/**
	 * 工作线程：保存返回的数据，返回false则不再显示
	 */
	protected boolean shouldHandleResult(RespResult result, int requestCode) {
		return true;
	}

	/**
	 * UI线程：请求成功后显示数据
	 */
	protected void onRequestSuccess(String message, int requestCode) {
	}

	/**
	 * 工作线程：成功返回的原始JSON
	 */
	protected void onDataLoaded(String json, int requestCode) {
	}

	/**
	 * 错误后是否可关闭页面
	 */
	public boolean shouldHandleCode(int requestCode) {
		return true;
	}

	public void onMessage(Message msg) {
	}

	/**
	 * 定时翻页
	 */
	public void onRefresh() {
	}

	/**
	 * 登录状态改变（登录、退出）
	 */
	public void onLoginChanged() {
	}

	public void onBeforeRequest() {
	}

	/**
	 * 卡列表已更新（可能在工作线程）
	 */
	public void onCardsChanged() {
	}

	/**
	 * 启动图片定时翻页
	 */
	protected void startWatchdog() {
		if (watchdog != null) {
			watchdog.interrupt();
		}
		lastPageChangeTime = System.currentTimeMillis();
		// lastPageChangeTime is reset before start, so the new thread measures from now.
		watchdog = new PictureFlipThread(this);
		watchdog.start();
	}

	// ---------------- 登录与卡 ----------------

	private YnBocApp app() {
		return (YnBocApp) getApplication();
	}

	public String getLoginUserId() {
		UserInfo userInfo = app().getUserInfo();
		return userInfo == null ? null : userInfo.getUserid();
	}

	/**
	 * 已登录返回true；否则登录，成功后执行afterLogin
	 */
	public boolean checkLogin(Runnable afterLogin) {
		if (app().getUserInfo() != null) {
			return true;
		}
		// afterLogin is handed to the login listener, and this call returns false at once without
		// waiting.
		login(false, afterLogin, null);
		return false;
	}

	/**
	 * 已登录且卡列表已知返回true；否则登录或读取卡列表，之后执行afterCards，读取失败执行onCardsFailed
	 */
	public boolean checkLoginAndCards(Runnable afterCards, Runnable onCardsFailed) {
		YnBocApp app = app();
		UserInfo userInfo = app.getUserInfo();
		if (userInfo == null) {
			login(true, afterCards, onCardsFailed);
			return false;
		}
		// 卡管理页打开过（cardsStale）时重新读取
		if (userInfo.getCardInfos() != null && userInfo.getCardInfos().size() > 0 && !app.isCardsStale()) {
			return true;
		}
		// The stale flag is cleared before loading, so one reload serves each visit to card
		// management.
		app.setCardsStale(false);
		loadCardList(true, afterCards, onCardsFailed);
		return false;
	}

	public void login() {
		login(false, null, null);
	}

	private void login(boolean fetchCards, Runnable onSuccess, Runnable onFailure) {
		LoginResponseListener listener = new LoginResponseListener(this, app(), fetchCards, onSuccess, onFailure);
		// The dialog gets the server base URL, and the listener holds fetchCards and both
		// runnables for when login finishes.
		new DRANEZALoginDialog(this, ApiClient.getServerUrl(), listener).show();
	}

	public void logout() {
		// Only the user info is cleared; onLoginChanged lets subclasses refresh.
		app().setUserInfo(null);
		onLoginChanged();
	}

	/**
	 * 读取用户的卡列表（app/cardlist）
	 */
	void loadCardList(boolean fetchCards, Runnable onSuccess, Runnable onFailure) {
		requesting = true;
		Map<String, Object> params = new HashMap<String, Object>();
		// userid is null when no user is logged in.
		params.put("userid", getLoginUserId());
		new UrlPostThread("app/cardlist", params, new CardListRequestCallback(this, onFailure, fetchCards, onSuccess, app())).start();
	}

	/**
	 * 保存卡列表；未绑卡返回false。有卡且fetchCards时执行onCardsReady（否则登录时已执行）
	 */
	boolean saveCardList(String cardListJson, boolean fetchCards, Runnable onCardsReady) {
		UserCardData data = JsonUtils.fromJson(cardListJson, new UserCardDataType(this).getType());
		// Unparseable JSON or a missing saplist leaves cards empty, so the method returns false.
		List<UserCardItem> items = data == null ? null : data.getSaplist();
		List<CardInfo> cards = new ArrayList<CardInfo>();
		if (items != null) {
			for (UserCardItem item : items) {
				CardInfo card = new CardInfo();
				card.setAlias(item.getAlias());
				card.setCardNo(maskCardNo(item.getAccno()));
				card.setPartCardNo(maskCardNo(item.getAccno()));
				card.setLmtamt(item.getLmtamt());
				card.setProbank(item.getProbank());
				cards.add(card);
			}
		}
		YnBocApp app = app();
		// Cards are set on the user info only while a user is logged in. The raw items are always
		// stored on the app, and onCardsChanged always runs, even for an empty list.
		if (app.getUserInfo() != null) {
			app.getUserInfo().setCardInfos(cards);
		}
		app.setUserCards(items);
		onCardsChanged();
		if (cards.isEmpty()) {
			return false;
		}
		// A null onCardsReady is skipped; otherwise it runs on the calling thread before true is
		// returned.
		if (fetchCards && onCardsReady != null) {
			onCardsReady.run();
		}
		return true;
	}

	/**
	 * 前6位+*+后4位，与订单中卡号的显示一致
	 */
	private static String maskCardNo(String cardNo) {
		// Null, and numbers of 10 characters or fewer, are returned unchanged.
		if (cardNo == null || cardNo.length() <= 10) {
			return cardNo;
		}
		StringBuilder sb = new StringBuilder(cardNo.substring(0, 6));
		// One star per character beyond ten keeps the original length, for example
		// "6222021234567890" gives "622202******7890".
		for (int i = 10; i < cardNo.length(); i++) {
			sb.append('*');
		}
		return sb.append(cardNo.substring(cardNo.length() - 4)).toString();
	}

	/**
	 * 按卡的lmtamt取完整卡号（app/cardno），结果交给callback
	 */
	public void fetchCardNo(String key, boolean showLoading, CardNoCallback callback) {
		if (showLoading) {
			DialogHelper.showLoading();
		}
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("userid", getLoginUserId());
		params.put("lmtamt", key);
		new UrlPostThread("app/cardno", params, new CardNoRequestCallback(this, callback)).start();
	}

	/**
	 * 绑卡：打开卡片管理页
	 */
	public void openCardManagement() {
		YnBocApp app = app();
		// Marks cards stale so that the next checkLoginAndCards reloads the list.
		app.setCardsStale(true);
		String token = app.getToken() == null ? "" : app.getToken();
		String userId = app.getAccountId() == null ? "" : app.getAccountId();
		// A blank app token falls back to the logged-in user's access token, and userid is then
		// taken from the same user so the pair matches.
		if (token.trim().length() == 0 && app.getUserInfo() != null) {
			token = app.getUserInfo().getAccessToken();
			userId = app.getUserInfo().getUserid();
		}
		Intent intent = new Intent(this, WebActivity.class);
		intent.putExtra("title", "卡片管理");
		intent.putExtra("link", "https://portal.example/wap/cardmange.php?clientid=YOUR_CLIENT_ID&accesstoken=" + token
				+ "&userid=" + userId + "&themeid=1&devicetype=1");
		startActivity(intent);
	}

	public void reload() {
		openCardManagement();
	}
}
