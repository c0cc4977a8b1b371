/*
 * Stand-in for the weibo services the app talks to (Sina API v1 and v2, Tencent, Renren, Kaixin,
 * Sohu, NetEase): one small working HTTP server answering the REST calls of the app's own weibo
 * clients (com.mobile.neng.apps.weibo.*), each service under its own path prefix: /sina/ (API v1,
 * OAuth 1.0 xAuth), /sina2/ (API v2, OAuth 2.0), /tencent (OAuth 1.0 with a sign-in page),
 * /renren and /kaixin (OAuth 2.0 sign-in page), /sohu and /wangyi (xAuth, Sina-shaped JSON).
 * Accounts with passwords, issued tokens, who follows whom, statuses, comments, favourites and
 * uploaded pictures live in memory, seeded from seed.json beside this file (a service's "crowd" adds
 * "count" users, ids "id" + 1, 2, ..., that the user "of" follows). OAuth signatures are
 * not checked, but every token must be one this server issued. Avatars are generated PNGs.
 * GET /held/<service> shows what the server holds of a service: its posts, their comments and the
 * requests it was asked (path and parameters), oldest first.
 * Start: java -cp <classes:gson> weiboservice.WeiboServer [port]; it prints the -D settings that
 * point the clients here (setClientProperties() sets them in-process, before the clients load).
 */
package weiboservice;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import standin.StandInServer;

public final class WeiboServer extends StandInServer {

	static final String[] SERVICES = { "sina", "tencent", "renren", "kaixin", "sohu", "wangyi" };
	static final Pattern OAUTH_TOKEN = Pattern.compile("oauth_token=\"([^\"]*)\"");
	static final Pattern CONSUMER = Pattern.compile("oauth_consumer_key=\"([^\"]*)\"");
	static final Pattern TOPIC = Pattern.compile("#([^#]+)#");
	static final Pattern NAME = Pattern.compile("(?<![A-Za-z])name=\"([^\"]*)\"");

	final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
	/** per service: user id to {id, account, password, nick, description, sex} */
	final Map<String, Map<String, JsonObject>> users = new HashMap<String, Map<String, JsonObject>>();
	/** per service: user id to the ids that user follows (Renren and Kaixin: friends) */
	final Map<String, Map<String, Set<String>>> follows = new HashMap<String, Map<String, Set<String>>>();
	/** issued access tokens: token to {service, user id, secret} */
	final Map<String, String[]> tokens = new HashMap<String, String[]>();
	/** Tencent request tokens: token to {secret, callback, user id once authorized, verifier} */
	final Map<String, String[]> requestTokens = new HashMap<String, String[]>();
	/** posts of every service (statuses, records, photos): {id, service, user, text, time, [pic], [rt], [source]} */
	final List<JsonObject> posts = new ArrayList<JsonObject>();
	/** Sina comments: {id, status, user, text, time, [reply], [source]} */
	final List<JsonObject> comments = new ArrayList<JsonObject>();
	/** service + ":" + user id to favourite status ids */
	final Map<String, Set<Long>> favourites = new HashMap<String, Set<Long>>();
	final Map<String, byte[]> pictures = new HashMap<String, byte[]>();
	/** every request to a service: {service, path, params} */
	final List<JsonObject> asked = new ArrayList<JsonObject>();
	private long nextId = 3400001;

	public WeiboServer() throws IOException {
		JsonObject seed = seed("weiboservice/seed.json");
		for (String svc : SERVICES) {
			users.put(svc, new LinkedHashMap<String, JsonObject>());
			follows.put(svc, new HashMap<String, Set<String>>());
			JsonObject s = seed.has(svc) ? seed.getAsJsonObject(svc) : new JsonObject();
			for (JsonElement e : array(s, "users")) {
				users.get(svc).put(str(e.getAsJsonObject(), "id"), e.getAsJsonObject());
			}
			for (JsonElement e : array(s, "follows")) {
				following(svc, e.getAsJsonArray().get(0).getAsString()).add(e.getAsJsonArray().get(1).getAsString());
			}
			// a crowd: count more users (Fan 1, Fan 2, ...) that one user follows, so her list runs past a page
			JsonObject crowd = s.has("crowd") ? s.getAsJsonObject("crowd") : new JsonObject();
			for (int i = 1; crowd.has("count") && i <= crowd.get("count").getAsInt(); i++) {
				users.get(svc).put(str(crowd, "id") + i, obj("id", str(crowd, "id") + i, "password", random(), "nick", "Fan " + i, "description", ""));
				following(svc, str(crowd, "of")).add(str(crowd, "id") + i);
			}
			List<JsonObject> seeded = new ArrayList<JsonObject>();
			for (JsonElement e : array(s, "statuses")) {
				JsonObject o = e.getAsJsonObject();
				seeded.add(post(svc, str(o, "user"), str(o, "text"), System.currentTimeMillis() - o.get("minutesAgo").getAsLong() * 60000L));
			}
			for (JsonElement e : array(s, "comments")) {
				JsonObject o = e.getAsJsonObject();
				comment(seeded.get(o.get("status").getAsInt()).get("id").getAsLong(), str(o, "user"), str(o, "text"), 0);
			}
		}
	}

