/*
 * Signs a user in through the Sina Weibo SDK on a background thread. It saves the token and
 * profile in shared preferences, then registers the login with the app's server. Creating the
 * thread shows a progress dialog. run reports to UserLoginActivity's handler, sending 99 on
 * failure, or 98 after a server reply once that reply is stored in activity.response.
 */
package com.mobile.neng.apps.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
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
import com.mobile.neng.apps.weibo.sina.newapi.NewApiClient2;
import com.mobile.neng.apps.weibo.sina.newapi.SinaToken;
import com.mobile.neng.apps.weibo.sina.newapi.model.FriendEntry;

import java.util.HashMap;

/**
 * 在线程里通过新浪微博登录并向服务器端提交登录信息.
 */
final class SinaSdkLoginThread extends Thread {
	
	private UserLoginActivity activity;
	
	public SinaSdkLoginThread(final UserLoginActivity activity) {
		super();
		
		this.activity = activity;
		
		activity.progressDialog = ProgressDialog.show(activity, "", "正在登录，请稍候...", true, true);
		
	}
				
	@Override
	public final void run() {
		try {
			FriendEntry user = NewApiClient2.login(this.activity);
			
			if (user == null) {
				final Message msg = activity.handler.obtainMessage();
				msg.what = 99;
				activity.handler.sendMessage(msg);
				return;
			}
			
			// 记录终端的token信息
			final String uid = user.getUid();
			final String nick = user.getNick();
			final String logo = user.getLogo().toString();
			
			final Context appContext = activity;
			// The token is read from the activity's sinaApi, not from the returned user.
			final SinaToken accessToken = activity.sinaApi.getToken();
			// Token, secret, uid, logo and nick are kept under fixed keys in the private
			// sina_sdk_storage preferences file.
			final SharedPreferences settings = appContext.getSharedPreferences("sina_sdk_storage", Context.MODE_PRIVATE);
			
			boolean saveResult = true;
			SharedPreferences.Editor editor = settings.edit();
			// Without a uid or a token, the stored session is cleared and no new values are
			// written, though commit below still runs.
			if (uid == null || accessToken == null) {
				NewApiClient2.clearSession(appContext);
				saveResult = false;
			} else {
				editor.putString("sina_sdk_storage_access_token", accessToken.getAccessToken());
				editor.putString("sina_sdk_storage_access_token_secret", accessToken.getAccessTokenSecret());
				editor.putString("sina_sdk_storage_uid", uid);
				editor.putString("sina_sdk_storage_logo", logo);
				editor.putString("sina_sdk_storage_nick", nick);
			}
			editor.commit();
			
			if (!saveResult) {
				// The failure is printed to standard output and reported as 99 before any server
				// request is made.
				System.out.println("更新本地缓存失败");
				final Message msg = activity.handler.obtainMessage();
				msg.what = 99;
				activity.handler.sendMessage(msg);
				return;
			}
			
			// Reset to 0 so the re-login header built below is 0; the header is not rebuilt when
			// the loop later sets this to 1.
			AppUrls.seatIndex = 0;
			
			// 设置终端信息
			HashMap<String, String> deviceInfo = DeviceUtil.getDeviceInfo(activity);
			// The digest header is the upper-cased MD5 of a fixed string, or an empty string if
			// md5 returns null.
			String m = Md5Util.md5("NengApps");
			m = (m == null ? "" : m.toUpperCase());
			deviceInfo.put("m-digest", m);
			deviceInfo.put("re-login", AppUrls.seatIndex+"");
			
			deviceInfo.put("content-level", activity.prefs.getString("content-level", (String) null));
			
			final RequestParcelable requestParcelable = new RequestParcelable(AppUrls.userLoginUrl);
		
			requestParcelable.setHeaders(deviceInfo);
		
			// 设置发送的消息体
			final LoginRequestVO loginRequest = new LoginRequestVO();
			loginRequest.setIconPath(user.getLogo().toString());
			loginRequest.setSignCode(user.getUid());
			loginRequest.setNickName(user.getNick());
			// SSO code 2 matches the loginType 2 set on the activity for this Sina path.
			loginRequest.setSsoCode(2);
		
			activity.loginType = 2;	// 登录类型
			final String encodingChatset = "UTF-8";
			requestParcelable.setEncryptedBody(new Gson().toJson(loginRequest).getBytes(encodingChatset));
		
			int i = 0;
			// Retries until maxRetries is reached or running turns false. A 421 error runs
			// autoLogin and tries again. Any other reply sends 98 and ends the thread. An
			// exception is printed and the loop continues; a loop that ends without a reply
			// sends 99 once.
			while (i<AppUrls.maxRetries && activity.exitOnBack) {
				final EncryptedHttpRequest request = new EncryptedHttpRequest(requestParcelable);
				try{
					
					request.execute();
					
					ParcelMap headers = request.getHeaders();
					String content = request.getContent();
					
					// 会话失效时自动重新登录后重试
					if ("error".equals(headers.get("result")) && "421".equals(headers.get("error-code"))) {
						// The next pass builds a fresh EncryptedHttpRequest from the same parcel,
						// and this attempt still counts toward maxRetries.
						LoginManager.getInstance().autoLogin(activity);
					} else {
						AppUrls.seatIndex = 1;
						final Message msg2 = activity.handler.obtainMessage();
						// The reply is stored before sending, so the handler finds it when 98
						// arrives.
						activity.response = new ServiceResponse(headers, content);
						msg2.what = 98;
						activity.handler.sendMessage(msg2);
						return;
					}
					
				}catch(final Exception e){
					AppUrls.seatIndex = 1;
					e.printStackTrace();
				}finally{
					i++;
				}
			}
			final Message msg2 = activity.handler.obtainMessage();
			msg2.what = 99;
			activity.handler.sendMessage(msg2);
		} catch (final Exception e) {
			e.printStackTrace();
		}
	}

	
}
