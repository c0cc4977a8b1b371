package com.mobile.neng.apps.weibo.sina.activity;

import android.view.View;

import com.mobile.neng.apps.config.AppUrls;

final class StatusDetailRepostListener
  implements View.OnClickListener
{
  private StatusDetailActivity activity;

  StatusDetailRepostListener(StatusDetailActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    // If AppUrls.weiboLoggedIn is set, this opens the repost screen for the status id. Otherwise the
    // click shows the login hint.
    if (AppUrls.weiboLoggedIn)
      StatusRepostActivity.open(this.activity, String.valueOf(this.activity.status.getId()));
    else
      this.activity.showHintToast();
  }
}
