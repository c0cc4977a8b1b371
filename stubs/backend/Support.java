/*
 * Stand-in endpoints for the support jobs: help pages (sysHelp), feedback (feedBack), crash-log upload
 * (userErrorLog) and the conversation with the Neng staff (userFMCList, userFMCAdd, delFMC). Feedback and
 * crash logs are kept in memory; each user's staff conversation too, the staff answering every message
 * with a receipt. The inbox page (userMsgList, answered by the private messages' group) gets the
 * staff conversation's row.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

final class Support implements BackendServer.Endpoints {

	/** The sender id of the staff's messages. */
	static final String STAFF = "neng";
	static final int HELP_PAGES = 3;

	private final BackendServer server;
	/** Feedback texts as received, each with the sender's email first. */
	final List<String[]> feedback = new ArrayList<String[]>();
	/** Crash logs as received. */
	final List<String> crashLogs = new ArrayList<String>();
	/** user id to the messages of that user's conversation with the staff, oldest first. */
	final Map<String, List<JsonObject>> conversations = new ConcurrentHashMap<String, List<JsonObject>>();
	private int nextMessageId = 1;

	Support(BackendServer server) {
		this.server = server;
	}

	public BackendServer.Response handle(String name, BackendServer.Request req, String user) throws IOException {
		if ("sysHelp".equals(name)) {
			StringBuilder urls = new StringBuilder();
			for (int i = 1; i <= HELP_PAGES; i++) {
				urls.append(i > 1 ? "," : "").append(server.base).append("/icons/help-page-").append(i).append(".png");
			}
			return server.ok(urls.toString());
		}
		if ("feedBack".equals(name)) {
			String text = BackendServer.unframe(req.body);
			if (text.trim().length() == 0) {
				return server.error(406, "{}");
			}
			synchronized (feedback) {
				feedback.add(new String[] { req.h("email"), text });
			}
			return server.ok("{}");
		}
		if ("userErrorLog".equals(name)) {
			String log = BackendServer.unframe(req.body);
			if (log.length() == 0) {
				return server.error(406, "{}");
			}
			synchronized (crashLogs) {
				crashLogs.add(log);
			}
			return server.ok("{}");
		}
		if ("userMsgList".equals(name) && user != null && user.length() > 0) {
			// the inbox page of the private messages' group, with the conversation with the staff
			// as its userMsgInfo (the client lists it first on page 1 and opens the staff chat)
			for (BackendServer.Endpoints e : server.endpoints) {
				BackendServer.Response r = e == this ? null : e.handle(name, req, user);
				if (r != null) {
					if ("success".equals(r.headers.get("result"))) {
						JsonObject page = JsonParser.parseString(BackendServer.unframe(r.body)).getAsJsonObject();
						page.add("userMsgInfo", staffRow(user));
						r.body = BackendServer.frame(page.toString());
					}
					return r;
				}
			}
			return null;
		}
		if ("userFMCList".equals(name) || "userFMCAdd".equals(name) || "delFMC".equals(name)) {
			if (user.length() == 0) {
				return server.error(408, "{}");
			}
			if ("userFMCList".equals(name)) {
				return server.ok(messagesAfter(user, req.session, req.h("date-str")));
			}
			if ("userFMCAdd".equals(name)) {
				String text = BackendServer.unframe(req.body);
				if (text.trim().length() == 0) {
					return server.error(406, "{}");
				}
				JsonObject u = server.users.get(user);
				add(user, user, STAFF, text, BackendServer.str(u, "iconPath"));
				add(user, STAFF, user, "Thank you, " + BackendServer.str(u, "nickName") + ". We have your message and will answer soon.", "");
				return server.ok("{}");
			}
			return remove(user, req.h("content-id")) ? server.ok("{}") : server.error(426, "{}");
		}
		return null;
	}

	/** The inbox row of the user's conversation with the staff (type "2"): its last message. */
	synchronized JsonObject staffRow(String user) {
		List<JsonObject> messages = conversation(user);
		JsonObject last = messages.isEmpty() ? null : messages.get(messages.size() - 1);
		JsonObject row = new JsonObject();
		row.addProperty("id", STAFF);
		row.addProperty("toUserId", STAFF);
		row.addProperty("nickName", "Neng team");
		row.addProperty("iconPath", "");
		row.addProperty("lastContent", last == null ? "Questions, ideas? Write to us." : BackendServer.str(last, "content"));
		row.addProperty("lastSendTime", last == null ? BackendServer.iso(new Date()) : BackendServer.str(last, "createTime"));
		row.addProperty("wdCount", 0);
		row.addProperty("type", "2");
		return row;
	}

	private synchronized void add(String user, String from, String to, String text, String icon) {
		JsonObject m = new JsonObject();
		m.addProperty("id", String.valueOf(nextMessageId++));
		m.addProperty("content", text);
		m.addProperty("fromUserId", from);
		m.addProperty("toUserId", to);
		m.addProperty("iconPath", icon);
		m.addProperty("createTime", BackendServer.iso(new Date()));
		m.addProperty("created", System.currentTimeMillis());
		conversation(user).add(m);
	}

	private synchronized boolean remove(String user, String id) {
		for (Iterator<JsonObject> it = conversation(user).iterator(); it.hasNext();) {
			if (BackendServer.str(it.next(), "id").equals(id)) {
				it.remove();
				return true;
			}
		}
		return false;
	}

	/**
	 * The page of the conversation: every message, or with a date (the client's "yyyy-MM-dd HH:mm:ss",
	 * the time of the last message it shows) the messages after that second and those of that second
	 * the session was not shown yet.
	 */
	private synchronized JsonObject messagesAfter(String user, String session, String date) {
		Date after = null;
		if (date.length() > 0) {
			try {
				after = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(date);
			} catch (ParseException e) {
				after = null;
			}
		}
		Set<String> seen = server.shown(session, STAFF, after);
		JsonArray list = new JsonArray();
		for (JsonObject m : conversation(user)) {
			if (BackendServer.since(m, m.get("created").getAsLong(), after, seen)) {
				seen.add(BackendServer.str(m, "id"));
				JsonObject c = m.deepCopy();
				c.remove("created");
				list.add(c);
			}
		}
		JsonObject page = new JsonObject();
		page.addProperty("pageNO", 1);
		page.addProperty("pageSize", list.size());
		page.addProperty("total", list.size());
		page.add("contentResults", list);
		return page;
	}

	private List<JsonObject> conversation(String user) {
		List<JsonObject> l = conversations.get(user);
		if (l == null) {
			l = new ArrayList<JsonObject>();
			conversations.put(user, l);
		}
		return l;
	}
}