	public static void main(String[] args) throws IOException, InterruptedException {
		WeiboServer server = new WeiboServer();
		int port = server.start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
		System.out.println("weibo stand-in on " + server.baseUrl(port) + "; point the app at it with:");
		for (Map.Entry<Object, Object> e : server.clientProperties().entrySet()) {
			System.out.println("  -D" + e.getKey() + "=" + e.getValue());
		}
		Thread.sleep(Long.MAX_VALUE);
	}

	/** The base-URL properties of the weibo clients, pointing at this server. */
	public Properties clientProperties() {
		Properties p = new Properties();
		p.setProperty("neng.weibo.sina.baseUrl", base + "/sina/");
		p.setProperty("neng.weibo.sina.newApiBaseUrl", base + "/sina2/");
		p.setProperty("neng.weibo.tencent.baseUrl", base + "/tencent");
		p.setProperty("neng.weibo.renren.baseUrl", base + "/renren");
		p.setProperty("neng.weibo.renren.authUrl", base + "/renren");
		for (String svc : new String[] { "kaixin", "sohu", "wangyi" }) {
			p.setProperty("neng.weibo." + svc + ".baseUrl", base + "/" + svc);
		}
		return p;
	}

	/** Sets clientProperties() as system properties; the clients read them when their classes load. */
	public void setClientProperties() {
		System.getProperties().putAll(clientProperties());
	}

	/** What the server holds of a service: its posts, the comments on them, the requests it was asked. */
	synchronized JsonObject held(String service) {
		JsonArray p = new JsonArray();
		JsonArray c = new JsonArray();
		JsonArray a = new JsonArray();
		for (JsonObject post : posts(service)) {
			p.add(post);
			for (JsonObject comment : commentsOn(post.get("id").getAsLong())) {
				c.add(comment);
			}
		}
		for (JsonObject r : asked) {
			if (service.equals(str(r, "service"))) {
				a.add(r);
			}
		}
		return obj("posts", p, "comments", c, "asked", a);
	}

	/** The posts of a service (statuses, records, photos, invites), oldest first. */
	public synchronized List<JsonObject> posts(String service) {
		List<JsonObject> l = new ArrayList<JsonObject>();
		for (JsonObject p : posts) {
			if (service.equals(str(p, "service"))) {
				l.add(p);
			}
		}
		return l;
	}

	// ------------------------------------------------------------------ state

	Set<String> following(String svc, String id) {
		if (!follows.get(svc).containsKey(id)) {
			follows.get(svc).put(id, new LinkedHashSet<String>());
		}
		return follows.get(svc).get(id);
	}

	List<String> followers(String svc, String id) {
		List<String> l = new ArrayList<String>();
		for (Map.Entry<String, Set<String>> e : follows.get(svc).entrySet()) {
			if (e.getValue().contains(id)) {
				l.add(e.getKey());
			}
		}
		return l;
	}

	JsonObject user(String svc, String id) {
		return users.get(svc).get(id);
	}

	/** The id of the user whose account (or id) and password match, else null. */
	String login(String svc, String account, String password) {
		for (JsonObject u : users.get(svc).values()) {
			if ((account.equalsIgnoreCase(str(u, "account")) || account.equals(str(u, "id"))) && password.equals(str(u, "password"))) {
				return str(u, "id");
			}
		}
		return null;
	}

	/** A new token and secret for the user. Renren's client reads the user id after the token's last '-'. */
	String[] issue(String svc, String uid) {
		String[] t = { random() + ("renren".equals(svc) ? "-" + uid : ""), random() };
		tokens.put(t[0], new String[] { svc, uid, t[1] });
		return t;
	}

	/** The user a token of the service was issued to, else null. */
	String tokenUser(String svc, String token) {
		String[] t = tokens.get(token);
		return t != null && t[0].equals(svc) ? t[1] : null;
	}

	JsonObject post(String svc, String uid, String text, long time) {
		JsonObject p = obj("id", nextId++, "service", svc, "user", uid, "text", text, "time", time);
		posts.add(p);
		return p;
	}

	JsonObject comment(long status, String uid, String text, long reply) {
		JsonObject c = obj("id", nextId++, "status", status, "user", uid, "text", text, "time", System.currentTimeMillis(), "reply", reply == 0 ? null : reply);
		comments.add(c);
		return c;
	}

	static JsonObject find(List<JsonObject> list, String id) {
		for (JsonObject o : list) {
			if (str(o, "id").equals(id)) {
				return o;
			}
		}
		return null;
	}

	/** Stores an uploaded picture and returns its URL. */
	String picture(byte[] data) {
		String key = random() + ".jpg";
		pictures.put(key, data);
		return base + "/pic/" + key;
	}

	String avatar(String svc, String id) {
		return base + "/img/" + svc + "/" + id;
	}

	Set<Long> favourites(String svc, String uid) {
		if (!favourites.containsKey(svc + ":" + uid)) {
			favourites.put(svc + ":" + uid, new LinkedHashSet<Long>());
		}
		return favourites.get(svc + ":" + uid);
	}

	static void newestFirst(List<JsonObject> l) {
		Collections.sort(l, new Comparator<JsonObject>() {
			public int compare(JsonObject a, JsonObject b) {
				return Long.compare(b.get("time").getAsLong(), a.get("time").getAsLong());
			}
		});
	}

	/** count items of the list from start on (as many as there are). */
	static <T> List<T> slice(List<T> all, int start, int count) {
		start = Math.min(all.size(), Math.max(0, start));
		return all.subList(start, Math.min(all.size(), start + Math.max(1, count)));
	}

	// ------------------------------------------------------------------ HTTP

