/*
 * Stand-in for the app's backend server: a small working replacement on the JDK HTTP server for
 * POST /mciscsp and /unlogin/mciscsp (the framed APPxxx calls), the open-API calls POST /app/cardlist
 * and /app/cardno, the update download GET /apk/ynboc.apk and the pictures GET /img/NAME.png.
 * Each instance loads seed.json afresh and keeps its own state (see BackendStore); log() holds one
 * line per call and each SMS code issued ("SMS <code> to <tel> for order <orderNo>"), standing in
 * for the phone. answerNext() has the next call of a code answered with a given head and HTTP status
 * instead (a refused or failing call, or an empty answer) for a test.
 */
package stubs.backend;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public final class BackendServer {
	private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
	private final ExecutorService pool = Executors.newCachedThreadPool();
	private final List<String> log = new ArrayList<>();
	private final HttpServer http;
	private final String base;
	private final BackendStore store;
	private final Map<String, String[]> answers = new java.util.concurrent.ConcurrentHashMap<>();

	private BackendServer(int port) throws IOException {
		http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
		store = new BackendStore(base, this::log);
		http.createContext("/", this::handle);
		http.setExecutor(pool);
		http.start();
	}

	/** Starts a server on 127.0.0.1 (port 0 = a free port) with the seed data loaded afresh. */
	public static BackendServer start(int port) {
		try {
			return new BackendServer(port);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/** "http://127.0.0.1:PORT/". */
	public String baseUrl() {
		return base;
	}

	public void stop() {
		http.stop(0);
		pool.shutdownNow();
	}

	/** Adds merchants, deals and points items, written as in seed.json, to this instance's data. */
	public void add(String seedJson) {
		synchronized (store) {
			store.add(seedJson);
		}
	}

	/** A copy of the log lines so far. */
	public List<String> log() {
		synchronized (log) {
			return new ArrayList<>(log);
		}
	}

	private void log(String line) {
		synchronized (log) {
			log.add(line);
		}
	}

	/**
	 * Answers the next call of this code with the given HTTP status and Head (stat, result) and no
	 * Body, instead of computing it: a refused or failing call, or "0000000" for an empty answer.
	 */
	public void answerNext(String code, int httpStatus, String stat, String result) {
		answers.put(code, new String[] { String.valueOf(httpStatus), stat, result });
	}

	public static void main(String[] args) {
		System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 8080).baseUrl());
	}

	private void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath(), method = ex.getRequestMethod();
			if ("POST".equals(method) && ("/mciscsp".equals(path) || "/unlogin/mciscsp".equals(path))) {
				mciscsp(ex, "/mciscsp".equals(path));
			} else if ("POST".equals(method) && "/app/cardlist".equals(path)) {
				String user = openApiUser(ex, json(body(ex)));
				log("POST /app/cardlist user=" + user);
				send(ex, 200, GSON.toJson(store.cardList(user)));
			} else if ("POST".equals(method) && "/app/cardno".equals(path)) {
				JsonObject p = json(body(ex));
				String user = openApiUser(ex, p), no;
				synchronized (store) {
					no = store.cardNo(user, BackendStore.s(p, "lmtamt"));
				}
				log("POST /app/cardno user=" + user + " lmtamt=" + BackendStore.s(p, "lmtamt") + " -> " + (no == null ? 404 : 200));
				send(ex, no == null ? 404 : 200, GSON.toJson(no == null ? BackendStore.map("msg", "卡片不存在") : BackendStore.map("cardno", no)));
			} else if ("GET".equals(method) && "/apk/ynboc.apk".equals(path)) {
				send(ex, 200, "application/vnd.android.package-archive", apk());
			} else if ("GET".equals(method) && path.matches("/img/[^/]+\\.png")) {
				send(ex, 200, "image/png", png(path.substring(5, path.length() - 4)));
			} else {
				send(ex, 404, GSON.toJson(BackendStore.map("msg", "not found: " + method + " " + path)));
			}
		} catch (Exception e) {
			log("ERROR " + ex.getRequestURI() + ": " + e);
			send(ex, 500, GSON.toJson(BackendStore.map("msg", String.valueOf(e))));
		} finally {
			ex.close();
		}
	}

	/** Body: 131-char header, length, "b10117b10211", length, then {"Head":{"trancode":...},"Body":{...}}. */
	private void mciscsp(HttpExchange ex, boolean loggedIn) throws IOException {
		String body = body(ex), user = ex.getRequestHeaders().getFirst("userid"), code = "", stat, result;
		Object reply = null;
		int status = 200;
		try {
			JsonObject req = json(body);
			JsonElement head = req.get("Head");
			code = BackendStore.s(head != null && head.isJsonObject() ? head.getAsJsonObject() : req, "trancode");
			JsonElement params = req.get("Body");
			String[] next = answers.remove(code);
			if (next != null) {
				status = Integer.parseInt(next[0]);
				stat = next[1];
				result = next[2];
			} else {
				synchronized (store) {
					BackendStore.Reply r = store.call(code, head != null && head.isJsonObject() ? head.getAsJsonObject() : null,
							params != null && params.isJsonObject() ? params.getAsJsonObject() : new JsonObject(), user, loggedIn);
					stat = BackendStore.OK;
					result = r.result;
					reply = r.body;
				}
			}
		} catch (BackendStore.Refusal f) {
			stat = f.stat;
			result = f.getMessage();
			status = BackendStore.RAW.contains(code) ? f.http : 200;
		} catch (RuntimeException e) {
			stat = BackendStore.UNKNOWN;
			result = "报文格式错误";
			log("ERROR " + code + ": " + e);
		}
		log((loggedIn ? "/mciscsp " : "/unlogin/mciscsp ") + code + " user=" + user + " -> " + stat + " " + result);
		Map<String, Object> head = BackendStore.map("date", LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE), "stat", stat, "result", result);
		send(ex, status, GSON.toJson(BackendStore.map("Head", head, "Body", reply)));
	}

	private static String openApiUser(HttpExchange ex, JsonObject p) {
		String user = BackendStore.s(p, "userid");
		return user.isEmpty() ? String.valueOf(ex.getRequestHeaders().getFirst("userid")) : user;
	}

	private static String body(HttpExchange ex) throws IOException {
		return new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
	}

	/** The JSON from the first '{' on; no JSON gives an empty object. */
	private static JsonObject json(String text) {
		int start = text.indexOf('{');
		return start < 0 ? new JsonObject() : JsonParser.parseString(text.substring(start)).getAsJsonObject();
	}

	private static void send(HttpExchange ex, int status, String json) throws IOException {
		send(ex, status, "application/json;charset=UTF-8", json.getBytes(StandardCharsets.UTF_8));
	}

	private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(bytes);
		}
	}

	/** The update package: a tiny zip naming the seed's latest version. */
	private byte[] apk() throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
			zip.putNextEntry(new ZipEntry("version.txt"));
			zip.write(store.latestVersion().getBytes(StandardCharsets.UTF_8));
			zip.closeEntry();
		}
		return bytes.toByteArray();
	}

	/** A 96x64 picture in one colour taken from the name. */
	private static byte[] png(String name) throws IOException {
		BufferedImage image = new BufferedImage(96, 64, BufferedImage.TYPE_INT_RGB);
		int rgb = Color.HSBtoRGB((name.hashCode() & 0xffff) / 65536f, 0.45f, 0.85f);
		for (int y = 0; y < image.getHeight(); y++) {
			for (int x = 0; x < image.getWidth(); x++) {
				image.setRGB(x, y, rgb);
			}
		}
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ImageIO.write(image, "png", bytes);
		return bytes.toByteArray();
	}
}
