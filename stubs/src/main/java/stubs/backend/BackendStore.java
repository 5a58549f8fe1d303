/*
 * Stand-in for the app's backend server: the data it holds (seeded per instance from seed.json in
 * this package) and the answer to each APPxxx / 00100x call, computed from the request and that
 * data. Orders, SMS codes, vouchers, coupons, points orders, comments, likes and feedback are kept
 * so that later calls see earlier ones. Callers hold the instance's lock.
 */
package stubs.backend;

import java.io.InputStreamReader;
import java.io.Reader;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class BackendStore {
	static final String OK = "0000000", REFUSED = "0000001", LOGIN = "0000004", UNKNOWN = "0000009";
	/** Calls whose reply the app reads from the HTTP status alone. */
	static final Set<String> RAW = new LinkedHashSet<>(Arrays.asList("APP035", "APP036", "APP037", "APP041", "APP042"));
	private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
	private static final String UNPAID = "未支付", TO_USE = "待使用", USED = "已使用", DELETED = "已删除",
			REFUNDED = "已退款", PAID = "已支付";

	/** A refused call: stat, the readable result, and the HTTP status for the status-only calls. */
	static final class Refusal extends RuntimeException {
		final String stat;
		final int http;

		Refusal(String stat, String message, int http) {
			super(message);
			this.stat = stat;
			this.http = http;
		}
	}

	/** A successful answer: result text and Body. */
	static final class Reply {
		final String result;
		final Object body;

		Reply(String result, Object body) {
			this.result = result;
			this.body = body;
		}
	}

	// ---- seed shapes (field names are the seed's keys) ----
	static final class Seed {
		JsonObject version, welcome;
		double nearbyKm;
		String defaultUser, defaultOwner;
		List<String[]> regions = new ArrayList<>();
		List<JsonObject> banners = new ArrayList<>();
		List<User> users = new ArrayList<>();
		List<Merchant> merchants = new ArrayList<>();
		List<Deal> deals = new ArrayList<>();
		List<Item> points = new ArrayList<>();
		List<Comment> comments = new ArrayList<>();
		List<Coupon> coupons = new ArrayList<>();
	}

	static final class User {
		String userid, name;
		List<Card> cards = new ArrayList<>();
	}

	static final class Card {
		String cardno, alias, lmtamt, probank, tel;
		long points;
	}

	static final class Merchant {
		String code, name, type1, type2, owner, province, city, city2, address, hot, abs, information, userinstr, trafficinfo;
		double lat, lon;
		int zan;
		List<Pic> pics = new ArrayList<>();
		List<Ware> goods = new ArrayList<>();
	}

	static final class Pic {
		String name, notes;
	}

	static final class Ware {
		String code, name, price, actual_price, price_vip1, price_vip2, price_vip3, discount, pic, size,
				warm_prompt, userinstr, information, other;
	}

	static final class Deal {
		String hd_id, merchant, hd_name, shuoming, pic;
		int xs, hd_cnt, sy_cnt, start, end, zan;
	}

	static final class Item {
		String jf_code, merchant, jf_name, shtype, pic, information, userinstr;
		long jf_amt;
		int stock, zan;
	}

	static final class Comment {
		String id, user, merchant_code, jf_code, msg, time;
		int star, days;
	}

	static final class Coupon {
		String user, hd_id, cardno, state, time;
		int days;
	}

	// ---- records made by calls ----
	static final class Order {
		String no, user, cardno, tel, status = UNPAID, time, payTime = "";
		List<Line> lines = new ArrayList<>();
	}

	static final class Line {
		Order order;
		Merchant m;
		Ware w;
		BigDecimal price;
		int count, left;
		String voucher = "";
	}

	static final class PointsOrder {
		String no, user, cardno = "", time, state = UNPAID, kd = "", payment1 = "", sh_name, sh_address, sh_postcode, sh_tel;
		Item item;
		int cnt;
		long payamt;
		boolean received;
	}

	static final class Txn {
		String voucher, product, time, user;
		int use;
		Merchant m;
	}

	private final String base;
	private final Consumer<String> log;
	private final Seed seed;
	private final Random random = new Random();
	private final Map<String, User> users = new LinkedHashMap<>();
	private final Map<String, Merchant> merchants = new LinkedHashMap<>();
	private final Map<String, Deal> deals = new LinkedHashMap<>();
	private final Map<String, Item> items = new LinkedHashMap<>();
	private final Map<String, Order> orders = new LinkedHashMap<>();
	private final Map<String, Line> vouchers = new HashMap<>();
	private final Map<String, PointsOrder> pointsOrders = new LinkedHashMap<>();
	private final Map<String, String> smsCodes = new HashMap<>();
	private final List<Comment> comments = new ArrayList<>();
	private final List<Coupon> coupons = new ArrayList<>();
	private final List<Txn> txns = new ArrayList<>();
	private final List<JsonObject> feedback = new ArrayList<>();
	private int seq = 1000;
	private String header, lastUser;
	/** The phone's position the call's Head carries (lat, lng), or null when it carries none. */
	private double[] here;
	private boolean loggedPath;

	BackendStore(String base, Consumer<String> log) {
		this.base = base;
		this.log = log;
		try (Reader in = new InputStreamReader(BackendStore.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)) {
			seed = new Gson().fromJson(in, Seed.class);
		} catch (Exception e) {
			throw new IllegalStateException("seed.json of the backend stand-in cannot be read", e);
		}
		LocalDateTime now = LocalDateTime.now();
		seed.users.forEach(u -> users.put(u.userid, u));
		seed.merchants.forEach(m -> merchants.put(m.code, m));
		seed.deals.forEach(d -> deals.put(d.hd_id, d));
		seed.points.forEach(i -> items.put(i.jf_code, i));
		for (Comment c : seed.comments) {
			c.id = "C" + (++seq);
			c.time = now.plusDays(c.days).format(TIME);
			comments.add(c);
		}
		for (Coupon c : seed.coupons) {
			c.time = now.plusDays(c.days).format(TIME);
			coupons.add(c);
		}
		seed.banners.forEach(b -> b.addProperty("picurl", img(b.get("picurl").getAsString())));
		seed.welcome.addProperty("gg_url", img(seed.welcome.get("gg_url").getAsString()));
	}

	/** Answers one mciscsp call (Head and Body); throws Refusal for a refused one. */
	Reply call(String code, JsonObject head, JsonObject p, String userHeader, boolean loggedIn) {
		header = userHeader == null || userHeader.trim().isEmpty() ? null : userHeader.trim();
		double lat = d(s(head, "lat"), 0), lng = d(s(head, "lng"), 0);
		here = lat == 0 || lng == 0 ? null : new double[] {lat, lng};
		loggedPath = loggedIn;
		if (header != null) {
			lastUser = header;
		}
		switch (code) {
		case "APP001":
			return ok("成功", map("font_trace", "", "plat_trace", "", "pc", seed.regions.stream()
					.map(r -> map("province", r[0], "city", r[1], "city2", r[2], "state", 1)).collect(Collectors.toList())));
		case "APP002":
			return ok("成功", map("font_trace", "", "plat_trace", "", "hot", seed.banners));
		case "APP003":
			return ok("成功", page(filterMerchants(merchants.values(), p, true), p, m -> merchantJson(m)));
		case "APP004": {
			Merchant m = merchant(s(p, "merchant_code"));
			Map<String, Object> body = page(m.goods, p, w -> wareJson(m, w));
			body.putAll(map("merchant_code", m.code, "merchant_name", m.name, "address", m.address, "zan", m.zan,
					"information", m.information, "userinstr", m.userinstr, "trafficinfo", m.trafficinfo,
					"MER_LAT", String.valueOf(m.lat), "MER_LON", String.valueOf(m.lon),
					"pic", m.pics.stream().map(x -> map("picid", x.name, "picurl", img(x.name), "notes", x.notes)).collect(Collectors.toList()),
					"product", m.goods.stream().map(w -> wareJson(m, w)).collect(Collectors.toList())));
			return ok("成功", body);
		}
		case "001003": {
			Merchant m = merchant(s(p, "merchant_code"));
			return ok("成功", page(m.goods, p, w -> wareJson(m, w)));
		}
		case "001004":
			return goodsDetail(p);
		case "APP005":
			return createOrder(p);
		case "APP006":
			return payOrder(p);
		case "APP007": {
			String type = s(p, "type");
			Predicate<Order> f = o -> type.isEmpty() || "A".equals(type) || ("0".equals(type) && UNPAID.equals(o.status))
					|| ("1".equals(type) && TO_USE.equals(o.status)) || ("3".equals(type) && USED.equals(o.status))
					|| ("D".equals(type) && (DELETED.equals(o.status) || REFUNDED.equals(o.status)));
			String u = user().userid;
			return ok("成功", page(newestFirst(orders.values(), o -> o.user.equals(u) && f.test(o)), p,
					o -> map("order_no", o.no, "order_name", orderName(o), "order_cnt", String.valueOf(count(o)),
							"order_amt", money(total(o)), "order_status", o.status, "order_time", o.time)));
		}
		case "APP008":
			return ok("成功", orderJson(order(s(p, "order_no"))));
		case "APP009":
			return cancelOrder(p);
		case "APP010":
			return version(p);
		case "APP011": {
			if (s(p, "content").isEmpty()) {
				throw refuse("请填写反馈内容");
			}
			feedback.add(p);
			log.accept("FEEDBACK from " + (s(p, "userid").isEmpty() ? s(p, "user_telno") : s(p, "userid")) + ": " + s(p, "content"));
			return ok("提交成功", null);
		}
		case "APP012":
			return ok("成功", page(filterItems(items.values(), p), p, i -> itemJson(i)));
		case "APP013":
			return ok("成功", itemJson(item(s(p, "jf_code"))));
		case "APP014": {
			String no = s(p, "cardno").isEmpty() ? s(p, "card_no") : s(p, "cardno");
			Card c = card(user(), no);
			if (c == null) {
				throw refuse("卡号不存在");
			}
			return ok("成功", map("jf_sum", String.valueOf(c.points), "front_trace", trace(), "plat_trace", trace()));
		}
		case "APP015":
			return createPointsOrder(p);
		case "APP016":
			return payPointsOrder(p);
		case "APP017": {
			String type = s(p, "jf_type");
			String u = user().userid;
			Predicate<PointsOrder> f = o -> type.isEmpty() || "A".equals(type) || ("0".equals(type) && UNPAID.equals(o.state))
					|| ("1".equals(type) && PAID.equals(o.state)) || ("2".equals(type) && USED.equals(o.state));
			return ok("成功", page(newestFirst(pointsOrders.values(), o -> o.user.equals(u) && f.test(o)), p, o -> pointsOrderJson(o, false)));
		}
		case "APP018": {
			String mc = s(p, "merchant_code"), jc = s(p, "jf_code");
			return ok("成功", page(newestFirst(comments, c -> (!mc.isEmpty() ? mc.equals(c.merchant_code) : !jc.isEmpty() && jc.equals(c.jf_code))
					&& starMatches(c, s(p, "pl_type"))), p, this::commentJson));
		}
		case "APP019":
			return addComment(p);
		case "APP020": {
			String u = user().userid;
			return ok("成功", page(newestFirst(comments, c -> c.user.equals(u) && starMatches(c, s(p, "pl_type"))), p, this::commentJson));
		}
		case "APP021":
			if (owned(user().userid).isEmpty()) {
				throw refuse("您还不是商户，不能进入商户中心");
			}
			return ok("欢迎进入商户中心", null);
		case "APP022": {
			Line l = ownVoucher(s(p, "payment3"));
			return ok("查询成功", map("front_trace", trace(), "product_name", l.w.name, "sysl", l.left));
		}
		case "APP023":
			return redeem(p);
		case "APP024": {
			String o = ownerId();
			return ok("成功", page(newestFirst(txns, t -> o.equals(t.m.owner) && inDates(t.time, p)), p,
					t -> map("product_name", t.product, "payment3", t.voucher, "time", t.time, "usecnt", String.valueOf(t.use), "userid", t.user)));
		}
		case "APP025":
			return ok("成功", page(filterDeals(deals.values(), p), p, d -> dealJson(d)));
		case "APP026":
			return ok("成功", dealJson(deal(s(p, "hd_id"))));
		case "APP027":
			return grabCoupon(p);
		case "APP028": {
			String u = user().userid, type = s(p, "type");
			return ok("成功", page(newestFirst(coupons, c -> c.user.equals(u) && (type.isEmpty() || "A".equals(type)
					|| type.equals(couponType(c)))), p, this::couponJson));
		}
		case "APP029": {
			String o = ownerId();
			return ok("成功", page(filterMerchants(owned(o), p, false), p, m -> merchantJson(m)));
		}
		case "APP030":
			return dealStats(p);
		case "APP031":
			return ok("成功", seed.welcome);
		case "APP032":
			return sendSms(p);
		case "APP034": {
			PointsOrder o = pointsOrder(s(p, "jf_orderno"), 200);
			if (!UNPAID.equals(o.state)) {
				throw refuse(DELETED.equals(o.state) ? "订单已删除" : "订单已支付，不能删除");
			}
			o.state = DELETED;
			return ok("订单删除成功", map("order_no", o.no));
		}
		case "APP035": {
			Merchant m = merchants.get(s(p, "merchant_code"));
			if (m == null) {
				throw new Refusal(REFUSED, "商户不存在", 404);
			}
			return ok("点赞成功", map("zan", ++m.zan));
		}
		case "APP036": {
			Item i = items.get(s(p, "jf_code"));
			if (i == null) {
				throw new Refusal(REFUSED, "积分商品不存在", 404);
			}
			return ok("点赞成功", map("zan", ++i.zan));
		}
		case "APP037": {
			Deal d = deals.get(s(p, "hd_id"));
			if (d == null) {
				throw new Refusal(REFUSED, "活动不存在", 404);
			}
			return ok("点赞成功", map("zan", ++d.zan));
		}
		case "APP038": {
			Set<Merchant> own = new LinkedHashSet<>(owned(ownerId()));
			return ok("成功", page(filterItems(items.values(), p).stream().filter(i -> own.contains(merchants.get(i.merchant)))
					.collect(Collectors.toList()), p, i -> itemJson(i)));
		}
		case "APP039": {
			String o = ownerId();
			return ok("成功", page(deals.values().stream().filter(d -> o.equals(merchants.get(d.merchant).owner) && activeIn(d, p))
					.collect(Collectors.toList()), p, d -> dealJson(d)));
		}
		case "APP040": {
			String o = ownerId(), fh = s(p, "sh_fh");
			return ok("成功", page(newestFirst(pointsOrders.values(), x -> o.equals(merchants.get(x.item.merchant).owner)
					&& "Y".equals(x.item.shtype) && (PAID.equals(x.state) || USED.equals(x.state)) && inDates(x.time, p)
					&& (fh.isEmpty() || "A".equals(fh) || fh.equals(x.kd.isEmpty() ? "0" : "1"))), p, x -> pointsOrderJson(x, true)));
		}
		case "APP041":
			return ship(p);
		case "APP042": {
			PointsOrder o = pointsOrder(s(p, "jf_orderno"), 404);
			if (o.kd.isEmpty() || o.received) {
				throw new Refusal(REFUSED, o.received ? "订单已确认收货" : "订单尚未发货", 409);
			}
			o.received = true;
			o.state = USED;
			return ok("收货成功", map("jf_orderno", o.no));
		}
		default:
			throw new Refusal(UNKNOWN, "不支持的交易：" + code, 404);
		}
	}

	/** The bound cards of a user as the open API's card list (model UserCardData). */
	Map<String, Object> cardList(String userid) {
		User u = userOf(userid);
		List<Object> list = new ArrayList<>();
		for (Card c : u.cards) {
			list.add(map("accdef", list.isEmpty() ? "1" : "0", "accno", mask(c.cardno), "alias", c.alias, "ifncal", "",
					"lmtamt", c.lmtamt, "probank", c.probank, "time", "", "trntyp", ""));
		}
		return map("pageno", "1", "rcdcnt", String.valueOf(list.size()), "saplist", list);
	}

	/** The full number of the user's card whose key (lmtamt) is given, or null. */
	String cardNo(String userid, String lmtamt) {
		return userOf(userid).cards.stream().filter(c -> c.lmtamt.equals(lmtamt)).map(c -> c.cardno).findFirst().orElse(null);
	}

	/** Adds merchants, deals and points items given in seed.json's shape (more data than the seed holds). */
	void add(String seedJson) {
		Seed more = new Gson().fromJson(seedJson, Seed.class);
		more.merchants.forEach(m -> merchants.put(m.code, m));
		more.deals.forEach(d -> deals.put(d.hd_id, d));
		more.points.forEach(i -> items.put(i.jf_code, i));
	}

	String latestVersion() {
		return seed.version.get("version").getAsString();
	}

	// ---- goods orders ----
	private Reply goodsDetail(JsonObject p) {
		String mc = s(p, "merchant_code"), pc = s(p, "product_code");
		for (Merchant m : merchants.values()) {
			for (Ware w : m.goods) {
				if (w.code.equals(pc) && (mc.isEmpty() || mc.equals(m.code))) {
					return ok("成功", map("merchant_code", m.code, "product_code", w.code, "name", w.name, "price", w.price,
							"actual_price", w.actual_price, "price_vip1", w.price_vip1, "price_vip2", w.price_vip2,
							"price_vip3", w.price_vip3, "discount", w.discount, "wares_size", w.size, "other", w.other,
							"information", w.information, "userinstr", w.userinstr, "warm_prompt", w.warm_prompt,
							"pic", Collections.singletonList(map("picid", w.pic, "picurl", img(w.pic), "notes", w.name))));
				}
			}
		}
		throw refuse("商品不存在");
	}

	private Reply createOrder(JsonObject p) {
		User u = user();
		JsonElement wares = p.get("wares");
		if (wares == null || !wares.isJsonArray() || wares.getAsJsonArray().size() == 0) {
			throw refuse("请选择要购买的商品");
		}
		Order o = new Order();
		for (JsonElement e : (JsonArray) wares) {
			JsonObject x = e.getAsJsonObject();
			Merchant m = merchant(s(x, "merchant_code"));
			Ware w = m.goods.stream().filter(g -> g.code.equals(s(x, "code"))).findFirst().orElseThrow(() -> refuse("商品不存在"));
			Line l = new Line();
			l.count = i(x, "count", 0);
			if (l.count < 1 || l.count > 499) {
				throw refuse("购买数量不正确");
			}
			l.order = o;
			l.m = m;
			l.w = w;
			l.price = new BigDecimal(w.price);
			o.lines.add(l);
		}
		Card c = card(u, s(p, "cardno"));
		if (c == null) {
			throw refuse("支付卡号无效，请重新选择银行卡");
		}
		if (!s(p, "tel").matches("1\\d{10}")) {
			throw refuse("手机号码不正确");
		}
		o.no = "O" + LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE) + (++seq);
		o.user = u.userid;
		o.cardno = c.cardno;
		o.tel = s(p, "tel");
		o.time = now();
		orders.put(o.no, o);
		return ok("下单成功", map("orderno", o.no, "total_price", money(total(o)), "font_trace", trace(), "plat_trace", trace()));
	}

	private Reply sendSms(JsonObject p) {
		User u = user();
		String no = s(p, "order_no");
		Order o = orders.get(no);
		PointsOrder po = pointsOrders.get(no);
		String state = o != null && o.user.equals(u.userid) ? o.status : po != null && po.user.equals(u.userid) ? po.state : null;
		if (state == null) {
			throw refuse("订单不存在");
		}
		if (!UNPAID.equals(state)) {
			throw refuse("订单" + state + "，无需支付");
		}
		String tel = s(p, "tel");
		if (tel.isEmpty()) {
			Card c = card(u, s(p, "cardno"));
			tel = c == null || c.tel == null ? "" : c.tel;
		}
		if (tel.isEmpty()) {
			throw refuse("手机号码不正确");
		}
		String code = String.format("%06d", random.nextInt(1000000));
		smsCodes.put(no, code);
		String line = "SMS " + code + " to " + tel + " for order " + no;
		log.accept(line);
		System.out.println(line);
		return ok("短信已发送", map("orderno", no));
	}

	private void checkSms(String no, String code) {
		String sent = smsCodes.get(no);
		if (sent == null) {
			throw refuse("请先获取短信验证码");
		}
		if (!sent.equals(code)) {
			throw new Refusal("0000002", "短信验证码错误", 400);
		}
	}

	private Reply payOrder(JsonObject p) {
		User u = user();
		Order o = order(s(p, "order_no"));
		if (!UNPAID.equals(o.status)) {
			throw refuse("订单" + o.status + "，不能支付");
		}
		checkSms(o.no, s(p, "dxyzm"));
		String amt = s(p, "amt");
		if (!amt.isEmpty() && (!amt.matches("-?\\d+(\\.\\d+)?") || new BigDecimal(amt).compareTo(total(o)) != 0)) {
			throw refuse("支付金额与订单金额不符");
		}
		Card c = card(u, s(p, "cardno").isEmpty() ? o.cardno : s(p, "cardno"));
		if (c == null) {
			throw refuse("支付卡号无效，请重新选择银行卡");
		}
		o.cardno = c.cardno;
		o.status = TO_USE;
		o.payTime = now();
		for (Line l : o.lines) {
			l.voucher = "V" + (10000000 + ++seq);
			l.left = l.count;
			vouchers.put(l.voucher, l);
		}
		smsCodes.remove(o.no);
		return ok("支付成功，凭证码已下发", map("font_trace", trace(), "plat_trace", trace()));
	}

	private Reply cancelOrder(JsonObject p) {
		Order o = order(s(p, "order_no"));
		if (UNPAID.equals(o.status)) {
			o.status = DELETED;
			return ok("订单取消成功", map("order_no", o.no, "ware_code", o.lines.get(0).w.code));
		}
		if (TO_USE.equals(o.status)) {
			o.status = REFUNDED;
			o.lines.forEach(l -> l.left = 0);
			return ok("退款成功", map("order_no", o.no, "ware_code", o.lines.get(0).w.code));
		}
		throw refuse(USED.equals(o.status) ? "订单已使用，不能退款" : "订单" + o.status + "，不能再次取消");
	}

	private Line ownVoucher(String code) {
		String owner = user().userid;
		Line l = vouchers.get(code);
		if (l == null) {
			throw refuse("凭证码不存在");
		}
		if (!owner.equals(l.m.owner)) {
			throw refuse("该凭证不属于您的商户");
		}
		if (REFUNDED.equals(l.order.status)) {
			throw refuse("该凭证已退款，不能使用");
		}
		return l;
	}

	private Reply redeem(JsonObject p) {
		Line l = ownVoucher(s(p, "payment3"));
		int use = i(p, "use", 0);
		if (use < 1) {
			throw refuse("消费数量不正确");
		}
		if (use > l.left) {
			throw refuse("可用次数不足，剩余" + l.left + "次");
		}
		l.left -= use;
		Txn t = new Txn();
		t.voucher = l.voucher;
		t.product = l.w.name;
		t.time = now();
		t.user = l.order.user;
		t.use = use;
		t.m = l.m;
		txns.add(t);
		if (l.order.lines.stream().allMatch(x -> x.left == 0)) {
			l.order.status = USED;
		}
		return ok("消费成功，本次使用" + use + "次，剩余" + l.left + "次", map("front_trace", trace(), "product_name", l.w.name, "sysl", l.left));
	}

	private Reply dealStats(JsonObject p) {
		String type = s(p, "type");
		List<Object> rows = new ArrayList<>();
		for (Merchant m : owned(ownerId())) {
			List<Txn> mine = txns.stream().filter(t -> t.m == m && inDates(t.time, p)).collect(Collectors.toList());
			if (!mine.isEmpty() && (type.isEmpty() || "AA".equals(type) || type.equals(m.type1))) {
				rows.add(map("merchant_code", m.code, "merchant_name", m.name, "p_cnt", String.valueOf(mine.stream().mapToInt(t -> t.use).sum()),
						"usercnt", String.valueOf(mine.stream().map(t -> t.user).distinct().count())));
			}
		}
		return ok("成功", page(rows, p, x -> x));
	}

	private Map<String, Object> orderJson(Order o) {
		Line first = o.lines.get(0);
		return map("orderno", o.no, "order_time", o.time, "zf_time", o.payTime, "status", o.status, "total_price", money(total(o)),
				"cardno", o.cardno, "rem", "", "merchant_code", first.m.code, "merchant_name", first.m.name, "merchant_type", first.m.type1,
				"code", first.w.code, "wares_name", orderName(o), "count", String.valueOf(count(o)),
				"payment1", "", "payment2", "", "payment3", o.lines.stream().map(l -> l.voucher).filter(v -> !v.isEmpty()).collect(Collectors.joining(",")),
				"userid", o.user, "last_cnt", String.valueOf(o.lines.stream().mapToInt(l -> l.left).sum()),
				"wares", wares(o));
	}

	/** One entry per ware; a ware bought on several lines counts them all and lists their vouchers, comma-separated. */
	private List<Object> wares(Order o) {
		Map<Ware, List<Line>> byWare = o.lines.stream().collect(Collectors.groupingBy(l -> l.w, LinkedHashMap::new, Collectors.toList()));
		return byWare.values().stream().map(ls -> {
			Line l = ls.get(0);
			return (Object) map("code", l.w.code, "count", String.valueOf(ls.stream().mapToInt(x -> x.count).sum()), "merchant_code", l.m.code,
					"merchant_name", l.m.name, "price", money(l.price), "wares_name", l.w.name, "payment1", "", "payment2", "",
					"payment3", ls.stream().map(x -> x.voucher).filter(v -> !v.isEmpty()).collect(Collectors.joining(",")));
		}).collect(Collectors.toList());
	}

	private Order order(String no) {
		Order o = orders.get(no);
		if (o == null || !o.user.equals(user().userid)) {
			throw refuse("订单不存在");
		}
		return o;
	}

	private static String orderName(Order o) {
		return o.lines.get(0).w.name + (o.lines.size() > 1 ? "等" : "");
	}

	private static int count(Order o) {
		return o.lines.stream().mapToInt(l -> l.count).sum();
	}

	private static BigDecimal total(Order o) {
		return o.lines.stream().map(l -> l.price.multiply(BigDecimal.valueOf(l.count))).reduce(BigDecimal.ZERO, BigDecimal::add);
	}

	// ---- points ----
	private Reply createPointsOrder(JsonObject p) {
		User u = user();
		Item item = item(s(p, "jf_code"));
		int cnt = i(p, "jf_cnt", 0);
		if (cnt < 1) {
			throw refuse("兑换数量不正确");
		}
		if (cnt > item.stock) {
			throw refuse("库存不足，剩余" + item.stock + "件");
		}
		boolean delivery = item.shtype == null || "Y".equals(item.shtype);
		if (delivery && (s(p, "sh_name").isEmpty() || s(p, "sh_address").isEmpty() || s(p, "sh_tel").isEmpty())) {
			throw refuse("请填写收货信息");
		}
		PointsOrder o = new PointsOrder();
		o.no = "J" + LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE) + (++seq);
		o.user = u.userid;
		o.item = item;
		o.cnt = cnt;
		o.payamt = cnt * item.jf_amt;
		o.time = now();
		if (delivery) {
			o.sh_name = s(p, "sh_name");
			o.sh_address = s(p, "sh_address");
			o.sh_postcode = s(p, "sh_postcode");
			o.sh_tel = s(p, "sh_tel");
		}
		pointsOrders.put(o.no, o);
		return ok("下单成功", map("jf_orderno", o.no, "jf_payamt", String.valueOf(o.payamt), "jf_code", item.jf_code,
				"jf_name", item.jf_name, "jf_cnt", String.valueOf(cnt), "jf_amt", String.valueOf(item.jf_amt)));
	}

	private Reply payPointsOrder(JsonObject p) {
		User u = user();
		PointsOrder o = pointsOrder(s(p, "jf_orderno"), 200);
		if (!UNPAID.equals(o.state)) {
			throw refuse("订单" + o.state + "，不能支付");
		}
		checkSms(o.no, s(p, "dxyzm"));
		String amt = s(p, "jf_payamt");
		if (!amt.isEmpty() && (!amt.matches("-?\\d+(\\.\\d+)?") || new BigDecimal(amt).compareTo(BigDecimal.valueOf(o.payamt)) != 0)) {
			throw refuse("支付金额与订单金额不符");
		}
		Card c = card(u, s(p, "pay_cardno"));
		if (c == null) {
			throw refuse("支付卡号无效，请重新选择银行卡");
		}
		if (o.cnt > o.item.stock) {
			throw refuse("库存不足，剩余" + o.item.stock + "件");
		}
		if (c.points < o.payamt) {
			throw refuse("积分不足，该卡当前积分" + c.points);
		}
		c.points -= o.payamt;
		o.item.stock -= o.cnt;
		o.cardno = c.cardno;
		o.state = PAID;
		o.payment1 = "JV" + (10000000 + ++seq);
		smsCodes.remove(o.no);
		return ok("兑换成功", null);
	}

	private Reply ship(JsonObject p) {
		String owner = user().userid;
		PointsOrder o = pointsOrders.get(s(p, "jf_orderno"));
		if (o == null) {
			throw new Refusal(REFUSED, "订单不存在", 404);
		}
		if (!owner.equals(merchants.get(o.item.merchant).owner)) {
			throw new Refusal(REFUSED, "您不是该商品的商户", 403);
		}
		if (!PAID.equals(o.state) || !o.kd.isEmpty()) {
			throw new Refusal(REFUSED, o.kd.isEmpty() ? "订单" + o.state + "，不能发货" : "订单已发货", 409);
		}
		if (s(p, "sh_kd").isEmpty()) {
			throw new Refusal(REFUSED, "请填写快递信息", 400);
		}
		o.kd = s(p, "sh_kd");
		return ok("完善发货信息成功", map("jf_orderno", o.no));
	}

	private PointsOrder pointsOrder(String no, int http) {
		PointsOrder o = pointsOrders.get(no);
		if (o == null || !o.user.equals(user().userid)) {
			throw new Refusal(REFUSED, "订单不存在", http == 200 ? 400 : http);
		}
		return o;
	}

	private Map<String, Object> pointsOrderJson(PointsOrder o, boolean shipCode) {
		Item i = o.item;
		String fh = !"Y".equals(i.shtype) ? null : shipCode ? (o.kd.isEmpty() ? "0" : "1") : o.received ? "已收货" : o.kd.isEmpty() ? "未发货" : "已发货";
		return map("jf_orderno", o.no, "jf_code", i.jf_code, "jf_name", i.jf_name, "picurl", img(i.pic), "jf_cnt", String.valueOf(o.cnt),
				"jf_amt", String.valueOf(i.jf_amt), "jf_payamt", String.valueOf(o.payamt), "jf_sycnt", i.stock, "jf_time", o.time,
				"state", o.state, "pay_cardno", o.cardno.isEmpty() ? "" : mask(o.cardno), "payment1", o.payment1, "shtype", i.shtype,
				"sh_fh", fh, "sh_name", o.sh_name, "sh_address", o.sh_address, "sh_postcode", o.sh_postcode, "sh_tel", o.sh_tel, "sh_kd", o.kd);
	}

	private List<Item> filterItems(java.util.Collection<Item> all, JsonObject p) {
		String gjz = s(p, "gjz");
		List<Item> list = all.stream().filter(i -> regionMatches(merchants.get(i.merchant), p)
				&& (gjz.isEmpty() || i.jf_name.contains(gjz)) && nearbyMatches(merchants.get(i.merchant), p)).collect(Collectors.toList());
		return sortNearby(list, i -> merchants.get(i.merchant), p);
	}

	private Map<String, Object> itemJson(Item i) {
		Merchant m = merchants.get(i.merchant);
		return map("jf_code", i.jf_code, "jf_name", i.jf_name, "picurl", img(i.pic), "picid", i.pic, "jf_amt", String.valueOf(i.jf_amt),
				"jf_cnt", "1", "jf_sycnt", i.stock, "zan", i.zan, "juli", juli(m), "address", m.address,
				"mer_lat", String.valueOf(m.lat), "mer_lon", String.valueOf(m.lon), "MER_LAT", String.valueOf(m.lat),
				"MER_LON", String.valueOf(m.lon), "shtype", i.shtype, "information", i.information, "userinstr", i.userinstr,
				"trafficinfo", m.trafficinfo);
	}

	private Item item(String code) {
		Item i = items.get(code);
		if (i == null) {
			throw refuse("积分商品不存在");
		}
		return i;
	}

	// ---- comments ----
	private Reply addComment(JsonObject p) {
		User u = user();
		String mc = s(p, "merchant_code"), jc = s(p, "jf_code");
		if (!(mc.isEmpty() ? items.containsKey(jc) : merchants.containsKey(mc))) {
			throw refuse("评论对象不存在");
		}
		int star = (int) d(s(p, "pl_star"), 0);
		if (star < 1 || star > 5) {
			throw refuse("请选择评分");
		}
		if (s(p, "pl_msg").isEmpty()) {
			throw refuse("请填写评论内容");
		}
		Comment c = new Comment();
		c.id = "C" + (++seq);
		c.user = u.userid;
		c.merchant_code = mc.isEmpty() ? null : mc;
		c.jf_code = mc.isEmpty() ? jc : null;
		c.star = star;
		c.msg = s(p, "pl_msg");
		c.time = now();
		comments.add(c);
		return ok("评论成功", null);
	}

	private static boolean starMatches(Comment c, String type) {
		return type.isEmpty() || "A".equals(type) || ("P".equals(type) && c.star >= 4) || ("M".equals(type) && c.star == 3)
				|| ("N".equals(type) && c.star <= 2);
	}

	private Map<String, Object> commentJson(Comment c) {
		return map("pl_id", c.id, "pl_user", userOf(c.user).name, "pl_star", String.valueOf(c.star), "pl_time", c.time.substring(0, 16),
				"pl_msg", c.msg);
	}

	// ---- deals and coupons ----
	private List<Deal> filterDeals(java.util.Collection<Deal> all, JsonObject p) {
		String xs = s(p, "xs"), type1 = s(p, "type1"), gjz = s(p, "gjz");
		List<Deal> list = all.stream().filter(d -> {
			Merchant m = merchants.get(d.merchant);
			return (xs.isEmpty() || xs.equals(String.valueOf(d.xs))) && (type1.isEmpty() || "AA".equals(type1) || type1.equals(m.type1))
					&& regionMatches(m, p) && nearbyMatches(m, p) && activeIn(d, p)
					&& (gjz.isEmpty() || d.hd_name.contains(gjz) || d.shuoming.contains(gjz) || m.name.contains(gjz));
		}).collect(Collectors.toList());
		return sortNearby(list, d -> merchants.get(d.merchant), p);
	}

	private Map<String, Object> dealJson(Deal d) {
		Merchant m = merchants.get(d.merchant);
		return map("hd_id", d.hd_id, "hd_name", d.hd_name, "url", img(d.pic), "shuoming", d.shuoming, "xs", d.xs, "state", dealState(d),
				"hd_cnt", String.valueOf(d.hd_cnt), "sy_cnt", String.valueOf(d.sy_cnt), "hd_count", String.valueOf(d.hd_cnt),
				"hd_sycnt", String.valueOf(d.sy_cnt), "start_date", from(d).toString(), "end_date", to(d).toString(), "zan", d.zan,
				"juli", juli(m), "mer_lat", String.valueOf(m.lat), "mer_lon", String.valueOf(m.lon), "name", m.name);
	}

	private Reply grabCoupon(JsonObject p) {
		User u = user();
		Deal d = deal(s(p, "hd_id"));
		if (d.xs == 0) {
			throw refuse("该活动不支持抢券");
		}
		if (!"已开始".equals(dealState(d))) {
			throw refuse("活动" + dealState(d) + "，不能抢券");
		}
		if (coupons.stream().anyMatch(c -> c.user.equals(u.userid) && c.hd_id.equals(d.hd_id))) {
			throw refuse("您已领取过该券");
		}
		if (d.sy_cnt <= 0) {
			throw refuse("券已抢完");
		}
		Card card = card(u, s(p, "cardno"));
		if (card == null) {
			throw refuse("请选择有效的银行卡");
		}
		d.sy_cnt--;
		Coupon c = new Coupon();
		c.user = u.userid;
		c.hd_id = d.hd_id;
		c.cardno = card.cardno;
		c.state = "未使用";
		c.time = now();
		coupons.add(c);
		return ok("抢券成功", map("hd_id", d.hd_id, "sy_cnt", String.valueOf(d.sy_cnt)));
	}

	/** B valid, C used, D expired. */
	private String couponType(Coupon c) {
		return USED.equals(c.state) ? "C" : to(deals.get(c.hd_id)).isBefore(LocalDate.now()) ? "D" : "B";
	}

	private Map<String, Object> couponJson(Coupon c) {
		Deal d = deals.get(c.hd_id);
		String type = couponType(c);
		return map("hd_id", d.hd_id, "hd_name", d.hd_name, "hd_card", mask(c.cardno), "yhqstate", "D".equals(type) ? "已过期" : c.state,
				"lqrq", c.time.substring(0, 16), "dqr", to(d).toString(), "xs", d.xs, "url", img(d.pic), "shuoming", d.shuoming,
				"start_date", from(d).toString(), "end_date", to(d).toString(), "state", dealState(d));
	}

	private Deal deal(String id) {
		Deal d = deals.get(id);
		if (d == null) {
			throw refuse("活动不存在");
		}
		return d;
	}

	private static LocalDate from(Deal d) {
		return LocalDate.now().plusDays(d.start);
	}

	private static LocalDate to(Deal d) {
		return LocalDate.now().plusDays(d.end);
	}

	private static String dealState(Deal d) {
		return d.start > 0 ? "未开始" : d.end < 0 ? "已结束" : "已开始";
	}

	/** Whether the deal runs on some day of date_start..date_end (yyyyMMdd, either may be empty). */
	private static boolean activeIn(Deal d, JsonObject p) {
		String a = digits(s(p, "date_start")), b = digits(s(p, "date_end"));
		return (b.isEmpty() || from(d).format(DateTimeFormatter.BASIC_ISO_DATE).compareTo(b) <= 0)
				&& (a.isEmpty() || to(d).format(DateTimeFormatter.BASIC_ISO_DATE).compareTo(a) >= 0);
	}

	// ---- merchants ----
	private List<Merchant> filterMerchants(java.util.Collection<Merchant> all, JsonObject p, boolean search) {
		String type1 = s(p, "type1"), type2 = s(p, "type2"), gjz = search ? s(p, "gjz") : "";
		List<Merchant> list = all.stream().filter(m -> (type1.isEmpty() || "AA".equals(type1) || type1.equals(m.type1))
				&& (type2.isEmpty() || "AAA".equals(type2) || type2.equals(m.type2)) && regionMatches(m, p)
				&& (gjz.isEmpty() || m.name.contains(gjz) || m.abs.contains(gjz)) && (!search || nearbyMatches(m, p)))
				.collect(Collectors.toList());
		return sortNearby(list, m -> m, p);
	}

	private Map<String, Object> merchantJson(Merchant m) {
		String pic = m.pics.isEmpty() ? null : m.pics.get(0).name;
		return map("merchant_code", m.code, "merchant_name", m.name, "picurl", img(pic), "picid", pic, "province", m.province,
				"city", m.city, "city2", m.city2, "type1", m.type1, "type2", m.type2, "hot", m.hot, "zan", String.valueOf(m.zan),
				"mer_abs", m.abs, "mer_lat", m.lat, "mer_lon", m.lon, "juli", juli(m));
	}

	private Map<String, Object> wareJson(Merchant m, Ware w) {
		return map("merchant_code", m.code, "code", w.code, "product_code", w.code, "product_name", w.name, "name", w.name,
				"price", w.price, "actual_price", w.actual_price, "price_vip1", w.price_vip1, "price_vip2", w.price_vip2,
				"price_vip3", w.price_vip3, "discount", w.discount, "picurl", img(w.pic), "picid", w.pic, "product_size", w.size);
	}

	private Merchant merchant(String code) {
		Merchant m = merchants.get(code);
		if (m == null) {
			throw refuse("商户不存在");
		}
		return m;
	}

	private List<Merchant> owned(String owner) {
		return merchants.values().stream().filter(m -> owner.equals(m.owner)).collect(Collectors.toList());
	}

	private static boolean regionMatches(Merchant m, JsonObject p) {
		String[] keys = {"cx_province", "cx_city", "cx_city2"}, values = {m.province, m.city, m.city2};
		for (int k = 0; k < 3; k++) {
			String v = s(p, keys[k]);
			if (!v.isEmpty() && !"A".equals(v) && !v.equals(values[k])) {
				return false;
			}
		}
		return true;
	}

	/** Nearby (fj "Y") is within nearbyKm of the phone's position; with no position the region sent filters alone. */
	private boolean nearbyMatches(Merchant m, JsonObject p) {
		return !"Y".equals(s(p, "fj")) || here == null || km(m) <= seed.nearbyKm;
	}

	private <T> List<T> sortNearby(List<T> list, Function<T, Merchant> of, JsonObject p) {
		if ("Y".equals(s(p, "fj")) && here != null) {
			list.sort(Comparator.comparingDouble(x -> km(of.apply(x))));
		}
		return list;
	}

	/** Distance in km from the phone's position. */
	private double km(Merchant m) {
		double lat = here[0], lon = here[1];
		double dLat = Math.toRadians(m.lat - lat), dLon = Math.toRadians(m.lon - lon);
		double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(m.lat)) * Math.pow(Math.sin(dLon / 2), 2);
		return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
	}

	/** The distance shown, or "" when the call carries no position. */
	private String juli(Merchant m) {
		if (here == null) {
			return "";
		}
		double km = km(m);
		return km < 1 ? Math.round(km * 1000) + "m" : String.format("%.1fkm", km);
	}

	// ---- version ----
	private Reply version(JsonObject p) {
		JsonObject v = seed.version;
		if (compareVersions(s(p, "version"), latestVersion()) >= 0) {
			throw refuse("当前已是最新版本");
		}
		return ok("有新版本", map("version", latestVersion(), "upgrade", "1", "issuedt", v.get("issuedt").getAsString(),
				"rem", v.get("rem").getAsString(), "updateurl", base + "apk/ynboc.apk", "font_trace", trace(), "plat_trace", trace()));
	}

	private static int compareVersions(String a, String b) {
		String[] x = a.split("\\."), y = b.split("\\.");
		for (int k = 0; k < Math.max(x.length, y.length); k++) {
			int c = Long.compare(k < x.length ? (long) d(x[k], 0) : 0, k < y.length ? (long) d(y[k], 0) : 0);
			if (c != 0) {
				return c;
			}
		}
		return 0;
	}

	// ---- users and cards ----
	/** The caller: the userid header; on the logged-in path it is required, else the last user seen or the seed's default. */
	private User user() {
		if (header != null) {
			return userOf(header);
		}
		if (loggedPath) {
			throw new Refusal(LOGIN, "登录已失效,请重新登录", 401);
		}
		return userOf(lastUser != null ? lastUser : seed.defaultUser);
	}

	/** The merchant user whose business-centre data is asked: the caller, or on the unlogged path the last owner seen or the seed's owner. */
	private String ownerId() {
		if (header != null || loggedPath) {
			return user().userid;
		}
		return lastUser != null && !owned(lastUser).isEmpty() ? lastUser : seed.defaultOwner;
	}

	/** Any signed-in name is a user; those not in the seed have no cards. */
	private User userOf(String id) {
		return users.computeIfAbsent(id, k -> {
			User u = new User();
			u.userid = k;
			u.name = k;
			return u;
		});
	}

	private static Card card(User u, String cardno) {
		return u.cards.stream().filter(c -> c.cardno.equals(cardno)).findFirst().orElse(null);
	}

	static String mask(String cardno) {
		return cardno.length() <= 10 ? cardno : cardno.substring(0, 6) + "******" + cardno.substring(cardno.length() - 4);
	}

	// ---- helpers ----
	private Reply ok(String result, Object body) {
		return new Reply(result, body);
	}

	private static Refusal refuse(String message) {
		return new Refusal(REFUSED, message, 400);
	}

	/** One page of rows: echoes page and page_size, gives cnt (total) and page_cnt. */
	private static <T> Map<String, Object> page(List<T> rows, JsonObject p, Function<T, Object> json) {
		int page = Math.max(1, i(p, "page", 1)), size = Math.min(200, Math.max(2, i(p, "page_size", 20)));
		int from = Math.min(rows.size(), (page - 1) * size);
		return map("page", page, "page_size", size, "cnt", rows.size(), "page_cnt", (rows.size() + size - 1) / size,
				"list", rows.subList(from, Math.min(rows.size(), from + size)).stream().map(json).collect(Collectors.toList()));
	}

	private static <T> List<T> newestFirst(java.util.Collection<T> all, Predicate<T> filter) {
		List<T> list = all.stream().filter(filter).collect(Collectors.toList());
		Collections.reverse(list);
		return list;
	}

	/** Whether a time (yyyy-MM-dd...) falls in date_start..date_end (yyyyMMdd, dashes allowed, either may be empty). */
	private static boolean inDates(String time, JsonObject p) {
		String day = digits(time.substring(0, 10)), a = digits(s(p, "date_start")), b = digits(s(p, "date_end"));
		return (a.isEmpty() || day.compareTo(a) >= 0) && (b.isEmpty() || day.compareTo(b) <= 0);
	}

	private String img(String name) {
		return name == null ? null : base + "img/" + name;
	}

	private String trace() {
		return "T" + (++seq);
	}

	private static String now() {
		return LocalDateTime.now().format(TIME);
	}

	private static String money(BigDecimal v) {
		return v.setScale(2, java.math.RoundingMode.HALF_UP).toPlainString();
	}

	private static String digits(String s) {
		return s.replaceAll("\\D", "");
	}

	/** A parameter as trimmed text; missing, null and "" are all "". */
	static String s(JsonObject p, String key) {
		JsonElement e = p == null ? null : p.get(key);
		return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString().trim() : e.toString();
	}

	private static int i(JsonObject p, String key, int def) {
		return (int) d(s(p, key), def);
	}

	private static double d(String s, double def) {
		try {
			return Double.parseDouble(s);
		} catch (NumberFormatException e) {
			return def;
		}
	}

	/** A JSON object from key/value pairs; null values are left out when written. */
	static Map<String, Object> map(Object... kv) {
		Map<String, Object> m = new LinkedHashMap<>();
		for (int k = 0; k < kv.length; k += 2) {
			m.put((String) kv[k], kv[k + 1]);
		}
		return m;
	}
}
