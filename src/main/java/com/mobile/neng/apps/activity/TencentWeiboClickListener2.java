/*
 * Decides which Tencent weibo screen a click on the account view opens, based on the account saved
 * on the device. It reads the stored Tencent account map through owner.context. Only when all five
 * stored values are present does it open the followed friends screen; in every other case it opens
 * the Tencent OAuth screen.
 */
package com.mobile.neng.apps.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.mobile.neng.apps.weibo.tencent.TencentWeiboClient2;
import com.mobile.neng.apps.weibo.tencent.activity.TencentWeiboFollowedActivity;

import java.util.HashMap;

final class TencentWeiboClickListener2 implements View.OnClickListener
{
  private AccountInfoView owner;

  TencentWeiboClickListener2(AccountInfoView owner)
  {
    this.owner = owner;
  }

  @Override
  public void onClick(View v)
  {
    HashMap<String, String> tencentAccounts = null;
    // The instance returned here is not kept; the account is read by a static call on the next
    // line.
    TencentWeiboClient2.getInstance();
    tencentAccounts = TencentWeiboClient2.loadStoredAccount(owner.context);

    // A null or empty map skips the field checks and goes straight to the OAuth screen in the
    // outer else.
    if (tencentAccounts != null && tencentAccounts.size() > 0)
    {
      /**
       * 填充初始数据，分别为： accessToken / accessTokenSecret / name / logo / nick
       */
      String accessToken = tencentAccounts.get("accessToken");
      String accessTokenSecret = tencentAccounts.get("accessTokenSecret");
      String name = tencentAccounts.get("name");
      String logo = tencentAccounts.get("logo");
      String nick = tencentAccounts.get("nick");

      // Here name takes the place of the Sina uid, and all five values must be non-empty. For
      // example, a missing logo alone sends the user to the OAuth page.
      if (!TextUtils.isEmpty(accessToken)
          && !TextUtils.isEmpty(accessTokenSecret) && !TextUtils.isEmpty(name)
          && !TextUtils.isEmpty(nick) && !TextUtils.isEmpty(logo))
      {
        Intent _intent = new Intent(owner.context,
            TencentWeiboFollowedActivity.class);
        owner.context.startActivity(_intent);
      }
      else
      {
        // 保存完用户账号后，利用账号的accessToken跳转至微博好友页面
        Intent _intent = new Intent(owner.context,
            TencentWeiboOauthActivity.class);
        owner.context.startActivity(_intent);
      }
    }
    else
    {
      // 保存完用户账号后，利用账号的accessToken跳转至微博好友页面
      Intent _intent = new Intent(owner.context, TencentWeiboOauthActivity.class);
      owner.context.startActivity(_intent);
    }
  }
}
