/*
 * Signs in with a Tencent account on a background thread and reports the outcome to
 * NengTencentMainActivity's handler. It authorizes the session, binds the account, and fetches and
 * saves the user's profile. It then posts a login request built from that profile to the user
 * login URL, with retries. Message 100 carries a ServiceResponse with the reply headers and body.
 * Message 101, with no payload, is sent when authorization, profile lookup or saving fails, on any
 * exception, or after the last 421 reply.
 */
package com.mobile.neng.apps.activity;

import android.app.Activity;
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
import com.mobile.neng.apps.weibo.tencent.friends.FriendInfo;

import java.util.HashMap;

/**
 * 登录线程
 */
public final class TencentLoginThread extends Thread {
	private String token;
	private Activity activity;
	private NengTencentMainActivity mainActivity;
	public TencentLoginThread(NengTencentMainActivity mainActivity, Activity activity, String token) {
		super();
		this.mainActivity = mainActivity;
		this.activity = activity;
		this.token = token;
	}
	public final void run() {
		try {
			boolean result = mainActivity.tencentSession.authorize(activity, mainActivity.tencentSession.getAppKey(), mainActivity.tencentSession.getAppSecret(), token);
			if (result) {
				try {
					// A failed bind is only printed and the login continues.
					mainActivity.tencentSession.bindAccount(activity, "nengzhushou");
				} catch (Exception e) {
					e.printStackTrace();
				}
				FriendInfo info = mainActivity.tencentSession.getUserInfo(activity);
				if (info == null) {
					Message msg = mainActivity.handler.obtainMessage();
					msg.what = 101;
					mainActivity.handler.sendMessage(msg);
				} else {
					// The profile's name is saved as the open id and its nick as the open key; the
					// same values go into the request's signCode and nickName.
					String openId = info.getName();
					String openKey = info.getNick();
					String headerImg = info.getHeadUrl();
					boolean saved = mainActivity.tencentSession.saveUserInfo(activity, openId, openKey, headerImg);
					if (saved) {
						// seatIndex is 0 when the headers are built, so the re-login header is "0"
						// for this request. That includes retries after autoLogin, since the same
						// parcelable is reused.
						AppUrls.seatIndex = 0;
						final HashMap<String, String> headers = DeviceUtil.getDeviceInfo(activity);
						// A null digest becomes empty, so the m-digest header is always set.
						String digest = Md5Util.md5("NengApps");
						if (digest == null) {
							digest = "";
						}
						headers.put("m-digest", digest.toUpperCase());
		        		headers.put("re-login", String.valueOf(AppUrls.seatIndex));
				        headers.put("content-level", mainActivity.userPrefs.getString("content-level", null));
						final RequestParcelable parcelable = new RequestParcelable(AppUrls.userLoginUrl);
						parcelable.setHeaders(headers);
						LoginRequestVO vo = new LoginRequestVO();
						vo.setIconPath(info.getHeadUrl());
						vo.setSignCode(info.getName());
						vo.setNickName(info.getNick());
						vo.setSsoCode(4);
						final String content = new Gson().toJson(vo);
						parcelable.setEncryptedBody(content.getBytes("UTF-8"));
						// Example with maxRetries 3: three 421 replies call autoLogin three times
						// and send 101 once, after the third. Any other reply sets seatIndex to 1,
						// sends 100 and stops. With maxRetries 0 or less, no request is made and
						// no message is sent.
						for (int la = 0; la < AppUrls.maxRetries; la++) {
							final EncryptedHttpRequest request = new EncryptedHttpRequest(parcelable);
							try {
								request.execute();
								final ParcelMap map = request.getHeaders();
								final String c = request.getContent();
								if ("error".equals(map.get("result"))
										&& "421".equals(map.get("error-code"))) {
									LoginManager.getInstance().autoLogin(activity);
									if (la == AppUrls.maxRetries - 1) {
										Message msg = mainActivity.handler.obtainMessage();
										msg.what = 101;
										mainActivity.handler.sendMessage(msg);
									}
								} else {
									AppUrls.seatIndex = 1;
									Message msg = mainActivity.handler.obtainMessage();
									msg.what = 100;
									msg.obj = new ServiceResponse(map, c);
									mainActivity.handler.sendMessage(msg);
									break;
								}
							} catch (Exception e) {
								// On an exception seatIndex is also set to 1, 101 is sent, and no
								// further attempt is made.
								AppUrls.seatIndex = 1;
								e.printStackTrace();
								Message msg = mainActivity.handler.obtainMessage();
								msg.what = 101;
								mainActivity.handler.sendMessage(msg);
								break;
							}
						}
					} else {
						Message msg = mainActivity.handler.obtainMessage();
						msg.what = 101;
						mainActivity.handler.sendMessage(msg);
					}
				}
			} else {
				Message msg = mainActivity.handler.obtainMessage();
				msg.what = 101;
				mainActivity.handler.sendMessage(msg);
			}
		} catch (Exception e) {
			e.printStackTrace();
			Message msg = mainActivity.handler.obtainMessage();
			msg.what = 101;
			mainActivity.handler.sendMessage(msg);
		}
	}
}
