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

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

final class Downloads implements BackendServer.Endpoints {

	static final String CLIENT_PACKAGE = "com.mobile.neng.apps";

	private final BackendServer server;
	/** user id to the packages last reported installed on the user's phone */
	final Map<String, JsonArray> installed = new ConcurrentHashMap<String, JsonArray>();

	Downloads(BackendServer server) {
		this.server = server;
	}

	public BackendServer.Response handle(String name, BackendServer.Request req, String user) throws IOException {
		if ("userClientApps".equals(name)) {
			return clientApps(req, user);
		}
		if (name.equals(clientApkPath(server))) {
			return server.file(req, clientApk(server), "application/vnd.android.package-archive");
		}
		return null;
	}

	/** Stores the installed list and answers the catalogue apps that are newer than the installed ones, under today's date. */
	BackendServer.Response clientApps(BackendServer.Request req, String user) throws IOException {
		JsonElement body = JsonParser.parseString(BackendServer.nonEmpty(BackendServer.unframe(req.body), "[]"));
		JsonArray list = body.isJsonArray() ? body.getAsJsonArray() : new JsonArray();
		installed.put(user, list);
		JsonArray newer = new JsonArray();
		for (JsonElement e : list) {
			JsonObject app = server.appByPackage(BackendServer.str(e.getAsJsonObject(), "appsPackage"));
			int have = e.getAsJsonObject().has("versionCode") ? e.getAsJsonObject().get("versionCode").getAsInt() : 0;
			if (app != null && Integer.parseInt(BackendServer.str(app, "versionCode")) > have) {
				newer.add(server.appsInfo(app));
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
		o.addProperty("fileSize", String.valueOf(clientApk(server).length));
		o.addProperty("updateInfo", "Neng Apps " + latest.get("name").getAsString());
		o.addProperty("downloadUrl", server.base + clientApkPath(server));
		o.addProperty("forceUpgrade", 0);
		o.addProperty("statusCode", 0);
		return o;
	}

	static String clientApkPath(BackendServer server) {
		return "/neng/NengApps-" + server.seed.getAsJsonObject("latestVersion").get("name").getAsString() + ".apk";
	}

	/** The client's apk, a zip naming the package and the latest version. */
	static byte[] clientApk(BackendServer server) throws IOException {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		ZipOutputStream zip = new ZipOutputStream(b);
		ZipEntry entry = new ZipEntry("META-INF/package.txt");
		entry.setTime(1262304000000L); // a fixed time: the same bytes on every request, so a download continued by Range fits
		zip.putNextEntry(entry);
		zip.write((CLIENT_PACKAGE + " " + server.seed.getAsJsonObject("latestVersion").get("name").getAsString() + "\n")
				.getBytes(StandardCharsets.UTF_8));
		zip.closeEntry();
		zip.close();
		return b.toByteArray();
	}
}
