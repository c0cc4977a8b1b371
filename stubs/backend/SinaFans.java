/*
 * socialWeiBoFans of the backend stand-in (WeiboFetchThread, the query-friend screen's Sina list): the
 * body holds the Sina ids the user follows, comma-joined; the answer maps each id a user of the app
 * signed in with on Sina (ssoCode 2, signCode the id) to a list holding that user, as seen by the asker.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;

final class SinaFans implements BackendServer.Endpoints {

	private final BackendServer server;

	SinaFans(BackendServer server) {
		this.server = server;
	}

	public BackendServer.Response handle(String name, BackendServer.Request req, String user) throws IOException {
		if (!"socialWeiBoFans".equals(name)) {
			return null;
		}
		JsonObject answer = new JsonObject();
		for (String uid : BackendServer.unframe(req.body).split(",")) {
			for (JsonObject u : server.users.values()) {
				String id = BackendServer.str(u, "userId");
				if (uid.trim().length() > 0 && uid.trim().equals(BackendServer.str(u, "signCode")) && "2".equals(BackendServer.str(u, "ssoCode"))) {
					boolean friend = server.friendsOf(user).contains(id) || id.equals(user);
					JsonObject o = new JsonObject();
					o.addProperty("userId", id);
					o.addProperty("nickName", BackendServer.str(u, "nickName"));
					o.addProperty("iconPath", BackendServer.str(u, "iconPath"));
					o.addProperty("sex", u.has("sex") ? u.get("sex").getAsInt() : 0);
					o.addProperty("cityName", BackendServer.str(u, "cityName"));
					o.addProperty("deviceName", BackendServer.str(u, "deviceName"));
					o.addProperty("isFriend", friend ? 1 : 0);
					JsonArray list = new JsonArray();
					list.add(o);
					answer.add(uid.trim(), list);
				}
			}
		}
		return server.ok(answer);
	}
}
