/*
 * Main-thread handler that applies results that worker threads store on StatusDetailActivity
 * fields before they post a message code. Codes 100 and 101 report the favorite action. Code 102
 * fills the count texts from counts, and 104 writes prefixed repost and comment counts onto the
 * two buttons from retweetCounts. Codes 105 and 106 end a refresh: 105 swaps in refreshedStatus,
 * redraws the screen and starts new count loads, and 106 only reports failure.
 */
package com.mobile.neng.apps.weibo.sina.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.mobile.neng.apps.R;
import com.mobile.neng.apps.weibo.sina.model.Comment;

final class StatusDetailHandler extends Handler
{
  private StatusDetailActivity activity;

  StatusDetailHandler(StatusDetailActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void handleMessage(Message msg) {
    switch (msg.what) {
    case 100:
      // A null favoriteResult after what=100 is also reported as a failure, so both outcomes show
      // a toast.
      if (this.activity.favoriteResult != null)
        Toast.makeText(this.activity, this.activity
          .getApplicationContext().getString(R.string.favorite_added), 2000)
          .show();
      else
        Toast.makeText(this.activity, this.activity
          .getApplicationContext().getString(R.string.favorite_failed), 2000)
          .show();
      break;
    case 101:
      Toast.makeText(this.activity, this.activity
        .getApplicationContext().getString(R.string.favorite_failed), 2000)
        .show();
      break;
    case 102:
      // Only the first element of counts is used; a null or empty list leaves the earlier text in
      // place.
      if ((this.activity.counts != null) && 
        (this.activity.counts.size() > 0)) {
        this.activity.statusCountText.setText(String.valueOf(this.activity.counts.get(0).getRepostCount()));

        this.activity.commentCountText.setText(String.valueOf(this.activity.counts.get(0).getCommentCount()));
      }

      break;
    // Retweet counts go into the labels with a text prefix. The comment list opener reads
    // commentListButton's text.
    case 104:
      // Example: a comment count of 12 makes commentListButton end in "12", so the comment list
      // opens; a count of 0 blocks it.
      if ((this.activity.retweetCounts != null) && 
        (this.activity.retweetCounts.size() > 0)) {
        this.activity.repostButton.setText(this.activity
          .getApplicationContext().getString(R.string.repost_count_prefix) + String.valueOf((this.activity.retweetCounts
          .get(0)).getRepostCount()));

        this.activity.commentListButton.setText(this.activity
          .getApplicationContext().getString(R.string.comment_count_prefix) + String.valueOf((this.activity.retweetCounts
          .get(0)).getCommentCount()));
      }

      break;
    case 105:
      if ((this.activity.progressDialog != null) && (this.activity.progressDialog.isShowing())) {
        this.activity.progressDialog.dismiss();
      }
      // The return leaves the current status and views untouched when the refresh produced
      // nothing.
      if (this.activity.refreshedStatus == null) {
        Toast.makeText(this.activity, this.activity
          .getApplicationContext().getString(R.string.status_refresh_failed), Toast.LENGTH_SHORT).show(); return;
      }
      // status is replaced before initViews and showStatus so they draw the refreshed data, and
      // before the thread below reads its id.
      this.activity.status = this.activity.refreshedStatus;
      this.activity.scrollView.scrollTo(0, 0);//回到顶部
      this.activity.initViews();
      this.activity.showStatus();
      // StatusDetailLoadThread2 stores counts and posts what=102, which refreshes the count texts
      // above.
      new StatusDetailLoadThread2(this.activity, String.valueOf(this.activity.status.getId())).start();

      // The retweet thread starts only when there is a retweeted status with a nonzero id.
      if ((this.activity.status != null) && (this.activity.status.getRetweetedStatus() != null) && 
        (this.activity.status.getRetweetedStatus().getId() != 0L)) {
        new StatusDetailThread(this.activity, String
          .valueOf(this.activity.status.getRetweetedStatus().getId())).start();
      }
      break;
    // Refresh failed: the dialog closes and a toast is shown, and the old status stays on screen.
    case 106:
      if ((this.activity.progressDialog != null) && (this.activity.progressDialog.isShowing())) {
        this.activity.progressDialog.dismiss();
      }
      Toast.makeText(this.activity, this.activity
        .getApplicationContext().getString(R.string.status_refresh_failed), Toast.LENGTH_SHORT).show();
    }
  }
}
