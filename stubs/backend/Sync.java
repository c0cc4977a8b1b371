/*
 * Stand-in endpoints for the user's cloud list of apps ("my apps"): the installed apps the phone
 * reports through userClientApps (answered by Downloads, observed here first) are kept per user,
 * grouped by the time they were first seen; userAppSyncList lists the groups newest first,
 * userDelAppsSync deletes one record, SocialHiddenShareServlet hides or shows one, productShow
 * (the showcase before login) lists the users with the apps they show, and Social asks here for the
 * list one user shows others (UserSyncAppsList).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Sync implements BackendServer.Endpoints {

	/** appsState: shown to others, hidden, no longer on the phone */
	static final int SHOWN = 1, HIDDEN = 2, REMOVED = -1;

	private final BackendServer server;
	/** user id to its groups, oldest first: group key ("yyyy-MM-dd HH:mm:ss") to the records first seen then */
	private final Map<String, LinkedHashMap<String, List<JsonObject>>> clouds = new LinkedHashMap<String, LinkedHashMap<String, List<JsonObject>>>();
	private int nextId = 1;

	Sync(BackendServer server) {
		this.server = server;
	}

	public synchronized BackendServer.Response handle(String name, BackendServer.Request req, String user) throws IOException {
		if ("userClientApps".equals(name)) {
			if (user.length() > 0) {
				upload(req, user);
			}
			return null; // Downloads answers (the update check)
		}
		if ("userAppSyncList".equals(name)) {
			return user.length() == 0 ? server.error(408, "{}") : server.ok(page(user, cloud(user), req.intH("page-no", 1), req.intH("page-size", 4)));
		}
		if ("userDelAppsSync".equals(name)) {
			JsonObject r = record(user, req.h("sync-id"));
			if (r == null) {
				return server.error(426, "{}");
			}
			for (List<JsonObject> group : cloud(user).values()) {
				group.remove(r);
			}
			return server.ok("{}");
		}
		if ("SocialHiddenShareServlet".equals(name)) {
			JsonObject r = record(user, req.h("sync-id"));
			if (r == null || r.get("appsState").getAsInt() == REMOVED) {
				return server.error(426, "{}");
			}
			// the header carries the state the phone shows; the answer's success turns it over
			r.addProperty("appsState", req.intH("state-type", SHOWN) == HIDDEN ? SHOWN : HIDDEN);
			return server.ok("{}");
		}
		if ("productShow".equals(name)) {
			return server.ok(showcase(req, Math.max(1, req.intH("page-no", 1)), Math.max(1, req.intH("page-size", 4))));
		}
		return null;
	}

	private LinkedHashMap<String, List<JsonObject>> cloud(String user) {
		LinkedHashMap<String, List<JsonObject>> c = clouds.get(user);
		if (c == null) {
			c = new LinkedHashMap<String, List<JsonObject>>();
			clouds.put(user, c);
		}
		return c;
	}

	private JsonObject record(String user, String id) {
		for (List<JsonObject> group : cloud(user).values()) {
			for (JsonObject r : group) {
				if (BackendServer.str(r, "id").equals(id)) {
					return r;
				}
			}
		}
		return null;
	}

	/** New packages join the cloud list in a group of this upload's time; packages missing from the upload are marked removed. */
	private void upload(BackendServer.Request req, String user) throws IOException {
		JsonElement body = JsonParser.parseString(BackendServer.nonEmpty(BackendServer.unframe(req.body), "[]"));
		if (!body.isJsonArray()) {
			return;
		}
		Map<String, JsonObject> installed = new LinkedHashMap<String, JsonObject>();
		for (JsonElement e : body.getAsJsonArray()) {
			installed.put(BackendServer.str(e.getAsJsonObject(), "appsPackage"), e.getAsJsonObject());
		}
		LinkedHashMap<String, List<JsonObject>> cloud = cloud(user);
		Set<String> known = new HashSet<String>();
		for (List<JsonObject> group : cloud.values()) {
			for (JsonObject r : group) {
				String pkg = BackendServer.str(r, "appsPackage");
				known.add(pkg);
				int state = r.get("appsState").getAsInt();
				if (!installed.containsKey(pkg)) {
					r.addProperty("appsState", REMOVED);
				} else if (state == REMOVED) {
					r.addProperty("appsState", SHOWN);
				}
			}
		}
		String key = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
		List<JsonObject> group = cloud.get(key);
		for (JsonObject app : installed.values()) {
			String pkg = BackendServer.str(app, "appsPackage");
			if (pkg.length() == 0 || known.contains(pkg)) {
				continue;
			}
			JsonObject catalogue = server.appByPackage(pkg);
			JsonObject r = catalogue != null ? server.appsInfo(catalogue, req) : new JsonObject();
			r.addProperty("appsId", catalogue != null ? BackendServer.str(catalogue, "id") : "");
			r.addProperty("id", "s" + nextId++);
			r.addProperty("appsPackage", pkg);
			r.addProperty("appsName", BackendServer.nonEmpty(BackendServer.str(app, "appsName"), BackendServer.str(r, "appsName")));
			r.addProperty("versionName", BackendServer.str(app, "versionName"));
			r.addProperty("versionCode", app.has("versionCode") ? app.get("versionCode").getAsInt() : 0);
			r.addProperty("installDateLong", app.has("installDateLong") ? app.get("installDateLong").getAsLong() : 0L);
			r.addProperty("appsState", SHOWN);
			r.addProperty("userId", user);
			r.addProperty("addTime", BackendServer.iso(new Date()));
			if (group == null) {
				group = new ArrayList<JsonObject>();
				cloud.put(key, group);
			}
			group.add(r);
			known.add(pkg);
		}
	}

	/** The user's list as others see it (UserSyncAppsList, asked by Social): his shown apps. */
	synchronized JsonObject shownPage(String user, BackendServer.Request req) throws IOException {
		return page(user, shown(user, req), req.intH("page-no", 1), req.intH("page-size", 4));
	}

	/** Whether the user shows others this app of the catalogue. */
	synchronized boolean shows(String user, String appsId, BackendServer.Request req) throws IOException {
		for (List<JsonObject> group : shown(user, req).values()) {
			for (JsonObject r : group) {
				if (BackendServer.str(r, "appsId").equals(appsId)) {
					return true;
				}
			}
		}
		return false;
	}

	/** AppsSyncPageVO: the non-empty groups newest first, page-size groups a page; total counts the groups. */
	private JsonObject page(String user, Map<String, List<JsonObject>> groups, int pageNo, int pageSize) {
		List<String> keys = new ArrayList<String>();
		for (Map.Entry<String, List<JsonObject>> e : groups.entrySet()) {
			if (!e.getValue().isEmpty()) {
				keys.add(0, e.getKey());
			}
		}
		JsonObject results = new JsonObject();
		JsonObject records = new JsonObject();
		for (int i = (Math.max(1, pageNo) - 1) * Math.max(1, pageSize); i < keys.size() && i < Math.max(1, pageNo) * Math.max(1, pageSize); i++) {
			String key = keys.get(i);
			JsonArray list = new JsonArray();
			for (JsonObject r : groups.get(key)) {
				list.add(r);
			}
			results.add(key, list);
			records.add(key, owner(user, key, list));
		}
		JsonObject o = new JsonObject();
		o.addProperty("pageNO", pageNo);
		o.addProperty("pageSize", pageSize);
		o.addProperty("total", keys.size());
		o.add("results", results);
		o.add("records", records);
		return o;
	}

	/** SocialFriendAppsSyncVO of one group: who synced these apps and when. */
	private JsonObject owner(String user, String key, JsonArray apps) {
		JsonObject u = server.users.get(user);
		JsonObject o = new JsonObject();
		o.addProperty("userID", user);
		o.addProperty("userName", BackendServer.str(u, "nickName"));
		o.addProperty("userEmail", BackendServer.str(u, "email"));
		o.addProperty("userIcon", BackendServer.str(u, "iconPath"));
		o.addProperty("recordId", user + "-" + key);
		o.addProperty("date", key);
		o.addProperty("graded", 0);
		o.addProperty("userComCount", 0);
		o.add("appsList", apps);
		return o;
	}

	/** The groups of apps the user shows others: his cloud list's shown apps, or else (none) the apps the seed says he shares. */
	private LinkedHashMap<String, List<JsonObject>> shown(String id, BackendServer.Request req) throws IOException {
		LinkedHashMap<String, List<JsonObject>> groups = new LinkedHashMap<String, List<JsonObject>>();
		for (Map.Entry<String, List<JsonObject>> e : cloud(id).entrySet()) {
			for (JsonObject r : e.getValue()) {
				if (r.get("appsState").getAsInt() == SHOWN) {
					if (!groups.containsKey(e.getKey())) {
						groups.put(e.getKey(), new ArrayList<JsonObject>());
					}
					groups.get(e.getKey()).add(r);
				}
			}
		}
		JsonObject shares = server.seed.getAsJsonObject("shares");
		if (groups.isEmpty() && shares != null && shares.has(id)) {
			List<JsonObject> apps = new ArrayList<JsonObject>();
			for (JsonElement appId : shares.getAsJsonArray(id)) {
				JsonObject app = server.apps.get(appId.getAsString());
				if (app != null) {
					JsonObject r = server.appsInfo(app, req);
					r.addProperty("id", id + "-" + appId.getAsString());
					r.addProperty("appsId", BackendServer.str(app, "id"));
					r.addProperty("appsState", SHOWN);
					apps.add(r);
				}
			}
			groups.put("2026-01-01 09:30:00", apps);
		}
		return groups;
	}

	/** Users and the apps they show, all in one row under the time of their newest group. */
	private JsonArray showcase(BackendServer.Request req, int pageNo, int pageSize) throws IOException {
		List<JsonObject> rows = new ArrayList<JsonObject>();
		for (String id : server.users.keySet()) {
			JsonArray apps = new JsonArray();
			String date = null;
			for (Map.Entry<String, List<JsonObject>> e : shown(id, req).entrySet()) {
				for (JsonObject r : e.getValue()) {
					apps.add(r);
				}
				date = e.getKey();
			}
			if (apps.size() > 0) {
				rows.add(owner(id, date, apps));
			}
		}
		JsonArray a = new JsonArray();
		for (int i = (pageNo - 1) * pageSize; i < rows.size() && i < pageNo * pageSize; i++) {
			rows.get(i).addProperty("userCount", rows.size());
			a.add(rows.get(i));
		}
		return a;
	}
}
