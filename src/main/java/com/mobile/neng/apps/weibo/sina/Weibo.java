package com.mobile.neng.apps.weibo.sina;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.mobile.neng.apps.weibo.common.net.HttpUtil;
import com.mobile.neng.apps.weibo.sina.http.AccessToken;
import com.mobile.neng.apps.weibo.sina.http.HttpResponse2;
import com.mobile.neng.apps.weibo.sina.http.MultipartParam;
import com.mobile.neng.apps.weibo.sina.json.WeiboJsonObject;
import com.mobile.neng.apps.weibo.sina.model.Comment;
import com.mobile.neng.apps.weibo.sina.model.CommentItem;
import com.mobile.neng.apps.weibo.sina.model.SinaPostCallback;
import com.mobile.neng.apps.weibo.sina.model.Status;
import com.mobile.neng.apps.weibo.sina.model.TrendItem;
import com.mobile.neng.apps.weibo.sina.model.WeiboFriendsResult;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Client of the Sina weibo REST API (version 1: JSON over HTTP, requests signed with OAuth 1.0
 * HMAC-SHA1). One instance, held by SinaHttpHelper, carries the consumer credentials and the
 * logged-in user's token. The stored login (token, uid, nick, avatar) lives in the
 * "sina_weibo_account" preferences.
 */
public final class Weibo {

	/**
	 * The API host. The system property neng.weibo.sina.baseUrl points it at another server,
	 * e.g. a local stand-in.
	 */
	public static final String BASE_URL = System.getProperty("neng.weibo.sina.baseUrl", "https://api.t.sina.com.cn/");

	public static final String CONSUMER_KEY = "YOUR_SINA_APP_KEY";
	public static final String CONSUMER_SECRET = "YOUR_SINA_APP_SECRET";

	private static final String PREFS = "sina_weibo_account";
	private static final int TIMEOUT = 30000;

	private String consumerKey = CONSUMER_KEY;
	private String consumerSecret = CONSUMER_SECRET;
	private String token;
	private String tokenSecret;

	public Weibo() {
	}

	public final void setConsumer(String consumerKey, String consumerSecret) {
		this.consumerKey = consumerKey;
		this.consumerSecret = consumerSecret;
	}

	/**
	 * The token that signs the following requests.
	 */
	public final void setToken(String token, String tokenSecret) {
		this.token = token;
		this.tokenSecret = tokenSecret;
	}

	/**
	 * Same as setToken; the name activity/WeiboFetchThread calls.
	 */
	public final void setAccessToken(String token, String tokenSecret) {
		setToken(token, tokenSecret);
	}

	public final String getToken() {
		return token;
	}

	public final String getTokenSecret() {
		return tokenSecret;
	}

	// ---------------------------------------------------------------- login

	/**
	 * Logs in with account and password (xAuth, mode "client_auth") and keeps the token it
	 * gets. Returns null when the answer carries no token.
	 */
	public final AccessToken getAccessToken(String username, String password, String mode) throws WeiboException {
		this.token = null;
		this.tokenSecret = null;
		List<String[]> params = new ArrayList<String[]>();
		params.add(new String[] { "x_auth_username", username });
		params.add(new String[] { "x_auth_password", password });
		params.add(new String[] { "x_auth_mode", mode });
		Bundle values = HttpUtil.parseQuery(request("POST", BASE_URL + "oauth/access_token", params, null).asString());
		String newToken = values.getString("oauth_token");
		String newSecret = values.getString("oauth_token_secret");
		if (newToken == null || newSecret == null) {
			return null;
		}
		setToken(newToken, newSecret);
		return new AccessToken(newToken, newSecret, values.getString("user_id"));
	}

	// ---------------------------------------------------------------- users and friendships

	public final SinaPostCallback showUser(String userId) throws WeiboException {
		return new SinaPostCallback(get("users/show.json", "user_id", userId).asJsonObject());
	}

	/**
	 * The relation of the logged-in user to targetId: {"source":{"following":..},
	 * "target":{"followed_by":..}}.
	 */
	public final WeiboJsonObject showFriendship(String targetId) throws WeiboException {
		return get("friendships/show.json", "target_id", targetId).asJsonObject();
	}

