/*
 * Runs the whole login on a background thread and reports only through activity.handler, with what
 * 100 carrying a ServiceResponse and what 101 meaning failure. It first gets a Sina access token
 * from the account and password. It then creates a friendship with a fixed id if either side
 * reports "false", reads the user's profile and saves the token. Finally it sends an encrypted
 * JSON login request to AppUrls.userLoginUrl, running autoLogin and retrying on error 421.
 * AppUrls.seatIndex is 0 while that request is pending and becomes 1 after a non-421 answer or an
 * exception.
 */
package com.mobile.neng.apps.weibo.sina.activity;

import android.app.ProgressDialog;
import android.os.Message;

import com.google.gson.Gson;
import com.mobile.neng.apps.config.AppUrls;
import com.mobile.neng.apps.api.LoginManager;
import com.mobile.neng.apps.net.EncryptedHttpRequest;
import com.mobile.neng.apps.net.RequestParcelable;
import com.mobile.neng.apps.util.DeviceUtil;
import com.mobile.neng.apps.util.Md5Util;
import com.mobile.neng.apps.util.ParcelMap;
import com.mobile.neng.apps.vo.LoginRequestVO;
import com.mobile.neng.apps.vo.ServiceResponse;
import com.mobile.neng.apps.weibo.sina.Weibo;
import com.mobile.neng.apps.weibo.sina.http.AccessToken;
import com.mobile.neng.apps.weibo.sina.http.SinaHttpHelper;
import com.mobile.neng.apps.weibo.sina.json.WeiboJsonObject;
import com.mobile.neng.apps.weibo.sina.model.SinaPostCallback;

import java.util.HashMap;

/**
 * Sina登录线程任务
 * <p/>
 * 分为二个步骤
 * <li/>1.登录Sina
 * <li/>2.登录服务器
 */
final class SinaLoginTask extends Thread {
    private NengSinaLoginActivity activity;
    private String account;
    private String password;

    public SinaLoginTask(NengSinaLoginActivity activity, String account, String password) {
        super();
        this.activity = activity;
        this.account = account;
        this.password = password;

        // The constructor runs on the caller's thread, the click listener's UI thread, and shows
        // an indeterminate, cancelable dialog that SinaLoginHandler dismisses when a 100 or 101
        // message arrives.
        activity.progressDialog = ProgressDialog.show(activity, "",
                "正在登录，请稍候...", true, true);
    }

