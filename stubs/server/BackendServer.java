/*
 * Replacement of the platform's backend (https://api.example/api/mobileapp/... and http://api.example/upload/...),
 * which can't be had here: a small HTTP server on loopback, written from ../shared/API.md (read off the app's code).
 * It answers every endpoint the app calls (paths as MobileApi.initUrls registers them) from the seed file
 * stubs/server/seed.json (system property "hlhc.seed") and keeps what the app sends (members, follows, sign-ins,
 * comments, collections, orders, invitations, messages, feedback) in memory, so later replies show it.
 * Parameters come in the query string for GET and POST alike, plus the multipart body of uploadHeadPic.
 * /upload/..., the article pictures (/pictures/...) and the link icons (/images/...) answer a grey placeholder PNG; the article
 * pages (/web/article/detail/{articleId}) answer the seed article's title and text.
 * Start: BackendServer.start() (127.0.0.1, a free port), baseUrl(), stop(); or main [port], which prints the base URL
 * and blocks. The app is pointed at it by the system property hlhc.server=baseUrl().
 */
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * start loads the seed into the static db and draws the placeholder PNG, and the static block
 * fills routes at class load, keyed by the path after /api/mobileapp/. serve builds a P from the
 * query pairs and multipart text parts, where the first value of a key wins, runs the matching H
 * while holding LOCK and writes its result as JSON, giving 404 for an unknown route and 500 on any
 * exception. Rows match by string-equal fields, a null field matching nothing; the view methods
 * return shallow copies with derived fields added, while recording endpoints change stored rows in
 * place.
 */
public class BackendServer {

	private static final Charset UTF8 = Charset.forName("UTF-8");
	private static final Charset LATIN1 = Charset.forName("ISO-8859-1");
	private static final String API = "/api/mobileapp/";

	private static HttpServer server;
	/** Requests are answered one at a time under this lock (not the class lock, which start/stop hold). */
	private static final Object LOCK = new Object();
	/** The seed's tables, changed by the requests. */
	private static JSONObject db;
	private static byte[] png;
	private static final Map<String, H> routes = new HashMap<String, H>();

	/** One endpoint: computes the reply object from the request. */
	abstract static class H {
		abstract Object run(P p) throws Exception;
	}

	/** The request's parameters (query string, and the text parts of a multipart body) and its file part. */
	static class P {
		final Map<String, String> q = new HashMap<String, String>();
		String fileName;
		byte[] file;

		String s(String k) {
			String v = q.get(k);
			return v == null ? "" : v.trim();
		}

		int i(String k, int d) {
			try {
				return Integer.parseInt(s(k));
			} catch (NumberFormatException e) {
				return d;
			}
		}

		boolean has(String k) {
			return s(k).length() > 0;
		}

		double d(String k) {
			try {
				return Double.parseDouble(s(k));
			} catch (NumberFormatException e) {
				return 0;
			}
		}

		void put(String k, String v) {
			if (!q.containsKey(k))
				q.put(k, v);
		}
	}

	// ---------------------------------------------------------------- start / stop

	public static synchronized HttpServer start() throws IOException {
		return start(0);
	}

