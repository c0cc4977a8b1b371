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
import com.google.gson.JsonParser;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class MmStoreServer {

	/** ydmmAppId to the app (appsName, appsPackage, versionName) */
	final Map<String, JsonObject> apps = new LinkedHashMap<String, JsonObject>();
	/** "appId/imsi" of the paid orders */
	final Set<String> paid = ConcurrentHashMap.newKeySet();
	/** download cookie to the appId it was issued for */
	final Map<String, String> cookies = new ConcurrentHashMap<String, String>();
	private HttpServer http;
	private String base;

	public MmStoreServer() throws IOException {
		InputStream in = MmStoreServer.class.getResourceAsStream("/backend/seed.json");
		if (in == null) {
			in = new java.io.FileInputStream("stubs/backend/seed.json");
		}
		JsonObject seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
		for (JsonElement e : seed.getAsJsonArray("apps")) {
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

	/** Starts on 127.0.0.1 at the port (0 = a free one) and returns the port. */
	public int start(int port) throws IOException {
		http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 50);
		http.createContext("/mm/ds/", new HttpHandler() {
			public void handle(HttpExchange ex) throws IOException {
				serve(ex);
			}
		});
		http.start();
		base = "http://127.0.0.1:" + http.getAddress().getPort();
		return http.getAddress().getPort();
	}

	public void stop() {
		http.stop(0);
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

	void serve(HttpExchange ex) throws IOException {
		Map<String, String> q = query(ex.getRequestURI().getRawQuery());
		String path = ex.getRequestURI().getPath();
		try {
			if (path.equals("/mm/ds/order.api")) {
				send(ex, 200, "text/xml; charset=UTF-8", order(q).getBytes(StandardCharsets.UTF_8), null);
			} else if (path.equals("/mm/ds/dl") && apps.containsKey(cookies.get(val(q, "O_COOKIE")))) {
				send(ex, 200, "application/vnd.android.package-archive", apk(apps.get(cookies.get(val(q, "O_COOKIE")))),
						ex.getRequestHeaders().getFirst("Range"));
			} else {
				send(ex, 404, "text/plain", new byte[0], null);
			}
		} finally {
			ex.close();
		}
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
		String cookie = UUID.randomUUID().toString().replace("-", "");
		cookies.put(cookie, appId);
		String url = base + "/mm/ds/dl?appName=" + URLEncoder.encode(app.get("appsName").getAsString(), "UTF-8") + "&posId=1&packageName="
				+ app.get("appsPackage").getAsString() + "&O_COOKIE=" + cookie;
		return result("0", "ok", url);
	}

	static String result(String code, String msg, String url) {
		return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<response>\n  <code>" + code + "</code>\n  <msg>" + msg + "</msg>\n  <url>"
				+ url.replace("&", "&amp;") + "</url>\n</response>\n";
	}

	/** Answers the whole body, or from the Range start on with 206 (an empty 206 past the end). */
	static void send(HttpExchange ex, int status, String type, byte[] data, String range) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		if (range != null && range.startsWith("bytes=")) {
			int from = Math.min(data.length, Integer.parseInt(range.substring(6, range.indexOf('-')).trim()));
			byte[] part = new byte[data.length - from];
			System.arraycopy(data, from, part, 0, part.length);
			data = part;
			status = 206;
		}
		ex.sendResponseHeaders(status, data.length == 0 ? -1 : data.length);
		OutputStream out = ex.getResponseBody();
		out.write(data);
		out.close();
	}

	/** The apk of an app: a zip naming its package and version. */
	static byte[] apk(JsonObject app) throws IOException {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		ZipOutputStream zip = new ZipOutputStream(b);
		ZipEntry entry = new ZipEntry("META-INF/package.txt");
		entry.setTime(1262304000000L); // a fixed time: the same bytes on every request, so a download continued by Range fits
		zip.putNextEntry(entry);
		zip.write((app.get("appsPackage").getAsString() + " " + app.get("versionName").getAsString() + "\n").getBytes(StandardCharsets.UTF_8));
		zip.closeEntry();
		zip.close();
		return b.toByteArray();
	}

	static Map<String, String> query(String raw) throws IOException {
		Map<String, String> m = new LinkedHashMap<String, String>();
		if (raw != null) {
			for (String kv : raw.split("&")) {
				int i = kv.indexOf('=');
				if (i > 0) {
					m.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
				}
			}
		}
		return m;
	}

	static String val(Map<String, String> q, String k) {
		return q.containsKey(k) ? q.get(k) : "";
	}
}
