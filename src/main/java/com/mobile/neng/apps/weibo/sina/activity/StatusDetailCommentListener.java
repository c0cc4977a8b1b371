package com.mobile.neng.apps.weibo.sina.activity;

import android.view.View;

import com.mobile.neng.apps.config.AppUrls;

final class StatusDetailCommentListener
  implements View.OnClickListener
{
  private StatusDetailActivity activity;

  StatusDetailCommentListener(StatusDetailActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    // If enabled, this opens the comment screen for the status id. Otherwise the click goes to
    // access$2400.
    if (AppUrls.enabledFlag)
      StatusCommentActivity.open(this.activity, String.valueOf(this.activity.status
        .getId()));
    else
      StatusDetailActivity.access$2400(this.activity);
  }
}
