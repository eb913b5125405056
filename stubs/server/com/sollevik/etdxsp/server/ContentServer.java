/*
 * Stand-in for the app's content server, for the start and the tests. It answers each address of
 * HttpConstants with {resultcode, resultmsg, resultvalue} chosen from content.json by the request's
 * parameters, keeps users' changes and device reports in memory while it runs, and serves the pictures
 * its data names (/pic/<name>.png) as placeholder PNGs, one solid shape each in its own colour.
 */
package com.sollevik.etdxsp.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public class ContentServer {
	private static final int PAGE_SIZE = 2;
	private final HttpServer server;
	private final JsonObject data;
	private final Map<String, JsonObject> users = new HashMap<String, JsonObject>();
	private final List<Map<String, String>> clients = new ArrayList<Map<String, String>>();
	private final Map<String, byte[]> pics = new LinkedHashMap<String, byte[]>();

	private ContentServer(int port) throws IOException {
		// This has to be set before any AWT use, so that draw works with no display.
		System.setProperty("java.awt.headless", "true");
		// The server listens on loopback only, and a backlog of 0 takes the system default. port()
		// reads the bound port, so with port 0 the base still names the real one.
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		String base = "http://localhost:" + port() + "/";
		String text;
		try (InputStream in = ContentServer.class.getResourceAsStream("content.json")) {
			// {base} is replaced before parsing, so picture addresses in the data point at this
			// server and the pattern below finds them in the raw text.
			text = new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("{base}", base);
		}
		data = JsonParser.parseString(text).getAsJsonObject();
		for (JsonElement user : data.getAsJsonArray("user")) {
			users.put(user.getAsJsonObject().get("telphone").getAsString(), user.getAsJsonObject());
		}
		// Only \w+.png names under base/pic/ match. A name seen twice is kept once, and the
		// LinkedHashMap keeps first-seen order, so each picture gets one fixed index.
		Matcher m = Pattern.compile(Pattern.quote(base) + "pic/(\\w+\\.png)").matcher(text);
		while (m.find()) {
			pics.put(m.group(1), null);
		}
		int i = 0;
		for (String name : pics.keySet()) {
			// Hue is index over count: with 6 pictures the hues are 0, 1/6, 2/6 and so on. Only
			// values change here, so iterating keySet is not disturbed.
			pics.put(name, draw(i++, pics.size()));
		}
		server.createContext("/", this::handle);
		server.start();
	}

	public static ContentServer start(int port) {
		try {
			return new ContentServer(port);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public int port() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	public static void main(String[] args) {
		ContentServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
		System.out.println("content server stand-in at http://localhost:" + s.port() + "/");
	}

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath().substring(1);
		// A path outside pic/, or an unknown picture name, gets no bytes here and is answered as a
		// JSON address instead.
		byte[] body = pics.get(path.startsWith("pic/") ? path.substring(4) : "");
		String type = "image/png";
		if (body == null) {
			// a POST's parameters come as a form in its body
			String raw = "POST".equals(exchange.getRequestMethod())
					? new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)
					: exchange.getRequestURI().getRawQuery();
			JsonObject answer = answer(path, query(raw));
			body = answer == null ? new byte[0] : answer.toString().getBytes(StandardCharsets.UTF_8);
			type = "application/json; charset=utf-8";
		}
		exchange.getResponseHeaders().set("Content-Type", type);
		// Only an address answer() doesn't have yields an empty body, which is sent as 404 with no
		// body (-1).
		exchange.sendResponseHeaders(body.length == 0 ? 404 : 200, body.length == 0 ? -1 : body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	private static Map<String, String> query(String raw) {
		Map<String, String> q = new HashMap<String, String>();
		if (raw != null) {
			// "a=1&b" gives b = "". A repeated key keeps its last value, and '+' decodes to a
			// space.
			for (String pair : raw.split("&")) {
				String[] kv = pair.split("=", 2);
				q.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
						kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
			}
		}
		return q;
	}

	// the answer of one address, null for an address the server doesn't have
	private JsonObject answer(String path, Map<String, String> q) {
		JsonObject value = new JsonObject();
		JsonObject user = users.get(q.get("telphone"));
		switch (path) {
		case "notice":
		case "contactus":
		case "category":
			value.add(path, data.get(path));
			return reply("200", "获取成功", value);
		case "selkeyword":
			value.add(path, data.get(path));
			return reply("200", data.get("keytime").getAsString(), value);
		case "categoryvedio":
			value.add("category", data.get(path));
			return reply("200", "获取成功", value);
		case "articlec":
			if (q.containsKey("category")) {
				JsonArray items = (JsonArray) pick("categorya", q.get("category"));
				if (items == null) {
					return reply("400", "没有该分类", value);
				}
				// Pages start at 1. Page 2 covers items 2 and 3. Page 0 or a page past the end
				// gives an empty array, still with code 200.
				int from = (Integer.parseInt(q.getOrDefault("page", "1")) - 1) * PAGE_SIZE;
				JsonArray page = new JsonArray();
				for (int i = Math.max(from, 0); i < Math.min(from + PAGE_SIZE, items.size()); i++) {
					page.add(items.get(i));
				}
				value.add("categorya", page);
			} else if (q.containsKey("province")) {
				// Entries are found first by title, then by province.
				JsonObject hospitals = (JsonObject) pick("articlec", q.get("title"));
				if (hospitals == null || hospitals.get(q.get("province")) == null) {
					return reply("400", "该地区暂无数据", value);
				}
				value.add("articlec", hospitals.get(q.get("province")));
			} else {
				if (pick("categorya", q.get("title")) == null) {
					return reply("400", "没有该分类", value);
				}
				value.add("categorya", pick("categorya", q.get("title")));
				value.add("categoryd", new JsonArray());
			}
			return reply("200", "获取成功", value);
		case "selswt":
		case "onecaseswt":
			if (pick("swt", q.get("title")) == null) {
				return reply("400", "该地区暂无数据", value);
			}
			if (path.equals("selswt")) {
				value.add(path, pick("swt", q.get("title")));
				return reply("200", "获取成功", value);
			}
			JsonObject link = new JsonObject();
			link.add("link", pick("swt", q.get("title")));
			JsonArray links = new JsonArray();
			links.add(link);
			value.add(path, links);
			return reply("200", "获取成功", value);
		case "addclient":
			// The whole parameter map is kept, in memory only, until the server stops.
			clients.add(q);
			return reply("200", "提交成功", value);
		case "rename":
			if (user == null) {
				return reply("400", "用户不存在", value);
			}
			// This changes the shared user object, so a later login returns the new name. A
			// missing username is stored as JSON null.
			user.addProperty("username", q.get("username"));
			return reply("200", "修改成功", value);
		case "changepassword":
			if (user == null || !user.get("pwd").getAsString().equals(q.get("oldpwd"))) {
				return reply("400", "原密码错误", value);
			}
			user.addProperty("pwd", q.get("newpwd"));
			return reply("200", "修改成功", value);
		case "login":
			if (user == null || !user.get("pwd").getAsString().equals(q.get("pwd"))) {
				return reply("400", "用户名或密码错误", value);
			}
			// The full record is returned, pwd included.
			value.add("user", user);
			return reply("200", "登录成功", value);
		case "update":
			value.add("version", data.get("version"));
			return reply("200", "获取成功", value);
		default:
			return null;
		}
	}

	private JsonElement pick(String section, String key) {
		// A missing parameter counts as an unknown entry. The section itself must exist in
		// content.json.
		return key == null ? null : data.getAsJsonObject(section).get(key);
	}

	private static JsonObject reply(String code, String msg, JsonObject value) {
		JsonObject answer = new JsonObject();
		answer.addProperty("resultcode", code);
		answer.addProperty("resultmsg", msg);
		answer.add("resultvalue", value);
		return answer;
	}

	// one solid shape on white, its colour spread round the hue circle by the picture's place
	private static byte[] draw(int i, int n) throws IOException {
		BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = img.createGraphics();
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, 96, 96);
		g.setColor(Color.getHSBColor((float) i / n, 0.75f, 0.85f));
		// The shape cycles circle, square, triangle by index, so two pictures with the same shape
		// still differ in hue.
		if (i % 3 == 0) {
			g.fillOval(12, 12, 72, 72);
		} else if (i % 3 == 1) {
			g.fillRect(16, 16, 64, 64);
		} else {
			g.fillPolygon(new int[] { 48, 88, 8 }, new int[] { 8, 86, 86 }, 3);
		}
		g.dispose();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(img, "png", out);
		return out.toByteArray();
	}
}
