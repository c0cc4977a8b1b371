/*
 * Chooses which Wangyi Weibo screen to open from the account stored on the device. It resets
 * WangyiHttpHelper and loads the saved account through WangyiAccountHelper. It opens
 * WangyiWeiboFollowedActivity only when accessToken, accessTokenSecret, uid, logo and nick are all
 * non-empty. A null or empty map, or any blank field, opens WangyiWeiboLoginActivity instead.
 */
package com.mobile.neng.apps.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.mobile.neng.apps.weibo.wangyi.WangyiAccountHelper;
import com.mobile.neng.apps.weibo.wangyi.activity.WangyiWeiboFollowedActivity;
import com.mobile.neng.apps.weibo.wangyi.http.WangyiHttpHelper;

import java.util.HashMap;

final class WangyiWeiboClickListener implements View.OnClickListener
{
  private UserInfoPanel owner;

  WangyiWeiboClickListener(UserInfoPanel owner)
  {
    this.owner = owner;
  }

  @Override
  public void onClick(View v)
  {
    // initialize() and then reset() run on every click, before the stored account is read.
    WangyiHttpHelper.initialize();
    WangyiHttpHelper.reset();
    
    HashMap<String, String> accounts = WangyiAccountHelper.loadStoredAccount(owner.context);

    if (accounts != null && accounts.size() > 0)
    {
      /**
       * 填充初始数据，分别为： accessToken / accessTokenSecret / uid / logo / nick
       */
      String accessToken = accounts.get("accessToken");
      String accessTokenSecret = accounts.get("accessTokenSecret");
      String uid = accounts.get("uid");
      String logo = accounts.get("logo");
      String nick = accounts.get("nick");

      // One blank value is enough to send the user to login, e.g. an account saved with a token
      // but no uid.
      if (!TextUtils.isEmpty(accessToken)
          && !TextUtils.isEmpty(accessTokenSecret) && !TextUtils.isEmpty(uid)
          && !TextUtils.isEmpty(logo) && !TextUtils.isEmpty(nick))
      {
        Intent _intent = new Intent(owner.context,
            WangyiWeiboFollowedActivity.class);
        owner.context.startActivity(_intent);
      }
      else
      {
        // 保存完用户账号后，利用账号的accessToken跳转至微博好友页面
        Intent _intent = new Intent(owner.context,
            WangyiWeiboLoginActivity.class);
        owner.context.startActivity(_intent);
      }
    }
    else
    {
      // 保存完用户账号后，利用账号的accessToken跳转至微博好友页面
      Intent _intent = new Intent(owner.context, WangyiWeiboLoginActivity.class);
      owner.context.startActivity(_intent);
    }
  }
}
