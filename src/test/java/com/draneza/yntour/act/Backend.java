package com.draneza.yntour.act;

import static org.junit.Assert.assertEquals;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import stubs.backend.BackendServer;

/**
 * Sets up server state the way the app's own calls would, by posting the same framed calls to the
 * backend replacement: u001 buys and pays goods (vouchers), u001 redeems a points item with delivery.
 */
final class Backend {
	static final String CARD = "6217001234567890123", TEL = "13812345678";

	private Backend() {
	}

	/** Posts one call as the given user and returns its Body; fails unless the server accepts it. */
	static JsonObject call(BackendServer server, String user, String code, String body) {
		try {
			HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "mciscsp").openConnection();
			c.setRequestMethod("POST");
			c.setDoOutput(true);
			c.setRequestProperty("userid", user);
			try (OutputStream out = c.getOutputStream()) {
				out.write(("{\"Head\":{\"trancode\":\"" + code + "\"},\"Body\":" + body + "}").getBytes(StandardCharsets.UTF_8));
			}
			String reply;
			try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
				reply = new String(in.readAllBytes(), StandardCharsets.UTF_8);
			}
			JsonObject json = JsonParser.parseString(reply).getAsJsonObject();
			assertEquals(code + ": " + reply, "0000000", json.getAsJsonObject("Head").get("stat").getAsString());
			return json.get("Body") != null && json.get("Body").isJsonObject() ? json.getAsJsonObject("Body") : null;
		} catch (java.io.IOException e) {
			throw new AssertionError(e);
		}
	}

	/** The SMS code the server sent for an order (its log stands in for the phone). */
	static String smsCode(BackendServer server, String orderNo) {
		List<String> log = server.log();
		for (int i = log.size() - 1; i >= 0; i--) {
			String l = log.get(i);
			if (l.startsWith("SMS ") && l.endsWith(" for order " + orderNo)) {
				return l.split(" ")[1];
			}
		}
		throw new AssertionError("no SMS for " + orderNo);
	}

	/** u001 orders the wares (APP005 lines), pays by SMS code and returns the vouchers the server issued. */
	static List<String> pay(BackendServer server, String wares) {
		String no = call(server, "u001", "APP005", "{\"wares\":[" + wares + "],\"cardno\":\"" + CARD + "\",\"tel\":\"" + TEL + "\"}")
				.get("orderno").getAsString();
		call(server, "u001", "APP032", "{\"order_no\":\"" + no + "\",\"cardno\":\"" + CARD + "\",\"tel\":\"" + TEL + "\"}");
		call(server, "u001", "APP006", "{\"order_no\":\"" + no + "\",\"cardno\":\"" + CARD + "\",\"dxyzm\":\"" + smsCode(server, no) + "\"}");
		return java.util.Arrays.asList(call(server, "u001", "APP008", "{\"order_no\":\"" + no + "\"}").get("payment3").getAsString().split(","));
	}

	/** u001 buys count tickets P0101 of M0101 (owner m001) and pays by SMS code; returns the voucher the server issued. */
	static String voucher(BackendServer server, int count) {
		return pay(server, "{\"merchant_code\":\"M0101\",\"code\":\"P0101\",\"count\":" + count + "}").get(0);
	}

	/** u001 redeems one JF001 (M0401, delivered home) and pays with points; returns the points order number. */
	static String deliveryPointsOrder(BackendServer server) {
		String no = call(server, "u001", "APP015", "{\"jf_code\":\"JF001\",\"jf_cnt\":1,\"sh_name\":\"张三\",\"sh_address\":\"昆明市翠湖路1号\","
				+ "\"sh_postcode\":\"650000\",\"sh_tel\":\"" + TEL + "\"}").get("jf_orderno").getAsString();
		call(server, "u001", "APP032", "{\"order_no\":\"" + no + "\",\"cardno\":\"" + CARD + "\",\"tel\":\"" + TEL + "\"}");
		call(server, "u001", "APP016", "{\"jf_orderno\":\"" + no + "\",\"pay_cardno\":\"" + CARD + "\",\"dxyzm\":\"" + smsCode(server, no) + "\"}");
		return no;
	}
}
