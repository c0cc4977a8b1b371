/*
 * Stand-in endpoints for downloads and updates: the installed-apps check (userClientApps: which
 * installed packages have a newer version in the catalogue) and the Neng client's own newer version
 * (the nengInfo that login names to an older client, and its apk file, served with Range support).
 * The catalogue's apk files and userDownloadRecord are served by BackendServer itself.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

final class Downloads implements BackendServer.Endpoints {

	static final String CLIENT_PACKAGE = "com.mobile.neng.apps";

	private final BackendServer server;

	Downloads(BackendServer server) {
		this.server = server;
	}

	public BackendServer.Response handle(String name, BackendServer.Request req, String user) throws IOException {
		if ("userClientApps".equals(name)) {
			return clientApps(req);
		}
		if (name.equals(clientApkPath(server))) {
			return BackendServer.file(req.h("range"), clientApk(server), "application/vnd.android.package-archive");
		}
		return null;
	}

	/** Answers the catalogue apps that are newer than the installed ones, under today's date. */
	BackendServer.Response clientApps(BackendServer.Request req) throws IOException {
		JsonElement body = JsonParser.parseString(BackendServer.nonEmpty(BackendServer.unframe(req.body), "[]"));
		JsonArray list = body.isJsonArray() ? body.getAsJsonArray() : new JsonArray();
		JsonArray newer = new JsonArray();
		for (JsonElement e : list) {
			JsonObject app = server.appByPackage(BackendServer.str(e.getAsJsonObject(), "appsPackage"));
			int have = e.getAsJsonObject().has("versionCode") ? e.getAsJsonObject().get("versionCode").getAsInt() : 0;
			if (app != null && Integer.parseInt(BackendServer.str(app, "versionCode")) > have) {
				newer.add(server.appsInfo(app, req));
			}
		}
		JsonObject map = new JsonObject();
		if (newer.size() > 0) {
			map.add(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), newer);
		}
		JsonObject o = new JsonObject();
		o.addProperty("localSyncApps", "");
		o.add("updateMap", map);
		return server.ok(o);
	}

	/** The newest Neng client: the seed's latestVersion. */
	static JsonObject nengInfo(BackendServer server) throws IOException {
		JsonObject latest = server.seed.getAsJsonObject("latestVersion");
		JsonObject o = new JsonObject();
		o.addProperty("id", latest.get("code").getAsString());
		o.addProperty("currentVersionNum", latest.get("code").getAsInt());
		o.addProperty("currentVersionName", latest.get("name").getAsString());
		o.addProperty("fileSize", latest.get("megabytes").getAsString() + "MB"); // shown as it comes
		o.addProperty("updateInfo", "Neng Apps " + latest.get("name").getAsString());
		o.addProperty("downloadUrl", server.base + clientApkPath(server));
		o.addProperty("forceUpgrade", 0);
		o.addProperty("statusCode", 0);
		return o;
	}

	static String clientApkPath(BackendServer server) {
		return "/neng/NengApps-" + server.seed.getAsJsonObject("latestVersion").get("name").getAsString() + ".apk";
	}

	/** The client's apk, naming the package and the latest version. */
	static byte[] clientApk(BackendServer server) throws IOException {
		return BackendServer.apk(CLIENT_PACKAGE, server.seed.getAsJsonObject("latestVersion").get("name").getAsString());
	}
}
