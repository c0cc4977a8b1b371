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
    // If enabled, this opens the comment screen for the status id. Otherwise the click shows the
    // login hint.
    if (AppUrls.weiboLoggedIn)
      StatusCommentActivity.start(this.activity, String.valueOf(this.activity.status
        .getId()));
    else
      this.activity.showHintToast();
  }
}
