/*
 * Runs the login sequence off the UI thread and reports its outcome to the main activity's handler
 * as message 100 or 101. It authorizes with the api's app key and secret plus the given access
 * token, calls addFriend with a fixed account name, fetches the current user's profile and saves
 * its name, nickname and head URL. Message 100 is sent only when authorization, profile lookup and
 * save all succeed; a false result, a null profile or a failed save sends 101.
 */
package com.mobile.neng.apps.weibo.tencent.activity;

import android.app.Activity;
import android.os.Message;

import com.mobile.neng.apps.weibo.tencent.friends.FriendInfo;

public final class LoginAndLoadThread
  extends Thread
{
  private TencentMainActivity activity;
  private String accessToken;
  private Activity context;

  public LoginAndLoadThread(TencentMainActivity activity, Activity context, String accessToken)
  {
    this.activity = activity;
    this.context = context;
    this.accessToken = accessToken;
  }

  public final void run()
  {
    boolean saved = false;
    try
    {
      // If login returns false, 101 is posted.
      if (this.activity.api.authorize(this.context, this.activity.api.getAppKey(), this.activity.api.getAppSecret(), this.accessToken)) {
        // A failure here is printed and ignored, so it cannot stop the login.
        try{
          this.activity.api.addFriend(this.context, "sample_account");
        } catch (Exception e) {
            e.printStackTrace();
        }
        FriendInfo userInfo = this.activity.api.getUserInfo(this.context);
        if (userInfo == null)
        {
          Message message2 = this.activity.handler.obtainMessage();
          message2.what = 101;
          this.activity.handler.sendMessage(message2);
        }else{
          String userName = userInfo.getName();
          String userNick = userInfo.getNick();
          String headUrl = userInfo.getHeadUrl();
          saved = this.activity.api.saveUserInfo(this.context, userName, userNick, headUrl);
          if (!saved)
          {
            Message message1 = this.activity.handler.obtainMessage();
            message1.what = 101;
            this.activity.handler.sendMessage(message1);
          }else{
            Message message = this.activity.handler.obtainMessage();
            message.what = 100;
            this.activity.handler.sendMessage(message);
          }
        }
      } else {
        Message message3 = this.activity.handler.obtainMessage();
        message3.what = 101;
        this.activity.handler.sendMessage(message3);
      }
    } catch (Exception e) {
        // Exceptions from authorize, getUserInfo or saveUserInfo also end in 101, so MainHandler
        // still closes the screen.
        e.printStackTrace();
        Message message = this.activity.handler.obtainMessage();
        message.what = 101;
        this.activity.handler.sendMessage(message);
    }
  }
}
