/*
 * Background thread that fetches repost and comment counts for one status id, stores them in
 * activity.counts and posts what=102 to the activity handler, which shows them in the count texts.
 * Before the request it sets a token pair on activity.weibo. SinaHttpHelper's pair is preferred,
 * and the "token" and "tokensecret" preferences are the fallback.
 */
package com.mobile.neng.apps.weibo.sina.activity;

import android.os.Message;

import com.mobile.neng.apps.weibo.sina.WeiboException;
import com.mobile.neng.apps.weibo.sina.http.SinaHttpHelper;

final class StatusDetailLoadThread2 extends Thread
{
  private StatusDetailActivity activity;
  private String statusId;

  public StatusDetailLoadThread2(StatusDetailActivity activity, String statusId)
  {
    this.activity = activity;
    this.statusId = statusId;
  }

  @Override
  public final void run() {
    // The preference pair is used only if both values are non-null and not blank after trimming;
    // otherwise no token is set and the request still runs.
    if ((SinaHttpHelper.getInstance().getToken() != null) && (SinaHttpHelper.getInstance().getTokenSecret() != null))this.activity.weibo.setToken(SinaHttpHelper.getInstance().getToken(), SinaHttpHelper.getInstance().getTokenSecret());
    else if ((this.activity.preferenceHelper.getString("token", null) != null) && (!"".equals(this.activity.preferenceHelper.getString("token", null).trim())) && (this.activity.preferenceHelper.getString("tokensecret", null) != null) && (!"".equals(this.activity.preferenceHelper.getString("tokensecret", null).trim())))
      this.activity.weibo.setToken(this.activity.preferenceHelper.getString("token", null), this.activity.preferenceHelper.getString("tokensecret", null));
    try
    {
      this.activity.counts = this.activity.weibo.getCounts(this.statusId);
      Message message = this.activity.handler.obtainMessage();
      message.what = 102;
      this.activity.handler.sendMessage(message);
    } catch (WeiboException e) {
      // On WeiboException no message is posted, so the count texts keep their earlier values.
      e.printStackTrace();
    }
  }
}
