/*
 * Click handler for the login success screen's button: it makes sure the shared session has an
 * access token, sends a follow request, posts a status that ends with the device model, then shows
 * a short notice and closes the activity.
 */
package com.mobile.neng.apps.weibo.sina.newapi.activity;

import android.os.Build;
import android.view.View;
import android.widget.Toast;

import com.mobile.neng.apps.weibo.sina.newapi.ApiException;
import com.mobile.neng.apps.weibo.sina.newapi.NewApiClient2;

final class FollowClickListener
  implements View.OnClickListener
{
  private SinaLoginSuccessActivity activity;

  FollowClickListener(SinaLoginSuccessActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view)
  {
    // A token is loaded only when the session has none, so a token already set is kept, and the
    // load happens before the calls below run.
    if (this.activity.session.getAccessToken() == null)
      this.activity.session.setAccessToken(NewApiClient2.loadToken(this.activity));
    NewApiClient2.follow(this.activity, "YOUR_OFFICIAL_UID");
    try
    {
      NewApiClient2.updateStatus(this.activity, "我在玩安卓示例应用，在这里可以免费下载成千上万好玩的游戏应用，你可以邀请你的朋友加入，追踪查看好友都在玩什么，童鞋们赶紧来示例应用围观吧~~~猛击这里（ http://www.app.example ） 。发自我的  " + Build.MODEL, this.activity.session);
    }
    catch (ApiException e)
    {
      // A failed status post is only logged, so the notice and finish below still run.
      e.printStackTrace();
    }
    Toast.makeText(this.activity, "您已经成功关注示例应用官方微博", Toast.LENGTH_SHORT).show();
    this.activity.finish();
  }
}
