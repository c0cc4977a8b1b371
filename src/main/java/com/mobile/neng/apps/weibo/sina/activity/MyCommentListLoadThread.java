/*
 * Background thread that fetches one page of comments for MyCommentListActivity and reports back
 * through the activity's handler. It first sets a token pair on activity.weibo. The pair from
 * SinaHttpHelper is preferred, and the one Weibo.loadAccessToken reads for the activity is the
 * fallback. It then stores the result in activity.comments and posts what=100, or posts what=101
 * if the request throws WeiboException.
 */
package com.mobile.neng.apps.weibo.sina.activity;

import android.os.Message;

import com.mobile.neng.apps.weibo.sina.PagedQuery;
import com.mobile.neng.apps.weibo.sina.Weibo;
import com.mobile.neng.apps.weibo.sina.WeiboException;
import com.mobile.neng.apps.weibo.sina.http.AccessToken;
import com.mobile.neng.apps.weibo.sina.http.SinaHttpHelper;

public final class MyCommentListLoadThread extends Thread
{
  private MyCommentListActivity activity;
  private int page;

  MyCommentListLoadThread(MyCommentListActivity activity, int page)
  {
    this.activity = activity;
    this.page = page;
  }

  @Override
  public final void run() {
    // Both token and secret must be non-null; if neither source has a full pair, no token is set
    // and the request still runs.
    if ((SinaHttpHelper.getInstance().getToken() != null) && (SinaHttpHelper.getInstance().getTokenSecret() != null)) {
      this.activity.weibo.setToken(SinaHttpHelper.getInstance().getToken(), SinaHttpHelper.getInstance().getTokenSecret());
    } else {
      AccessToken accessToken = Weibo.loadAccessToken(this.activity);
      if ((accessToken != null) && (accessToken.getToken() != null) && (accessToken.getTokenSecret() != null)) {
        this.activity.weibo.setToken(accessToken.getToken(), accessToken.getTokenSecret());
      }
    }
    try
    {
      PagedQuery query = new PagedQuery();
      query.setPage(this.page);
      // pageSize must hold a decimal integer string, e.g. "20" gives a count of 20; parseInt
      // throws otherwise, and that exception is outside the WeiboException catch.
      query.setCount(Integer.parseInt(this.activity.pageSize));
      // comments is written before the message is sent, so the handler can read it once what=100
      // arrives.
      this.activity.comments = this.activity.weibo.getComments(query);

      Message message = this.activity.handler.obtainMessage();
      message.what = 100;
      this.activity.handler.sendMessage(message);
    } catch (WeiboException e) {
      Message message = this.activity.handler.obtainMessage();
      message.what = 101;
      this.activity.handler.sendMessage(message);
    }
  }
}
