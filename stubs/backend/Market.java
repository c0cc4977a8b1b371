/*
 * Stand-in endpoints for the app market beyond the catalogue BackendServer serves: the friends' apps
 * page (userFriendsSyncApps), the apps the user's friends show (seed "shares"), one row per app with
 * the friends who have it, paged.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Market implements BackendServer.Endpoints {

	private final BackendServer server;

	Market(BackendServer server) {
		this.server = server;
	}

	public BackendServer.Response handle(String name, BackendServer.Request req, String user) throws IOException {
		if ("userFriendsSyncApps".equals(name)) {
			return server.ok(friendsApps(req, user));
		}
		return null;
	}

	/** AppsSyncPageVO: syncAppsList holds UserAppsSync rows (the app's info, appsId, userList of the friends). */
	private JsonObject friendsApps(BackendServer.Request req, String user) throws IOException {
		Map<String, JsonArray> friendsByApp = new LinkedHashMap<String, JsonArray>();
		JsonObject shares = server.seed.getAsJsonObject("shares");
		for (String friend : new ArrayList<String>(server.friendsOf(user))) {
			if (shares == null || !shares.has(friend) || !server.users.containsKey(friend)) {
				continue;
			}
			for (JsonElement appId : shares.getAsJsonArray(friend)) {
				if (!server.apps.containsKey(appId.getAsString())) {
					continue;
				}
				JsonArray friends = friendsByApp.get(appId.getAsString());
				if (friends == null) {
					friends = new JsonArray();
					friendsByApp.put(appId.getAsString(), friends);
				}
				friends.add(server.userInfo(server.users.get(friend)));
			}
		}
		List<String> ids = new ArrayList<String>(friendsByApp.keySet());
		int no = Math.max(1, req.intH("page-no", 1));
		int size = Math.max(1, req.intH("page-size", 20));
		JsonArray rows = new JsonArray();
		for (int i = (no - 1) * size; i < Math.min(ids.size(), no * size); i++) {
			JsonObject row = server.appsInfo(server.apps.get(ids.get(i)), req);
			row.addProperty("appsId", ids.get(i));
			row.add("userList", friendsByApp.get(ids.get(i)));
			rows.add(row);
		}
		JsonObject o = new JsonObject();
		o.addProperty("pageNO", no);
		o.addProperty("pageSize", size);
		o.addProperty("total", ids.size());
		o.add("syncAppsList", rows);
		return o;
	}
}
