/*
 * Background thread that loads one page of ten statuses into activity.statuses using
 * AppUrls.statusFeature. It then fetches their repost and comment counts into activity.comments in
 * one call with a comma-joined id list. It posts what=1 when the page has statuses, and what=2
 * when the page is empty or a WeiboException occurs. Token setup prefers SinaHttpHelper's pair and
 * falls back to Weibo.loadAccessToken.
 */
package com.mobile.neng.apps.weibo.sina.activity;

import android.os.Message;

import com.mobile.neng.apps.config.AppUrls;
import com.mobile.neng.apps.weibo.sina.PagedQuery;
import com.mobile.neng.apps.weibo.sina.Weibo;
import com.mobile.neng.apps.weibo.sina.WeiboException;
import com.mobile.neng.apps.weibo.sina.model.Status;
import com.mobile.neng.apps.weibo.sina.http.AccessToken;
import com.mobile.neng.apps.weibo.sina.http.SinaHttpHelper;

import java.util.Iterator;

final class StatusListLoadThread2 extends Thread
{
  private StatusListActivity activity;
  /**
   * The default of 1 is replaced by the constructor argument.
   */
  private int page = 1;

  public StatusListLoadThread2(StatusListActivity activity, int page)
  {
    this.activity = activity;
    this.page = page;
  }

  @Override
  public final void run() {
    if ((SinaHttpHelper.getInstance().getToken() != null) && (SinaHttpHelper.getInstance().getTokenSecret() != null)) {
      this.activity.weibo.setToken(SinaHttpHelper.getInstance().getToken(), SinaHttpHelper.getInstance().getTokenSecret());
    }
    else
    {
      AccessToken accessToken = Weibo.loadAccessToken(this.activity);
      if ((accessToken != null) && (accessToken.getToken() != null) && (accessToken.getTokenSecret() != null)) {
        this.activity.weibo.setToken(accessToken.getToken(), accessToken.getTokenSecret());
      }
    }
    try
    {      PagedQuery query = new PagedQuery();
      query.setPage(this.page);
      // The page size is fixed at 10 statuses.
      query.setCount(Integer.parseInt("10"));

      this.activity.statuses = this.activity.weibo.getStatuses(query,AppUrls.statusFeature);
      if ((this.activity.statuses != null) && (this.activity.statuses.size() > 0)) {
        StringBuffer sb = new StringBuffer();
        // Example: ids 11, 12 and 13 build "11,12,13," before the trailing comma is removed.
        for (Iterator iterator = this.activity.statuses.iterator(); iterator.hasNext();) {
          Status status = (Status) iterator.next();
          sb.append(status.getId()).append(",");
        }

        // The list is non-empty here, so the buffer ends with a comma to drop.
        sb.deleteCharAt(sb.length() - 1);
        // Counts are fetched only for a non-empty page. Otherwise activity.comments keeps its
        // earlier value.
        this.activity.comments = this.activity.weibo.getCounts(sb.toString());
      }
      // The same non-empty test picks the code: 1 when statuses arrived, 2 for a null or empty
      // page.
      if ((this.activity.statuses != null) && (this.activity.statuses.size() > 0)) {
        Message message = this.activity.handler.obtainMessage();
        message.what = 1;
        this.activity.handler.sendMessage(message);
      } else {
        Message message = this.activity.handler.obtainMessage();
        message.what = 2;
        this.activity.handler.sendMessage(message);
      }
    } catch (WeiboException e) {
      // A failure in either getStatuses or getCounts ends here; statuses may already have been
      // replaced even though what=2 is posted.
      e.printStackTrace();

      Message message = this.activity.handler.obtainMessage();
      message.what = 2;
      this.activity.handler.sendMessage(message);
    }
  }
}
