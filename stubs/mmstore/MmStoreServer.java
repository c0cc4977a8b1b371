/*
 * Stand-in for the operator's app store (China Mobile MM) ordering API that the ydmm module calls,
 * a billing host: GET /mm/ds/order.api?appId=&channelId=&imsi= answers an XML order result
 * <response><code/><msg/><url/></response>. An order is unpaid (code 400, access restricted) until
 * a test's own call to setPaid(appId, imsi) marks it paid; nothing else can; a paid order
 * answers code 0 and a download URL (appName, posId, packageName, O_COOKIE) served here with Range
 * support. Unknown apps answer 502, missing parameters 501. The apps it sells are the backend
 * seed's apps that carry a ydmmAppId.
 * Start: java -cp <classes:gson> mmstore.MmStoreServer [port]; setClientProperties() points the
 * client here (system property neng.mm.orderApiUrl, read by ydmm/a/DownloadConfig).
 */
package mmstore;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import standin.StandInServer;

public final class MmStoreServer extends StandInServer {

	/** ydmmAppId to the app (appsName, appsPackage, versionName) */
	final Map<String, JsonObject> apps = new LinkedHashMap<String, JsonObject>();
	/** "appId/imsi" of the paid orders */
	final Set<String> paid = ConcurrentHashMap.newKeySet();
	/** download cookie to the appId it was issued for */
	final Map<String, String> cookies = new ConcurrentHashMap<String, String>();

	public MmStoreServer() {
		for (JsonElement e : seed("backend/seed.json").getAsJsonArray("apps")) {
			JsonObject app = e.getAsJsonObject();
			if (app.has("ydmmAppId")) {
				apps.put(app.get("ydmmAppId").getAsString(), app);
			}
		}
	}

	public static void main(String[] args) throws IOException {
		MmStoreServer server = new MmStoreServer();
		server.start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
		System.out.println("MM store stand-in: -Dneng.mm.orderApiUrl=" + server.orderApiUrl());
	}

	public String orderApiUrl() {
		return base + "/mm/ds/order.api";
	}

	public void setClientProperties() {
		System.setProperty("neng.mm.orderApiUrl", orderApiUrl());
	}

	/** Marks the order of this app by this subscriber paid; later order requests answer a download URL. */
	public void setPaid(String appId, String imsi) {
		paid.add(appId + "/" + imsi);
	}

	protected Response answer(String method, String target, Map<String, String> headers, byte[] body) throws IOException {
		Map<String, String> q = new LinkedHashMap<String, String>();
		int i = target.indexOf('?');
		if (i >= 0) {
			form(q, target.substring(i + 1));
		}
		String path = i >= 0 ? target.substring(0, i) : target;
		if (path.equals("/mm/ds/order.api")) {
			return file(null, order(q).getBytes(StandardCharsets.UTF_8), "text/xml; charset=UTF-8");
		} else if (path.equals("/mm/ds/dl") && apps.containsKey(cookies.get(val(q, "O_COOKIE")))) {
			JsonObject app = apps.get(cookies.get(val(q, "O_COOKIE")));
			return file(headers.get("range"), apk(str(app, "appsPackage"), str(app, "versionName")), "application/vnd.android.package-archive");
		}
		return notFound();
	}

	String order(Map<String, String> q) throws IOException {
		String appId = val(q, "appId");
		String imsi = val(q, "imsi");
		if (appId.length() == 0 || imsi.length() == 0) {
			return result("501", "missing parameter", "");
		}
		JsonObject app = apps.get(appId);
		if (app == null) {
			return result("502", "no such app", "");
		}
		if (!paid.contains(appId + "/" + imsi)) {
			return result("400", "order not paid", "");
		}
		String cookie = random();
		cookies.put(cookie, appId);
		String url = base + "/mm/ds/dl?appName=" + URLEncoder.encode(app.get("appsName").getAsString(), "UTF-8") + "&posId=1&packageName="
				+ app.get("appsPackage").getAsString() + "&O_COOKIE=" + cookie;
		return result("0", "ok", url);
	}

	static String result(String code, String msg, String url) {
		return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<response>\n  <code>" + code + "</code>\n  <msg>" + msg + "</msg>\n  <url>"
				+ url.replace("&", "&amp;") + "</url>\n</response>\n";
	}

	static String val(Map<String, String> q, String k) {
		return q.containsKey(k) ? q.get(k) : "";
	}
}
