/*
 * Location and people-finding endpoints of the backend stand-in (updateSeat and the people finders):
 * - /loc/json: the Wi-Fi location lookup the client asks of www.google.com (util/LocationHelper; the
 *   client points it here through its neng.www.google.com property). The request is plain JSON
 *   {"version","host","wifi_towers":[{"mac_address","ssid"}]}; the answer is
 *   {"location":{"latitude","longitude","accuracy"}} for the first tower found in seed.json's
 *   "accessPoints" (by MAC address, else by SSID), or {} when none is known.
 * - updateSeat: stores the user's location (headers latitude/longitude). A location the phone has
 *   not found ("null", or the 0/0 the client starts with) leaves the last one stored.
 * - nearbyFriend, SocialShakeServlet: the other users with a stored location within NEAR_METERS of
 *   the one sent, nearest first, as NearbyFriend; 406 when the phone sent no location. A shake also
 *   stores the shaker's location.
 * - SocialUserMayBeInterestServlet: people you may know, the users who share friends with the user
 *   (not yet his friends), most shared friends first, then nearest, as UserInfoVO (interestCount).
 * - socialAppsSweetServlet: app experts, the other users by the number of apps they share, paged by
 *   page-no/page-size, as AppDarenVO.
 * Seats are seeded from seed.json "seats" ({"<userId>":{latitude,longitude,minutesAgo}}).
 * Friend status for the client: isFriend 1/true with friendStatus "1" for a friend, "0" for a request
 * the user sent and is waiting on; otherwise isFriend 0/false.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Nearby implements BackendServer.Endpoints {

	/** How far "nearby" reaches. */
	static final double NEAR_METERS = 50000;

	/** A stored location: latitude, longitude, when (ms). */
	static final class Seat {
		final double lat;
		final double lon;
		final long time;

		Seat(double lat, double lon, long time) {
			this.lat = lat;
			this.lon = lon;
			this.time = time;
		}
	}

	private final BackendServer server;
	private final Map<String, Seat> seats = new LinkedHashMap<String, Seat>();

	Nearby(BackendServer server) {
		this.server = server;
		JsonObject seed = server.seed.getAsJsonObject("seats");
		if (seed != null) {
			for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
				JsonObject s = e.getValue().getAsJsonObject();
				seats.put(e.getKey(), new Seat(s.get("latitude").getAsDouble(), s.get("longitude").getAsDouble(),
						System.currentTimeMillis() - s.get("minutesAgo").getAsLong() * 60000L));
			}
		}
	}

	public synchronized BackendServer.Response handle(String name, BackendServer.Request req, String user) throws IOException {
		if ("/loc/json".equals(name)) {
			return locate(new String(req.body, StandardCharsets.UTF_8));
		}
		if ("updateSeat".equals(name)) {
			Double lat = number(req.h("latitude"));
			Double lon = number(req.h("longitude"));
			if (known(lat, lon)) {
				seats.put(user, new Seat(lat.doubleValue(), lon.doubleValue(), System.currentTimeMillis()));
			}
			return server.ok("{}");
		}
		if ("nearbyFriend".equals(name) || "SocialShakeServlet".equals(name)) {
			Double lat = number(req.h("latitude"));
			Double lon = number(req.h("longitude"));
			if (!known(lat, lon)) {
				return server.error(406, "[]");
			}
			if ("SocialShakeServlet".equals(name)) {
				seats.put(user, new Seat(lat.doubleValue(), lon.doubleValue(), System.currentTimeMillis()));
			}
			return server.ok(nearby(user, lat.doubleValue(), lon.doubleValue()));
		}
		if ("SocialUserMayBeInterestServlet".equals(name)) {
			return server.ok(mayKnow(user, number(req.h("latitude")), number(req.h("longitude"))));
		}
		if ("socialAppsSweetServlet".equals(name)) {
			return server.ok(darens(user, req.intH("page-no", 1), req.intH("page-size", 10)));
		}
		return null;
	}

	// ------------------------------------------------------------------ location lookup

	BackendServer.Response locate(String body) throws IOException {
		JsonObject answer = new JsonObject();
		JsonObject ap = null;
		try {
			JsonArray towers = JsonParser.parseString(body).getAsJsonObject().getAsJsonArray("wifi_towers");
			for (int i = 0; towers != null && i < towers.size() && ap == null; i++) {
				JsonObject t = towers.get(i).getAsJsonObject();
				ap = accessPoint("mac", BackendServer.str(t, "mac_address"));
				if (ap == null) {
					ap = accessPoint("ssid", BackendServer.str(t, "ssid").replace("\"", ""));
				}
			}
		} catch (RuntimeException e) {
			ap = null; // not a lookup request: answered like an unknown place
		}
		if (ap != null) {
			JsonObject loc = new JsonObject();
			loc.addProperty("latitude", ap.get("latitude").getAsDouble());
			loc.addProperty("longitude", ap.get("longitude").getAsDouble());
			loc.addProperty("accuracy", 40.0);
			answer.add("location", loc);
		}
		BackendServer.Response r = new BackendServer.Response();
		r.headers.put("Content-Type", "application/json");
		r.body = answer.toString().getBytes(StandardCharsets.UTF_8);
		return r;
	}

	JsonObject accessPoint(String key, String value) {
		JsonArray aps = server.seed.getAsJsonArray("accessPoints");
		for (int i = 0; aps != null && value.length() > 0 && i < aps.size(); i++) {
			JsonObject ap = aps.get(i).getAsJsonObject();
			if (value.equalsIgnoreCase(BackendServer.str(ap, key))) {
				return ap;
			}
		}
		return null;
	}

	// ------------------------------------------------------------------ people

	static Double number(String s) {
		try {
			return Double.valueOf(Double.parseDouble(s.trim()));
		} catch (NumberFormatException e) {
			return null;
		}
	}

	/** A location the phone knows: numbers, not the 0/0 the client sends before it has found one. */
	static boolean known(Double lat, Double lon) {
		return lat != null && lon != null && (lat.doubleValue() != 0 || lon.doubleValue() != 0);
	}

	/** Great-circle distance in metres. */
	static double meters(double lat1, double lon1, double lat2, double lon2) {
		double dLat = Math.toRadians(lat2 - lat1);
		double dLon = Math.toRadians(lon2 - lon1);
		double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
				+ Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
		return 6371000.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
	}

	Social social() {
		for (BackendServer.Endpoints e : server.endpoints) {
			if (e instanceof Social) {
				return (Social) e;
			}
		}
		return null;
	}

	/** "1" friends, "0" the user asked him and waits, null otherwise. */
	String status(String me, String other) {
		if (server.friendsOf(me).contains(other)) {
			return "1";
		}
		Social social = social();
		return social != null && "2".equals(social.friendStatus(me, other)) ? "0" : null;
	}

	JsonArray nearby(String user, final double lat, final double lon) {
		List<String> ids = new ArrayList<String>();
		for (Map.Entry<String, Seat> e : seats.entrySet()) {
			Seat s = e.getValue();
			if (!e.getKey().equals(user) && server.users.containsKey(e.getKey()) && meters(lat, lon, s.lat, s.lon) <= NEAR_METERS) {
				ids.add(e.getKey());
			}
		}
		Collections.sort(ids, new Comparator<String>() {
			public int compare(String a, String b) {
				return Double.compare(meters(lat, lon, seats.get(a).lat, seats.get(a).lon), meters(lat, lon, seats.get(b).lat, seats.get(b).lon));
			}
		});
		JsonArray list = new JsonArray();
		for (String id : ids) {
			JsonObject u = server.users.get(id);
			Seat s = seats.get(id);
			JsonObject o = new JsonObject();
			o.addProperty("userId", id);
			o.addProperty("nickName", BackendServer.str(u, "nickName"));
			o.addProperty("signature", BackendServer.str(u, "signature"));
			o.addProperty("latitude", s.lat);
			o.addProperty("longitude", s.lon);
			o.addProperty("spaceMeter", Math.round(meters(lat, lon, s.lat, s.lon)));
			o.addProperty("cityName", BackendServer.str(u, "cityName"));
			o.addProperty("sex", u.has("sex") ? u.get("sex").getAsInt() : 0);
			o.addProperty("iconPath", BackendServer.str(u, "iconPath"));
			o.addProperty("deviceName", BackendServer.str(u, "deviceName"));
			String status = status(user, id);
			o.addProperty("isFriend", status == null ? 0 : 1);
			if (status != null) {
				o.addProperty("friendStatus", status);
			}
			o.addProperty("millisecond", Math.max(0L, System.currentTimeMillis() - s.time));
			list.add(o);
		}
		return list;
	}

	JsonArray mayKnow(final String user, final Double lat, final Double lon) {
		final Map<String, Integer> common = new LinkedHashMap<String, Integer>();
		List<String> mine = server.friendsOf(user);
		for (String friend : mine) {
			for (String other : server.friendsOf(friend)) {
				if (!other.equals(user) && !mine.contains(other) && server.users.containsKey(other)) {
					Integer n = common.get(other);
					common.put(other, Integer.valueOf(n == null ? 1 : n.intValue() + 1));
				}
			}
		}
		List<String> ids = new ArrayList<String>(common.keySet());
		Collections.sort(ids, new Comparator<String>() {
			public int compare(String a, String b) {
				int c = common.get(b).compareTo(common.get(a));
				return c != 0 ? c : Double.compare(distance(a, lat, lon), distance(b, lat, lon));
			}
		});
		JsonArray list = new JsonArray();
		for (String id : ids) {
			JsonObject o = server.userInfo(server.users.get(id));
			String status = status(user, id);
			o.addProperty("isFriend", status != null);
			if (status != null) {
				o.addProperty("friendStatus", status);
			}
			o.addProperty("interestCount", common.get(id));
			list.add(o);
		}
		return list;
	}

	double distance(String id, Double lat, Double lon) {
		Seat s = seats.get(id);
		return s == null || lat == null || lon == null ? Double.MAX_VALUE : meters(lat.doubleValue(), lon.doubleValue(), s.lat, s.lon);
	}

	JsonArray darens(String user, int page, int size) {
		final Social social = social();
		List<String> ids = new ArrayList<String>();
		for (String id : server.users.keySet()) {
			if (!id.equals(user) && social.sharesOf(id).size() > 0) {
				ids.add(id);
			}
		}
		Collections.sort(ids, new Comparator<String>() {
			public int compare(String a, String b) {
				return social.sharesOf(b).size() - social.sharesOf(a).size();
			}
		});
		JsonArray list = new JsonArray();
		for (int i = Math.max(0, (page - 1) * size); i < ids.size() && i < page * size; i++) {
			String id = ids.get(i);
			JsonObject u = server.users.get(id);
			JsonObject o = new JsonObject();
			o.addProperty("id", id);
			o.addProperty("nickName", BackendServer.str(u, "nickName"));
			o.addProperty("iconPath", BackendServer.str(u, "iconPath"));
			o.addProperty("sex", u.has("sex") ? u.get("sex").getAsInt() : 0);
			o.addProperty("cityName", BackendServer.str(u, "cityName"));
			o.addProperty("deviceName", BackendServer.str(u, "deviceName"));
			String status = status(user, id);
			o.addProperty("isFriend", status != null);
			if (status != null) {
				o.addProperty("friendStatus", status);
			}
			o.addProperty("syncAppsCount", social.sharesOf(id).size());
			list.add(o);
		}
		return list;
	}
}