	/**
	 * Follows the user.
	 */
	public final SinaPostCallback createFriendship(String userId) throws WeiboException {
		return new SinaPostCallback(post("friendships/create.json", "user_id", userId).asJsonObject());
	}

	/**
	 * One page of the users the logged-in user follows.
	 */
	public final WeiboFriendsResult getFriends(PagedQuery query) throws WeiboException {
		return new WeiboFriendsResult(request("GET", BASE_URL + "statuses/friends.json", query.toParams(), null).asString());
	}

	// ---------------------------------------------------------------- statuses

	public final Status getStatus(long id) throws WeiboException {
		return new Status(get("statuses/show/" + id + ".json").asJsonObject());
	}

	/**
	 * The home timeline of the logged-in user; feature 0 is all, 1 original, 2 with pictures,
	 * 3 video, 4 music.
	 */
	public final List<Status> getStatuses(PagedQuery query, int feature) throws WeiboException {
		List<String[]> params = query.toParams();
		params.add(new String[] { "feature", String.valueOf(feature) });
		return Status.parseList(request("GET", BASE_URL + "statuses/friends_timeline.json", params, null).asString());
	}

	public final List<Status> getUserTimeline(String userId, PagedQuery query) throws WeiboException {
		List<String[]> params = query.toParams();
		params.add(new String[] { "user_id", userId });
		return Status.parseList(request("GET", BASE_URL + "statuses/user_timeline.json", params, null).asString());
	}

	/**
	 * The statuses of a hot topic.
	 */
	public final List<Status> getTrendStatuses(String trendName, PagedQuery query) throws WeiboException {
		List<String[]> params = query.toParams();
		params.add(new String[] { "trend_name", trendName });
		return Status.parseList(request("GET", BASE_URL + "trends/statuses.json", params, null).asString());
	}

	/**
	 * The repost and comment counts of the statuses, ids joined with commas ("11,12").
	 */
	public final List<Comment> getCounts(String ids) throws WeiboException {
		return Comment.parseList(get("statuses/counts.json", "ids", ids).asString());
	}

	/**
	 * Posts a status. The post screens hand the text URL-encoded (UTF-8); it goes out decoded.
	 */
	public final Status updateStatus(String status) throws WeiboException {
		return new Status(post("statuses/update.json", "status", decode(status)).asJsonObject());
	}

	/**
	 * Posts a status with a picture (multipart, the picture in part "pic"); the text as for updateStatus.
	 */
	public final Status uploadStatus(String status, MultipartParam pic) throws WeiboException {
		List<String[]> params = new ArrayList<String[]>();
		params.add(new String[] { "status", decode(status) });
		return new Status(request("POST", BASE_URL + "statuses/upload.json", params, pic).asJsonObject());
	}

	/**
	 * Reposts status statusId with the text.
	 */
	public final Status repost(String status, String statusId) throws WeiboException {
		List<String[]> params = new ArrayList<String[]>();
		params.add(new String[] { "id", statusId });
		params.add(new String[] { "status", status });
		return new Status(request("POST", BASE_URL + "statuses/repost.json", params, null).asJsonObject());
	}

	/**
	 * Adds status id to the logged-in user's favorites.
	 */
	public final Status createFavorite(long id) throws WeiboException {
		return new Status(post("favorites/create.json", "id", String.valueOf(id)).asJsonObject());
	}

	// ---------------------------------------------------------------- comments

	/**
	 * The comments on status statusId.
	 */
	public final List<CommentItem> getComments(String statusId, PagedQuery query) throws WeiboException {
		List<String[]> params = query.toParams();
		params.add(new String[] { "id", statusId });
		return CommentItem.parseList(request("GET", BASE_URL + "statuses/comments.json", params, null).asString());
	}

	/**
	 * The comments the logged-in user sent and received.
	 */
	public final List<CommentItem> getComments(PagedQuery query) throws WeiboException {
		return CommentItem.parseList(request("GET", BASE_URL + "statuses/comments_timeline.json", query.toParams(), null).asString());
	}

