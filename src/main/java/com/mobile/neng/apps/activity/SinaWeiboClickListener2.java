/*
 * Decides which Sina weibo screen a click on the account view opens, based on the account saved on
 * the device. It first calls SinaHttpHelper's initialize and then reset, then reads the stored
 * account map through owner.context. Only when all five stored values are present does it open the
 * followed friends screen; in every other case it opens the Sina login screen.
 */
package com.mobile.neng.apps.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.mobile.neng.apps.weibo.sina.Weibo;
import com.mobile.neng.apps.weibo.sina.activity.SinaWeiboFollowedActivity;
import com.mobile.neng.apps.weibo.sina.http.SinaHttpHelper;

import java.util.HashMap;

final class SinaWeiboClickListener2 implements View.OnClickListener
{
  private AccountInfoView owner;

  SinaWeiboClickListener2(AccountInfoView owner)
  {
    this.owner = owner;
  }

  @Override
  public void onClick(View v)
  {
    // Both helper calls run on every click, in this order, before the account is read, whichever
    // screen ends up opening.
    SinaHttpHelper.initialize();
    SinaHttpHelper.reset();
    HashMap<String, String> accounts = Weibo.loadAccount(owner.context);

    // A null or empty map skips the field checks and goes straight to the login screen in the
    // outer else.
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

      // All five values must be non-empty. For example, a stored token, secret, uid and logo with
      // a blank nick still leads to the login screen, not the friends list.
      if (!TextUtils.isEmpty(accessToken)
          && !TextUtils.isEmpty(accessTokenSecret) && !TextUtils.isEmpty(uid)
          && !TextUtils.isEmpty(logo) && !TextUtils.isEmpty(nick))
      {
        Intent _intent = new Intent(owner.context,
            SinaWeiboFollowedActivity.class);
        owner.context.startActivity(_intent);
      }
      else
      {
        // 保存完用户账号后，利用账号的accessToken跳转至微博好友页面
        Intent _intent = new Intent(owner.context, SinaWeiboLoginActivity.class);
        owner.context.startActivity(_intent);
      }
    }
    else
    {
      // 保存完用户账号后，利用账号的accessToken跳转至微博好友页面
      Intent _intent = new Intent(owner.context, SinaWeiboLoginActivity.class);
      owner.context.startActivity(_intent);
    }
  }
}
