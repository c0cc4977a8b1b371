/*
 * Stand-in for the app's backend (the server behind config/AppUrls' base URL). A small working HTTP
 * server speaking the protocol that net/ and api/ expect: every parameter in a request header, bodies
 * framed as 20 bytes + a zip whose first entry holds UTF-8 JSON, answers with status 200, a "result"
 * header and an "error-code" on errors, sessions by the ";jsessionid=" path parameter. State (users,
 * sessions, friends, the app catalogue) lives in memory, seeded from seed.json beside this file; app
 * icons and apk files are made from the seed and served with Range support.
 * Start: java -cp <classes:gson> backend.BackendServer [port]
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import standin.StandInServer;

public final class BackendServer extends StandInServer {

	static final byte[] HEAD = { 1, 2, 3, 4, 5, 6, 7, 8, 9, 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 0 };

	final Gson gson = new Gson();
	final JsonObject seed;
	final Map<String, JsonObject> users = new LinkedHashMap<String, JsonObject>();
	final Map<String, JsonObject> apps = new LinkedHashMap<String, JsonObject>();
	/** session id to user id; "" is a guest session */
	final Map<String, String> sessions = new ConcurrentHashMap<String, String>();
	/** session id to the Android SDK level of the phone that signed in on it (login's plant-version) */
	final Map<String, Integer> phoneSdks = new ConcurrentHashMap<String, Integer>();
	final Map<String, List<String>> friends = new ConcurrentHashMap<String, List<String>>();
	/** "session>conversation" to the ids of that conversation's messages the session was shown */
	private final Map<String, Set<String>> shown = new ConcurrentHashMap<String, Set<String>>();
	/** Further endpoints, each group in its own class beside this one; asked in order. */
	final List<Endpoints> endpoints = new ArrayList<Endpoints>();
	/** the groups other groups ask (Social asks Sync, never the other way) */
	final Sync sync = new Sync(this);
	final Social social = new Social(this);

	/** A group of endpoints: answers the request, or null when the name is not one of its own. */
	interface Endpoints {
		Response handle(String name, Request req, String user) throws IOException;
	}
	private int nextUserId = 2000;

	/** A new account's user id (registration, a first sign-in through a weibo). */
	synchronized int newUserId() {
		return nextUserId++;
	}

	public BackendServer() throws IOException {
		seed = seed("backend/seed.json");
		for (JsonElement e : seed.getAsJsonArray("users")) {
			users.put(e.getAsJsonObject().get("userId").getAsString(), e.getAsJsonObject());
		}
		for (JsonElement e : seed.getAsJsonArray("apps")) {
			apps.put(e.getAsJsonObject().get("id").getAsString(), e.getAsJsonObject());
		}
		for (JsonElement e : seed.getAsJsonArray("friends")) {
			befriend(e.getAsJsonArray().get(0).getAsString(), e.getAsJsonArray().get(1).getAsString());
		}
		// endpoint groups
		endpoints.add(new Market(this));
		endpoints.add(new Nearby(this));
		endpoints.add(sync);
		endpoints.add(new WeiboFans(this));
		endpoints.add(new Account(this));
		endpoints.add(new Downloads(this));
		endpoints.add(new Support(this));
		endpoints.add(social);
		endpoints.add(new Backups(this));
	}

	public static void main(String[] args) throws IOException, InterruptedException {
		BackendServer server = new BackendServer();
		int port = server.start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		System.out.println("backend stand-in on " + server.baseUrl(port));
		Thread.sleep(Long.MAX_VALUE);
	}

	synchronized void befriend(String a, String b) {
		friendsOf(a).add(b);
		friendsOf(b).add(a);
	}

	List<String> friendsOf(String id) {
		List<String> l = friends.get(id);
		if (l == null) {
			l = new ArrayList<String>();
			friends.put(id, l);
		}
		return l;
	}

	// ------------------------------------------------------------------ HTTP

	static final class Request {
		String path;
		String session;
		final Map<String, String> headers = new LinkedHashMap<String, String>();
		byte[] body = new byte[0];

		String h(String name) {
			String v = headers.get(name.toLowerCase());
			return v == null ? "" : v;
		}

		int intH(String name, int dflt) {
			try {
				return Integer.parseInt(h(name).trim());
			} catch (NumberFormatException e) {
				return dflt;
			}
		}
	}

	protected Response answer(String method, String target, Map<String, String> headers, byte[] body) throws IOException {
		Request req = new Request();
		req.headers.putAll(headers);
		req.body = body;
		int q = target.indexOf('?');
		if (q >= 0) {
			target = target.substring(0, q);
		}
		int js = target.indexOf(";jsessionid=");
		if (js >= 0) {
			req.session = target.substring(js + ";jsessionid=".length());
			target = target.substring(0, js);
		}
		req.path = target;
		return handle(req);
	}

	// ------------------------------------------------------------------ framing

	static byte[] frame(String json) throws IOException {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		b.write(HEAD);
		ZipOutputStream zip = new ZipOutputStream(b);
		zip.putNextEntry(new ZipEntry("0"));
		zip.write(json.getBytes(StandardCharsets.UTF_8));
		zip.closeEntry();
		zip.close();
		return b.toByteArray();
	}

	static String unframe(byte[] body) throws IOException {
		if (body.length <= HEAD.length) {
			return "";
		}
		ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(body, HEAD.length, body.length - HEAD.length));
		if (zip.getNextEntry() == null) {
			return "";
		}
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		int n;
		while ((n = zip.read(buf)) > 0) {
			b.write(buf, 0, n);
		}
		return new String(b.toByteArray(), StandardCharsets.UTF_8);
	}

	Response ok(Object body) throws IOException {
		Response r = new Response();
		r.headers.put("result", "success");
		r.body = frame(body instanceof String ? (String) body : gson.toJson(body));
		return r;
	}

	Response error(int code, Object body) throws IOException {
		Response r = new Response();
		r.headers.put("result", "error");
		r.headers.put("error-code", String.valueOf(code));
		r.body = frame(body instanceof String ? (String) body : gson.toJson(body));
		return r;
	}

	static String iso(Date d) {
		SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
		f.setTimeZone(TimeZone.getTimeZone("UTC"));
		return f.format(d);
	}

	// ------------------------------------------------------------------ routing

	Response handle(Request req) throws IOException {
		String p = req.path;
		if (p.startsWith("/icons/") && p.endsWith(".png")) {
			// octet-stream: the client reads images through URL.getContent(), which a JVM (Robolectric) answers with an
			// InputStream only for types it has no image handler for; an Android phone gives a stream for any type
			return file(req.h("range"), png(colourOf(p.substring(7, p.length() - 4))), "application/octet-stream");
		}
		if (p.startsWith("/apk/") && p.endsWith(".apk")) {
			JsonObject app = appByPackage(p.substring(5, p.length() - 4));
			return app == null ? notFound() : file(req.h("range"), apk(app), "application/vnd.android.package-archive");
		}
		if (!p.startsWith("/client/")) {
			// other hosts pointed here (the upload hosts) and files: asked of the endpoint groups by path
			for (Endpoints e : endpoints) {
				Response r = e.handle(p, req, req.session == null ? null : sessions.get(req.session));
				if (r != null) {
					return r;
				}
			}
			return notFound();
		}
		String name = p.substring("/client/".length());
		if ("userLogin".equals(name)) {
			return login(req);
		}
		String user = req.session == null ? null : sessions.get(req.session);
		if (user == null) {
			return error(421, "{}");
		}
		if ("InvalidateSessionServlet".equals(name)) {
			sessions.remove(req.session);
			return ok("{}");
		}
		if ("pageHomeHead".equals(name)) {
			return homeHead(user);
		}
		if ("SocialAllFriendServlet".equals(name)) {
			return ok(contacts(user));
		}
		if ("SocialFriendAllFriendServlet".equals(name)) {
			return ok(contacts(req.h("user-friend-id")));
		}
		if ("userInfo".equals(name)) {
			String id = req.h("user-id").length() > 0 ? req.h("user-id") : user;
			return users.containsKey(id) ? ok(loginInfo(users.get(id))) : error(426, "{}");
		}
		if ("appsInfo".equals(name)) {
			JsonObject app = apps.get(req.h("apps-id"));
			return app == null ? error(426, "{}") : ok(appsInfo(app, req));
		}
		if ("appsUpdateInfo".equals(name)) {
			JsonObject app = appByPackage(req.h("apps-id"));
			return app == null ? ok("null") : ok(appsInfo(app, req));
		}
		if ("luceneSearch".equals(name)) {
			return ok(page(req, search(URLDecoder.decode(req.h("key-word"), "UTF-8")), null));
		}
		if ("menuList".equals(name) || "menuMore".equals(name) || "categorLabel".equals(name)) {
			return ok(menus(req));
		}
		if ("menuInfo".equals(name)) {
			// grouped: "1" recommended categories (none here), "2" the category pages
			JsonObject grouped = new JsonObject();
			grouped.add("2", menus(req));
			return ok(grouped);
		}
		if ("homeMore".equals(name) && req.h("key-word").length() > 0) {
			// a developer's apps (MoreActivity's first page sends the developer name as key-word)
			return ok(page(req, byDeveloper(URLDecoder.decode(req.h("key-word"), "UTF-8")), null));
		}
		if (isAppPage(name)) {
			String menu = req.h("menu-id");
			return ok(page(req, inMenu(menu), menu));
		}
		if ("userDownloadRecord".equals(name)) {
			JsonObject app = apps.get(req.h("apps-id"));
			if (app != null) {
				app.addProperty("downloadTimes", app.get("downloadTimes").getAsInt() + 1);
			}
			return ok("{}");
		}
		for (Endpoints e : endpoints) {
			Response r = e.handle(name, req, user);
			if (r != null) {
				return r;
			}
		}
		return error(426, "{}");
	}

	static boolean isAppPage(String name) {
		return "pageHome".equals(name) || "recommentList".equals(name) || "menuAppsList".equals(name) || "categorApps".equals(name)
				|| "homeMore".equals(name) || "homePage".equals(name) || "appsPage".equals(name) || "gamesPage".equals(name)
				|| "menuAppsMsgList".equals(name) || "specialSubject".equals(name) || "companyList".equals(name);
	}

	// ------------------------------------------------------------------ session and user

	Response login(Request req) throws IOException {
		JsonObject vo = JsonParser.parseString(nonEmpty(unframe(req.body), "{}")).getAsJsonObject();
		int sso = vo.has("ssoCode") ? vo.get("ssoCode").getAsInt() : 1;
		JsonObject user = null;
		if (sso == 1) {
			String email = str(vo, "logEmail");
			for (JsonObject u : users.values()) {
				if (email.length() > 0 && email.equalsIgnoreCase(str(u, "email")) && str(u, "password").equals(str(vo, "loginPsd"))) {
					user = u;
				}
			}
		} else {
			String sign = str(vo, "signCode");
			if (sign.length() > 0) {
				for (JsonObject u : users.values()) {
					if (sign.equals(str(u, "signCode")) && String.valueOf(sso).equals(str(u, "ssoCode"))) {
						user = u;
					}
				}
				if (user == null) {
					user = new JsonObject();
					user.addProperty("userId", String.valueOf(newUserId()));
					user.addProperty("ssoCode", String.valueOf(sso));
					// a first sign-in: the client asks for the rest of the profile (userInfoUpdate sets "1")
					user.addProperty("userStatus", "0");
					user.addProperty("signCode", sign);
					user.addProperty("nickName", nonEmpty(str(vo, "nickName"), "user" + sign));
					user.addProperty("iconPath", str(vo, "iconPath"));
					user.addProperty("sex", vo.has("sex") ? vo.get("sex").getAsInt() : 0);
					users.put(user.get("userId").getAsString(), user);
				}
			}
		}
		// a sign-in on an open session signs in that session: the weibo sign-ins' handlers keep the session they have
		String session = req.session != null && sessions.containsKey(req.session) ? req.session : random();
		sessions.put(session, user == null ? "" : user.get("userId").getAsString());
		phoneSdks.put(session, req.intH("plant-version", Integer.MAX_VALUE));
		JsonObject info = user == null ? null : signedIn(user);
		boolean older = user != null && req.intH("version-code", Integer.MAX_VALUE) < seed.getAsJsonObject("latestVersion").get("code").getAsInt();
		if (older) {
			info.add("nengInfo", Downloads.nengInfo(this)); // the newer client, named only to an older one
		}
		Response r = user == null ? error(415, "{}") : ok(info);
		r.headers.put("session-id", session);
		if (older) {
			r.headers.put("Neng-Version", seed.getAsJsonObject("latestVersion").get("code").getAsString());
		}
		return r;
	}

	JsonObject loginInfo(JsonObject u) {
		JsonObject o = new JsonObject();
		o.addProperty("logEmail", str(u, "email"));
		o.addProperty("userId", str(u, "userId"));
		// as the user typed it: the profile screens show it as it comes (the sign-in answers encode it, see signedIn)
		o.addProperty("nickName", str(u, "nickName"));
		o.addProperty("iconPath", str(u, "iconPath"));
		o.addProperty("sex", u.has("sex") ? u.get("sex").getAsInt() : 0);
		o.addProperty("signature", str(u, "signature"));
		o.addProperty("telephone", str(u, "telephone"));
		o.addProperty("secCode", "");
		o.addProperty("userStatus", u.has("userStatus") ? str(u, "userStatus") : "1");
		o.add("groupList", seed.get("groups"));
		return o;
	}

	/** The sign-in answers (login, weibo sign-ins, registration): their readers URL-decode the nickName. */
	JsonObject signedIn(JsonObject u) throws IOException {
		JsonObject o = loginInfo(u);
		o.addProperty("nickName", URLEncoder.encode(str(u, "nickName"), "UTF-8"));
		return o;
	}

	Response homeHead(String user) throws IOException {
		JsonObject o = new JsonObject();
		JsonArray ads = new JsonArray();
		for (JsonObject app : apps.values()) {
			if (ads.size() < 3) {
				JsonObject ad = new JsonObject();
				ad.addProperty("adID", str(app, "id"));
				ad.addProperty("appName", str(app, "appsName"));
				ad.addProperty("nameCN", str(app, "appsName"));
				ad.addProperty("factoryCN", str(app, "developerName"));
				ad.addProperty("avgScore", app.get("avgScore").getAsFloat());
				ad.addProperty("resURL", iconUrl(app));
				ad.addProperty("downLoadURL", apkUrl(app));
				ad.addProperty("adLinkDesc", str(app, "id"));
				ads.add(ad);
			}
		}
		o.add("adList", ads);
		JsonArray list = new JsonArray();
		for (String id : friendsOf(user)) {
			list.add(userInfo(users.get(id)));
		}
		o.add("friendList", list);
		JsonArray requests = social.pendingRequests(user);
		o.addProperty("unReadNum", String.valueOf(social.unread(user) + requests.size()));
		o.add("msgList", requests);
		return ok(o);
	}

	JsonObject userInfo(JsonObject u) {
		JsonObject o = new JsonObject();
		o.addProperty("id", str(u, "userId"));
		o.addProperty("nickName", str(u, "nickName"));
		o.addProperty("iconPath", str(u, "iconPath"));
		o.addProperty("sex", str(u, "sex"));
		o.addProperty("fromCity", str(u, "cityName"));
		o.addProperty("deviceName", str(u, "deviceName"));
		o.addProperty("logEmail", str(u, "email"));
		o.addProperty("isFriend", true);
		return o;
	}

	JsonArray contacts(String user) {
		JsonArray a = new JsonArray();
		if (user != null) {
			for (String id : friendsOf(user)) {
				JsonObject u = users.get(id);
				JsonObject c = new JsonObject();
				c.addProperty("CONTACT_USER_ID", id);
				c.addProperty("ICON_PATH", str(u, "iconPath"));
				c.addProperty("NICKNAME", str(u, "nickName"));
				a.add(c);
			}
		}
		return a;
	}

	// ------------------------------------------------------------------ catalogue

	String iconUrl(JsonObject app) {
		return base + "/icons/" + str(app, "appsPackage") + ".png";
	}

	String apkUrl(JsonObject app) {
		return base + "/apk/" + str(app, "appsPackage") + ".apk";
	}

	JsonObject appByPackage(String pkg) {
		for (JsonObject app : apps.values()) {
			if (str(app, "appsPackage").equals(pkg)) {
				return app;
			}
		}
		return null;
	}

	/** An app of the catalogue as the phone that asks (the request's session) reads it. */
	JsonObject appsInfo(JsonObject app, Request req) throws IOException {
		JsonObject o = new JsonObject();
		for (String k : new String[] { "id", "appsPackage", "appsName", "versionCode", "versionName", "developerName", "appsPrice",
				"detailMsg", "updateMsg", "ydmmAppId" }) {
			o.addProperty(k, str(app, k));
		}
		o.addProperty("avgScore", app.get("avgScore").getAsInt());
		o.addProperty("downloadTimes", app.get("downloadTimes").getAsInt());
		o.addProperty("downTimes", String.valueOf(app.get("downloadTimes").getAsInt()));
		o.addProperty("userScore", app.get("avgScore").getAsInt());
		o.addProperty("spread", str(app, "spread"));
		o.addProperty("appsIcon", iconUrl(app));
		o.addProperty("appIconPath", iconUrl(app));
		o.addProperty("bannerUrl", iconUrl(app));
		o.addProperty("downloadUrl", apkUrl(app));
		// megabytes: the search results (luceneSearch) add the unit themselves, the other readers take "3.52MB"
		o.addProperty("fileSize", str(app, "megabytes") + ("/client/luceneSearch".equals(req.path) ? "" : "MB"));
		o.addProperty("updateDate", str(app, "updateDate"));
		o.addProperty("releaseDate", str(app, "updateDate").substring(0, 10));
		o.addProperty("appsSignMD5", signMd5(str(app, "signature")));
		int minSdk = app.get("minSdk").getAsInt();
		Integer phoneSdk = req.session == null ? null : phoneSdks.get(req.session);
		o.addProperty("minSdkVER", String.valueOf(minSdk));
		// "1": the app needs a newer Android than the asking phone's
		o.addProperty("higherSdk", phoneSdk != null && minSdk > phoneSdk ? "1" : "0");
		o.addProperty("snapScreen", iconUrl(app) + "," + iconUrl(app));
		o.addProperty("fullScreen", iconUrl(app) + "," + iconUrl(app));
		if (app.has("video")) {
			// a trailer: its cover image and the address the cover opens; dCount/cCount are its up and down votes
			o.addProperty("vedioScreen", iconUrl(app));
			o.addProperty("appsVedioUrl", base + "/video/" + str(app, "appsPackage") + ".mp4");
			o.addProperty("dCount", app.get("dCount").getAsInt());
			o.addProperty("cCount", app.get("cCount").getAsInt());
		}
		return o;
	}

	List<JsonObject> inMenu(String menu) {
		List<JsonObject> l = new ArrayList<JsonObject>();
		for (JsonObject app : apps.values()) {
			if (menu.length() == 0 || "index".equals(menu) || "null".equals(menu) || menu.equals(str(app, "menuId"))) {
				l.add(app);
			}
		}
		return l;
	}

	List<JsonObject> search(String word) {
		String w = word.toLowerCase().trim();
		List<JsonObject> l = new ArrayList<JsonObject>();
		for (JsonObject app : apps.values()) {
			if (w.length() > 0 && (str(app, "appsName").toLowerCase().contains(w) || str(app, "detailMsg").toLowerCase().contains(w)
					|| str(app, "appsPackage").toLowerCase().equals(w) || str(app, "developerName").toLowerCase().contains(w))) {
				l.add(app);
			}
		}
		return l;
	}

	List<JsonObject> byDeveloper(String developer) {
		List<JsonObject> l = new ArrayList<JsonObject>();
		for (JsonObject app : apps.values()) {
			if (str(app, "developerName").equalsIgnoreCase(developer.trim())) {
				l.add(app);
			}
		}
		return l;
	}

	JsonObject page(Request req, List<JsonObject> all, String menu) throws IOException {
		int no = Math.max(1, req.intH("page-no", 1));
		int size = Math.max(1, req.intH("page-size", 20));
		JsonObject o = new JsonObject();
		o.addProperty("pageNO", no);
		o.addProperty("pageSize", size);
		o.addProperty("total", all.size());
		o.addProperty("pid", menu == null ? "" : menu);
		o.addProperty("baseNum", String.valueOf(all.size()));
		JsonArray results = new JsonArray();
		for (int i = (no - 1) * size; i < Math.min(all.size(), no * size); i++) {
			results.add(appsInfo(all.get(i), req));
		}
		o.add("results", results);
		return o;
	}

	JsonArray menus(Request req) throws IOException {
		JsonArray a = new JsonArray();
		for (JsonElement e : seed.getAsJsonArray("categories")) {
			JsonObject c = e.getAsJsonObject();
			JsonObject m = new JsonObject();
			m.addProperty("menuId", str(c, "menuId"));
			m.addProperty("menuName", str(c, "menuName"));
			m.addProperty("remark", str(c, "remark"));
			List<JsonObject> in = inMenu(str(c, "menuId"));
			m.addProperty("total", in.size());
			m.addProperty("menuImg", in.isEmpty() ? "" : iconUrl(in.get(0)));
			JsonObject results = new JsonObject();
			JsonArray list = new JsonArray();
			for (JsonObject app : in) {
				list.add(appsInfo(app, req));
			}
			results.add(str(c, "menuName"), list);
			m.add("results", results);
			a.add(m);
		}
		return a;
	}

	// ------------------------------------------------------------------ conversations

	/**
	 * The ids of a conversation's messages that the session was shown, for a fetch from a date-str (null: the
	 * whole conversation, which starts them afresh). The client's date-str has whole seconds: a fetch from it
	 * gives the messages of later seconds and those of its own second that the session was not shown yet.
	 */
	Set<String> shown(String session, String conversation, Date after) {
		Set<String> seen = shown.get(session + ">" + conversation);
		if (after == null || seen == null) {
			seen = Collections.synchronizedSet(new HashSet<String>());
			shown.put(session + ">" + conversation, seen);
		}
		return seen;
	}

	/** Whether a message, created at that time (ms), comes in a fetch from after (null: the whole conversation). */
	static boolean since(JsonObject m, long created, Date after, Set<String> seen) {
		return after == null || created / 1000 >= after.getTime() / 1000 && !seen.contains(str(m, "id"));
	}

	// ------------------------------------------------------------------ files

	/** An app's icon has the app's colour; any other image (a help page) one from its name, so each differs. */
	int colourOf(String pkg) {
		JsonObject app = appByPackage(pkg);
		return app == null ? pkg.hashCode() * 0x9E3779B1 >>> 8 & 0x7F7F7F | 0x404040 : Integer.parseInt(str(app, "colour").substring(1), 16);
	}

	/** The app's apk: it names the app's package and version, so each app's file differs. */
	static byte[] apk(JsonObject app) throws IOException {
		return apk(str(app, "appsPackage"), str(app, "versionName"));
	}

	/** An app's signing certificate (hex) summed as the client sums an installed app's: the MD5 of its Base64. */
	static String signMd5(String hex) throws IOException {
		byte[] cert = new byte[hex.length() / 2];
		for (int i = 0; i < cert.length; i++) {
			cert[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
		}
		try {
			byte[] sum = MessageDigest.getInstance("MD5").digest(Base64.getEncoder().encodeToString(cert).getBytes(StandardCharsets.UTF_8));
			return String.format("%032x", new BigInteger(1, sum));
		} catch (NoSuchAlgorithmException e) {
			throw new IOException(e);
		}
	}

	static String nonEmpty(String s, String dflt) {
		return s == null || s.length() == 0 ? dflt : s;
	}
}