	/**
	 * Comments status statusId; cid, when not empty, is the comment answered.
	 */
	public final CommentItem createComment(String comment, String statusId, String cid) throws WeiboException {
		List<String[]> params = new ArrayList<String[]>();
		params.add(new String[] { "id", statusId });
		params.add(new String[] { "comment", comment });
		if (cid != null && cid.length() > 0) {
			params.add(new String[] { "cid", cid });
		}
		return new CommentItem(request("POST", BASE_URL + "statuses/comment.json", params, null).asJsonObject());
	}

	// ---------------------------------------------------------------- trends

	/**
	 * The hot topics; period 0 is hourly, 1 daily, 2 weekly.
	 */
	public final List<TrendItem> getTrends(int period) throws WeiboException {
		String path = period == 1 ? "trends/daily.json" : (period == 2 ? "trends/weekly.json" : "trends/hourly.json");
		return TrendItem.parseList(get(path).asString());
	}

	// ---------------------------------------------------------------- stored login

	/**
	 * Stores the login: token, secret, uid, nick and avatar address. Returns whether it was
	 * written.
	 */
	public static boolean saveAccessToken(Context context, AccessToken accessToken, String nick, String logo, String uid) {
		if (context == null || accessToken == null) {
			return false;
		}
		SharedPreferences.Editor editor = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit();
		editor.putString("accessToken", accessToken.getToken());
		editor.putString("accessTokenSecret", accessToken.getTokenSecret());
		editor.putString("uid", uid);
		editor.putString("logo", logo);
		editor.putString("nick", nick);
		return editor.commit();
	}

	/**
	 * saveAccessToken with the arguments in the order activity/SinaWeiboLoginActivity passes them.
	 */
	public static boolean saveLogin(Context context, AccessToken accessToken, String nick, String uid, String logo) {
		return saveAccessToken(context, accessToken, nick, logo, uid);
	}

	/**
	 * The stored login under the keys accessToken, accessTokenSecret, uid, logo and nick; an
	 * empty map when nothing is stored.
	 */
	public static HashMap<String, String> loadAccount(Context context) {
		HashMap<String, String> account = new HashMap<String, String>();
		SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		String[] keys = { "accessToken", "accessTokenSecret", "uid", "logo", "nick" };
		for (String key : keys) {
			String value = prefs.getString(key, null);
			if (value != null) {
				account.put(key, value);
			}
		}
		return account;
	}

	/**
	 * Same as loadAccount; the name api/SessionManager calls.
	 */
	public static HashMap<String, String> loadAuthInfo(Context context) {
		return loadAccount(context);
	}

	/**
	 * Same as loadAccount; the name activity/UserInfoView calls.
	 */
	public static HashMap<String, String> getAccessTokenInfo(Context context) {
		return loadAccount(context);
	}

	/**
	 * Same as loadAccount; the name activity/WeiboListViewAdapter calls.
	 */
	public static HashMap<String, String> readAccessToken(Context context) {
		return loadAccount(context);
	}

	/**
	 * The stored token, or null when none is stored.
	 */
	public static AccessToken loadAccessToken(Context context) {
		HashMap<String, String> account = loadAccount(context);
		String storedToken = account.get("accessToken");
		String storedSecret = account.get("accessTokenSecret");
		if (storedToken == null || storedSecret == null) {
			return null;
		}
		return new AccessToken(storedToken, storedSecret, account.get("uid"));
	}

	/**
	 * Reads the dates of the API, e.g. "Tue May 31 17:46:55 +0800 2011"; null when unreadable.
	 */
	public static Date parseDate(String text) {
		if (text == null || text.length() == 0) {
			return null;
		}
		try {
			return new SimpleDateFormat("EEE MMM dd HH:mm:ss Z yyyy", Locale.US).parse(text);
		} catch (ParseException e) {
			return null;
		}
	}

	// ---------------------------------------------------------------- HTTP

	private HttpResponse2 get(String path, String... nameValues) throws WeiboException {
		return request("GET", BASE_URL + path, pairs(nameValues), null);
	}

