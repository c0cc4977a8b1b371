/*
 * Logs the user in again from cached credentials and sends service requests that recover from an
 * error code 421 reply. requestService sends a request and, on a 421 reply, calls autoLogin and
 * tries again. autoLogin builds a JSON login request from the last saved login type and posts it
 * with device headers. It then copies the session, security code, version headers and user profile
 * from the reply into static fields of AppUrls and into the USERINFO preferences. The two methods
 * share state through those static fields and the preferences.
 */
package com.mobile.neng.apps.api;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.mobile.neng.apps.NengApplication;
import com.mobile.neng.apps.config.AppUrls;
import com.mobile.neng.apps.net.EncryptedHttpRequest;
import com.mobile.neng.apps.net.RequestParcelable;
import com.mobile.neng.apps.util.DeviceUtil;
import com.mobile.neng.apps.util.Md5Util;
import com.mobile.neng.apps.util.ParcelMap;
import com.mobile.neng.apps.util.prefs.PreferenceHelper;
import com.mobile.neng.apps.vo.LoginInfoVO;
import com.mobile.neng.apps.vo.LoginRequestVO;
import com.mobile.neng.apps.vo.NengInfo;
import com.mobile.neng.apps.vo.ServiceResponse;
import com.mobile.neng.apps.vo.UserCircleGroupModel;
import com.mobile.neng.apps.weibo.kaixin.api.KaixinAccount;
import com.mobile.neng.apps.weibo.renren.Renren;
import com.mobile.neng.apps.weibo.sina.Weibo;
import com.mobile.neng.apps.weibo.sina.http.SinaHttpHelper;
import com.mobile.neng.apps.weibo.sohu.SohuAccountHelper;
import com.mobile.neng.apps.weibo.sohu.oauth.SohuAuth;
import com.mobile.neng.apps.weibo.tencent.TencentAuth;
import com.mobile.neng.apps.weibo.wangyi.WangyiAccountHelper;
import com.mobile.neng.apps.weibo.wangyi.client.WangyiInit;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.List;

public final class LoginManager {
	/**
	 * Created lazily by getInstance; autoLogin is synchronized on this object, so callers that
	 * reach it through getInstance run their logins one at a time.
	 */
	private static LoginManager instance;
	/**
	 * Added to the stored loginTime to choose the re-login value; at 0, any stored time earlier
	 * than now selects 0.
	 */
	private static long loginWindowMs = 0L;

	public static LoginManager getInstance() {
		if (instance == null) {
			instance = new LoginManager();
		}
		return instance;
	}

	/**
	 * Returns the reply headers and body, or null when every attempt got 421 or any attempt threw.
	 */
	public static ServiceResponse requestService(RequestParcelable request,
			Context ctx) {
		// Each pass builds a fresh EncryptedHttpRequest from the same request, and only a 421
		// reply leads to another pass. With maxRetries 3 and three 421 replies, autoLogin runs
		// three times and null is returned.
		for (int i = 0; i < AppUrls.maxRetries; i++) {
			EncryptedHttpRequest httpReq = new EncryptedHttpRequest(request);
			try {
				httpReq.execute();
				ParcelMap responseHeaders = httpReq.getHeaders();
				String content = httpReq.getContent();

				// A result of error with code 421 is the only reply that triggers a new login and
				// a retry; any other error reply is returned to the caller as it is.
				if ("error".equals(responseHeaders.get("result"))
						&& "421".equals(responseHeaders.get("error-code"))) {
					LoginManager.getInstance().autoLogin(ctx);
					continue;
				}

				// Any reply body that parses as login info refreshes the cached email, user id and
				// URL-decoded nickname; a null nickname becomes an empty string.
				LoginInfoVO loginInfo = LoginInfoParser
						.parseLoginInfo(httpReq.getContent());
				if (loginInfo != null) {
					AppUrls.email = loginInfo.getLogEmail();
					AppUrls.userId = loginInfo.getUserId();
					AppUrls.nickname = URLDecoder.decode(
							loginInfo.getNickName() == null ? ""
									: loginInfo.getNickName(), "UTF-8");
				}

				return new ServiceResponse(responseHeaders, content);
			} catch (Exception e) {
				e.printStackTrace();
				return null;
			}
		}
		return null;
	}