    @Override
    public final void run() {
        try {
            // 先登录新浪微博
            SinaHttpHelper.getInstance();
            Weibo weibo = SinaHttpHelper.getWeibo();
            AccessToken t = weibo.getAccessToken(account, password, "client_auth");//登录
            // A null token ends the run with 101, before any server request.
            if (t == null) {
                // 登录失败
                Message msg = activity.handler.obtainMessage();
                msg.what = 101;
                activity.handler.sendMessage(msg);
            } else {
                // 登录新浪微博成功后，获取目标账号的关系
                try {
                    // If target.followed_by or source.following reads "false", createFriendship is
                    // called. Any exception in this block, such as a null object or field, is
                    // printed and ignored, so this step never stops the login.
                    WeiboJsonObject rlt = weibo.showFriendship("1000000001");
                    if (rlt != null) {
                        WeiboJsonObject target = rlt.getJsonObject("target");
                        WeiboJsonObject source = rlt.getJsonObject("source");
                        String f1 = target.getString("followed_by");
                        String f2 = source.getString("following");
                        if (f1.trim().equals("false") || f2.trim().equals("false")) {
                            weibo.createFriendship("1000000001");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // 获取登录用户信息
                SinaPostCallback post = weibo.showUser(t.getUserId());
                // A null profile ends with 101. A null profile image URL throws in toString below,
                // and the outer catch also turns that into 101.
                if (post == null) {
                    Message msg = activity.handler.obtainMessage();
                    msg.what = 101;
                    activity.handler.sendMessage(msg);
                } else {
                    String email = t.getUserId();
                    String userName = post.getName();
                    String profileUrl = post.getProfileImageUrl().toString();

                    // 保存登录状态
                    if (Weibo.saveAccessToken(activity, t, userName, profileUrl, t.getUserId())) {
                        // Reached only when saveAccessToken returns true; false sends 101. The
                        // sign code is the token's user id, or the profile id when that id is null
                        // or blank.
                        String userCode = (email == null || "".equals(email
                                .trim())) ? post.getId() : email;

                        // seatIndex 0 goes out as the re-login header value "0". The headers are
                        // built once, so every retry sends the same values even after autoLogin.
                        AppUrls.seatIndex = 0;

                        // 登录服务器
                        //签名信息
                        HashMap<String, String> reqHeaders = DeviceUtil.getDeviceInfo(activity);
                        // m-digest is the upper-cased MD5 of a fixed string, sent as an empty
                        // value when Md5Util returns null.
                        String m_digest = Md5Util.md5("YOUR_APP_KEY");
                        if (m_digest == null) {
                            m_digest = "";
                        }
                        m_digest = m_digest.toUpperCase();
                        reqHeaders.put("m-digest", m_digest);
                        reqHeaders.put("re-login", AppUrls.seatIndex + "");
                        // content-level is read from the activity's prefs with a null default, so
                        // this header value may be null.
                        reqHeaders.put("content-level", activity.prefs.getString("content-level", (String) null));
                        RequestParcelable reqParcelable = new RequestParcelable(AppUrls.userLoginUrl);
                        reqParcelable.setHeaders(reqHeaders);

                        LoginRequestVO loginRequest = new LoginRequestVO();
                        loginRequest.setSignCode(userCode);
                        loginRequest.setSsoCode(2);
                        loginRequest.setSecCode(AppUrls.secCode);
                        Gson gson = new Gson();
                        // The JSON is encoded as UTF-8 and set as the parcel's encrypted body;
                        // that same parcel is used by every attempt.
                        byte[] contents = gson.toJson(loginRequest).getBytes("UTF-8");
                        reqParcelable.setEncryptedBody(contents);

                        // Up to maxRetries attempts, each with a new request object. A 421 error
                        // logs in again and tries again; any other answer is sent to the handler
                        // once. If every attempt gets 421, the last one sends 101.
                        for (int i = 0; i < AppUrls.maxRetries; i++) {
                            EncryptedHttpRequest httpRequest = new EncryptedHttpRequest(reqParcelable);
                            try {
                                httpRequest.execute();
                                ParcelMap headerMap = httpRequest.getHeaders();
                                String responseString = httpRequest.getContent();
                                String result = headerMap.get("result");
                                // Example with maxRetries 3: answers 421, 421 and then success run
                                // autoLogin twice and send 100 on the third attempt. Three 421
                                // answers send 101 and leave seatIndex at 0. With maxRetries of
                                // zero or less, no message is sent.
                                if ("error".equals(result) && "421".equals(headerMap.get("error-code"))) {
                                    if (i == AppUrls.maxRetries - 1) {
                                        Message msg = activity.handler.obtainMessage();
                                        msg.what = 101;
                                        activity.handler.sendMessage(msg);
                                        break;
                                    }
                                    LoginManager.getInstance().autoLogin(activity);
                                    continue;
                                }

                                // Any non-421 answer, including other error codes, ends the loop
                                // here and goes to SinaLoginHandler as what 100, which picks the
                                // toast from the error code.
                                AppUrls.seatIndex = 1;
                                Message msg = activity.handler
                                        .obtainMessage();
                                msg.what = 100;
                                msg.obj = new ServiceResponse(headerMap, responseString);
                                activity.handler.sendMessage(msg);
                                break;
                            } catch (Exception e) {
                                // LoginError.
                                AppUrls.seatIndex = 1;
                                // A request that throws is not retried: seatIndex becomes 1 and
                                // 101 is sent at once.
                                Message msg = activity.handler.obtainMessage();
                                msg.what = 101;
                                activity.handler.sendMessage(msg);
                                break;
                            }
                        }

                    } else {
                        Message msg = activity.handler.obtainMessage();
                        msg.what = 101;
                        activity.handler.sendMessage(msg);
                    }
                }
            }
        } catch (Exception e) {
            // Exceptions outside the request loop, such as from encoding or a null value, end with
            // 101.
            e.printStackTrace();

            Message msg = activity.handler.obtainMessage();
            msg.what = 101;
            activity.handler.sendMessage(msg);
        }
    }
}
