/*
 * Submits the user's profile as JSON in an encrypted POST on a background thread and reports to
 * AccountInfoView's handler. It sends message 103 once a reply other than an expired-token error
 * arrives, and message 104 on failure. The response is stored in activity.serverResponse before
 * 103 is sent, so the handler can read it. On error code 421 it runs an automatic login and tries
 * again, making up to AppUrls.maxRetries attempts in total.
 */
package com.mobile.neng.apps.activity;

import android.os.Message;

import com.google.gson.Gson;
import com.mobile.neng.apps.api.LoginManager;
import com.mobile.neng.apps.config.AppUrls;
import com.mobile.neng.apps.net.EncryptedHttpRequest;
import com.mobile.neng.apps.net.RequestParcelable;
import com.mobile.neng.apps.util.ParcelMap;
import com.mobile.neng.apps.vo.ServiceResponse;
import com.mobile.neng.apps.vo.UserRegistInfo;

/**
 * 提交用户资料的异步线程，令牌失效时自动登录后重试。
 */

final class UserRegistThread2 extends Thread {

    private AccountInfoView activity;
    private UserRegistInfo info;
    /**
     * Passed back as msg.obj so the handler can tell which submission finished.
     */
    private int requestType;
    
    public UserRegistThread2(AccountInfoView activity, UserRegistInfo info, int requestType) {
        this.activity = activity;
        this.info = info;
        this.requestType = requestType;
    }
    
    /**
     * 提交用户资料并通知处理结果。
     * @see java.lang.Runnable#run()
     */
    @Override
    public final void run() {
        // The outer catch covers steps before any attempt, such as JSON conversion and UTF-8
        // encoding of the body.
        try {
            //初始化Request的URL
            RequestParcelable request = new RequestParcelable(AppUrls.userInfoUpdateUrl);
            //POST提交数据为用户资料的Json字符串
            request.setEncryptedBody(new Gson().toJson(info).getBytes("UTF-8"));
            
            //http请求最多重试指定次数
            for(int i = 0; i < AppUrls.maxRetries; i++) {
                // Each attempt gets a fresh request wrapper around the same body. With maxRetries
                // 3, a 421 followed by a success sends 103 on the second attempt; if maxRetries is
                // 0 or less, no attempt runs and 104 is sent.
                EncryptedHttpRequest postRequest = new EncryptedHttpRequest(request);
                try {
                    //提交POST请求
                    postRequest.execute();
                    //获取请求返回的headers和content
                    ParcelMap parcelMap = postRequest.getHeaders();
                    String result = postRequest.getContent();
                    //获取服务器返回的错误码
                    String errorCode = parcelMap.get("error-code");
                    
                    //如果不是令牌失效
                    if(!("error".equals(parcelMap.get("result")) && 
                            "421".equals(errorCode))) {
                        //实例化serverResponse对象
                        activity.serverResponse = new ServiceResponse(parcelMap, result);
                        
                        //处理请求完成
                        Message msg = activity.handler.obtainMessage();
                        // Any other reply, including errors with other codes, lands here, so 103
                        // means a response arrived, not that it succeeded.
                        msg.what = 103;
                        msg.obj = this.requestType;
                        activity.handler.sendMessage(msg);
                        return;
                    } else {//Token error
                        // If all maxRetries attempts answer 421, 104 is sent after the loop ends.
                        LoginManager.getInstance().autoLogin(activity.context);
                    }
                } catch(Exception e) {
                    // A failed attempt goes on to the next attempt; only the last failed
                    // attempt sends 104.
                    e.printStackTrace();
                    if(i < AppUrls.maxRetries - 1) {
                        continue;
                    }
                    //处理失败的handle
                    Message msg = activity.handler.obtainMessage();
                    msg.what = 104;
                    msg.obj = this.requestType;
                    activity.handler.sendMessage(msg);
                    return;
                }
            }
            //重试次数用尽，处理失败的handle
            Message msg = activity.handler.obtainMessage();
            msg.what = 104;
            msg.obj = this.requestType;
            activity.handler.sendMessage(msg);
        } catch(Exception e) {
            e.printStackTrace();
            //处理失败的handle
            Message msg = activity.handler.obtainMessage();
            // This path sets no msg.obj, so the handler receives no request type.
            msg.what = 104;
            activity.handler.sendMessage(msg);
        }
    }

}