	/**
	 * Returns true when AppUrls.userId is non-blank afterwards. A failed login does not clear that
	 * field, so an id from an earlier login still gives true. Any exception escapes unchanged
	 * through rethrow.
	 */
	public synchronized boolean autoLogin(Context ctx) {
		try {
			PreferenceHelper prefs = new PreferenceHelper(ctx, "USERINFO");
			long now = System.currentTimeMillis();

			// On first run the stored time is 0 and is saved as now, but the local copy stays 0.
			// The check below then sees 0 + loginWindowMs < now and picks 0.
			long loginTime = prefs.getLong("loginTime", Long.valueOf(0L));
			if (loginTime == 0L) {
				prefs.putLong("loginTime", now);
			}

			// seatIndex is sent as the re-login header. Choosing 0 also restarts the window by
			// saving now; 1 is chosen only while now is within loginWindowMs of the stored time.
			if (loginTime + loginWindowMs < now) {
				AppUrls.seatIndex = 0;
				prefs.putLong("loginTime", now);
			} else {
				AppUrls.seatIndex = 1;
			}

			// 读取本地缓存的登录信息
			String savedEmail = prefs.getString("email", (String) null);
			String savedPassword = prefs.getString("password", (String) null);
			// A missing type counts as 1, the email and password login. A type outside 1 to 7
			// matches no case, and the request goes out with none of its fields set here.
			int loginType = prefs.getInt("last_login_type", 1);

			LoginRequestVO loginReq = new LoginRequestVO();
			String uid;
			String nick;

			// 根据登录类型准备登录参数
			switch (loginType) {
			case 1:
				// Values held in AppUrls win over the saved preferences. A blank or
				// whitespace-only value counts as missing, and if both are missing the field stays
				// unset.
				if (AppUrls.email != null && !"".equals(AppUrls.email.trim())) {
					loginReq.setLogEmail(AppUrls.email);
				} else if (savedEmail != null && !"".equals(savedEmail.trim())) {
					loginReq.setLogEmail(savedEmail);
				}
				if (AppUrls.password != null && !"".equals(AppUrls.password.trim())) {
					loginReq.setLoginPsd(AppUrls.password);
				} else if (savedPassword != null && !"".equals(savedPassword.trim())) {
					loginReq.setLoginPsd(savedPassword);
				}
				loginReq.setSsoCode(1);
				break;
			// Cases 2 to 7 read the saved auth map from their account helper. They fill icon, sign
			// code, nickname and ssoCode only when every checked entry is non-empty; otherwise
			// ssoCode is left unset by this switch.
			case 2:
				SinaHttpHelper.init();
				SinaHttpHelper.configure();
				HashMap<String, String> sinaAuth = Weibo.loadAuthInfo(ctx);
				if (sinaAuth != null && sinaAuth.size() > 0) {
					String sinaToken = sinaAuth.get("accessToken");
					String sinaSecret = sinaAuth.get("accessTokenSecret");
					uid = sinaAuth.get("uid");
					String avatar = sinaAuth.get("logo");
					nick = sinaAuth.get("nick");
					if (!TextUtils.isEmpty(sinaToken) && !TextUtils.isEmpty(sinaSecret)
							&& !TextUtils.isEmpty(uid) && !TextUtils.isEmpty(avatar)
							&& !TextUtils.isEmpty(nick)) {
						loginReq.setIconPath(nick);
						loginReq.setSignCode(uid);
						loginReq.setNickName(avatar);
						loginReq.setSsoCode(2);
					}
				}
				break;
			case 3:
				HashMap<String, String> kaixinAuth = KaixinAccount.loadAuthInfo(ctx);
				if (kaixinAuth != null && kaixinAuth.size() > 0) {
					uid = kaixinAuth.get("name");
					String kaixinAvatar = kaixinAuth.get("logo");
					String kaixinNick = kaixinAuth.get("nick");
					if (!TextUtils.isEmpty(uid) && !TextUtils.isEmpty(kaixinNick)
							&& !TextUtils.isEmpty(kaixinAvatar)) {
						loginReq.setIconPath(kaixinAvatar);
						loginReq.setSignCode(uid);
						loginReq.setNickName(kaixinNick);
						loginReq.setSsoCode(3);
					}
				}
				break;
			case 4:
				TencentAuth.init();
				HashMap<String, String> v4Auth = TencentAuth.loadAuthInfo(ctx);
				if (v4Auth != null && v4Auth.size() > 0) {
					String v4Token = v4Auth.get("accessToken");
					String v4Secret = v4Auth.get("accessTokenSecret");
					uid = v4Auth.get("name");
					String v4Avatar = v4Auth.get("logo");
					String v4Nick = v4Auth.get("nick");
					if (!TextUtils.isEmpty(v4Token) && !TextUtils.isEmpty(v4Secret)
							&& !TextUtils.isEmpty(uid) && !TextUtils.isEmpty(v4Nick)
							&& !TextUtils.isEmpty(v4Avatar)) {
						loginReq.setIconPath(v4Avatar);
						loginReq.setSignCode(uid);
						loginReq.setNickName(v4Nick);
						loginReq.setSsoCode(4);
					}
				}
				break;
			case 5:
				SohuAuth.init();
				SohuAuth.configure();
				HashMap<String, String> sohuAuth = SohuAccountHelper.loadAuthInfo(ctx);
				if (sohuAuth != null && sohuAuth.size() > 0) {
					String sohuToken = sohuAuth.get("accessToken");
					String sohuSecret = sohuAuth.get("accessTokenSecret");
					uid = sohuAuth.get("uid");
					String sohuAvatar = sohuAuth.get("logo");
					String sohuNick = sohuAuth.get("nick");
					if (!TextUtils.isEmpty(sohuToken) && !TextUtils.isEmpty(sohuSecret)
							&& !TextUtils.isEmpty(uid) && !TextUtils.isEmpty(sohuAvatar)
							&& !TextUtils.isEmpty(sohuNick)) {
						loginReq.setIconPath(sohuNick);
						loginReq.setSignCode(uid);
						loginReq.setNickName(sohuAvatar);
						loginReq.setSsoCode(5);
					}
				}
				break;
			case 6:
				HashMap<String, String> renrenAuth = Renren.loadAuthInfo(ctx);
				if (renrenAuth != null && renrenAuth.size() > 0) {
					renrenAuth.get("accessToken");
					renrenAuth.get("accessTokenSecret");
					uid = renrenAuth.get("name");
					String renrenAvatar = renrenAuth.get("logo");
					nick = renrenAuth.get("nick");
					String renrenUid = renrenAuth.get("uid");
					if (!TextUtils.isEmpty(uid) && !TextUtils.isEmpty(nick)
							&& !TextUtils.isEmpty(renrenAvatar)) {
						loginReq.setIconPath(renrenAvatar);
						loginReq.setSignCode(renrenUid);
						loginReq.setNickName(nick);
						loginReq.setSsoCode(6);
					}
				}
				break;
			case 7:
				WangyiInit.init();
				WangyiInit.configure();
				HashMap<String, String> wangyiAuth = WangyiAccountHelper.loadAuthInfo(ctx);
				if (wangyiAuth != null && wangyiAuth.size() > 0) {
					String wangyiToken = wangyiAuth.get("accessToken");
					String wangyiSecret = wangyiAuth.get("accessTokenSecret");
					uid = wangyiAuth.get("uid");
					String wangyiAvatar = wangyiAuth.get("logo");
					String wangyiNick = wangyiAuth.get("nick");
					if (!TextUtils.isEmpty(wangyiToken) && !TextUtils.isEmpty(wangyiSecret)
							&& !TextUtils.isEmpty(uid) && !TextUtils.isEmpty(wangyiAvatar)
							&& !TextUtils.isEmpty(wangyiNick)) {
						loginReq.setIconPath(wangyiNick);
						loginReq.setSignCode(uid);
						loginReq.setNickName(wangyiAvatar);
						loginReq.setSsoCode(7);
					}
				}
				break;
			}

			// 准备请求头：设备信息 + 摘要 + 重登标识
			HashMap<String, String> headers = DeviceUtil.getDeviceInfo(ctx);
			// The digest is the upper-cased MD5 of a fixed string, so it is the same on every
			// call; an empty string is sent if md5 returns null.
			String digest = Md5Util.md5("NengApps");
			headers.put("m-digest", digest == null ? "" : digest.toUpperCase());
			headers.put("re-login", String.valueOf(AppUrls.seatIndex));
			// content-level is null when it was never saved; HashMap accepts a null value.
			headers.put("content-level", prefs.getString("content-level", (String) null));

			// 发起登录请求
			RequestParcelable request = new RequestParcelable(AppUrls.userLoginUrl);
			request.setHeaders(headers);
			request.setEncryptedBody((new Gson()).toJson(loginReq).getBytes("UTF-8"));

			EncryptedHttpRequest httpReq = new EncryptedHttpRequest(request);
			httpReq.execute();
			ParcelMap responseHeaders = httpReq.getHeaders();
			LoginInfoVO loginResp = LoginInfoParser.parseLoginInfo(httpReq.getContent());

			// 提取登录返回的会话、安全码和功能开关
			AppUrls.sessionId = responseHeaders.get("session-id");
			AppUrls.secCode = loginResp != null && loginResp.getSecCode() != null
					&& !"".equals(loginResp.getSecCode()) ? loginResp.getSecCode() : "";
			NengInfo extra = null;
			if (loginResp != null) {
				extra = loginResp.getNengInfo();
			}
			if (extra != null) {
				AppUrls.forceUpgrade = 1 == extra.getForceUpgrade();
			}

			// 缓存版本号
			try {
				// loginInfo is set before parsing. A missing or non-numeric Neng-Version header
				// makes parseInt throw NumberFormatException, which leaves latestVersion unchanged
				// but still records the reply.
				AppUrls.loginInfo = loginResp;
				AppUrls.latestVersion = Integer.parseInt(responseHeaders.get("Neng-Version"));
			} catch (NumberFormatException e) {
			}
			AppUrls.updateUrl = responseHeaders.get("Neng-Url");

			// Only a success result copies the profile into AppUrls and the preferences. AppUrls
			// gets the URL-decoded nickname, while the preference keeps the raw one.
			if ("success".equals(responseHeaders.get("result"))) {
				if (loginResp != null) {
					AppUrls.userId = loginResp.getUserId();
					AppUrls.nickname = URLDecoder.decode(
							loginResp.getNickName() == null ? ""
									: loginResp.getNickName(), "UTF-8");
					AppUrls.iconPath = loginResp.getIconPath();
					AppUrls.telephone = loginResp.getTelephone();
					AppUrls.loginInfo = loginResp;
					prefs.putString("userId", loginResp.getUserId());
					prefs.putString("username", loginResp.getNickName());
					prefs.putString("userphoto", loginResp.getIconPath());
					prefs.putString("telephone", loginResp.getTelephone());
				}
			} else if ("421".equals(responseHeaders.get("error-code"))) {
				// A 421 reply starts a full login again inside this call; the synchronized lock is
				// reentrant, so this does not block. Its result is discarded, and the return below
				// still reads AppUrls.userId.
				autoLogin(ctx);
			}

			// 解析用户的圈子分组
			if (loginResp != null) {
				try {
					List<UserCircleGroupModel> items = loginResp.getGroupList();
					if (items != null && items.size() > 0) {
						// ids and names are parallel arrays, so index j in both comes from group
						// j. A null or empty list leaves the application's previous entries in
						// place.
						String[] ids = new String[items.size()];
						String[] names = new String[items.size()];
						for (int j = 0; j < items.size(); j++) {
							names[j] = items.get(j).getGroupName();
							ids[j] = items.get(j).getGroupID();
						}
						NengApplication.getInstance().setEntries(ids);
						NengApplication.getInstance().setExtraEntries(names);
					}
				} catch (Exception e) {
					// A failure while reading groups is only printed, so it cannot fail the login.
					e.printStackTrace();
				}
			}

			return AppUrls.userId != null
					&& !"".equals(AppUrls.userId.trim()) ? true : false;
		} catch (Exception e) {
			// Checked exceptions such as UnsupportedEncodingException leave as themselves, neither
			// wrapped nor declared.
			throw LoginManager.<RuntimeException>rethrow(e);
		}
	}

	// Rethrows any exception unchanged without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The cast to T is erased, so the original Throwable is thrown. The RuntimeException
		// return type only lets callers write throw rethrow(e), and nothing is ever returned.
		throw (T) thrown;
	}
}
