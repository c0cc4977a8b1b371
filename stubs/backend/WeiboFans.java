/*
 * socialWBFans of the backend stand-in: which of a weibo user's followed accounts belong to users of
 * the app. The client sends the service in the "sso-code" header (2 Sina, 3 Kaixin, 4 Tencent, 5 Sohu,
 * 7 NetEase) and the followed accounts' ids, comma-joined, in the body; the answer maps each id that
 * a user signed in with (his ssoCode and signCode) to that user, as seen by the asking user.
 * socialWeiBoFans (WeiboFetchThread, the query-friend screen's Sina list) asks the same of Sina
 * without the header, and gets each user in a list of one.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;

final class WeiboFans implements BackendServer.Endpoints {

	private final BackendServer server;

	WeiboFans(BackendServer server) {
		this.server = server;
	}

	public BackendServer.Response handle(String name, BackendServer.Request req, String user) throws IOException {
		boolean sina = "socialWeiBoFans".equals(name);
		if (!sina && !"socialWBFans".equals(name)) {
			return null;
		}
		String sso = sina ? "2" : req.h("sso-code").trim();
		JsonObject answer = new JsonObject();
		for (String uid : BackendServer.unframe(req.body).split(",")) {
			for (JsonObject u : server.users.values()) {
				String id = BackendServer.str(u, "userId");
				if (uid.trim().length() > 0 && uid.trim().equals(BackendServer.str(u, "signCode")) && sso.equals(BackendServer.str(u, "ssoCode"))) {
					boolean friend = server.friendsOf(user).contains(id);
					JsonObject o = new JsonObject();
					o.addProperty("userId", id);
					o.addProperty("nickName", BackendServer.str(u, "nickName"));
					o.addProperty("iconPath", BackendServer.str(u, "iconPath"));
					o.addProperty("sex", u.has("sex") ? u.get("sex").getAsInt() : 0);
					o.addProperty("cityName", BackendServer.str(u, "cityName"));
					o.addProperty("deviceName", BackendServer.str(u, "deviceName"));
					o.addProperty("isFriend", friend || id.equals(user) ? 1 : 0);
					o.addProperty("friendStatus", friend || id.equals(user) ? "1" : "");
					JsonArray list = new JsonArray();
					list.add(o);
					answer.add(uid.trim(), sina ? list : o);
				}
			}
		}
		return server.ok(answer);
	}
}
