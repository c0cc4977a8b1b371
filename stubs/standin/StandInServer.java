/*
 * The HTTP the stand-in servers (backend.BackendServer, weiboservice.WeiboServer, mmstore.MmStoreServer)
 * speak: on 127.0.0.1, one request a connection, read whole (request line, headers, a Content-Length
 * body) and answered with Content-Length and Connection: close. With the little things they share:
 * their seed files, JSON strings, random ids, apk files, one-colour PNGs, form data and Range answers.
 */
package standin;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

public abstract class StandInServer {

	/** An answer: its status, headers and body. */
	public static final class Response {
		public int status = 200;
		public final Map<String, String> headers = new LinkedHashMap<String, String>();
		public byte[] body = new byte[0];
	}

	private ServerSocket socket;
	/** The address the client reaches this server at, used in the URLs it hands out. */
	public String base;

	/** The answer to a request; the header names are in lower case. */
	protected abstract Response answer(String method, String target, Map<String, String> headers, byte[] body) throws IOException;

	/** Starts on 127.0.0.1 at the port (0 = a free one) and returns the port. */
	public int start(int port) throws IOException {
		socket = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"));
		base = baseUrl(socket.getLocalPort());
		Thread t = new Thread(new Runnable() {
			public void run() {
				while (!socket.isClosed()) {
					try {
						final Socket s = socket.accept();
						new Thread(new Runnable() {
							public void run() {
								serve(s);
							}
						}).start();
					} catch (IOException e) {
						return;
					}
				}
			}
		}, getClass().getSimpleName());
		t.setDaemon(true);
		t.start();
		return socket.getLocalPort();
	}

	public String baseUrl(int port) {
		return "http://127.0.0.1:" + port;
	}

	void serve(Socket s) {
		try {
			InputStream in = s.getInputStream();
			String line = readLine(in);
			if (line == null) {
				return;
			}
			String[] parts = line.split(" ");
			Map<String, String> headers = new LinkedHashMap<String, String>();
			while ((line = readLine(in)) != null && line.length() > 0) {
				int c = line.indexOf(':');
				if (c > 0) {
					headers.put(line.substring(0, c).trim().toLowerCase(), line.substring(c + 1).trim());
				}
			}
			byte[] body = new byte[headers.containsKey("content-length") ? Integer.parseInt(headers.get("content-length")) : 0];
			for (int off = 0, n = 0; off < body.length && n >= 0; off += Math.max(n, 0)) {
				n = in.read(body, off, body.length - off);
			}
			Response res = answer(parts[0], parts.length > 1 ? parts[1] : "/", headers, body);
			StringBuilder head = new StringBuilder("HTTP/1.1 " + res.status
					+ (res.status == 206 ? " Partial Content" : res.status == 302 ? " Found" : res.status < 400 ? " OK" : " Error") + "\r\n");
			for (Map.Entry<String, String> e : res.headers.entrySet()) {
				head.append(e.getKey()).append(": ").append(e.getValue()).append("\r\n");
			}
			head.append("Content-Length: ").append(res.body.length).append("\r\nConnection: close\r\n\r\n");
			OutputStream out = s.getOutputStream();
			out.write(head.toString().getBytes(StandardCharsets.ISO_8859_1));
			out.write(res.body);
			out.flush();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				s.close();
			} catch (IOException ignored) {
			}
		}
	}

	static String readLine(InputStream in) throws IOException {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		int c;
		while ((c = in.read()) != -1 && c != '\n') {
			if (c != '\r') {
				b.write(c);
			}
		}
		return c == -1 && b.size() == 0 ? null : new String(b.toByteArray(), StandardCharsets.ISO_8859_1);
	}

	/** An answer of the whole data, or from the Range start on with 206 (an empty 206 past the end). */
	public static Response file(String range, byte[] data, String type) {
		Response r = new Response();
		r.headers.put("Content-Type", type);
		r.body = data;
		if (range != null && range.startsWith("bytes=")) {
			int from = Math.min(data.length, Integer.parseInt(range.substring(6, range.indexOf('-')).trim()));
			r.status = 206;
			r.body = new byte[data.length - from];
			System.arraycopy(data, from, r.body, 0, r.body.length);
		}
		return r;
	}

	public static Response notFound() {
		Response r = new Response();
		r.status = 404;
		return r;
	}

	/** The decoded pairs of a query or form body (a value that does not decode stays as it came). */
	public static void form(Map<String, String> params, String query) {
		for (String pair : query.split("&")) {
			int eq = pair.indexOf('=');
			if (pair.length() > 0) {
				params.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
			}
		}
	}

	public static String decode(String s) {
		try {
			return URLDecoder.decode(s, "UTF-8");
		} catch (Exception e) {
			return s;
		}
	}

	/** A seed file of the stand-ins (stubs/<name>, copied beside their classes by the build). */
	public static JsonObject seed(String name) {
		return JsonParser.parseReader(new InputStreamReader(StandInServer.class.getResourceAsStream("/" + name), StandardCharsets.UTF_8))
				.getAsJsonObject();
	}

	public static String str(JsonObject o, String k) {
		return o != null && o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : "";
	}

	public static String random() {
		return UUID.randomUUID().toString().replace("-", "");
	}

	/** An apk is a zip: this one holds the package name and version, so each app's file differs. */
	public static byte[] apk(String pkg, String version) throws IOException {
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		ZipOutputStream zip = new ZipOutputStream(b);
		ZipEntry entry = new ZipEntry("META-INF/package.txt");
		entry.setTime(1262304000000L); // a fixed time: the same bytes on every request, so a download continued by Range fits
		zip.putNextEntry(entry);
		zip.write((pkg + " " + version + "\n").getBytes(StandardCharsets.UTF_8));
		zip.closeEntry();
		zip.close();
		return b.toByteArray();
	}

	/** A 48x48 PNG filled with one colour. */
	public static byte[] png(int rgb) throws IOException {
		BufferedImage img = new BufferedImage(48, 48, BufferedImage.TYPE_INT_RGB);
		Graphics g = img.getGraphics();
		g.setColor(new Color(rgb));
		g.fillRect(0, 0, 48, 48);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(img, "png", out);
		return out.toByteArray();
	}
}