	private HttpResponse2 post(String path, String... nameValues) throws WeiboException {
		return request("POST", BASE_URL + path, pairs(nameValues), null);
	}

	private static List<String[]> pairs(String... nameValues) {
		List<String[]> params = new ArrayList<String[]>();
		for (int i = 0; i + 1 < nameValues.length; i += 2) {
			params.add(new String[] { nameValues[i], nameValues[i + 1] });
		}
		return params;
	}

	/**
	 * Sends a signed request. GET parameters go in the query, POST parameters in a form body, or
	 * beside the file part when there is one. An answer other than 200 throws WeiboException
	 * with its status and text.
	 */
	private HttpResponse2 request(String method, String url, List<String[]> params, MultipartParam file) throws WeiboException {
		HttpURLConnection conn = null;
		try {
			String query = formEncode(params);
			String target = ("GET".equals(method) && query.length() > 0) ? url + "?" + query : url;
			conn = (HttpURLConnection) new URL(target).openConnection();
			conn.setConnectTimeout(TIMEOUT);
			conn.setReadTimeout(TIMEOUT);
			conn.setRequestMethod(method);
			// A multipart body is not part of the signature.
			conn.setRequestProperty("Authorization", authorization(method, url, file == null ? params : new ArrayList<String[]>()));
			if ("POST".equals(method)) {
				conn.setDoOutput(true);
				byte[] body;
				if (file == null) {
					conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
					body = query.getBytes("UTF-8");
				} else {
					String boundary = "----neng" + System.currentTimeMillis();
					conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
					body = multipart(boundary, params, file);
				}
				OutputStream out = conn.getOutputStream();
				out.write(body);
				out.close();
			}
			int status = conn.getResponseCode();
			InputStream in = status >= 400 ? conn.getErrorStream() : conn.getInputStream();
			String text = in == null ? "" : new String(HttpUtil.readAll(in), "UTF-8");
			if (status != HttpURLConnection.HTTP_OK) {
				throw new WeiboException(text, status);
			}
			return new HttpResponse2(status, text);
		} catch (IOException e) {
			throw new WeiboException(e);
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	private static byte[] multipart(String boundary, List<String[]> params, MultipartParam file) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		for (String[] param : params) {
			out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + param[0]
					+ "\"\r\nContent-Type: text/plain; charset=UTF-8\r\n\r\n").getBytes("UTF-8"));
			out.write(param[1].getBytes("UTF-8"));
			out.write("\r\n".getBytes("UTF-8"));
		}
		out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + file.getName()
				+ "\"; filename=\"" + file.getName() + ".jpg\"\r\nContent-Type: image/jpeg\r\n\r\n").getBytes("UTF-8"));
		out.write(file.getContent());
		out.write(("\r\n--" + boundary + "--\r\n").getBytes("UTF-8"));
		return out.toByteArray();
	}

	/**
	 * The OAuth 1.0 Authorization header: the oauth_* values of HttpUtil.signRequest, signed over
	 * method, URL and all parameters.
	 */
	private String authorization(String method, String url, List<String[]> params) {
		Bundle values = new Bundle();
		for (String[] p : params) {
			values.putString(p[0], p[1]);
		}
		if (token != null) {
			values.putString("oauth_token", token);
		}
		Bundle signed = HttpUtil.signRequest(url, method, values, consumerKey, consumerSecret, tokenSecret);
		StringBuilder header = new StringBuilder("OAuth ");
		for (String key : signed.keySet()) {
			if (key.startsWith("oauth_")) {
				if (header.length() > 6) {
					header.append(',');
				}
				header.append(key).append("=\"").append(HttpUtil.encode(signed.getString(key))).append('"');
			}
		}
		return header.toString();
	}

	private static String formEncode(List<String[]> params) {
		StringBuilder sb = new StringBuilder();
		for (String[] p : params) {
			if (sb.length() > 0) {
				sb.append('&');
			}
			sb.append(HttpUtil.encode(p[0])).append('=').append(HttpUtil.encode(p[1]));
		}
		return sb.toString();
	}

	private static String decode(String value) {
		try {
			return URLDecoder.decode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return value;
		}
	}
}
