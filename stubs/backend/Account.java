/*
 * The Neng account for the backend stand-in: userRegister (412 for a known e-mail),
 * userRetrievePwd (a reset mail is "sent" to a known address, 433 for an unknown one), userInfoUpdate
 * (the whole profile; 410 when a password change gives the wrong old password, 412 when the e-mail
 * is another account's, 408 for a guest), userSecCode (a one-time upload token, when no backup-type
 * is asked), the avatar upload host (/FileUpload on upload.example, upload.appstore.example and
 * upload.photo-service.example, which the client points here through its neng.upload.* properties:
 * keeps the bytes for a valid token and answers their URL in "path"), /avatars/<id>.jpg serving them,
 * and userUpdateIcon (the icon path to the profile, echoed in "user-icon").
 * Errors on the endpoints the client reads through LoginManager.requestService carry the body "null":
 * that method takes any LoginInfoVO it can parse as the current user, so "{}" would log the user out.
 */
package backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Account implements BackendServer.Endpoints {

	private final BackendServer server;
	/** upload token to the user ("" a guest) it was given to */
	private final Map<String, String> tokens = new LinkedHashMap<String, String>();
	/** avatar id to its bytes */
	private final Map<String, byte[]> avatars = new LinkedHashMap<String, byte[]>();
	/** addresses a password-reset mail went to, in order */
	final List<String> resetMails = new ArrayList<String>();

	Account(BackendServer server) {
		this.server = server;
	}

	public BackendServer.Response handle(String name, BackendServer.Request req, String user) throws IOException {
		if ("/FileUpload".equals(name)) {
			return upload(req);
		}
		if (name.startsWith("/avatars/") && name.endsWith(".jpg")) {
			byte[] b;
			synchronized (this) {
				b = avatars.get(name.substring("/avatars/".length(), name.length() - ".jpg".length()));
			}
			// octet-stream, as the app icons: the client reads them through URL.getContent()
			return b == null ? server.notFound() : BackendServer.file(req.h("range"), b, "application/octet-stream");
		}
		if ("userRegister".equals(name)) {
			return register(req);
		}
		if ("userRetrievePwd".equals(name)) {
			String email = req.h("user-email").trim();
			if (byEmail(email) == null) {
				return server.error(433, "{}");
			}
			synchronized (resetMails) {
				resetMails.add(email);
			}
			return server.ok("{}");
		}
		if ("userSecCode".equals(name) && req.h("backup-type").length() == 0) {
			String token = BackendServer.random();
			synchronized (this) {
				tokens.put(token, user);
			}
			return server.ok(token);
		}
		if ("userUpdateIcon".equals(name)) {
			JsonObject u = server.users.get(user);
			String icon = req.h("user-icon").trim();
			if (u == null) {
				return server.error(408, "{}");
			}
			if (icon.length() == 0) {
				return server.error(406, "{}");
			}
			u.addProperty("iconPath", icon);
			BackendServer.Response r = server.ok("{}");
			r.headers.put("user-icon", icon);
			return r;
		}
		if ("userInfoUpdate".equals(name)) {
			return update(req, server.users.get(user));
		}
		return null;
	}

	JsonObject byEmail(String email) {
		for (JsonObject u : server.users.values()) {
			if (email.length() > 0 && email.equalsIgnoreCase(BackendServer.str(u, "email"))) {
				return u;
			}
		}
		return null;
	}

	BackendServer.Response register(BackendServer.Request req) throws IOException {
		JsonObject info = JsonParser.parseString(BackendServer.nonEmpty(BackendServer.unframe(req.body), "{}")).getAsJsonObject();
		String email = BackendServer.str(info, "logEmail").trim();
		String password = BackendServer.str(info, "logPwd");
		if (email.indexOf('@') <= 0 || password.length() < 6) {
			return server.error(406, "null");
		}
		JsonObject u = new JsonObject();
		synchronized (server) {
			if (byEmail(email) != null) {
				return server.error(412, "null");
			}
			u.addProperty("userId", String.valueOf(server.newUserId()));
			u.addProperty("email", email);
			u.addProperty("password", password);
			u.addProperty("nickName", BackendServer.nonEmpty(BackendServer.str(info, "nickName"), email.substring(0, email.indexOf('@'))));
			u.addProperty("iconPath", BackendServer.str(info, "iconPath"));
			u.addProperty("telephone", BackendServer.str(info, "telephone"));
			u.addProperty("sex", 0);
			server.users.put(u.get("userId").getAsString(), u);
		}
		// the registering session (a guest's) now belongs to the new user
		if (req.session != null) {
			server.sessions.put(req.session, u.get("userId").getAsString());
		}
		return server.ok(server.signedIn(u));
	}

	BackendServer.Response update(BackendServer.Request req, JsonObject u) throws IOException {
		if (u == null) {
			return server.error(408, "null");
		}
		JsonObject info = JsonParser.parseString(BackendServer.nonEmpty(BackendServer.unframe(req.body), "{}")).getAsJsonObject();
		String newPwd = BackendServer.str(info, "logNewPwd");
		if (newPwd.length() > 0 && !BackendServer.str(u, "password").equals(BackendServer.str(info, "logPwd"))) {
			return server.error(410, "null");
		}
		String email = BackendServer.str(info, "logEmail").trim();
		JsonObject owner = byEmail(email);
		if (owner != null && owner != u) {
			return server.error(412, "null");
		}
		if (newPwd.length() > 0) {
			u.addProperty("password", newPwd);
		}
		if (email.length() > 0) {
			u.addProperty("email", email);
		}
		for (String k : new String[] { "nickName", "iconPath", "telephone", "signature" }) {
			if (info.has(k) && !info.get(k).isJsonNull()) {
				u.addProperty(k, info.get(k).getAsString());
			}
		}
		if (info.has("sex") && info.get("sex").getAsInt() != 0) {
			u.addProperty("sex", info.get("sex").getAsInt());
		}
		u.addProperty("userStatus", "1");
		return server.ok(server.loginInfo(u));
	}

	/** The upload host: the raw bytes of a picture, with a token from userSecCode in "sec-code". */
	BackendServer.Response upload(BackendServer.Request req) throws IOException {
		boolean known;
		synchronized (this) {
			known = tokens.remove(req.h("sec-code")) != null;
		}
		BackendServer.Response r = new BackendServer.Response();
		if (!known || req.body.length == 0) {
			r.headers.put("result", "error");
			r.headers.put("error-code", "406");
			return r;
		}
		String id = BackendServer.random();
		synchronized (this) {
			avatars.put(id, req.body);
		}
		r.headers.put("result", "success");
		r.headers.put("path", server.base + "/avatars/" + id + ".jpg");
		return r;
	}
}