	public static synchronized HttpServer start(int port) throws IOException {
		if (server != null)
			return server;
		String seed = System.getProperty("hlhc.seed", "stubs/server/seed.json");
		db = JSON.parseObject(new String(Files.readAllBytes(new File(seed).toPath()), UTF8), Feature.OrderedField);
		BufferedImage img = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
		Graphics g = img.getGraphics();
		g.setColor(Color.GRAY);
		g.fillRect(0, 0, 16, 16);
		g.dispose();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(img, "png", out);
		png = out.toByteArray();
		HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		s.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange x) throws IOException {
				serve(x);
			}
		});
		s.start();
		server = s;
		return s;
	}

	public static synchronized String baseUrl() throws IOException {
		return "http://127.0.0.1:" + start().getAddress().getPort();
	}

	public static synchronized void stop() {
		if (server != null)
			server.stop(0);
		server = null;
	}

	public static void main(String[] args) throws Exception {
		start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
		System.out.println(baseUrl());
		while (true)
			Thread.sleep(Long.MAX_VALUE);
	}

	// ---------------------------------------------------------------- HTTP

	private static void serve(HttpExchange x) throws IOException {
		try {
			String path = x.getRequestURI().getRawPath();
			if (path.startsWith("/upload/") || path.startsWith("/pictures/") || path.startsWith("/images/")) {
				reply(x, 200, "image/png", png);
				return;
			}
			if (path.startsWith("/web/article/detail/")) {
				JSONObject a;
				synchronized (LOCK) {
					a = find("articles", "articleId", path.substring(20));
				}
				if (a == null)
					reply(x, 404, "text/html;charset=UTF-8", new byte[0]);
				else
					reply(x, 200, "text/html;charset=UTF-8", ("<html><head><meta charset=\"UTF-8\"><title>" + html(a.getString("title"))
							+ "</title></head><body><h1>" + html(a.getString("title")) + "</h1><p>" + html(a.getString("content"))
							+ "</p></body></html>").getBytes(UTF8));
				return;
			}
			String query = x.getRequestURI().getRawQuery();
			String name = path.startsWith(API) ? path.substring(API.length()) : "";
			int amp = name.indexOf('&');
			if (amp >= 0) { // a path without "?" that got "&a=b" appended
				query = name.substring(amp + 1) + (query == null ? "" : "&" + query);
				name = name.substring(0, amp);
			}
			P p = new P();
			if (query != null)
				for (String kv : query.split("[&?]")) {
					int eq = kv.indexOf('=');
					if (kv.length() > 0)
						p.put(dec(eq < 0 ? kv : kv.substring(0, eq)).trim(), eq < 0 ? "" : dec(kv.substring(eq + 1)));
				}
			readMultipart(x, p);
			H h = routes.get(name);
			Object r;
			if (h == null) {
				reply(x, 404, "application/json;charset=UTF-8", "{\"error\":\"no such endpoint\"}".getBytes(UTF8));
				return;
			}
			synchronized (LOCK) {
				r = h.run(p);
			}
			reply(x, 200, "application/json;charset=UTF-8",
					JSON.toJSONString(r, SerializerFeature.DisableCircularReferenceDetect).getBytes(UTF8));
		} catch (Exception e) {
			e.printStackTrace();
			reply(x, 500, "application/json;charset=UTF-8", ("{\"error\":" + JSON.toJSONString(String.valueOf(e)) + "}").getBytes(UTF8));
		}
	}

	private static void reply(HttpExchange x, int code, String type, byte[] body) throws IOException {
		x.getResponseHeaders().set("Content-Type", type);
		x.sendResponseHeaders(code, body.length);
		x.getResponseBody().write(body);
		x.close();
	}

	private static String html(String s) {
		return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	private static String dec(String s) throws IOException {
		return URLDecoder.decode(s, "UTF-8");
	}

	/** Text parts go into the parameters, the file part into p.file / p.fileName. */
	private static void readMultipart(HttpExchange x, P p) throws IOException {
		InputStream in = x.getRequestBody();
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		byte[] b = new byte[8192];
		for (int n; (n = in.read(b)) > 0;)
			buf.write(b, 0, n);
		String ct = x.getRequestHeaders().getFirst("Content-Type");
		if (ct == null || !ct.toLowerCase().startsWith("multipart/") || ct.indexOf("boundary=") < 0)
			return;
		String boundary = ct.substring(ct.indexOf("boundary=") + 9).split(";")[0].replace("\"", "").trim();
		for (String part : new String(buf.toByteArray(), LATIN1).split(Pattern.quote("--" + boundary))) {
			int h = part.indexOf("\r\n\r\n");
			if (h < 0)
				continue;
			String head = part.substring(0, h), data = part.substring(h + 4);
			if (data.endsWith("\r\n"))
				data = data.substring(0, data.length() - 2);
			String name = attr(head, "[;\\s]name"), file = attr(head, "filename");
			if (name == null)
				continue;
			if (file != null) {
				p.fileName = file.substring(Math.max(file.lastIndexOf('/'), file.lastIndexOf('\\')) + 1);
				p.file = data.getBytes(LATIN1);
			} else
				p.put(name, new String(data.getBytes(LATIN1), UTF8));
		}
	}

	private static String attr(String head, String key) {
		Matcher m = Pattern.compile(key + "=\"([^\"]*)\"").matcher(head);
		return m.find() ? m.group(1) : null;
	}

	// ---------------------------------------------------------------- data helpers

	static JSONArray t(String table) {
		JSONArray a = db.getJSONArray(table);
		if (a == null) {
			a = new JSONArray();
			db.put(table, a);
		}
		return a;
	}

	static List<JSONObject> rows(String table) {
		List<JSONObject> l = new ArrayList<JSONObject>();
		for (Object o : t(table))
			l.add((JSONObject) o);
		return l;
	}

	static boolean eq(Object a, Object b) {
		return a != null && b != null && String.valueOf(a).equals(String.valueOf(b));
	}

	/** Rows whose fields equal the given values: where("orders", "memberId", 1, "type", "2"). */
	static List<JSONObject> where(String table, Object... kv) {
		List<JSONObject> l = new ArrayList<JSONObject>();
		for (JSONObject o : rows(table)) {
			boolean ok = true;
			for (int i = 0; i < kv.length; i += 2)
				ok &= eq(o.get((String) kv[i]), kv[i + 1]);
			if (ok)
				l.add(o);
		}
		return l;
	}

	static JSONObject find(String table, Object... kv) {
		List<JSONObject> l = where(table, kv);
		return l.isEmpty() ? null : l.get(0);
	}

	static JSONObject member(Object id) {
		return find("members", "id", id);
	}

	static JSONObject shop(Object id) {
		return find("shops", "id", id);
	}

	static int nextId(String table, String key, int min) {
		int n = min;
		for (JSONObject o : rows(table))
			n = Math.max(n, o.getIntValue(key) + 1);
		return n;
	}

	static JSONObject add(String table, JSONObject row) {
		t(table).add(row);
		return row;
	}

	static JSONObject obj(Object... kv) {
		JSONObject o = new JSONObject(new LinkedHashMap<String, Object>());
		for (int i = 0; i < kv.length; i += 2)
			o.put((String) kv[i], kv[i + 1]);
		return o;
	}

	static JSONObject copy(JSONObject o) {
		return new JSONObject(new LinkedHashMap<String, Object>(o));
	}

	static List<String> ids(String s) {
		List<String> l = new ArrayList<String>();
		for (String id : s.split("[,:;\\s]+"))
			if (id.length() > 0)
				l.add(id);
		return l;
	}

	static long now() {
		return System.currentTimeMillis();
	}

	/** Drops the rows of a table that match, returns how many went. */
	static int remove(String table, Object... kv) {
		List<JSONObject> l = where(table, kv);
		t(table).removeAll(l);
		return l.size();
	}

	/** A page of a list: 0-based pageNo, the pageSize sent (or size); everything when neither is sent. */
	static JSONObject page(P p, List<?> l, String key) {
		int size = p.i("pageSize", p.i("size", Integer.MAX_VALUE)), no = p.i("pageNo", 0);
		long from = Math.min((long) l.size(), Math.max(0L, (long) no * size));
		long to = Math.min((long) l.size(), from + Math.max(size, 0));
		return obj(key, new JSONArray(new ArrayList<Object>(l.subList((int) from, (int) to))));
	}

	static JSONObject page(P p, List<?> l) {
		return page(p, l, "list");
	}

	/** Status replies: int or boolean under isSuccessed, or int under retCode. */
	static JSONObject st(int v) {
		return obj("isSuccessed", v);
	}

	static JSONObject ok(boolean v) {
		return obj("isSuccessed", v);
	}

	static JSONObject ret(int v) {
		return obj("retCode", v);
	}

	/** Largest first by a number field: a time (newest first), an id or a count. */
	static List<JSONObject> newestFirst(List<JSONObject> l, final String key) {
		Collections.sort(l, new Comparator<JSONObject>() {
			@Override
			public int compare(JSONObject a, JSONObject b) {
				return Long.valueOf(b.getLongValue(key)).compareTo(a.getLongValue(key));
			}
		});
		return l;
	}

	/** Nearest first when the request carries a location (longitude/latitude not 0). */
	static List<JSONObject> near(P p, List<JSONObject> l) {
		final double lat = p.d("latitude"), lng = p.d("longitude");
		if (lat == 0 && lng == 0)
			return l;
		Collections.sort(l, new Comparator<JSONObject>() {
			@Override
			public int compare(JSONObject a, JSONObject b) {
				return Double.compare(dist(a, lat, lng), dist(b, lat, lng));
			}
		});
		return l;
	}

	/**
	 * The list in the sort order the request names ("field,dir", the app's popups always send dir 0): 1 人气最高 most
	 * popular first (by the popular count), 4 最新发布 newest first (by the id rows are numbered with as they are added);
	 * 7 离我最近, 0 默认排序 and no order: nearest first when the request carries a location, else as stored.
	 */
	static List<JSONObject> order(P p, List<JSONObject> l, String popular, String id) {
		String field = p.s("order").split(",")[0];
		return field.equals("1") ? newestFirst(l, popular) : field.equals("4") ? newestFirst(l, id) : near(p, l);
	}

	static double dist(JSONObject o, double lat, double lng) {
		double dy = o.getDoubleValue("latitude") - lat, dx = o.getDoubleValue("longitude") - lng;
		return dx * dx + dy * dy;
	}

	/** True when nothing is selected, or sel is id itself or the parent of id in a two-level tree table. */
	static boolean inTree(String table, String childKey, String sel, Object id) {
		if (sel.length() == 0 || eq(sel, id))
			return true;
		JSONObject parent = find(table, "id", sel);
		if (parent != null && parent.getJSONArray(childKey) != null)
			for (Object c : parent.getJSONArray(childKey))
				if (eq(((JSONObject) c).get("id"), id))
					return true;
		return false;
	}

	static boolean contains(JSONObject o, String key, String word) {
		return word.length() == 0 || o.getString(key) != null && o.getString(key).contains(word);
	}

	// ---------------------------------------------------------------- views (bean-shaped copies)

	static JSONObject memberView(JSONObject m, boolean withPassword) {
		JSONObject v = copy(m);
		v.remove("thirdUid");
		if (!withPassword)
			v.remove("password");
		return v;
	}

	static JSONObject shopView(JSONObject s, String memberId) {
		JSONObject v = copy(s);
		v.put("concernCounts", String.valueOf(where("follows", "shopId", s.get("id")).size()));
		v.put("commentCounts", String.valueOf(where("comments", "shopId", s.get("id")).size()));
		v.put("shopBranchCounts", String.valueOf(where("branches", "shopid", s.get("id")).size()));
		v.put("isConcernShop", find("follows", "shopId", s.get("id"), "memberId", memberId) != null ? 1 : 0);
		return v;
	}

	static List<JSONObject> shopViews(List<JSONObject> l, String memberId) {
		List<JSONObject> r = new ArrayList<JSONObject>();
		for (JSONObject s : l)
			r.add(shopView(s, memberId));
		return r;
	}

	/** Fills shop name, address, phone and location from the owning shop where the row has none. */
	static JSONObject withShop(JSONObject v, Object shopId) {
		JSONObject s = shop(shopId);
		if (s != null) {
			put(v, "shopName", s.get("shopName"));
			put(v, "address", s.get("address"));
			put(v, "telephone", s.get("mobile"));
			put(v, "phone", s.get("mobile"));
			put(v, "latitude", s.get("latitude"));
			put(v, "longitude", s.get("longitude"));
		}
		return v;
	}

	static void put(JSONObject v, String k, Object val) {
		if (v.get(k) == null || "".equals(v.get(k)))
			v.put(k, val);
	}

	static JSONObject goodsView(JSONObject g) {
		return withShop(copy(g), g.get("shopId"));
	}

	static JSONObject couponView(JSONObject c) {
		JSONObject v = withShop(copy(c), c.get("shopid"));
		put(v, "shopname", v.get("shopName"));
		v.remove("shopName");
		v.put("buyNum", String.valueOf(where("orders", "ticketId", c.get("couponid")).size()));
		return v;
	}

	static JSONObject zeroBuyView(JSONObject z) {
		JSONObject c = find("coupons", "couponid", z.get("couponid"));
		JSONObject v = c == null ? obj() : couponView(c);
		List<JSONObject> sold = where("orders", "zeroId", z.get("id"));
		JSONArray buyers = new JSONArray();
		for (JSONObject o : sold)
			if (member(o.get("memberId")) != null)
				buyers.add(memberView(member(o.get("memberId")), false));
		v.put("couponid", z.get("couponid"));
		v.put("allNum", z.getIntValue("allNum"));
		v.put("buyNum", String.valueOf(sold.size()));
		v.put("remain", String.valueOf(z.getIntValue("allNum") - sold.size()));
		v.put("memberList", buyers);
		return v;
	}

	static List<JSONObject> couponViews(List<JSONObject> l) {
		List<JSONObject> r = new ArrayList<JSONObject>();
		for (JSONObject c : l)
			r.add(couponView(c));
		return r;
	}

	static List<JSONObject> goodsViews(List<JSONObject> l) {
		List<JSONObject> r = new ArrayList<JSONObject>();
		for (JSONObject g : l)
			r.add(goodsView(g));
		return r;
	}

	/** 1 not started, 2 going on, 3 over, by beginTime/endTime. */
	static int eventStatus(JSONObject e) {
		long n = now();
		return n < e.getLongValue("beginTime") ? 1 : n > e.getLongValue("endTime") ? 3 : 2;
	}

	static JSONObject eventView(JSONObject e) {
		JSONObject v = withShop(copy(e), e.get("shopId"));
		v.put("eventId", e.getIntValue("id"));
		v.put("nowTime", String.valueOf(now()));
		v.put("joins", String.valueOf(where("memEvents", "eventId", e.get("id"), "status", 1).size()));
		return v;
	}

	static List<JSONObject> eventViews(List<JSONObject> l) {
		List<JSONObject> r = new ArrayList<JSONObject>();
		for (JSONObject e : l)
			r.add(eventView(e));
		return r;
	}

	static List<JSONObject> thematicViews(List<JSONObject> l) {
		List<JSONObject> r = new ArrayList<JSONObject>();
		for (JSONObject o : l)
			r.add(withShop(copy(o), o.get("shopId")));
		return r;
	}

	static JSONObject commentView(JSONObject c) {
		JSONObject v = copy(c);
		JSONObject m = member(c.get("memberId")), s = shop(c.get("shopId"));
		v.put("nickname", m == null ? "" : m.getString("nickname"));
		v.put("picture", m == null ? "" : m.getString("headPic"));
		v.put("shopName", s == null ? "" : s.getString("shopName"));
		return v;
	}

	/** A message or dialog row with the names and avatars of both sides. */
	static JSONObject msgView(JSONObject o, String me) {
		JSONObject v = copy(o);
		JSONObject s = member(o.get("sender")), r = member(o.get("receiver"));
		v.put("senderName", s == null ? "" : s.getString("nickname"));
		v.put("senderPic", s == null ? "" : s.getString("headPic"));
		v.put("receiverName", r == null ? "" : r.getString("nickname"));
		v.put("receiverPic", r == null ? "" : r.getString("headPic"));
		v.put("isSender", eq(o.get("sender"), me) ? 1 : 0);
		return v;
	}

	/** Messages of a dialog that the member has not deleted, newest first. */
	static List<JSONObject> dialogMsgs(Object dialogId, String me) {
		List<JSONObject> l = new ArrayList<JSONObject>();
		for (JSONObject m : where("messages", "dialogId", dialogId))
			if (!(eq(m.get("sender"), me) && m.getIntValue("senderDel") == 1)
					&& !(eq(m.get("receiver"), me) && m.getIntValue("receiverDel") == 1))
				l.add(m);
		return newestFirst(l, "postTime");
	}

	static JSONObject dialogOf(String a, String b) {
		JSONObject d = find("dialogs", "sender", a, "receiver", b);
		return d != null ? d : find("dialogs", "sender", b, "receiver", a);
	}

	static JSONObject score(JSONObject m, int coins, String action, String objName) {
		m.put("score", m.getIntValue("score") + coins);
		return add("scoreLogs", obj("id", nextId("scoreLogs", "id", 1), "memberId", m.get("id"), "actionDesc", action,
				"objName", objName, "score", String.valueOf(coins), "happenTime", now()));
	}

	/** The credit rule of an action code (baseAction's code, CoinAction 1..12): its "code" lists the codes it pays for. */
	static JSONObject rule(String code) {
		for (JSONObject r : rows("creditRules"))
			if (("," + r.getString("code") + ",").contains("," + code + ","))
				return r;
		return null;
	}

	/**
	 * Credits the member with the rule's coins, once per the rule's "oncePer" terms where it has them: "day" once a
	 * day, "object" once per foreignId, both once per foreignId a day, "member" once ever. The score log keeps the
	 * rule, foreignId and day it was given for.
	 */
	static void credit(JSONObject m, JSONObject r, String foreignId, String objName) {
		if (m == null || r == null)
			return;
		String per = r.getString("oncePer") == null ? "" : r.getString("oncePer");
		String day = new SimpleDateFormat("yyyyMMdd").format(new Date());
		for (JSONObject g : where("scoreLogs", "memberId", m.get("id"), "ruleId", r.get("id")))
			if (per.length() > 0 && (!per.contains("object") || foreignId.equals(g.getString("foreignId")))
					&& (!per.contains("day") || day.equals(g.getString("day"))))
				return;
		JSONObject g = score(m, r.getIntValue("credit"), r.getString("name"), objName);
		g.put("ruleId", r.get("id"));
		g.put("foreignId", foreignId);
		g.put("day", day);
	}

	/** The order's end time: its coupon's endtime or its event's endTime (0 = none). */
	static long orderEnd(JSONObject o) {
		JSONObject c = find("coupons", "couponid", o.get("ticketId")), e = find("events", "id", o.get("eventId"));
		return c != null ? c.getLongValue("endtime") : e != null ? e.getLongValue("endTime") : 0;
	}

	static JSONObject orderView(JSONObject o) {
		JSONObject v = copy(o);
		long end = orderEnd(o);
		v.put("overDate", end > 0 && end < now() ? 1 : 0);
		if (end > 0 && end < now() && o.getIntValue("useState") == 0)
			v.put("state", -1);
		return v;
	}

	static JSONObject newOrder(JSONObject m, int type, int getType, String name, String price, int num, String pic, Object shopId) {
		int id = nextId("orders", "orderDetailId", 100);
		JSONObject s = shop(shopId);
		double total = 0;
		try {
			total = Double.parseDouble(price) * num;
		} catch (NumberFormatException e) {
		}
		return add("orders", obj("orderDetailId", String.valueOf(id), "orderNumber", new SimpleDateFormat("yyyyMMdd").format(new Date()) + id,
				"memberId", m.get("id"), "type", type, "getType", getType, "state", getType == 0 ? 0 : 1,
				"payStatus", getType == 1 ? 0 : 1, "useState", 0, "goodName", name, "goodPrice", price, "num", String.valueOf(num),
				"orderTotal", String.format("%.2f", total), "shopId", String.valueOf(shopId), "shopName", s == null ? "" : s.get("shopName"),
				"pic", pic, "applyTime", String.valueOf(now()), "memberPhone", m.get("phone"), "inviteNum", "0", "hadInvitedNum", "0",
				"identifyCode", String.format("%08d", (id * 7919L) % 100000000L)));
	}

	static JSONObject userInfo(JSONObject m) {
		String id = m.getString("id");
		int unread = 0;
		for (JSONObject msg : where("messages", "receiver", id, "isRead", 0))
			if (msg.getIntValue("receiverDel") == 0)
				unread++;
		return obj("member", memberView(m, true),
				"totalConcernShopCount", String.valueOf(where("follows", "memberId", id).size()),
				"totalCollectCount", String.valueOf(where("collects", "memberId", id).size() + where("memEvents", "memberId", id, "status", 0).size()),
				"ticketOrder", String.valueOf(where("orders", "memberId", id, "type", 1).size()),
				"goodsOrder", String.valueOf(where("orders", "memberId", id, "type", 2).size()),
				"eventOrder", String.valueOf(where("orders", "memberId", id, "type", 3).size()),
				"totalCommentCount", String.valueOf(where("comments", "memberId", id).size()),
				"priceRecord", String.valueOf(where("winnings", "memberId", id).size()),
				"messageCount", String.valueOf(unread),
				"inviteCount", String.valueOf(where("invites", "invitedMemberId", id, "status", 0).size()));
	}

	static boolean phoneOk(String phone) {
		return phone.matches("1\\d{10}");
	}

	static JSONObject fourAd(P p, String table, int n) {
		JSONObject r = obj();
		int i = 0;
		for (JSONObject a : rows(table))
			if (i < n && (!p.has("cityCode") || eq(a.get("cityCode"), p.s("cityCode"))))
				r.put("ad" + i++, a);
		return r;
	}

	static List<JSONObject> shopsFiltered(P p) {
		List<JSONObject> l = new ArrayList<JSONObject>();
		for (JSONObject s : rows("shops"))
			if (inTree("categories", "shopCates", p.s("cateId"), s.get("cateId")) && inTree("areas", "subAreaList", p.s("areaId"), s.get("areaId")))
				l.add(s);
		return l;
	}

	static List<JSONObject> search(P p) {
		String w = p.s("searchKeyword"), type = p.s("type");
		List<JSONObject> l = new ArrayList<JSONObject>();
		if (type.equals("1")) {
			for (JSONObject s : rows("shops"))
				if (contains(s, "shopName", w) || contains(s, "address", w) || contains(s, "content", w))
					l.add(shopView(s, ""));
		} else if (type.equals("2")) {
			for (JSONObject c : couponViews(rows("coupons")))
				if (contains(c, "subject", w) || contains(c, "shopname", w))
					l.add(c);
		} else if (type.equals("3")) {
			for (JSONObject g : goodsViews(rows("goods")))
				if (contains(g, "name", w) || contains(g, "shopName", w))
					l.add(g);
		} else if (type.equals("4")) {
			for (JSONObject e : eventViews(rows("events")))
				if (contains(e, "title", w) || contains(e, "details", w))
					l.add(e);
		}
		return l;
	}

	/**
	 * Events of the category (the shop category tree, which the lists' popup offers: a parent takes its children)
	 * and area of their host shop, in the order asked.
	 */
	static List<JSONObject> events(P p) {
		List<JSONObject> l = new ArrayList<JSONObject>();
		for (JSONObject e : rows("events")) {
			JSONObject s = shop(e.get("shopId"));
			if (inTree("categories", "shopCates", p.s("cateId"), s == null ? null : s.get("cateId"))
					&& inTree("areas", "subAreaList", p.s("areaId"), s == null ? null : s.get("areaId"))
					&& (!p.has("status") || eq(eventStatus(e), p.s("status"))))
				l.add(eventView(e));
		}
		return order(p, l, "hotValue", "id");
	}

	// ---------------------------------------------------------------- the endpoints (path after /api/mobileapp/)

	static void on(String path, H h) {
		routes.put(path, h);
	}

	static {
		// ----- shops
		on("shopList", new H() { Object run(P p) {
			return page(p, order(p, shopViews(shopsFiltered(p), p.s("memberId")), "concernCounts", "id"));
		}});
		on("indexMeishiShop", new H() { Object run(P p) {
			List<JSONObject> l = new ArrayList<JSONObject>();
			for (JSONObject s : rows("shops"))
				if (inTree("categories", "shopCates", db.getString("meishiCateId"), s.get("cateId")))
					l.add(shopView(s, ""));
			return page(p, l);
		}});
		on("indexShopNavigateList", new H() { Object run(P p) {
			return page(p, shopViews(p.has("shopType") ? where("shops", "shopType", p.s("shopType")) : rows("shops"), ""));
		}});
		on("shopDetail", new H() { Object run(P p) {
			JSONObject s = shop(p.s("shopId"));
			return s == null ? obj() : shopView(s, p.s("memberId"));
		}});
		on("comeShoplog", new H() { Object run(P p) {
			List<JSONObject> l = new ArrayList<JSONObject>();
			for (JSONObject o : newestFirst(where("memlogs", "objId", p.s("shopId")), "happenTime"))
				if (",1,23,28,33,34,".contains("," + o.getString("type") + ",")) {
					JSONObject v = copy(o), m = member(o.get("memberId"));
					v.put("memberName", m == null ? "" : m.get("nickname"));
					v.put("memberPic", m == null ? "" : m.get("headPic"));
					l.add(v);
				}
			return page(p, l, "memlogList");
		}});
		on("memberDetail", new H() { Object run(P p) {
			List<JSONObject> l = new ArrayList<JSONObject>();
			for (JSONObject s : rows("shops"))
				l.add(obj("dianweiname", s.get("shopName"), "address", s.get("address"),
						"mappoint", s.get("longitude") + "," + s.get("latitude")));
			return page(p, l);
		}});
		on("shopEventList", new H() { Object run(P p) {
			return page(p, eventViews(where("events", "shopId", p.s("shopId"))));
		}});
		on("shopEssence", new H() { Object run(P p) {
			String id = p.s("shopId");
			List<JSONObject> ev = eventViews(where("events", "shopId", id)), goods = goodsViews(where("goods", "shopId", id));
			List<JSONObject> tickets = couponViews(where("coupons", "shopid", id)), th = thematicViews(where("thematics", "shopId", id));
			return obj("eventCount", ev.size(), "goodsCount", goods.size(), "shopTicketCount", tickets.size(), "shopThematicCount", th.size(),
					"eventList", ev, "goodsList", goods, "shopTicketList", tickets, "shopThematicList", th);
		}});
		on("addShopSignLog", new H() { Object run(P p) {
			JSONObject m = member(p.s("memberId")), s = shop(p.s("shopId"));
			if (m == null || s == null)
				return st(-1);
			String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
			for (JSONObject g : where("signs", "memberId", m.get("id"), "shopId", s.get("id")))
				if (new SimpleDateFormat("yyyyMMdd").format(new Date(g.getLongValue("dateline"))).equals(today))
					return st(-2);
			// the sign-in rule's coins, credited here once: the app's baseAction for the sign-in then finds them given
			JSONObject r = rule("4");
			add("signs", obj("memberId", m.get("id"), "shopId", s.get("id"), "shopname", s.get("shopName"), "dateline", now()));
			credit(m, r, s.getString("id"), s.getString("shopName"));
			return st(r == null ? 0 : r.getIntValue("credit"));
		}});
		on("shopPicture", new H() { Object run(P p) {
			List<JSONObject> l = new ArrayList<JSONObject>();
			for (JSONObject o : where("photos", "shopId", p.s("shopId")))
				if (o.get("goodsId") == null && o.get("eventId") == null)
					l.add(o);
			return page(p, l);
		}});
		on("shopTickets", new H() { Object run(P p) {
			return page(p, couponViews(where("coupons", "shopid", p.s("shopId"))));
		}});
		on("shopComments", new H() { Object run(P p) {
			List<JSONObject> l = new ArrayList<JSONObject>();
			for (JSONObject c : newestFirst(where("comments", "shopId", p.s("shopId")), "postTime"))
				l.add(commentView(c));
			return page(p, l);
		}});
		on("addComment", new H() { Object run(P p) {
			JSONObject m = member(p.s("memberId")), s = shop(p.s("shopId"));
			if (m == null || s == null || p.s("content").length() < 4)
				return ok(false);
			add("comments", obj("id", nextId("comments", "id", 1), "shopId", s.getString("id"), "memberId", m.get("id"),
					"content", p.s("content"), "hited", p.i("hited", 0), "postTime", now()));
			return ok(true);
		}});
		on("deleteComment", new H() { Object run(P p) {
			int n = 0;
			for (String id : ids(p.s("commentIds")))
				n += remove("comments", "id", id, "memberId", p.s("memberId"));
			return st(n > 0 ? 1 : 0);
		}});
		on("shopbranches", new H() { Object run(P p) {
			return page(p, where("branches", "shopid", p.s("shopId")));
		}});
		on("shopArticle", new H() { Object run(P p) {
			return page(p, where("news", "shopId", p.s("shopId")));
		}});
		on("shopGoodsList", new H() { Object run(P p) {
			return page(p, goodsViews(where("goods", "shopId", p.s("shopId"))));
		}});
		on("shopFriendLink", new H() { Object run(P p) {
			return page(p, where("friendLinks", "shopId", p.s("shopId")));
		}});
		on("myShop", new H() { Object run(P p) {
			List<JSONObject> l = new ArrayList<JSONObject>();
			for (JSONObject f : where("follows", "memberId", p.s("memberId")))
				if (shop(f.get("shopId")) != null)
					l.add(shopView(shop(f.get("shopId")), p.s("memberId")));
			return page(p, l);
		}});
		on("addConcern", new H() { Object run(P p) {
			JSONObject m = member(p.s("memberId")), s = shop(p.s("shopId"));
			if (m == null || s == null)
				return st(-1);
			if (find("follows", "memberId", m.get("id"), "shopId", s.get("id")) != null)
				return st(0);
			add("follows", obj("memberId", m.get("id"), "shopId", s.get("id")));
			return st(1);
		}});
		on("cancelConcern", new H() { Object run(P p) {
			int n = 0;
			for (String id : ids(p.s("shopIds")))
				n += remove("follows", "memberId", p.s("memberId"), "shopId", id);
			return ok(n > 0);
		}});

		// ----- goods, coupons, search, categories
		on("goodsDetail", new H() { Object run(P p) {
			JSONObject g = find("goods", "id", p.s("goodsId"));
			return g == null ? obj() : obj("goodsDetails", goodsView(g));
		}});
		on("goodsPicture", new H() { Object run(P p) {
			return page(p, where("photos", "goodsId", p.s("goodsId")));
		}});
		on("addMemberGood", new H() { Object run(P p) {
			if (member(p.s("memberId")) == null || find("goods", "id", p.s("goodsId")) == null
					|| find("collects", "memberId", p.s("memberId"), "type", 3, "objId", p.s("goodsId")) != null)
				return st(0);
			add("collects", obj("memberId", p.s("memberId"), "type", 3, "objId", p.s("goodsId")));
			return st(1);
		}});
		on("deleteMemberGoods", new H() { Object run(P p) {
			int n = 0;
			for (String id : ids(p.s("goodsIds")))
				n += remove("collects", "memberId", p.s("memberId"), "type", 3, "objId", id);
			return st(n > 0 ? 1 : 0);
		}});
		on("ticketList", new H() { Object run(P p) {
			List<JSONObject> l = new ArrayList<JSONObject>();
			for (JSONObject c : rows("coupons")) {
				JSONObject s = shop(c.get("shopid"));
				if (s != null && inTree("categories", "shopCates", p.s("cateId"), s.get("cateId"))
						&& inTree("areas", "subAreaList", p.s("areaId"), s.get("areaId")))
					l.add(couponView(c));
			}
			return page(p, order(p, l, "buyNum", "couponid"));
		}});
		on("ticketInfo", new H() { Object run(P p) {
			JSONObject c = find("coupons", "couponid", p.s("ticketId"));
			if (c == null)
				return obj();
			JSONObject z = p.has("zeroBuyId") ? find("zeroBuys", "id", p.s("zeroBuyId")) : null;
			return z != null ? zeroBuyView(z) : couponView(c);
		}});
		on("addMemberTicket", new H() { Object run(P p) {
			if (member(p.s("memberId")) == null || find("coupons", "couponid", p.s("ticketId")) == null
					|| find("collects", "memberId", p.s("memberId"), "type", 1, "objId", p.s("ticketId")) != null)
				return st(0);
			add("collects", obj("memberId", p.s("memberId"), "type", 1, "objId", p.s("ticketId")));
			return st(1);
		}});
		on("deleteMemberTicket", new H() { Object run(P p) {
			int n = 0;
			for (String id : ids(p.s("ticketIds")))
				n += remove("collects", "memberId", p.s("memberId"), "type", 1, "objId", id);
			return st(n > 0 ? 1 : 0);
		}});
		on("myTicket", new H() { Object run(P p) {
			List<JSONObject> l = new ArrayList<JSONObject>();
			for (JSONObject c : where("collects", "memberId", p.s("memberId"), "type", 1))
				if (find("coupons", "couponid", c.get("objId")) != null)
					l.add(couponView(find("coupons", "couponid", c.get("objId"))));
			return page(p, l);
		}});
		on("myCollect", new H() { Object run(P p) {
			List<JSONObject> l = new ArrayList<JSONObject>();
			boolean goods = p.s("searchType").equals("3");
			for (JSONObject c : where("collects", "memberId", p.s("memberId"), "type", goods ? 3 : 1)) {
				JSONObject o = goods ? find("goods", "id", c.get("objId")) : find("coupons", "couponid", c.get("objId"));
				if (o != null)
					l.add(goods ? goodsView(o) : couponView(o));
			}
			return page(p, l);
		}});
		on("search", new H() { Object run(P p) {
			return page(p, search(p));
		}});
		on("shopCates", new H() { Object run(P p) {
			return obj("list", rows("categories"));
		}});
		on("allArea", new H() { Object run(P p) {
			return obj("list", rows("areas"));
		}});

		// ----- account
		on("login", new H() { Object run(P p) {
			String a = p.s("phone");
			JSONObject m = find("members", "phone", a);
			if (m == null)
				m = find("members", "nickname", a);
			if (m == null)
				m = find("members", "email", a);
			if (m == null || a.length() == 0)
				return st(-1);
			if (!p.s("password").equalsIgnoreCase(m.getString("password")))
				return st(-2);
			return st(m.getIntValue("id"));
		}});
		on("getMemThirdparty", new H() { Object run(P p) {
			String uid = p.s("thirdType") + ":" + p.s("uid");
			JSONObject m = find("members", "thirdUid", uid);
			if (m == null && p.has("uid"))
				m = add("members", obj("id", nextId("members", "id", 1), "thirdUid", uid, "nickname", p.s("nickname"),
						"headPic", p.s("logo"), "sex", p.s("gender"), "cityCode", p.s("city"), "phone", "", "email", "",
						"password", "", "score", 0, "empiricValue", 0));
			return m == null ? obj() : obj("memThirdparty", userInfo(m));
		}});
		on("register", new H() { Object run(P p) {
			if (!phoneOk(p.s("phone")) || find("members", "phone", p.s("phone")) != null)
				return st(-1);
			if (!p.has("password"))
				return st(0);
			String phone = p.s("phone");
			add("members", obj("id", nextId("members", "id", 1), "nickname", phone.substring(0, 3) + "****" + phone.substring(7),
					"phone", phone, "email", "", "password", p.s("password").toLowerCase(), "sex", "", "cityCode", "", "headPic", "",
					"score", 0, "empiricValue", 0));
			return st(1);
		}});
		on("checkPhone", new H() { Object run(P p) {
			if (!phoneOk(p.s("phone")))
				return st(-1);
			return st(find("members", "phone", p.s("phone")) != null ? 1 : 0);
		}});
		on("resetPassword", new H() { Object run(P p) {
			JSONObject m = find("members", "phone", p.s("phone"));
			if (m == null || !p.has("password"))
				return st(0);
			m.put("password", p.s("password").toLowerCase());
			return st(1);
		}});
		on("updateMemberInfo", new H() { Object run(P p) {
			JSONObject m = member(p.s("memberId"));
			String v = p.s("memberInfo"), type = p.s("type");
			if (m == null || v.length() == 0)
				return ret(-1);
			if (type.equals("0"))
				m.put("nickname", v);
			else if (type.equals("1"))
				m.put("cityCode", v);
			else if (type.equals("2"))
				m.put("sex", v);
			else if (type.equals("4")) {
				JSONObject other = find("members", "phone", v);
				if (!phoneOk(v) || other != null && other != m)
					return ret(-1);
				m.put("phone", v);
			} else if (type.equals("5"))
				m.put("password", v.toLowerCase());
			else
				return ret(-1);
			return ret(1);
		}});
		on("uploadHeadPic", new H() { Object run(P p) {
			JSONObject m = member(p.s("memberId"));
			if (m == null || p.file == null || p.fileName == null || p.fileName.length() == 0)
				return st(0);
			m.put("headPic", p.fileName);
			return st(1);
		}});
		on("memberInfo", new H() { Object run(P p) {
			JSONObject m = member(p.s("memberId"));
			return m == null ? obj() : obj("member", memberView(m, false));
		}});
		on("myDetail", new H() { Object run(P p) {
			JSONObject m = member(p.s("memberId"));
			return m == null ? obj() : userInfo(m);
		}});
		on("myScoreSort", new H() { Object run(P p) {
			List<JSONObject> l = new ArrayList<JSONObject>();
			for (JSONObject m : rows("members"))
				l.add(memberView(m, false));
			Collections.sort(l, new Comparator<JSONObject>() {
				@Override
				public int compare(JSONObject a, JSONObject b) {
					return b.getIntValue("score") - a.getIntValue("score");
				}
			});
			String mine = "";
			for (int i = 0; i < l.size(); i++) {
				l.get(i).put("sortNumber", String.valueOf(i + 1));
				if (eq(l.get(i).get("id"), p.s("memberId")))
					mine = String.valueOf(i + 1);
			}
			JSONObject r = page(p, l);
			r.put("totalCount", mine);
			return r;
		}});
		on("myScoreList", new H() { Object run(P p) {
			JSONObject m = member(p.s("memberId"));
			JSONObject r = page(p, newestFirst(where("scoreLogs", "memberId", p.s("memberId")), "happenTime"));
			r.put("member", m == null ? null : memberView(m, false));
			return r;
		}});
		on("memlogAction", new H() { Object run(P p) {
			JSONObject m = member(p.s("memberId"));
			List<JSONObject> l = new ArrayList<JSONObject>();
			for (JSONObject o : newestFirst(where("memlogs", "memberId", p.s("memberId")), "happenTime")) {
				JSONObject v = copy(o);
				v.put("memberName", m == null ? "" : m.get("nickname"));
				v.put("memberPic", m == null ? "" : m.get("headPic"));
				l.add(v);
			}
			JSONObject r = page(p, l);
			r.put("member", m == null ? null : memberView(m, false));
			return r;
		}});
		on("shake", new H() { Object run(P p) {
			List<JSONObject> l = new ArrayList<JSONObject>();
			for (JSONObject o : rows("memlogs")) {
				JSONObject v = copy(o), m = member(o.get("memberId"));
				v.put("memberName", m == null ? "" : m.get("nickname"));
				v.put("memberPic", m == null ? "" : m.get("headPic"));
				l.add(v);
			}
			Collections.shuffle(l);
			return page(p, l);
		}});
		on("shopSignLogList", new H() { Object run(P p) {
			return page(p, newestFirst(where("signs", "memberId", p.s("memberId")), "dateline"));
		}});
		on("myCommentList", new H() { Object run(P p) {
			List<JSONObject> l = new ArrayList<JSONObject>();
			for (JSONObject c : newestFirst(where("comments", "memberId", p.s("memberId")), "postTime"))
				l.add(commentView(c));
			return page(p, l);
		}});
		on("saveBoard", new H() { Object run(P p) {
			if (!p.has("content"))
				return ok(false);
			add("feedback", obj("contact", p.s("contact"), "content", p.s("content"), "clientType", p.s("clientType"),
					"questionType", p.s("questionType"), "time", now()));
			return ok(true);
		}});
		on("baseAction", new H() { Object run(P p) {
			JSONObject m = member(p.s("memberId"));
			if (m == null)
				return ret(-1);
			credit(m, rule(p.s("code")), p.s("foreignId"), "");
			return ret(1);
		}});
		on("saveMemlogAction", new H() { Object run(P p) {
			if (member(p.s("memberId")) == null)
				return ok(false);
			add("memlogs", obj("id", nextId("memlogs", "id", 1), "memberId", p.i("memberId", 0), "objId", p.i("objId", 0),
					"type", p.i("type", 0), "descr", p.s("descr"), "actionDesc", p.s("actionDesc"), "objName", p.s("objName"),
					"longitude", p.d("longitude"), "latitude", p.d("latitude"), "happenTime", now()));
			return ok(true);
		}});
		on("creditRuleList", new H() { Object run(P p) {
			return page(p, rows("creditRules"));
		}});
		on("findByStatus", new H() { Object run(P p) {
			return page(p, rows("creditGoods"));
		}});

		// ----- messages
		on("dialogList", new H() { Object run(P p) {
			String me = p.s("sender");
			List<JSONObject> l = new ArrayList<JSONObject>();
			for (JSONObject d : rows("dialogs")) {
				boolean mine = eq(d.get("sender"), me) ? d.getIntValue("senderDel") == 0
						: eq(d.get("receiver"), me) && d.getIntValue("receiverDel") == 0;
				if (!mine)
					continue;
				JSONObject v = msgView(d, me);
				List<JSONObject> msgs = dialogMsgs(d.get("id"), me);
				int unread = 0;
				for (JSONObject m : msgs)
					if (eq(m.get("receiver"), me) && m.getIntValue("isRead") == 0)
						unread++;
				v.put("dialogId", d.get("id"));
				v.put("content", msgs.isEmpty() ? "" : msgs.get(0).get("content"));
				v.put("postTime", msgs.isEmpty() ? d.get("createTime") : msgs.get(0).get("postTime"));
				v.put("unReadCounts", unread);
				l.add(v);
			}
			return page(p, newestFirst(l, "postTime"));
		}});
		on("msgList", new H() { Object run(P p) {
			String me = p.s("sender");
			JSONObject d = dialogOf(me, p.s("receiver"));
			List<JSONObject> l = new ArrayList<JSONObject>();
			if (d != null)
				for (JSONObject m : dialogMsgs(d.get("id"), me))
					l.add(msgView(m, me));
			return page(p, l);
		}});
		on("saveMsg", new H() { Object run(P p) {
			String me = p.s("sender"), to = p.s("receiver");
			if (member(me) == null || member(to) == null || !p.has("content"))
				return st(0);
			JSONObject d = dialogOf(me, to);
			if (d == null)
				d = add("dialogs", obj("id", nextId("dialogs", "id", 1), "sender", p.i("sender", 0), "receiver", p.i("receiver", 0),
						"senderMerchants", p.i("senderMerchants", 0), "receiverMerchants", p.i("receiverMerchants", 0),
						"senderDel", 0, "receiverDel", 0, "createTime", now()));
			d.put("senderDel", 0);
			d.put("receiverDel", 0);
			add("messages", obj("id", nextId("messages", "id", 1), "dialogId", d.get("id"), "sender", p.i("sender", 0),
					"receiver", p.i("receiver", 0), "senderMerchants", p.i("senderMerchants", 0),
					"receiverMerchants", p.i("receiverMerchants", 0), "content", p.s("content"), "msgType", 0, "type", p.i("type", 1),
					"isRead", 0, "senderDel", 0, "receiverDel", 0, "postTime", now()));
			return st(1);
		}});
		on("setMsgsRead", new H() { Object run(P p) {
			int n = 0;
			for (String id : ids(p.s("msgsId")))
				for (JSONObject m : where("messages", "id", id)) {
					m.put("isRead", 1);
					n++;
				}
			return ok(n > 0);
		}});
		on("deleteMsg", new H() { Object run(P p) {
			JSONObject m = find("messages", "id", p.s("msgId"));
			String me = p.s("sender");
			if (m == null || !eq(m.get("sender"), me) && !eq(m.get("receiver"), me))
				return ok(false);
			m.put(eq(m.get("sender"), me) ? "senderDel" : "receiverDel", 1);
			return ok(true);
		}});
		on("deleteMsgDialog", new H() { Object run(P p) {
			String me = p.s("sender");
			boolean done = false;
			for (String id : ids(p.s("msgDialogId"))) {
				JSONObject d = find("dialogs", "id", id);
				if (d == null || !eq(d.get("sender"), me) && !eq(d.get("receiver"), me))
					continue;
				d.put(eq(d.get("sender"), me) ? "senderDel" : "receiverDel", 1);
				for (JSONObject m : where("messages", "dialogId", d.get("id")))
					m.put(eq(m.get("sender"), me) ? "senderDel" : "receiverDel", 1);
				done = true;
			}
			return ok(done);
		}});

		// ----- events, thematic activities, lottery
		on("eventList", new H() { Object run(P p) {
			return page(p, events(p));
		}});
		on("indexShopList", new H() { Object run(P p) {
			return page(p, events(p));
		}});
		on("eventCateList", new H() { Object run(P p) {
			return obj("list", rows("eventCates"));
		}});
		on("eventDetail", new H() { Object run(P p) {
			JSONObject e = find("events", "id", p.s("eventId"));
			return e == null ? obj() : obj("event", eventView(e));
		}});
		on("attendEventMembers", new H() { Object run(P p) {
			List<JSONObject> l = new ArrayList<JSONObject>();
			for (JSONObject o : where("memEvents", "eventId", p.s("eventId"), "status", 1))
				if (member(o.get("memberId")) != null)
					l.add(memberView(member(o.get("memberId")), false));
			return page(p, l);
		}});
		on("enrollEvent", new H() { Object run(P p) {
			JSONObject m = member(p.s("memberId")), e = find("events", "id", p.s("eventId"));
			int status = p.i("status", 1);
			if (m == null || e == null)
				return st(0);
			if (find("memEvents", "memberId", m.get("id"), "eventId", e.get("id"), "status", status) != null)
				return st(-1);
			if (status == 1) {
				if (now() < e.getLongValue("validTime"))
					return st(-2);
				if (now() > e.getLongValue("pastTime"))
					return st(-3);
				int limit = e.getIntValue("upperLimit");
				if (limit > 0 && where("memEvents", "eventId", e.get("id"), "status", 1).size() >= limit)
					return st(0);
			}
			add("memEvents", obj("memberId", m.get("id"), "eventId", e.get("id"), "status", status, "name", p.s("name"), "phone", p.s("phone")));
			return st(1);
		}});
		on("eventPicture", new H() { Object run(P p) {
			return page(p, where("photos", "eventId", p.s("eventId")));
		}});
		on("deleteMyEvent", new H() { Object run(P p) {
			return ok(remove("memEvents", "memberId", p.s("memberId"), "eventId", p.s("eventId"), "status", 1) > 0);
		}});
		on("myEvent", new H() { Object run(P p) {
			boolean saved = p.s("memEventStatus").equals("0");
			List<JSONObject> l = new ArrayList<JSONObject>();
			for (JSONObject o : where("memEvents", "memberId", p.s("memberId"), "status", saved ? 0 : 1)) {
				JSONObject e = find("events", "id", o.get("eventId"));
				if (e != null && (saved || !p.has("status") || eq(eventStatus(e), p.s("status"))))
					l.add(eventView(e));
			}
			return page(p, l);
		}});
		on("cancelEvent", new H() { Object run(P p) {
			int n = 0;
			for (String id : ids(p.s("eventIds")))
				n += remove("memEvents", "memberId", p.s("memberId"), "eventId", id, "status", 0);
			return ok(n > 0);
		}});
		on("thematicCateList", new H() { Object run(P p) {
			List<JSONObject> l = new ArrayList<JSONObject>();
			for (JSONObject c : rows("thematicCates")) {
				JSONObject v = copy(c);
				v.put("shops", String.valueOf(where("thematics", "thematicActivitiesId", c.get("id")).size()));
				l.add(v);
			}
			return page(p, l);
		}});
		on("thematicList", new H() { Object run(P p) {
			return page(p, thematicViews(where("thematics", "thematicActivitiesId", p.s("thematicActivitiesId"))));
		}});
		on("shopThematicList", new H() { Object run(P p) {
			return page(p, thematicViews(where("thematics", "shopId", p.s("shopId"))));
		}});
		on("IndexThematicNavigateList", new H() { Object run(P p) {
			return page(p, thematicViews(rows("thematics")));
		}});
		on("shopThematicDetail", new H() { Object run(P p) {
			List<JSONObject> l = thematicViews(where("thematics", "id", p.s("shopThematicId")));
			return l.isEmpty() ? obj() : obj("shopThematicDetail", l.get(0));
		}});
		on("winningRecordList", new H() { Object run(P p) {
			Map<String, JSONObject> byTemplet = new LinkedHashMap<String, JSONObject>();
			for (JSONObject w : where("winnings", "memberId", p.s("memberId"))) {
				if (p.has("type") && !eq(w.get("type"), p.s("type")))
					continue;
				JSONObject v = byTemplet.get(w.getString("probabilityTempletId"));
				if (v == null)
					byTemplet.put(w.getString("probabilityTempletId"), v = copy(w));
				v.put("count", String.valueOf(where("winnings", "memberId", p.s("memberId"), "probabilityTempletId", w.get("probabilityTempletId")).size()));
			}
			return page(p, new ArrayList<JSONObject>(byTemplet.values()));
		}});
		on("winningRecord", new H() { Object run(P p) {
			List<JSONObject> l = new ArrayList<JSONObject>();
			for (JSONObject w : where("winnings", "memberId", p.s("memberId"), "probabilityTempletId", p.s("probabilityTempletId")))
				if (!p.has("type") || eq(w.get("type"), p.s("type")))
					l.add(withShop(copy(w), w.get("shopId")));
			return page(p, l);
		}});
		on("indexGameAdList", new H() { Object run(P p) {
			return fourAd(p, "gameAds", 3);
		}});

		// ----- home page
		on("indexAdList", new H() { Object run(P p) {
			return fourAd(p, "fourAds", 4);
		}});
		on("adList", new H() { Object run(P p) {
			return page(p, p.has("cityCode") ? where("ads", "cityCode", p.s("cityCode")) : rows("ads"));
		}});
		on("indexTicketCash", new H() { Object run(P p) {
			return page(p, couponViews(rows("coupons")));
		}});
		on("indexGoodsNavigateList", new H() { Object run(P p) {
			return page(p, goodsViews(rows("goods")));
		}});
		on("indexZeroBuy", new H() { Object run(P p) {
			List<JSONObject> l = new ArrayList<JSONObject>();
			for (JSONObject z : rows("zeroBuys"))
				l.add(zeroBuyView(z));
			return page(p, l);
		}});
		on("indexZeroBuyTime", new H() { Object run(P p) {
			JSONObject t = db.getJSONObject("zeroBuyTime");
			return obj("jsonZeroBuyTime", obj("openTime", t.getString("openTime"), "closeTime", t.getString("closeTime"),
					"nowTime", String.valueOf(now())));
		}});
		on("zeroBuyOrderMembers", new H() { Object run(P p) {
			List<JSONObject> l = new ArrayList<JSONObject>();
			for (JSONObject o : rows("orders"))
				if (o.get("zeroId") != null && eq(o.get("ticketId"), p.s("ticketId")) && member(o.get("memberId")) != null)
					l.add(memberView(member(o.get("memberId")), false));
			return page(p, l);
		}});
		on("inviteZeroBuyOrder", new H() { Object run(P p) {
			JSONObject m = member(p.s("memberId")), z = find("zeroBuys", "id", p.s("zeroBuyId"));
			JSONObject c = z == null ? null : find("coupons", "couponid", z.get("couponid"));
			if (m == null || c == null)
				return st(0);
			JSONObject t = db.getJSONObject("zeroBuyTime");
			if (now() < t.getLongValue("openTime"))
				return st(-4);
			if (now() > t.getLongValue("closeTime"))
				return st(-3);
			if (find("orders", "zeroId", z.getString("id"), "memberId", m.get("id")) != null)
				return st(-1);
			if (where("orders", "zeroId", z.getString("id")).size() >= z.getIntValue("allNum"))
				return st(-2);
			JSONObject o = newOrder(m, 1, 0, c.getString("subject"), "0", 1, c.getString("picture"), c.get("shopid"));
			o.put("ticketId", c.getString("couponid"));
			o.put("zeroId", z.getString("id"));
			o.put("zeroType", 1);
			return st(o.getIntValue("orderDetailId"));
		}});
		on("articleInIndex", new H() { Object run(P p) {
			List<JSONObject> l = new ArrayList<JSONObject>();
			for (JSONObject a : rows("articles"))
				if ((!p.has("cateId") || eq(a.get("cateId"), p.s("cateId"))) && (!p.has("isIndex") || eq(a.get("isIndex"), p.s("isIndex"))))
					l.add(a);
			return page(p, l);
		}});
		on("jDArticleCateList", new H() { Object run(P p) {
			return obj("list", rows("articleCates"));
		}});
		on("jDArticleList", new H() { Object run(P p) {
			return page(p, p.has("cateId") ? where("articles", "cateId", p.s("cateId")) : rows("articles"));
		}});

		// ----- orders and invitations
		on("inviteOrder", new H() { Object run(P p) {
			JSONObject m = member(p.s("memberId"));
			int type = p.i("type", 0), num = Math.max(1, p.i("num", 1));
			String target = p.s("targetId");
			if (m == null)
				return st(0);
			JSONObject o;
			if (type == 1) {
				JSONObject c = find("coupons", "couponid", target);
				if (c == null)
					return st(0);
				if (now() < c.getLongValue("starttime"))
					return st(-2);
				if (now() > c.getLongValue("endtime"))
					return st(-3);
				if (c.getIntValue("getType") != 1 && find("orders", "memberId", m.get("id"), "ticketId", target) != null)
					return st(-1);
				o = newOrder(m, 1, c.getIntValue("getType"), c.getString("subject"), c.getString("price"), num, c.getString("picture"), c.get("shopid"));
				o.put("ticketId", target);
				o.put("goodsId", target);
				o.put("inviteNum", c.getIntValue("getType") == 2 ? c.getString("peopleSum") : "0");
			} else if (type == 2) {
				JSONObject g = find("goods", "id", target);
				if (g == null)
					return st(0);
				o = newOrder(m, 2, 1, g.getString("name"), g.getString("purchasePrice"), num, g.getString("pic"), g.get("shopId"));
				o.put("goodsId", target);
			} else if (type == 3) {
				JSONObject e = find("events", "id", target);
				if (e == null)
					return st(0);
				if (now() < e.getLongValue("validTime"))
					return st(-2);
				if (now() > e.getLongValue("pastTime"))
					return st(-3);
				if (find("orders", "memberId", m.get("id"), "eventId", target) != null)
					return st(-1);
				o = newOrder(m, 3, e.getIntValue("getType"), e.getString("title"), e.getString("fee"), num, e.getString("poster"), e.get("shopId"));
				o.put("eventId", target);
				o.put("goodsId", target);
				o.put("inviteNum", e.getIntValue("getType") == 2 ? e.getString("peopleSum") : "0");
				if (find("memEvents", "memberId", m.get("id"), "eventId", e.get("id"), "status", 1) == null)
					add("memEvents", obj("memberId", m.get("id"), "eventId", e.get("id"), "status", 1, "name", m.get("nickname"), "phone", m.get("phone")));
			} else
				return st(0);
			return st(o.getIntValue("orderDetailId"));
		}});
		on("orderList", new H() { Object run(P p) {
			List<JSONObject> l = new ArrayList<JSONObject>();
			for (JSONObject o : where("orders", "memberId", p.s("memberId"))) {
				JSONObject v = orderView(o);
				if ((!p.has("type") || eq(v.get("type"), p.s("type"))) && (!p.has("payStatus") || eq(v.get("payStatus"), p.s("payStatus")))
						&& (!p.has("useState") || eq(v.get("useState"), p.s("useState"))) && (!p.has("overDate") || eq(v.get("overDate"), p.s("overDate"))))
					l.add(v);
			}
			return page(p, newestFirst(l, "applyTime"));
		}});
		on("orderDetail", new H() { Object run(P p) {
			JSONObject o = find("orders", "orderDetailId", p.s("orderDetailId"));
			return o == null ? obj() : obj("orderDetail", orderView(o));
		}});
		on("invitePersons", new H() { Object run(P p) {
			JSONObject o = find("orders", "orderDetailId", p.s("orderDetailId"));
			List<JSONObject> l = new ArrayList<JSONObject>();
			for (JSONObject m : rows("members"))
				if (o == null || !eq(m.get("id"), o.get("memberId"))) {
					JSONObject v = memberView(m, false);
					v.put("hadInvited", o != null && find("invites", "orderDetailId", o.get("orderDetailId"), "invitedMemberId", m.get("id")) != null ? 1 : 0);
					l.add(v);
				}
			return page(p, near(p, l));
		}});
		on("inviteMemberRequest", new H() { Object run(P p) {
			JSONObject o = find("orders", "orderDetailId", p.s("orderDetailId"));
			if (o == null)
				return st(-2);
			if (member(p.s("invitedMemberId")) == null)
				return st(-3);
			if (find("invites", "orderDetailId", o.get("orderDetailId"), "invitedMemberId", p.s("invitedMemberId")) != null)
				return st(-1);
			add("invites", obj("id", nextId("invites", "id", 1), "orderDetailId", o.get("orderDetailId"), "memberId", o.get("memberId"),
					"invitedMemberId", p.i("invitedMemberId", 0), "type", p.s("type"), "status", 0, "deleted", 0, "time", now()));
			return st(1);
		}});
		on("hadInvitedList", new H() { Object run(P p) {
			List<JSONObject> l = new ArrayList<JSONObject>();
			for (JSONObject i : where("invites", "orderDetailId", p.s("orderDetailId")))
				if (member(i.get("invitedMemberId")) != null) {
					JSONObject v = memberView(member(i.get("invitedMemberId")), false);
					v.put("hadInvited", i.getIntValue("status"));
					v.put("orderDetailId", i.get("orderDetailId"));
					l.add(v);
				}
			return page(p, l);
		}});
		on("inviteMeList", new H() { Object run(P p) {
			List<JSONObject> l = new ArrayList<JSONObject>();
			for (JSONObject i : newestFirst(where("invites", "invitedMemberId", p.s("invitedMemberId"), "status", 0, "deleted", 0), "time")) {
				JSONObject from = member(i.get("memberId")), o = find("orders", "orderDetailId", i.get("orderDetailId"));
				l.add(obj("id", i.get("id"), "dzqMemberName", from == null ? "" : from.get("nickname"),
						"dzqMemberHeadPic", from == null ? "" : from.get("headPic"), "orderDetailName", o == null ? "" : o.get("goodName")));
			}
			return page(p, l);
		}});
		on("accessInvite", new H() { Object run(P p) {
			JSONObject i = find("invites", "id", p.s("socialInviteId"));
			if (i == null || i.getIntValue("status") != 0)
				return st(0);
			boolean yes = p.s("result").equals("1");
			i.put("status", yes ? 1 : 2);
			JSONObject o = find("orders", "orderDetailId", i.get("orderDetailId"));
			if (yes && o != null) {
				int had = o.getIntValue("hadInvitedNum") + 1;
				o.put("hadInvitedNum", String.valueOf(had));
				if (o.getIntValue("getType") == 2 && had >= o.getIntValue("inviteNum"))
					o.put("state", 2);
			}
			return st(1);
		}});
		on("deleteInvite", new H() { Object run(P p) {
			JSONObject i = find("invites", "id", p.s("socialInviteId"));
			if (i == null)
				return st(0);
			if (i.getIntValue("status") == 0)
				i.put("status", 2);
			i.put("deleted", 1);
			return st(1);
		}});
	}
}
