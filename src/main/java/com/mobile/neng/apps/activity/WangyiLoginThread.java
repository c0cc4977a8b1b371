/*
 * Logs in to a Wangyi weibo account on a background thread and binds it to the app, reporting to
 * the activity's handler with message 100 on success and 101 on failure. The constructor shows a
 * cancelable progress dialog on the activity and stores it in activity.progressDialog, so it has
 * to be built on the UI thread before start(). A run goes through login, then the friend item
 * lookup for name, id and token, then bindAccount. A null or false result at any of these steps
 * sends 101 and stops.
 */
package com.mobile.neng.apps.activity;

import android.app.ProgressDialog;
import android.os.Message;

import com.mobile.neng.apps.weibo.sina.WeiboException;
import com.mobile.neng.apps.weibo.wangyi.WangyiAccountHelper;
import com.mobile.neng.apps.weibo.wangyi.client.WangyiAccount;
import com.mobile.neng.apps.weibo.wangyi.client.WangyiInit;
import com.mobile.neng.apps.weibo.wangyi.model.WangyiFriendItem;

final class WangyiLoginThread extends Thread {

    private WangyiWeiboLoginActivity activity; 
    
    /**
     * These hold the entered credentials; run() declares a local account that shadows this field
     * and holds the returned WangyiAccount.
     */
    private String account;
    private String password;
    
    public WangyiLoginThread(WangyiWeiboLoginActivity activity, String account, String password) {
        this.activity = activity;
        this.account = account;
        this.password = password;
        
        //ProgressDialog.
        this.activity.progressDialog = ProgressDialog.show(this.activity,
                "", "正在登录，请稍候...", true, true);
    }
    
    @Override
    public final void run() {
        Message msg = null;
        try {
            // keeps the catch clause below valid when no call declares WeiboException
            if (false) {
                throw (WeiboException) null;
            }
            WangyiInit.init();
            final WangyiAccountHelper helper = WangyiInit.getHelper();
            
            String clientVersion = "client_auth";
            boolean loginSuccess = false;
            
            WangyiAccount account = helper.login(this.account, this.password, clientVersion);
            if(account == null) {
                msg = activity.handler.obtainMessage();
                msg.what = 101;
                activity.handler.sendMessage(msg);
                return;
            } 
            
            WangyiFriendItem friend = helper.getFriendItem();
            if(friend == null) {
                msg = activity.handler.obtainMessage();
                msg.what = 101;
                activity.handler.sendMessage(msg);
                return;
            }
            String name = friend.getName();
            String uid = friend.getId();
            String token = friend.getToken().toString();
            
            loginSuccess = WangyiAccountHelper.bindAccount(activity, account, uid, token, name);
            if (!loginSuccess) {
                msg = activity.handler.obtainMessage();
                msg.what = 101;
                activity.handler.sendMessage(msg);
              return;
            }     
            
            msg = activity.handler.obtainMessage();
            msg.what = 100;
            activity.handler.sendMessage(msg);
        } catch (WeiboException e) {
            // A WeiboException from any step is reported as 101, the same as a null result.
            e.printStackTrace();
            msg = activity.handler.obtainMessage();
            msg.what = 101;
            activity.handler.sendMessage(msg);
        }
    }

}
