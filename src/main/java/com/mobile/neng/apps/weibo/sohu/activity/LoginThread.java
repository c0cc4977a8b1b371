/*
 * Runs activity.authorize off the UI thread and reports to activity.handler with message what 100
 * on success and 101 on failure. Constructing it shows a cancelable progress dialog stored in
 * activity.progressDialog.
 */
package com.mobile.neng.apps.weibo.sohu.activity;

import android.app.ProgressDialog;
import android.os.Message;

final class LoginThread extends Thread {

    private SohuLoginActivity activity;

    private String username;

    private String password;

    public LoginThread(SohuLoginActivity activity, String username, String password) {
        super();
        this.activity = activity;
        this.username = username;
        this.password = password;

        //请求所显示的进度条
        activity.progressDialog = ProgressDialog.show(activity, "", "正在登录，请稍候...", true, true);
    }
    
    @Override
    public void run() {
        Message message;
        // authorize blocks on the network and returns true only when a token was obtained and
        // saved.
        if(activity.authorize(username,password)){
        	//登录成功
            message = activity.handler.obtainMessage();
            message.what = 100;
            activity.handler.sendMessage(message);
        }else{
            message = activity.handler.obtainMessage();
            message.what = 101;
            activity.handler.sendMessage(message);
        }
    }
}
