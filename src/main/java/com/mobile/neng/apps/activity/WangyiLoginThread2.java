/*
 * Logs in with an external account's name and password on a background thread, saves that account,
 * then logs into this app's server with the profile the external service returned. The constructor
 * runs on the calling thread and shows a cancelable progress dialog stored on the activity.
 * Results reach the activity's handler as message 100, carrying a ServiceResponse in obj, or 101
 * for failure. AppUrls.seatIndex is set to 0 before the server request, and to 1 once a reply
 * other than error 421 arrives or the request throws.
 */
package com.mobile.neng.apps.activity;

import android.app.ProgressDialog;
import android.os.Message;

import com.google.gson.Gson;
import com.mobile.neng.apps.api.LoginManager;
import com.mobile.neng.apps.config.AppUrls;
import com.mobile.neng.apps.net.EncryptedHttpRequest;
import com.mobile.neng.apps.net.RequestParcelable;
import com.mobile.neng.apps.util.DeviceUtil;
import com.mobile.neng.apps.util.Md5Util;
import com.mobile.neng.apps.util.ParcelMap;
import com.mobile.neng.apps.vo.LoginRequestVO;
import com.mobile.neng.apps.vo.ServiceResponse;
import com.mobile.neng.apps.weibo.sina.WeiboException;
import com.mobile.neng.apps.weibo.wangyi.WangyiAccountHelper;
import com.mobile.neng.apps.weibo.wangyi.client.WangyiAccount;
import com.mobile.neng.apps.weibo.wangyi.client.WangyiInit;
import com.mobile.neng.apps.weibo.wangyi.model.WangyiFriendItem;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;

/**
 * Weibo login thread
 */
final class WangyiLoginThread2 extends Thread {

	private NengWangyiLoginActivity activity;
	private String account;
	private String password;

	/**
	 * 构造函数
	 * 
	 * @param activity
	 */
	public WangyiLoginThread2(NengWangyiLoginActivity activity, String account,
			String password) {
		super();
		this.activity = activity;
		this.account = account;
		this.password = password;
		// The last two arguments make the dialog indeterminate and cancelable by the user; run
		// never dismisses it.
		activity.progressDialog = ProgressDialog.show(activity, "",
				"正在登录，请稍候...", true, true);
	}

	@Override
	public final void run() {
		try {
			WangyiInit.initialize();
			WangyiAccountHelper wbh = WangyiInit.getAccountHelper();
			WangyiAccount wangyiAccount = wbh.login(account, password,
					"client_auth");
			// A null account here, or a null profile below, ends in message 101 without any server
			// request.
			if (wangyiAccount == null) {
				Message msg = activity.handler.obtainMessage();
				msg.what = 101;
				activity.handler.sendMessage(msg);
			} else {
				WangyiFriendItem userInfo = wbh.fetchUserInfo();
				if (userInfo == null) {
					Message msg = activity.handler.obtainMessage();
					msg.what = 101;
					activity.handler.sendMessage(msg);
				} else {
					String nickName = userInfo.getNickName();
					String signCode = userInfo.getSignCode();
					String iconUrl = userInfo.getIconUrl().toString();
					if (WangyiAccountHelper.saveAccount(activity, wangyiAccount, nickName, iconUrl,
							signCode)) {
						// Set to 0 and then sent as the re-login header, so this request goes out
						// with re-login 0.
						AppUrls.seatIndex = 0;
						HashMap<String, String> mapInfo = DeviceUtil
								.getDeviceInfo(activity);
						// m-digest is the MD5 of a fixed string, upper-cased. If Md5Util returns
						// null, an empty string is sent instead.
						String digest1 = Md5Util.md5("NengApps");
						if (digest1 == null) {
							digest1 = "";
						}
						digest1 = digest1.toUpperCase();
						mapInfo.put("m-digest", digest1);
						mapInfo.put("re-login", AppUrls.seatIndex + "");
						// Read from the activity's preferences, so the value is null if none was
						// ever saved.
						mapInfo.put("content-level", activity.userPrefs.getString(
								"content-level", (String) null));
						RequestParcelable request = new RequestParcelable(
								AppUrls.userLoginUrl);
						request.setHeaders(mapInfo); // 添加提交请求参数
						LoginRequestVO login = new LoginRequestVO();
						login.setIconPath(iconUrl);
						login.setSignCode(signCode);
						login.setNickName(nickName);
						login.setSsoCode(7);
						Gson gson = new Gson();
						try {
							request.setEncryptedBody(gson.toJson(login)
									.getBytes("UTF-8"));
						} catch (UnsupportedEncodingException e) {
							e.printStackTrace();
						}
						// Only error 421 leads to another attempt, because every other path
						// reaches the break at the end of the body. Each 421 calls autoLogin
						// before the next attempt, and a 421 on the final attempt sends 101.
						for (int i = 0; i < AppUrls.maxRetries; i++) {
							EncryptedHttpRequest httpReq = new EncryptedHttpRequest(
									request);
							try {
								httpReq.execute();
								ParcelMap headers = httpReq.getHeaders();
								String content = httpReq.getContent();
								if ("error".equals(headers.get("result"))
										&& "421".equals(headers
												.get("error-code"))) {
									LoginManager.getInstance().autoLogin(
											activity);
									if (i + 1 < AppUrls.maxRetries) {
										continue;
									}
									Message msg = activity.handler.obtainMessage();
									msg.what = 101;
									activity.handler.sendMessage(msg);
									break;
								}
								// seatIndex is set to 1 before the 100 message is sent.
								AppUrls.seatIndex = 1;
								Message msg = activity.handler.obtainMessage();
								msg.what = 100;
								msg.obj = new ServiceResponse(headers, content);
								activity.handler.sendMessage(msg);
							} catch (Exception e) {
								// An exception also sets seatIndex to 1 and sends 101; the break
								// below then ends the loop with no retry.
								AppUrls.seatIndex = 1;
								e.printStackTrace();
								Message msg = activity.handler.obtainMessage();
								msg.what = 101;
								activity.handler.sendMessage(msg);
							}
							break;
						}
					} else {
						// When saveAccount returns false, 101 is sent and the server is never
						// contacted.
						Message msg = activity.handler.obtainMessage();
						msg.what = 101;
						activity.handler.sendMessage(msg);
					}
				}
			}
		} catch (WeiboException e) {
			// Only WeiboException is caught here, and it is reported as message 101.
			e.printStackTrace();
			Message msg = activity.handler.obtainMessage();
			msg.what = 101;
			activity.handler.sendMessage(msg);
		}
	}
}
