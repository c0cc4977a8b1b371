/*
 * Social endpoints of the backend stand-in: profiles, friends and follows, friend requests and system
 * messages, private messages, shared apps (a user's list as others see it, and likes of its apps),
 * user search and address-book matching. Friendships live in the server's friends map (mutual);
 * follows, requests, system messages and private messages here.
 * A user "follows" (attention) everyone he added and his friends; his "fans" are those who follow him.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Social implements BackendServer.Endpoints {

	static final int FRIEND_LIMIT = 100;

	private final BackendServer server;
	/** user id to the ids he follows (added to his circle), in order */
	private final Map<String, Set<String>> follows = new LinkedHashMap<String, Set<String>>();
	/** "from>to" to the group the requester chose, for pending friend requests */
	private final Map<String, String> requests = new LinkedHashMap<String, String>();
	/** "user>friend" to the group id the user keeps the friend in */
	private final Map<String, String> groups = new LinkedHashMap<String, String>();
	private final List<JsonObject> sysMsgs = new ArrayList<JsonObject>();
	private final List<JsonObject> messages = new ArrayList<JsonObject>();
	private final List<JsonObject> focus = new ArrayList<JsonObject>();
	private int nextId = 1;

	Social(BackendServer server) {
		this.server = server;
	}

	public synchronized BackendServer.Response handle(String name, BackendServer.Request req, String user) throws IOException {
		if ("socialShowUserDetailInfoServlet".equals(name) || "SocialShowUserDetailSynopsisServlet".equals(name)) {
			String id = req.h("user-id").length() > 0 ? req.h("user-id") : user;
			return server.users.containsKey(id) ? server.ok(detail(user, id)) : server.error(426, "{}");
		}
		if ("SocialUserAttentionServlet".equals(name) || "socialUserFansServlet".equals(name)) {
			return friendPage(req, user, "SocialUserAttentionServlet".equals(name));
		}
		if ("SocialCircleAddServlet".equals(name)) {
			return add(user, req.h("user-friend-id"), req.h("user-group-id"), "1".equals(req.h("is-direct")), true);
		}
		if ("SocialFriendAddServlet".equals(name)) {
			return add(user, req.h("user-friend-id"), "", false, false);
		}
		if ("SocialCircleReplaceGroupServlet".equals(name)) {
			String friend = req.h("user-friend-id");
			if (!server.friendsOf(user).contains(friend)) {
				// the profile's 添加好友: he joins my friends, in the group chosen
				if (!server.users.containsKey(friend) || friend.equals(user)) {
					return server.error(426, "{}");
				}
				if (server.friendsOf(user).size() >= FRIEND_LIMIT) {
					return server.error(432, "{}");
				}
				followsOf(user).add(friend);
				addFocus(friend, user, 1);
				befriend(user, friend, "");
			}
			groups.put(user + ">" + friend, req.h("user-group-id"));
			return server.ok("{}");
		}
		if ("SocialRemoveFriendServlet".equals(name)) {
			String friend = req.h("user-friend-id");
			server.friendsOf(user).remove(friend);
			server.friendsOf(friend).remove(user);
			followsOf(user).remove(friend);
			return server.ok("{}");
		}
		if ("acceptRequest".equals(name)) {
			return answerRequest(user, req.h("user-friend-id"), req.h("user-sys-msg-id"), req.h("user-sys-msg-value"));
		}
		if ("userSysMsgList".equals(name)) {
			List<JsonObject> mine = new ArrayList<JsonObject>();
			for (int i = sysMsgs.size() - 1; i >= 0; i--) {
				if (BackendServer.str(sysMsgs.get(i), "toUserId").equals(user)) {
					mine.add(sysMsgs.get(i));
				}
			}
			int no = Math.max(1, req.intH("page-no", 1));
			int size = Math.max(1, req.intH("page-size", 20));
			JsonObject page = new JsonObject();
			page.add("results", slice(mine, no, size));
			page.addProperty("total", mine.size());
			page.addProperty("pageNo", no);
			page.addProperty("pageSize", size);
			page.addProperty("totalPage", (mine.size() + size - 1) / size);
			return server.ok(page);
		}
		if ("socialSearchUserServlet".equals(name)) {
			return search(user, req.h("email").trim());
		}
		if ("socialMatchAddressBookServlet".equals(name) || "SocialMatchAddressBookEmailServlet".equals(name)) {
			return match(user, BackendServer.unframe(req.body), "socialMatchAddressBookServlet".equals(name));
		}
		if ("socialOneUserShareServlet".equals(name)) {
			return shares(req);
		}
		if ("SocialAttentionToMeServlet".equals(name)) {
			List<JsonObject> mine = new ArrayList<JsonObject>();
			for (int i = focus.size() - 1; i >= 0; i--) {
				if (BackendServer.str(focus.get(i), "userID").equals(user)) {
					mine.add(focus.get(i));
				}
			}
			BackendServer.Response r = server.ok(slice(mine, Math.max(1, req.intH("page-no", 1)), Math.max(1, req.intH("page-size", 20))));
			r.headers.put("foucus-count", String.valueOf(mine.size()));
			return r;
		}
		if ("UserSyncAppsList".equals(name)) {
			String id = req.h("user-id");
			if (!server.users.containsKey(id)) {
				return server.error(426, "{}");
			}
			JsonObject page = server.sync.shownPage(id, req);
			page.addProperty("friendStatus", friendStatus(user, id));
			return server.ok(page);
		}
		if ("UserFoucusInfoServlet".equals(name)) {
			// a like (foucus-info 1) or dislike (2) of an app the other user shows: it goes to his inbox
			String friend = req.h("user-friend-id");
			JsonObject app = server.apps.get(req.h("user-apps-id"));
			int type = req.intH("foucus-info", 0);
			if (!server.users.containsKey(user) || friend.equals(user) || app == null || type < 1 || type > 2
					|| !server.sync.shows(friend, BackendServer.str(app, "id"), req)) {
				return server.error(426, "{}");
			}
			JsonObject f = addFocus(friend, user, type);
			f.addProperty("appsID", BackendServer.str(app, "id"));
			f.addProperty("appsIcon", server.iconUrl(app));
			f.addProperty("comment", BackendServer.str(app, "appsName"));
			return server.ok("{}");
		}
		if ("userMsgList".equals(name)) {
			return msgList(req, user);
		}
		if ("userMsgContent".equals(name)) {
			return msgContent(req, user);
		}
		if ("userMsgAdd".equals(name)) {
			String to = req.h("user-id");
			String text = BackendServer.unframe(req.body);
			if (!server.users.containsKey(to) || text.trim().length() == 0) {
				return server.error(426, "{}");
			}
			JsonObject m = new JsonObject();
			m.addProperty("id", String.valueOf(nextId++));
			m.addProperty("fromUserId", user);
			m.addProperty("toUserId", to);
			m.addProperty("content", text);
			m.addProperty("createTime", BackendServer.iso(new Date()));
			m.addProperty("soleSign", req.h("sole-sign"));
			m.addProperty("unread", true);
			messages.add(m);
			return server.ok("{}");
		}
		if ("delMsgContent".equals(name)) {
			for (JsonObject m : messages) {
				if (BackendServer.str(m, "id").equals(req.h("content-id")) && (isBetween(m, user, req.h("user-id")))) {
					messages.remove(m);
					return server.ok("{}");
				}
			}
			return server.error(426, "{}");
		}
		return null;
	}

	// ------------------------------------------------------------------ friends and follows

	Set<String> followsOf(String id) {
		Set<String> s = follows.get(id);
		if (s == null) {
			s = new LinkedHashSet<String>();
			follows.put(id, s);
		}
		return s;
	}

	/** Whom the user follows: his friends, then those he added. */
	List<String> attention(String id) {
		Set<String> s = new LinkedHashSet<String>(server.friendsOf(id));
		s.addAll(followsOf(id));
		return new ArrayList<String>(s);
	}

	List<String> fans(String id) {
		List<String> l = new ArrayList<String>();
		for (String other : server.users.keySet()) {
			if (!other.equals(id) && attention(other).contains(id)) {
				l.add(other);
			}
		}
		return l;
	}

	/** 1 friends, 2 I asked him, 3 he asked me, 4 none. */
	String friendStatus(String me, String other) {
		if (server.friendsOf(me).contains(other)) {
			return "1";
		}
		if (requests.containsKey(me + ">" + other)) {
			return "2";
		}
		if (requests.containsKey(other + ">" + me)) {
			return "3";
		}
		return "4";
	}

	BackendServer.Response add(String user, String friend, String group, boolean direct, boolean circle) throws IOException {
		if (!server.users.containsKey(friend)) {
			return server.error(426, "{}");
		}
		if (friend.equals(user)) {
			return server.error(430, "{}");
		}
		if (server.friendsOf(user).contains(friend)) {
			return server.error(431, "{}");
		}
		if (server.friendsOf(user).size() >= FRIEND_LIMIT) {
			return server.error(432, "{}");
		}
		if (requests.containsKey(user + ">" + friend)) {
			return circle ? server.error(435, "{}") : server.ok("{}");
		}
		followsOf(user).add(friend);
		addFocus(friend, user, 1);
		if (direct || requests.containsKey(friend + ">" + user)) {
			befriend(user, friend, group);
			return server.ok("{}");
		}
		requests.put(user + ">" + friend, group);
		JsonObject from = server.users.get(user);
		JsonObject m = sysMsg(friend, user, 1, 4, BackendServer.str(from, "nickName") + " wants to add you as a friend");
		sysMsgs.add(m);
		// the request waits for his reply: a circle add reads "success" as friends now and 435 as waiting
		return circle ? server.error(435, "{}") : server.ok("{}");
	}

	void befriend(String a, String b, String group) {
		String asked = requests.remove(a + ">" + b);
		requests.remove(b + ">" + a);
		server.befriend(a, b);
		groups.put(a + ">" + b, group.length() > 0 ? group : asked == null ? "" : asked);
		for (JsonObject m : sysMsgs) {
			if (BackendServer.str(m, "status").equals("4") && isBetween(m, a, b)) {
				m.addProperty("status", 1);
			}
		}
	}

	BackendServer.Response answerRequest(String user, String from, String msgId, String value) throws IOException {
		JsonObject msg = null;
		for (JsonObject m : sysMsgs) {
			if (BackendServer.str(m, "id").equals(msgId) && BackendServer.str(m, "toUserId").equals(user)) {
				msg = m;
			}
		}
		if (msg == null || !BackendServer.str(msg, "fromUserId").equals(from)) {
			return server.error(426, "{}");
		}
		if ("0".equals(value)) {
			requests.remove(from + ">" + user);
			msg.addProperty("status", 2);
			return server.ok("{}");
		}
		if (server.friendsOf(user).contains(from)) {
			return server.error(431, "{}");
		}
		if (!requests.containsKey(from + ">" + user)) {
			return server.error(435, "{}");
		}
		if (server.friendsOf(user).size() >= FRIEND_LIMIT || server.friendsOf(from).size() >= FRIEND_LIMIT) {
			return server.error(432, "{}");
		}
		befriend(user, from, "");
		followsOf(user).add(from);
		JsonObject me = server.users.get(user);
		sysMsgs.add(sysMsg(from, user, 2, 1, BackendServer.str(me, "nickName") + " accepted your friend request"));
		return server.ok("{}");
	}

	JsonObject sysMsg(String to, String from, int type, int status, String text) {
		JsonObject u = server.users.get(from);
		JsonObject m = new JsonObject();
		m.addProperty("id", String.valueOf(nextId++));
		m.addProperty("toUserId", to);
		m.addProperty("fromUserId", from);
		m.addProperty("userName", BackendServer.str(u, "nickName"));
		m.addProperty("iconPath", BackendServer.str(u, "iconPath"));
		m.addProperty("type", type);
		m.addProperty("status", status);
		m.addProperty("showText", text);
		m.addProperty("showColor", type == 1 ? "#1E88E5" : "#43A047");
		m.addProperty("showTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
		return m;
	}

	/** A "focus" event for the user's inbox: someone followed him (1) or shared an app with him. */
	JsonObject addFocus(String to, String from, int type) {
		JsonObject u = server.users.get(from);
		JsonObject f = new JsonObject();
		f.addProperty("id", String.valueOf(nextId++));
		f.addProperty("userID", to);
		f.addProperty("contactUserID", from);
		f.addProperty("contactUserName", BackendServer.str(u, "nickName"));
		f.addProperty("sex", BackendServer.str(u, "sex"));
		f.addProperty("cityName", BackendServer.str(u, "cityName"));
		f.addProperty("deviceName", BackendServer.str(u, "deviceName"));
		f.addProperty("comment", BackendServer.str(u, "nickName") + " follows you");
		f.addProperty("addDate", BackendServer.iso(new Date()));
		f.addProperty("foucusType", type);
		focus.add(f);
		return f;
	}

	static boolean isBetween(JsonObject m, String a, String b) {
		String from = BackendServer.str(m, "fromUserId");
		String to = BackendServer.str(m, "toUserId");
		return from.equals(a) && to.equals(b) || from.equals(b) && to.equals(a);
	}

	BackendServer.Response friendPage(BackendServer.Request req, String user, boolean attention) throws IOException {
		String of = req.h("user-friend-id").length() > 0 && !"null".equals(req.h("user-friend-id")) ? req.h("user-friend-id") : user;
		List<String> ids = attention ? attention(of) : fans(of);
		List<JsonObject> rows = new ArrayList<JsonObject>();
		for (String id : ids) {
			JsonObject u = server.users.get(id);
			JsonObject o = new JsonObject();
			o.addProperty("ICON_PATH", BackendServer.str(u, "iconPath"));
			o.addProperty("NICKNAME", BackendServer.str(u, "nickName"));
			o.addProperty(attention ? "CONTACT_USER_ID" : "USER_ID", id);
			o.addProperty("SYNC_APPS_COUNT", String.valueOf(sharesOf(id).size()));
			o.addProperty("isFriend", String.valueOf(server.friendsOf(user).contains(id)));
			o.addProperty("SEX", BackendServer.str(u, "sex"));
			o.addProperty("FROM_CITY", BackendServer.str(u, "cityName"));
			o.addProperty("DEVICE_NAME", BackendServer.str(u, "deviceName"));
			rows.add(o);
		}
		BackendServer.Response r = server.ok(slice(rows, Math.max(1, req.intH("page-no", 1)), Math.max(1, req.intH("page-size", 20))));
		r.headers.put("friend-count", String.valueOf(rows.size()));
		return r;
	}

	JsonObject detail(String viewer, String id) {
		JsonObject u = server.users.get(id);
		JsonObject o = new JsonObject();
		o.addProperty("id", id);
		o.addProperty("userName", BackendServer.str(u, "nickName"));
		o.addProperty("email", BackendServer.str(u, "email"));
		o.addProperty("sex", u.has("sex") ? u.get("sex").getAsInt() : 0);
		o.addProperty("signature", BackendServer.str(u, "signature"));
		o.addProperty("deviceName", BackendServer.str(u, "deviceName"));
		o.addProperty("cityName", BackendServer.str(u, "cityName"));
		o.addProperty("iconPath", BackendServer.str(u, "iconPath"));
		// the Sina weibo uid of a user who signed in with Sina (ssoCode 2): the profile's weibo button opens his statuses
		o.addProperty("suid", "2".equals(BackendServer.str(u, "ssoCode")) ? BackendServer.str(u, "signCode") : "");
		o.addProperty("messageCount", unread(id));
		o.addProperty("fansCount", fans(id).size());
		o.addProperty("attentionCount", attention(id).size());
		o.addProperty("isFriend", server.friendsOf(viewer).contains(id));
		o.addProperty("isFans", attention(id).contains(viewer));
		o.addProperty("appsCount", sharesOf(id).size());
		o.addProperty("shareCount", sharesOf(id).size());
		String g = groups.get(viewer + ">" + id);
		o.addProperty("groupID", g == null ? "" : g);
		return o;
	}

	JsonObject userInfo(String viewer, String id) {
		JsonObject u = server.userInfo(server.users.get(id));
		u.addProperty("isFriend", server.friendsOf(viewer).contains(id));
		u.addProperty("friendStatus", friendStatus(viewer, id));
		u.addProperty("syncAppsCount", sharesOf(id).size());
		return u;
	}

	BackendServer.Response search(String user, String word) throws IOException {
		JsonObject app = server.appByPackage(word);
		if (app != null) {
			// the daren list of an app: its users who share it
			JsonArray a = new JsonArray();
			for (String id : server.users.keySet()) {
				if (sharesOf(id).contains(BackendServer.str(app, "id"))) {
					JsonObject u = server.users.get(id);
					JsonObject d = new JsonObject();
					d.addProperty("id", id);
					d.addProperty("nickName", BackendServer.str(u, "nickName"));
					d.addProperty("iconPath", BackendServer.str(u, "iconPath"));
					d.addProperty("sex", u.has("sex") ? u.get("sex").getAsInt() : 0);
					d.addProperty("cityName", BackendServer.str(u, "cityName"));
					d.addProperty("deviceName", BackendServer.str(u, "deviceName"));
					d.addProperty("friendStatus", friendStatus(user, id));
					d.addProperty("isFriend", server.friendsOf(user).contains(id));
					d.addProperty("syncAppsCount", sharesOf(id).size());
					a.add(d);
				}
			}
			return server.ok(a);
		}
		JsonArray a = new JsonArray();
		String w = word.toLowerCase();
		for (String id : server.users.keySet()) {
			JsonObject u = server.users.get(id);
			if (w.length() > 0 && (BackendServer.str(u, "email").equalsIgnoreCase(w) || BackendServer.str(u, "nickName").toLowerCase().equals(w))) {
				a.add(userInfo(user, id));
			}
		}
		return server.ok(a);
	}

	BackendServer.Response match(String user, String body, boolean byPhone) throws IOException {
		JsonArray out = new JsonArray();
		JsonElement in = JsonParser.parseString(BackendServer.nonEmpty(body, "[]"));
		if (!in.isJsonArray()) {
			return server.error(426, "[]");
		}
		// every contact comes back; those that are Neng users carry the user and isInstall true
		for (JsonElement e : in.getAsJsonArray()) {
			JsonObject c = e.getAsJsonObject();
			String key = digits(BackendServer.str(c, byPhone ? "phone" : "email"));
			JsonObject o = new JsonObject();
			o.addProperty("phone", BackendServer.str(c, "phone"));
			o.addProperty("email", BackendServer.str(c, "email"));
			o.addProperty("name", BackendServer.str(c, "name"));
			o.addProperty("isInstall", false);
			o.addProperty("isFriend", false);
			for (String id : server.users.keySet()) {
				JsonObject u = server.users.get(id);
				String mine = digits(BackendServer.str(u, byPhone ? "telephone" : "email"));
				if (key.length() > 0 && mine.length() > 0 && (byPhone ? mine.endsWith(key) || key.endsWith(mine) : mine.equalsIgnoreCase(key))) {
					o.addProperty("userID", id);
					o.addProperty("nickName", BackendServer.str(u, "nickName"));
					o.addProperty("iconPath", BackendServer.str(u, "iconPath"));
					o.addProperty("deviceName", BackendServer.str(u, "deviceName"));
					o.addProperty("cityName", BackendServer.str(u, "cityName"));
					o.addProperty("sex", u.has("sex") ? u.get("sex").getAsInt() : 0);
					o.addProperty("isFriend", server.friendsOf(user).contains(id));
					o.addProperty("isInstall", true);
					o.addProperty("friendStatus", id.equals(user) ? "0" : friendStatus(user, id));
				}
			}
			out.add(o);
		}
		return server.ok(out);
	}

	static String digits(String s) {
		return s.indexOf('@') >= 0 ? s.trim() : s.replaceAll("[^0-9]", "").replaceFirst("^86(?=1\\d{10}$)", "");
	}

	// ------------------------------------------------------------------ shared apps

	List<String> sharesOf(String id) {
		List<String> l = new ArrayList<String>();
		JsonObject shares = server.seed.getAsJsonObject("shares");
		if (shares != null && shares.has(id)) {
			for (JsonElement e : shares.getAsJsonArray(id)) {
				l.add(e.getAsString());
			}
		}
		return l;
	}

	BackendServer.Response shares(BackendServer.Request req) throws IOException {
		String id = req.h("user-id");
		JsonObject u = server.users.get(id);
		List<JsonObject> rows = new ArrayList<JsonObject>();
		for (String appId : sharesOf(id)) {
			JsonObject app = server.apps.get(appId);
			JsonObject o = new JsonObject();
			o.addProperty("id", id + "-" + appId);
			o.addProperty("appsID", appId);
			o.addProperty("appsIconPath", server.iconUrl(app));
			o.addProperty("nickName", BackendServer.str(app, "appsName"));
			o.addProperty("sex", BackendServer.str(u, "sex"));
			o.addProperty("deviceName", BackendServer.str(u, "deviceName"));
			o.addProperty("cityName", BackendServer.str(u, "cityName"));
			rows.add(o);
		}
		BackendServer.Response r = server.ok(slice(rows, Math.max(1, req.intH("page-no", 1)), Math.max(1, req.intH("page-size", 20))));
		r.headers.put("user-share-apps-count", String.valueOf(rows.size()));
		return r;
	}

	// ------------------------------------------------------------------ private messages

	/** The friend requests that wait for the user's reply (their system messages). */
	synchronized JsonArray pendingRequests(String user) {
		JsonArray a = new JsonArray();
		for (JsonObject m : sysMsgs) {
			if (BackendServer.str(m, "toUserId").equals(user) && m.get("status").getAsInt() == 4) {
				a.add(m);
			}
		}
		return a;
	}

	synchronized int unread(String user) {
		int n = 0;
		for (JsonObject m : messages) {
			if (BackendServer.str(m, "toUserId").equals(user) && m.get("unread").getAsBoolean()) {
				n++;
			}
		}
		return n;
	}

	BackendServer.Response msgList(BackendServer.Request req, String user) throws IOException {
		Map<String, JsonObject> byPeer = new LinkedHashMap<String, JsonObject>();
		for (int i = messages.size() - 1; i >= 0; i--) {
			JsonObject m = messages.get(i);
			String peer = BackendServer.str(m, "fromUserId").equals(user) ? BackendServer.str(m, "toUserId")
					: BackendServer.str(m, "toUserId").equals(user) ? BackendServer.str(m, "fromUserId") : null;
			if (peer == null) {
				continue;
			}
			JsonObject info = byPeer.get(peer);
			if (info == null) {
				JsonObject u = server.users.get(peer);
				info = new JsonObject();
				info.addProperty("id", peer);
				info.addProperty("toUserId", peer);
				info.addProperty("nickName", BackendServer.str(u, "nickName"));
				info.addProperty("iconPath", BackendServer.str(u, "iconPath"));
				info.addProperty("lastContent", BackendServer.str(m, "content"));
				info.addProperty("lastSendTime", BackendServer.str(m, "createTime"));
				info.addProperty("wdCount", 0);
				// type 2 is the conversation with the Neng team (its own screen); users' are 1
				info.addProperty("type", "1");
				info.addProperty("soleSign", BackendServer.str(m, "soleSign"));
				byPeer.put(peer, info);
			}
			if (BackendServer.str(m, "toUserId").equals(user) && m.get("unread").getAsBoolean()) {
				info.addProperty("wdCount", info.get("wdCount").getAsInt() + 1);
			}
		}
		List<JsonObject> rows = new ArrayList<JsonObject>(byPeer.values());
		int no = Math.max(1, req.intH("page-no", 1));
		int size = Math.max(1, req.intH("page-size", 50));
		JsonObject page = new JsonObject();
		page.addProperty("pageNO", no);
		page.addProperty("pageSize", size);
		page.addProperty("total", rows.size());
		page.add("msgResults", slice(rows, no, size));
		return server.ok(page);
	}

	BackendServer.Response msgContent(BackendServer.Request req, String user) throws IOException {
		String peer = req.h("user-id");
		Date after = null;
		if (req.h("date-str").length() > 0) {
			try {
				after = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(req.h("date-str"));
			} catch (ParseException e) {
				return server.error(426, "{}");
			}
		}
		// date-str has whole seconds: messages of its second that this session was not shown yet come too
		Set<String> seen = server.shown(req.session, peer, after);
		List<JsonObject> rows = new ArrayList<JsonObject>();
		for (JsonObject m : messages) {
			if (isBetween(m, user, peer) && BackendServer.since(m, created(m).getTime(), after, seen)) {
				if (BackendServer.str(m, "toUserId").equals(user)) {
					m.addProperty("unread", false);
				}
				JsonObject c = new JsonObject();
				for (String k : new String[] { "id", "content", "createTime", "fromUserId", "toUserId", "soleSign" }) {
					c.addProperty(k, BackendServer.str(m, k));
				}
				c.addProperty("iconPath", BackendServer.str(server.users.get(BackendServer.str(m, "fromUserId")), "iconPath"));
				rows.add(c);
			}
		}
		// oldest first, the newest 20 (or all newer than date-str: what came since the shown ones)
		List<JsonObject> last = rows.subList(Math.max(0, rows.size() - 20), rows.size());
		for (JsonObject c : last) {
			seen.add(BackendServer.str(c, "id"));
		}
		JsonObject page = new JsonObject();
		page.addProperty("pageNO", 1);
		page.addProperty("pageSize", 20);
		page.addProperty("total", rows.size());
		page.add("contentResults", slice(last, 1, 20));
		BackendServer.Response r = server.ok(page);
		r.headers.put("sole-sign", rows.isEmpty() ? "" : BackendServer.str(rows.get(rows.size() - 1), "id"));
		return r;
	}

	static Date created(JsonObject m) {
		SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
		f.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
		try {
			return f.parse(BackendServer.str(m, "createTime"));
		} catch (ParseException e) {
			return new Date(0);
		}
	}

	static JsonArray slice(List<JsonObject> all, int no, int size) {
		JsonArray a = new JsonArray();
		for (int i = (no - 1) * size; i < Math.min(all.size(), no * size); i++) {
			a.add(all.get(i));
		}
		return a;
	}
}