	static final class Request {
		String method;
		String path;
		final Map<String, String> headers = new HashMap<String, String>();
		final Map<String, String> params = new LinkedHashMap<String, String>();
		final Map<String, byte[]> files = new LinkedHashMap<String, byte[]>();
		byte[] body = new byte[0];

		/** The first of the named parameters that is not empty, else "". */
		String p(String... names) {
			for (String n : names) {
				if (params.get(n) != null && params.get(n).length() > 0) {
					return params.get(n);
				}
			}
			return "";
		}

		int i(String name, int dflt) {
			try {
				return Integer.parseInt(p(name).trim());
			} catch (NumberFormatException e) {
				return dflt;
			}
		}

		String h(String name) {
			return headers.containsKey(name) ? headers.get(name) : "";
		}
	}

	protected Response answer(String method, String target, Map<String, String> headers, byte[] body) throws IOException {
		Request req = new Request();
		req.method = method;
		req.headers.putAll(headers);
		req.body = body;
		int q = target.indexOf('?');
		if (q >= 0) {
			form(req.params, target.substring(q + 1));
		}
		req.path = q >= 0 ? target.substring(0, q) : target;
		String type = req.h("content-type");
		if (type.startsWith("multipart/form-data")) {
			multipart(req, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
		} else if (req.body.length > 0) {
			form(req.params, new String(req.body, StandardCharsets.UTF_8));
		}
		synchronized (this) {
			return handle(req);
		}
	}

	/** Text parts go to params, file parts (with a filename) to files. */
	static void multipart(Request req, String boundary) {
		byte[] b = req.body;
		byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
		for (int pos = indexOf(b, delim, 0), next; pos >= 0; pos = next) {
			int start = pos + delim.length + 2;
			next = indexOf(b, delim, start);
			int headEnd = indexOf(b, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
			if (next < 0 || headEnd < 0 || headEnd > next) {
				return;
			}
			String head = new String(b, start, headEnd - start, StandardCharsets.UTF_8);
			byte[] data = Arrays.copyOfRange(b, headEnd + 4, Math.max(headEnd + 4, next - 2));
			Matcher m = NAME.matcher(head);
			if (!m.find()) {
				continue;
			} else if (head.contains("filename=")) {
				req.files.put(m.group(1), data);
			} else {
				req.params.put(m.group(1), new String(data, StandardCharsets.UTF_8));
			}
		}
	}

	static int indexOf(byte[] b, byte[] what, int from) {
		outer: for (int i = Math.max(0, from); i <= b.length - what.length; i++) {
			for (int j = 0; j < what.length; j++) {
				if (b[i + j] != what[j]) {
					continue outer;
				}
			}
			return i;
		}
		return -1;
	}

	static Response reply(int status, String type, byte[] body) {
		Response r = new Response();
		r.status = status;
		r.headers.put("Content-Type", type);
		r.body = body;
		return r;
	}

	Response json(int status, JsonElement body) {
		return reply(status, "application/json; charset=utf-8", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
	}

	static Response text(int status, String body) {
		return reply(status, "text/plain; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
	}

	static Response redirect(String location) {
		Response r = text(302, "");
		r.headers.put("Location", location);
		return r;
	}

	// ------------------------------------------------------------------ routing

	Response handle(Request req) throws IOException {
		String[] seg = req.path.split("/", 3);
		String svc = seg.length > 1 ? seg[1] : "";
		String rest = seg.length > 2 ? seg[2] : "";
		if (Arrays.asList(SERVICES).contains(svc.replace("sina2", "sina"))) {
			asked.add(obj("service", svc.replace("sina2", "sina"), "path", rest, "params", gson.toJsonTree(req.params)));
		}
		if ("img".equals(svc)) {
			return reply(200, "image/png", png(rest.hashCode() & 0x7f7f7f | 0x404040));
		} else if ("pic".equals(svc) && pictures.containsKey(rest)) {
			return reply(200, "image/jpeg", pictures.get(rest));
		} else if ("held".equals(svc)) {
			return json(200, held(rest));
		} else if ("sina".equals(svc) || "sohu".equals(svc) || "wangyi".equals(svc)) {
			return sina(req, svc, rest, false);
		} else if ("sina2".equals(svc)) {
			return sina(req, "sina", rest, true);
		} else if ("tencent".equals(svc)) {
			return tencent(req, rest);
		} else if ("renren".equals(svc)) {
			return renren(req, rest);
		} else if ("kaixin".equals(svc)) {
			return kaixin(req, rest);
		}
		return text(404, "not found");
	}

	// ------------------------------------------------------------------ sign-in pages

	/** The sign-in page of an authorize step: the query's values ride along as hidden fields. */
	Response loginPage(Request req, String title, String message) {
		StringBuilder b = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>").append(esc(title)).append("</title></head><body><h3>")
				.append(esc(title)).append("</h3><p>").append(esc(message)).append("</p><form method=\"post\" action=\"").append(esc(req.path)).append("\">");
		for (Map.Entry<String, String> e : req.params.entrySet()) {
			if (!"account".equals(e.getKey()) && !"password".equals(e.getKey())) {
				b.append("<input type=\"hidden\" name=\"").append(esc(e.getKey())).append("\" value=\"").append(esc(e.getValue())).append("\"/>");
			}
		}
		b.append("Account <input name=\"account\"/><br/>Password <input type=\"password\" name=\"password\"/><br/>")
				.append("<input type=\"submit\" value=\"Sign in\"/></form></body></html>");
		return reply(200, "text/html; charset=utf-8", b.toString().getBytes(StandardCharsets.UTF_8));
	}

	/**
	 * OAuth 2.0 authorize, implicit grant (client_id, redirect_uri, state): GET shows the sign-in
	 * page; POST with account and password redirects to redirect_uri with access_token, expires_in
	 * and uid in the fragment.
	 */
	Response authorize2(Request req, String svc) {
		String redirect = req.p("redirect_uri");
		String uid = login(svc, req.p("account"), req.p("password"));
		if (redirect.length() == 0) {
			return text(400, "redirect_uri missing");
		} else if (!"POST".equals(req.method) || uid == null) {
			return loginPage(req, svc + " authorize", "POST".equals(req.method) ? "Wrong account or password" : "");
		}
		String state = req.p("state").length() > 0 ? "&state=" + encode(req.p("state")) : "";
		// Tokens here never lapse, because tokenUser only checks that this server issued them. The
		// expires_in of 86400 is a fixed figure that nothing enforces, whereas the real services
		// reject an access token once it has expired.
		return redirect(redirect + "#access_token=" + encode(issue(svc, uid)[0]) + "&expires_in=86400&uid=" + uid + state);
	}

	/** OAuth 2.0 token, grant_type password (username, password). */
	Response token2(Request req, String svc) {
		// In this stub only grant_type password yields a token; any other grant, including an
		// authorization code, gets invalid_grant. The real OAuth 2.0 token endpoints of these
		// services also exchange an authorization code (grant_type authorization_code) for a
		// token.
		String uid = "password".equals(req.p("grant_type")) ? login(svc, req.p("username"), req.p("password")) : null;
		return uid == null ? json(400, obj("error", "invalid_grant", "error_code", 21325))
				: json(200, obj("access_token", issue(svc, uid)[0], "expires_in", 86400, "remind_in", "86400", "uid", uid));
	}

	// ------------------------------------------------------------------ Sina v1 and v2; Sohu and NetEase speak v1's shapes

	Response sina(Request req, String svc, String rest, boolean v2) {
		if (v2 && "oauth2/authorize".equals(rest)) {
			return authorize2(req, svc);
		} else if (v2 && "oauth2/access_token".equals(rest)) {
			return token2(req, svc);
		} else if (!v2 && "oauth/access_token".equals(rest)) {
			String uid = login(svc, req.p("x_auth_username"), req.p("x_auth_password"));
			if (uid == null) {
				return error(req, svc, 403, 40309, "40309:Error: password error!");
			}
			String[] t = issue(svc, uid);
			return text(200, "oauth_token=" + t[0] + "&oauth_token_secret=" + t[1] + "&user_id=" + uid + "&screen_name=" + encode(str(user(svc, uid), "nick")));
		}
		Matcher m = OAUTH_TOKEN.matcher(req.h("authorization"));
		String me = tokenUser(svc, v2 ? req.p("access_token") : m.find() ? decode(m.group(1)) : req.p("oauth_token"));
		String api = rest.replaceAll("\\.json$", "");
		Matcher cm = CONSUMER.matcher(req.h("authorization"));
		String source = cm.find() ? decode(cm.group(1)) : req.p("oauth_consumer_key", "source");
		boolean post = "POST".equals(req.method);
		String id = req.p("id");
		JsonObject status = api.startsWith("statuses/show/") ? find(posts(svc), api.substring(14)) : find(posts(svc), id);
		String target = req.p("user_id", "uid", "target_id");
		for (JsonObject u : users.get(svc).values()) {
			target = target.length() == 0 && str(u, "nick").equals(req.p("screen_name")) ? str(u, "id") : target;
		}
		boolean textless = req.p("status", "comment").trim().length() == 0;
		if (me == null) {
			return v2 ? error(req, svc, 401, 21332, "invalid_access_token") : error(req, svc, 401, 40113, "40113:Oauth Error: token_rejected!");
		} else if (api.matches("statuses/(update|upload|repost|comment)|friendships/create|favorites/create|comments/create") && !post) {
			return error(req, svc, 405, 10021, "10021:Error: HTTP method is not suported for this request!");
		} else if (api.matches("users/show|friendships/(show|create)") && user(svc, target) == null) {
			return error(req, svc, 400, 20003, "20003:Error: user does not exists!");
		} else if (api.matches("statuses/(show/.*|repost|comment|comments)|favorites/create|comments/(show|create)") && status == null) {
			return error(req, svc, 400, 20101, "20101:Error: target weibo does not exist!");
		} else if (api.matches("statuses/(update|upload|comment)|comments/create") && textless) {
			return error(req, svc, 400, 20008, "40012:Error: content is null!");
		} else if (weiboLength(req.p("status")) > 140) {
			return error(req, svc, 400, 20012, "40013:Error: Text too long, please input text less than 140 characters!");
		} else if ("statuses/upload".equals(api) && !req.files.containsKey("pic")) {
			return error(req, svc, 400, 20006, "40045:Error: not supported image type!");
		} else if ("account/get_uid".equals(api)) {
			return json(200, obj("uid", Long.parseLong(me)));
		} else if ("users/show".equals(api) || "account/verify_credentials".equals(api)) {
			return json(200, weiboUser(svc, "users/show".equals(api) ? target : me, me));
		} else if ("friendships/show".equals(api)) {
			String from = req.p("source_id").length() > 0 ? req.p("source_id") : me;
			return json(200, obj("source", relation(svc, from, target), "target", relation(svc, target, from)));
		} else if ("friendships/create".equals(api)) {
			if (target.equals(me)) {
				return error(req, svc, 400, 20504, "20504:Error: can not follow yourself!");
			} else if (!following(svc, me).add(target)) {
				return error(req, svc, 403, 20506, "20506:Error: already followed");
			}
			return json(200, weiboUser(svc, target, me));
		} else if ("statuses/friends".equals(api) || "friendships/friends".equals(api)) {
			String of = user(svc, target) != null ? target : me;
			List<String> all = new ArrayList<String>(following(svc, of));
			int start = Math.max(0, req.i("cursor", 0));
			JsonArray a = new JsonArray();
			for (String f : slice(all, start, Math.min(200, req.i("count", 20)))) {
				a.add(weiboUser(svc, f, me));
			}
			return json(200, obj("users", a, "next_cursor", start + a.size() < all.size() ? start + a.size() : 0, "previous_cursor",
					Math.max(0, start - req.i("count", 20)), "total_number", all.size(), "cursor_id", String.valueOf(start + a.size())));
		} else if (api.startsWith("statuses/show")) {
			return json(200, weiboStatus(status, me));
		} else if (api.matches("statuses/(friends_timeline|home_timeline|user_timeline)|trends/statuses|favorites")) {
			List<JsonObject> l = new ArrayList<JsonObject>();
			for (JsonObject p : posts(svc)) {
				String by = str(p, "user");
				String text = str(p, "text").toLowerCase();
				int feature = req.i("feature", 0);
				// In this stub, feature 3 and 4 keep statuses whose text merely contains the word
				// video or music. Sina filters these timelines by the video or music actually
				// attached to a status.
				if (("statuses/user_timeline".equals(api) ? by.equals(user(svc, target) != null ? target : me)
						: "trends/statuses".equals(api) ? text.contains("#" + req.p("trend_name").toLowerCase() + "#")
						: "favorites".equals(api) ? favourites(svc, me).contains(p.get("id").getAsLong())
						: by.equals(me) || following(svc, me).contains(by))
						&& (feature == 0 || feature == 1 && !p.has("rt") || feature == 2 && p.has("pic") || feature == 3 && text.contains("video")
								|| feature == 4 && text.contains("music"))) {
					l.add(p);
				}
			}
			newestFirst(l);
			JsonArray a = new JsonArray();
			for (JsonObject p : slice(l, (Math.max(1, req.i("page", 1)) - 1) * req.i("count", 20), Math.min(200, req.i("count", 20)))) {
				a.add(weiboStatus(p, me));
			}
			return json(200, v2 ? obj("statuses", a, "total_number", l.size()) : a);
		} else if ("statuses/counts".equals(api)) {
			JsonArray a = new JsonArray();
			for (String one : req.p("ids").split(",")) {
				JsonObject p = find(posts(svc), one.trim());
				if (p != null) {
					a.add(obj("id", p.get("id").getAsLong(), "comments", commentsOn(p.get("id").getAsLong()).size(), "rt", reposts(p.get("id").getAsLong())));
				}
			}
			return json(200, a);
		} else if (api.matches("statuses/(update|upload|repost)")) {
			JsonObject p = post(svc, me, textless ? "转发微博" : req.p("status"), System.currentTimeMillis());
			p.addProperty("source", source);
			if (req.files.containsKey("pic")) {
				p.addProperty("pic", picture(req.files.get("pic")));
			}
			if ("statuses/repost".equals(api)) {
				p.addProperty("rt", status.has("rt") ? status.get("rt").getAsLong() : status.get("id").getAsLong());
			}
			return json(200, weiboStatus(p, me));
		} else if ("favorites/create".equals(api)) {
			if (!favourites(svc, me).add(status.get("id").getAsLong())) {
				return error(req, svc, 403, 20704, "20704:Error: this weibo has been favorited!");
			}
			return json(200, weiboStatus(status, me));
		} else if (api.matches("statuses/comments(_timeline)?|comments/show")) {
			List<JsonObject> l = new ArrayList<JsonObject>();
			for (JsonObject c : comments) {
				JsonObject on = find(posts(svc), str(c, "status"));
				if (on != null && (status != null ? on == status : str(c, "user").equals(me) || str(on, "user").equals(me))) {
					l.add(c);
				}
			}
			newestFirst(l);
			JsonArray a = new JsonArray();
			for (JsonObject c : slice(l, (Math.max(1, req.i("page", 1)) - 1) * req.i("count", 20), Math.min(200, req.i("count", 20)))) {
				a.add(weiboComment(c, me));
			}
			return json(200, v2 ? obj("comments", a, "total_number", l.size()) : a);
		} else if ("statuses/comment".equals(api) || "comments/create".equals(api)) {
			JsonObject answered = find(comments, req.p("cid"));
			if (req.p("cid").length() > 0 && answered == null) {
				return error(req, svc, 400, 20201, "20201:Error: target comment does not exist!");
			}
			JsonObject c = comment(status.get("id").getAsLong(), me, req.p("comment"), answered == null ? 0 : answered.get("id").getAsLong());
			c.addProperty("source", source);
			return json(200, weiboComment(c, me));
		} else if (api.matches("trends/(hourly|daily|weekly)")) {
			return json(200, trends(svc, api.substring(7)));
		}
		// Any Sina endpoint not matched above answers error 10014 here. Calls this stub lacks,
		// such as deleting a status or a favourite, therefore fail, where the real API serves
		// them.
		return error(req, svc, 404, 10014, "10014:Error: no such api: " + api);
	}

	/** The length Sina counts a text at: a Chinese (non-ASCII) character is 1, two ASCII characters are 1. */
	static int weiboLength(String text) {
		int halves = 0;
		for (int i = 0; i < text.length(); i = text.offsetByCodePoints(i, 1)) {
			halves += text.codePointAt(i) < 128 ? 1 : 2;
		}
		return (halves + 1) / 2;
	}

	/** Sina answers errors with their HTTP status; Sohu's and NetEase's clients read them from 200 answers. */
	Response error(Request req, String svc, int status, int code, String message) {
		return json("sina".equals(svc) ? status : 200, obj("request", req.path, "error_code", code, "code", code, "error", message));
	}

	JsonObject relation(String svc, String a, String b) {
		return obj("id", Long.parseLong(a), "following", following(svc, a).contains(b), "followed_by", following(svc, b).contains(a));
	}

	List<JsonObject> commentsOn(long status) {
		List<JsonObject> l = new ArrayList<JsonObject>();
		for (JsonObject c : comments) {
			if (c.get("status").getAsLong() == status) {
				l.add(c);
			}
		}
		return l;
	}

	int reposts(long status) {
		int n = 0;
		for (JsonObject p : posts) {
			n += p.has("rt") && p.get("rt").getAsLong() == status ? 1 : 0;
		}
		return n;
	}

	static String sinaDate(long time) {
		SimpleDateFormat f = new SimpleDateFormat("EEE MMM dd HH:mm:ss Z yyyy", Locale.US);
		f.setTimeZone(TimeZone.getTimeZone("GMT+8"));
		return f.format(new Date(time));
	}

	JsonObject weiboUser(String svc, String id, String viewer) {
		JsonObject u = user(svc, id);
		int n = 0;
		for (JsonObject p : posts(svc)) {
			n += str(p, "user").equals(id) ? 1 : 0;
		}
		// In this stub created_at is always the epoch time and url is always empty. Sina gives the
		// account's creation time and the link the user set.
		return obj("id", Long.parseLong(id), "idstr", id, "screen_name", str(u, "nick"), "name", str(u, "nick"), "description", str(u, "description"),
				"profile_image_url", avatar(svc, id), "url", "", "gender", str(u, "sex").length() > 0 ? str(u, "sex") : "n", "followers_count",
				followers(svc, id).size(), "friends_count", following(svc, id).size(), "statuses_count", n, "favourites_count", favourites(svc, id).size(),
				"following", following(svc, viewer).contains(id), "created_at", sinaDate(0));
	}

	JsonObject weiboStatus(JsonObject p, String viewer) {
		long id = p.get("id").getAsLong();
		String svc = str(p, "service");
		String pic = p.has("pic") ? str(p, "pic") : null;
		// In this stub all three picture sizes point at the same uploaded file, and truncated is
		// always false. Sina serves a thumbnail, a middle-size and the original image at different
		// URLs.
		return obj("id", id, "idstr", String.valueOf(id), "created_at", sinaDate(p.get("time").getAsLong()), "text", str(p, "text"), "source", source(p),
				"favorited", favourites(svc, viewer).contains(id), "truncated", false, "thumbnail_pic", pic, "bmiddle_pic", pic, "original_pic", pic,
				"user", weiboUser(svc, str(p, "user"), viewer), "reposts_count", reposts(id), "comments_count", commentsOn(id).size(),
				"retweeted_status", p.has("rt") ? weiboStatus(find(posts, str(p, "rt")), viewer) : null);
	}

	JsonObject weiboComment(JsonObject c, String viewer) {
		JsonObject on = find(posts, str(c, "status"));
		return obj("id", c.get("id").getAsLong(), "idstr", str(c, "id"), "text", str(c, "text"), "created_at", sinaDate(c.get("time").getAsLong()),
				"source", source(c), "user", weiboUser(str(on, "service"), str(c, "user"), viewer), "status", weiboStatus(on, viewer),
				"reply_comment", c.has("reply") ? weiboComment(find(comments, str(c, "reply")), viewer) : null);
	}

	String source(JsonObject o) {
		return "<a href=\"" + base + "\" rel=\"nofollow\">" + (o.has("source") ? str(o, "source") : "web") + "</a>";
	}

	/** The topics (#name#) of the statuses of the last hour, day or week, most used first. */
	JsonObject trends(String svc, String period) {
		long now = System.currentTimeMillis();
		long window = "hourly".equals(period) ? 3600000L : "daily".equals(period) ? 86400000L : 7 * 86400000L;
		final Map<String, Integer> counts = new LinkedHashMap<String, Integer>();
		for (JsonObject p : posts(svc)) {
			for (Matcher m = TOPIC.matcher(str(p, "text")); p.get("time").getAsLong() >= now - window && m.find();) {
				counts.put(m.group(1), counts.containsKey(m.group(1)) ? counts.get(m.group(1)) + 1 : 1);
			}
		}
		List<String> names = new ArrayList<String>(counts.keySet());
		Collections.sort(names, new Comparator<String>() {
			public int compare(String a, String b) {
				return counts.get(b) - counts.get(a);
			}
		});
		JsonArray a = new JsonArray();
		for (String n : names) {
			a.add(obj("name", n, "query", n, "amount", counts.get(n)));
		}
		SimpleDateFormat f = new SimpleDateFormat("hourly".equals(period) ? "yyyy-MM-dd HH:00" : "yyyy-MM-dd");
		f.setTimeZone(TimeZone.getTimeZone("GMT+8"));
		return obj("trends", obj(f.format(new Date(now)), a), "as_of", now / 1000);
	}

	// ------------------------------------------------------------------ Tencent (OAuth 1.0, answers {"ret","errcode","msg","data"})

	Response tencent(Request req, String rest) {
		String[] rt = requestTokens.get(req.p("oauth_token"));
		if ("cgi-bin/request_token".equals(rest)) {
			if (req.p("oauth_callback").length() == 0 || req.p("oauth_consumer_key").length() == 0) {
				return text(401, "oauth_problem=parameter_absent");
			}
			String[] t = { random(), random() };
			requestTokens.put(t[0], new String[] { t[1], req.p("oauth_callback"), null, null });
			return text(200, "oauth_token=" + t[0] + "&oauth_token_secret=" + t[1] + "&oauth_callback_confirmed=true");
		} else if ("cgi-bin/authorize".equals(rest)) {
			String uid = login("tencent", req.p("account"), req.p("password"));
			if (rt == null) {
				return text(401, "oauth_problem=token_rejected");
			} else if (!"POST".equals(req.method) || uid == null) {
				return loginPage(req, "Tencent weibo authorize", "POST".equals(req.method) ? "Wrong account or password" : "");
			}
			rt[2] = uid;
			rt[3] = String.valueOf(100000 + (int) (Math.random() * 900000));
			return redirect(rt[1] + (rt[1].indexOf('?') < 0 ? "?" : "&") + "oauth_token=" + req.p("oauth_token") + "&oauth_verifier=" + rt[3]);
		} else if ("cgi-bin/access_token".equals(rest)) {
			if (rt == null || rt[2] == null || !rt[3].equals(req.p("oauth_verifier"))) {
				return text(401, "oauth_problem=token_rejected");
			}
			requestTokens.remove(req.p("oauth_token"));
			String[] t = issue("tencent", rt[2]);
			return text(200, "oauth_token=" + t[0] + "&oauth_token_secret=" + t[1] + "&name=" + rt[2]);
		}
		String me = tokenUser("tencent", req.p("oauth_token"));
		byte[] pic = req.files.isEmpty() ? null : req.files.values().iterator().next();
		if (me == null) {
			return tencentRet(3, 0, "check sign error", null);
		} else if (rest.matches("api/(friends/add|t/add|t/add_pic)") && !"POST".equals(req.method)) {
			return tencentRet(1, 0, "use POST", null);
		} else if ("api/user/info".equals(rest)) {
			return tencentRet(0, 0, "ok", tencentUser(me, me));
		} else if ("api/friends/idollist".equals(rest)) {
			List<String> all = new ArrayList<String>(following("tencent", me));
			int start = Math.max(0, req.i("startindex", 0));
			JsonArray info = new JsonArray();
			for (String n : slice(all, start, Math.min(30, req.i("reqnum", 30)))) {
				info.add(tencentUser(n, me));
			}
			return tencentRet(0, 0, "ok", obj("hasnext", start + info.size() < all.size() ? 0 : 1, "timestamp", System.currentTimeMillis() / 1000, "info", info));
		} else if ("api/friends/add".equals(rest)) {
			for (String n : req.p("name").split(",")) {
				if (user("tencent", n.trim()) == null || n.trim().equals(me)) {
					return tencentRet(1, 4, "user not exists: " + n, null);
				}
			}
			following("tencent", me).addAll(Arrays.asList(req.p("name").replace(" ", "").split(",")));
			return tencentRet(0, 0, "ok", null);
		} else if (rest.matches("api/t/add(_pic)?")) {
			if (req.p("content").trim().length() == 0 || rest.endsWith("pic") && pic == null) {
				return tencentRet(1, 4, pic == null && rest.endsWith("pic") ? "pic is missing" : "content is empty", null);
			}
			JsonObject p = post("tencent", me, req.p("content"), System.currentTimeMillis());
			if (pic != null) {
				p.addProperty("pic", picture(pic));
			}
			return tencentRet(0, 0, "ok", obj("id", str(p, "id"), "time", p.get("time").getAsLong() / 1000));
		}
		return tencentRet(1, 0, "no such api: " + rest, null);
	}

	Response tencentRet(int ret, int errcode, String msg, JsonObject data) {
		return json(200, obj("ret", ret, "errcode", errcode, "msg", msg, "data", data));
	}

	JsonObject tencentUser(String name, String viewer) {
		JsonObject u = user("tencent", name);
		return obj("name", name, "openid", UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8)).toString().replace("-", "").toUpperCase(),
				"nick", str(u, "nick"), "head", avatar("tencent", name), "sex", str(u, "sex").length() > 0 ? Integer.parseInt(str(u, "sex")) : 0,
				"introduction", str(u, "description"), "fansnum", followers("tencent", name).size(), "idolnum", following("tencent", name).size(),
				"isidol", following("tencent", viewer).contains(name));
	}

	// ------------------------------------------------------------------ Renren (OAuth 2.0 page, REST at restserver.do)

	Response renren(Request req, String rest) {
		if ("oauth/authorize".equals(rest)) {
			return authorize2(req, "renren");
		} else if ("oauth/token".equals(rest)) {
			return token2(req, "renren");
		} else if (!"restserver.do".equals(rest)) {
			return text(404, "not found");
		}
		String me = tokenUser("renren", req.p("access_token", "session_key"));
		String method = req.p("method");
		JsonArray a = new JsonArray();
		if (me == null) {
			return renrenError(450, "Session key invalid or no longer valid");
		} else if ("users.getInfo".equals(method)) {
			for (String id : (req.p("uids").length() > 0 ? req.p("uids") : me).split(",")) {
				if (user("renren", id.trim()) != null) {
					a.add(obj("uid", Long.parseLong(id.trim()), "name", str(user("renren", id.trim()), "nick"), "sex", str(user("renren", id.trim()), "sex"),
							"tinyurl", avatar("renren", id.trim()) + "/50", "headurl", avatar("renren", id.trim()) + "/100"));
				}
			}
			return json(200, a);
		} else if ("friends.getFriends".equals(method)) {
			int count = Math.max(1, req.i("count", 500));
			for (String id : slice(new ArrayList<String>(following("renren", me)), (Math.max(1, req.i("page", 1)) - 1) * count, count)) {
				a.add(obj("id", Long.parseLong(id), "name", str(user("renren", id), "nick"), "tinyurl", avatar("renren", id) + "/50", "headurl",
						avatar("renren", id) + "/100"));
			}
			return json(200, a);
		} else if ("status.set".equals(method)) {
			if (req.p("status").trim().length() == 0 || req.p("status").length() > 140) {
				return renrenError(10700, "status is empty or longer than 140 characters");
			}
			post("renren", me, req.p("status"), System.currentTimeMillis());
			return json(200, obj("result", 1));
		} else if ("photos.upload".equals(method)) {
			if (!req.files.containsKey("upload")) {
				return renrenError(20100, "photo missing");
			}
			JsonObject p = post("renren", me, req.p("caption"), System.currentTimeMillis());
			p.addProperty("pic", picture(req.files.get("upload")));
			return json(200, obj("pid", p.get("id").getAsLong(), "aid", 0, "caption", req.p("caption"), "src", str(p, "pic"), "src_small", str(p, "pic"),
					"src_big", str(p, "pic")));
		}
		return renrenError(3, "unknown method: " + method);
	}

	Response renrenError(int code, String message) {
		return json(200, obj("error_code", code, "error_msg", message));
	}

	// ------------------------------------------------------------------ Kaixin (OAuth 2.0 page, JSON API)

	Response kaixin(Request req, String rest) {
		if ("oauth2/authorize".equals(rest)) {
			return authorize2(req, "kaixin");
		} else if ("oauth2/access_token".equals(rest)) {
			return token2(req, "kaixin");
		}
		String me = tokenUser("kaixin", req.p("access_token"));
		if (me == null) {
			return json(200, obj("error_code", 401, "error", "invalid access_token"));
		} else if ("users/me.json".equals(rest)) {
			return json(200, kaixinUser(me));
		} else if ("friends/me.json".equals(rest)) {
			List<String> all = new ArrayList<String>(following("kaixin", me));
			JsonArray a = new JsonArray();
			for (String id : slice(all, req.i("start", 0), req.i("num", 20))) {
				a.add(kaixinUser(id));
			}
			return json(200, obj("users", a, "total", all.size()));
		} else if ("records/add.json".equals(rest) && req.p("content").trim().length() > 0 && "POST".equals(req.method)) {
			JsonObject p = post("kaixin", me, req.p("content"), System.currentTimeMillis());
			if (req.files.containsKey("pic")) {
				p.addProperty("pic", picture(req.files.get("pic")));
			}
			return json(200, obj("rid", p.get("id").getAsLong()));
		}
		return json(200, obj("error_code", 400, "error", "records/add.json".equals(rest) ? "content is empty" : "no such api: " + rest));
	}

	JsonObject kaixinUser(String id) {
		JsonObject u = user("kaixin", id);
		return obj("uid", id, "name", str(u, "nick"), "gender", str(u, "sex"), "logo50", avatar("kaixin", id) + "/50", "logo120", avatar("kaixin", id) + "/120",
				"intro", str(u, "description"));
	}

	// ------------------------------------------------------------------ little helpers

	/** A JSON object of key/value pairs; null values are left out. */
	static JsonObject obj(Object... kv) {
		JsonObject o = new JsonObject();
		for (int i = 0; i + 1 < kv.length; i += 2) {
			if (kv[i + 1] instanceof JsonElement) {
				o.add((String) kv[i], (JsonElement) kv[i + 1]);
			} else if (kv[i + 1] instanceof Number) {
				o.addProperty((String) kv[i], (Number) kv[i + 1]);
			} else if (kv[i + 1] instanceof Boolean) {
				o.addProperty((String) kv[i], (Boolean) kv[i + 1]);
			} else if (kv[i + 1] != null) {
				o.addProperty((String) kv[i], kv[i + 1].toString());
			}
		}
		return o;
	}

	static JsonArray array(JsonObject o, String k) {
		return o.has(k) ? o.getAsJsonArray(k) : new JsonArray();
	}

	static String encode(String s) {
		try {
			return URLEncoder.encode(s, "UTF-8");
		} catch (IOException e) {
			return s;
		}
	}

	static String esc(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
