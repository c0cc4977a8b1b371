/*
 * Sends the login request on a background thread and reports to UserLoginActivity through its
 * handler: message 98 once a response is stored in activity.response, message 99 on failure, the
 * two codes UserLoginHandler acts on. The request is serialized with Gson and sent encrypted with
 * device headers, retrying up to AppUrls.maxRetries times while activity.exitOnBack stays true.
 * AppUrls.seatIndex is reset to 0 before sending and set to 1 once a reply other than error 421
 * arrives or a request throws.
 */
package com.mobile.neng.apps.activity;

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

import java.util.HashMap;

/**
 * Thread to send login request to server.
 */
final class LoginRequestThread extends Thread {
  private UserLoginActivity activity;

  private LoginRequestVO request;

  public LoginRequestThread(UserLoginActivity pActivity, LoginRequestVO pRequest) {
    this.activity = pActivity;
    this.request = pRequest;
    // If reading the SSO code throws NumberFormatException, loginType falls back to 1.
    try {
      activity.loginType = request.getSsoCode();
    } catch (final NumberFormatException e) {
      e.printStackTrace();
      activity.loginType = 1;
    }
  }

  @Override
  public final void run() {
    try {
      AppUrls.seatIndex = 0;
      HashMap<String, String> deviceInfo = DeviceUtil.getDeviceInfo(activity);
      String digest = Md5Util.md5("NengApps");
      // A null digest is sent as an empty header instead of failing.
      digest = digest == null ? "" : digest.toUpperCase();
      deviceInfo.put("m-digest", digest);
      // Headers are built once before the loop, so every attempt sends re-login as 0 even after
      // seatIndex changes.
      deviceInfo.put("re-login", String.valueOf(AppUrls.seatIndex));
      deviceInfo.put("content-level", activity.prefs.getString("content-level", (String) null));

      RequestParcelable req = new RequestParcelable(AppUrls.userLoginUrl);
      req.setHeaders(deviceInfo);
      Gson gson = new Gson();
      req.setEncryptedBody(gson.toJson(request).getBytes("UTF-8"));

      int retryCount = 0;
      // If exitOnBack is false from the start, no attempt is made and no message is sent.
      while (retryCount < AppUrls.maxRetries && activity.exitOnBack) {
        EncryptedHttpRequest httpReq = new EncryptedHttpRequest(req);
        try {
          try {
            httpReq.execute();
            ParcelMap headers = httpReq.getHeaders();
            String r = httpReq.getContent();

            // Error 421 triggers an automatic login and another attempt; only the last allowed
            // attempt reports 99.
            if ("error".equals(headers.get("result"))
                && "421".equals(headers.get("error-code"))) {
              LoginManager.getInstance().autoLogin(activity);
              if (retryCount + 1 >= AppUrls.maxRetries) {
                Message message = activity.handler.obtainMessage();
                message.what = 99;
                activity.handler.sendMessage(message);
              }
            } else {
              AppUrls.seatIndex = 1;
              Message message = activity.handler.obtainMessage();
              activity.response = new ServiceResponse(headers, r);
              message.what = 98;
              activity.handler.sendMessage(message);
              break;
            }
          } catch (Exception e) {
            AppUrls.seatIndex = 1;
            e.printStackTrace();
            if (retryCount + 1 >= AppUrls.maxRetries) {
              Message message = activity.handler.obtainMessage();
              message.what = 99;
              activity.handler.sendMessage(message);
            }
          }
        } catch (Throwable th) {
          throw th;
        }
        retryCount++;
      }
    } catch (Exception e) {
      e.printStackTrace();
      Message message = activity.handler.obtainMessage();
      message.what = 99;
      activity.handler.sendMessage(message);
    }
  }
}
