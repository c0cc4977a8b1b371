/*
 * Fetches another user's detail info on a background thread, sending the user id as the "user-id"
 * header. Each attempt wraps the same request in a new EncryptedHttpRequest. An "error" reply with
 * code 421 triggers LoginManager's autoLogin and another attempt. Any other reply is posted to the
 * activity's handler as message 200 carrying a ServiceResponse of headers and body. Exceptions and
 * exhausted attempts post message 201.
 */
package com.mobile.neng.apps.activity;

import android.os.Message;

import com.mobile.neng.apps.api.LoginManager;
import com.mobile.neng.apps.config.AppUrls;
import com.mobile.neng.apps.net.EncryptedHttpRequest;
import com.mobile.neng.apps.net.RequestParcelable;
import com.mobile.neng.apps.util.ParcelMap;
import com.mobile.neng.apps.vo.ServiceResponse;

import java.util.HashMap;

final class UserInfoFetchThread extends Thread {
    private OtherUserInfoActivity activity;
    private String userId;

    public UserInfoFetchThread(OtherUserInfoActivity activity, String userId) {
       this.activity = activity;
       this.userId = userId;
    }

    @Override
    public final void run() {
       HashMap<String, String> headers = new HashMap<>();
       // The request and its header map are built once and reused for every attempt.
       RequestParcelable request = new RequestParcelable(AppUrls.socialUserDetailInfoUrl);
       headers.put("user-id", this.userId);
       request.setHeaders(headers);

       try {
          int attempt = 0;

          while(true) {
             // maxRetries bounds the total number of requests. For example, with 3, three 421
             // replies cause three auto-logins and then message 201. A value of 0 or less sends no
             // request and posts 201 at once.
             if(attempt < AppUrls.maxRetries) {
                EncryptedHttpRequest httpRequest = new EncryptedHttpRequest(request);

                try {
                   httpRequest.execute();
                   ParcelMap respHeaders = httpRequest.getHeaders();
                   String content = httpRequest.getContent();
                   String result = respHeaders.get("result");
                   String errorCode = respHeaders.get("error-code");
                   // 421: session expired, log in again and retry
                   if("error".equals(result) && "421".equals(errorCode)) {
                      LoginManager.getInstance().autoLogin(this.activity.context);
                   } else {
                      Message msg = this.activity.handler.obtainMessage();
                      msg.obj = new ServiceResponse(respHeaders, content);
                      msg.what = 200;
                      this.activity.handler.sendMessage(msg);
                      return;
                   }
                } catch (Exception e) {
                   e.printStackTrace();
                   Message failMsg = this.activity.handler.obtainMessage();
                   failMsg.what = 201;
                   this.activity.handler.sendMessage(failMsg);
                   return;
                }

                ++attempt;
                continue;
             }

             // When attempts run out after repeated 421 replies, 201 is posted.
             Message failMsg = this.activity.handler.obtainMessage();
             failMsg.what = 201;
             this.activity.handler.sendMessage(failMsg);
             return;
          }
       } catch (Exception e) {
          e.printStackTrace();
          Message failMsg = this.activity.handler.obtainMessage();
          failMsg.what = 201;
          this.activity.handler.sendMessage(failMsg);
       }

    }
}
