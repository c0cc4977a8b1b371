/*
 * Backup and restore of SMS (type 1, "note"), contacts (2, "addressBook"), call log (3, "call") and
 * browser bookmarks (4, "browser") for the backend stand-in. userSecCode hands out a
 * one-time token per type, or error 411 once the user holds MAX_PER_TYPE backups of that type. The
 * upload hosts (/MessageBackup, /ContactsBackup, /CallHistoryBackup, /BookMarksBackup; the client
 * points them here through its neng.upload.* properties) keep the framed body exactly as it came
 * and answer its path; the ...Backup endpoints record it for the user; ...BackupList lists the
 * user's backups newest first; ...Recover answers the file's URL, and /backups/<id>.zip serves the
 * bytes uploaded.
 */
package backend;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Backups implements BackendServer.Endpoints {

	/** Backups a user may hold of each type; userSecCode answers 411 beyond it. */
	static final int MAX_PER_TYPE = 3;

	static final String[] KIND = { null, "note", "addressBook", "call", "browser" };
	static final String[] HOST_PATH = { null, "/MessageBackup", "/ContactsBackup", "/CallHistoryBackup", "/BookMarksBackup" };
	static final String[] ID_HEADER = { null, "note-id", "address-bookid", "call-id", "browser-id" };

	static final class Upload {
		String id;
		String user;
		int type;
		int count;
		byte[] bytes;
		Date time;
		boolean recorded;
	}

	private final BackendServer server;
	/** token to "user type" */
	private final Map<String, String> tokens = new LinkedHashMap<String, String>();
	/** upload id to upload, in upload order */
	private final Map<String, Upload> uploads = new LinkedHashMap<String, Upload>();

	Backups(BackendServer server) {
		this.server = server;
	}

	public BackendServer.Response handle(String name, BackendServer.Request req, String user) throws IOException {
		if (name.startsWith("/backups/") && name.endsWith(".zip")) {
			Upload u;
			synchronized (this) {
				u = uploads.get(name.substring("/backups/".length(), name.length() - ".zip".length()));
			}
			return u == null || !u.recorded ? server.notFound() : BackendServer.file(req.h("range"), u.bytes, "application/zip");
		}
		for (int type = 1; type <= 4; type++) {
			if (HOST_PATH[type].equals(name)) {
				return upload(type, req, user);
			}
			if ((KIND[type] + "Backup").equals(name)) {
				return record(type, req, user);
			}
			if ((KIND[type] + "BackupList").equals(name)) {
				return server.ok(list(type, user));
			}
			if ((KIND[type] + "Recover").equals(name)) {
				Upload u = find(req.h(ID_HEADER[type]), user, type);
				return u == null ? server.error(426, "{}") : server.ok(server.base + "/backups/" + u.id + ".zip");
			}
		}
		if ("userSecCode".equals(name) && req.h("backup-type").length() > 0) {
			int type = req.intH("backup-type", 0);
			if (type < 1 || type > 4) {
				return server.error(406, "{}");
			}
			if (list(type, user).size() >= MAX_PER_TYPE) {
				return server.error(411, "{}");
			}
			String token = BackendServer.random();
			synchronized (this) {
				tokens.put(token, user + " " + type);
			}
			return server.ok(token);
		}
		if ("userLastDate".equals(name)) {
			Map<String, String> last = new LinkedHashMap<String, String>();
			SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm");
			for (int type = 1; type <= 4; type++) {
				List<Map<String, Object>> l = list(type, user);
				if (l.size() > 0) {
					Upload u = find((String) l.get(0).get("id"), user, type);
					last.put(String.valueOf(type), f.format(u.time) + "," + u.count);
				}
			}
			return server.ok(last);
		}
		return null;
	}

	/** The upload host: the session comes from the path (user) or the session-id header. */
	private BackendServer.Response upload(int type, BackendServer.Request req, String user) throws IOException {
		if (user == null) {
			user = server.sessions.get(req.h("session-id"));
		}
		if (user == null) {
			return server.error(421, "{}");
		}
		synchronized (this) {
			if (!(user + " " + type).equals(tokens.remove(req.h("sec-code")))) {
				return server.error(406, "{}");
			}
			Upload u = new Upload();
			u.id = BackendServer.random();
			u.user = user;
			u.type = type;
			u.count = req.intH("data-count", 0);
			u.bytes = req.body;
			u.time = new Date();
			uploads.put(u.id, u);
			BackendServer.Response r = server.ok("{}");
			r.headers.put("path", "/backups/" + u.id + ".zip");
			return r;
		}
	}

	/** noteBackup etc.: the body is the path the upload host answered. */
	private BackendServer.Response record(int type, BackendServer.Request req, String user) throws IOException {
		String path = BackendServer.unframe(req.body).trim();
		String id = path.startsWith("/backups/") && path.endsWith(".zip") ? path.substring(9, path.length() - 4) : "";
		synchronized (this) {
			Upload u = uploads.get(id);
			if (u == null || !u.user.equals(user) || u.type != type) {
				return server.error(406, "{}");
			}
			u.recorded = true;
			if (req.h("data-count").length() > 0) {
				u.count = req.intH("data-count", u.count);
			}
		}
		return server.ok("{}");
	}

	private synchronized Upload find(String id, String user, int type) {
		Upload u = uploads.get(id);
		return u != null && u.recorded && u.user.equals(user) && u.type == type ? u : null;
	}

	/** BackupCommonVO list of the user's recorded backups of that type, newest first. */
	private synchronized List<Map<String, Object>> list(int type, String user) {
		List<Map<String, Object>> l = new ArrayList<Map<String, Object>>();
		for (Upload u : uploads.values()) {
			if (u.recorded && u.type == type && u.user.equals(user)) {
				Map<String, Object> vo = new LinkedHashMap<String, Object>();
				vo.put("id", u.id);
				vo.put("userId", u.user);
				vo.put("backupTime", BackendServer.iso(u.time));
				vo.put("dataCount", u.count);
				vo.put("isChecked", 0);
				vo.put("backupContent", KIND[type]);
				l.add(0, vo);
			}
		}
		return l;
	}
}
