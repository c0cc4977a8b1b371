package com.mobile.neng.apps.weibo.sina.activity;

import android.view.View;

import com.mobile.neng.apps.config.AppUrls;

final class StatusDetailFavoriteListener
  implements View.OnClickListener
{
  private StatusDetailActivity activity;

  StatusDetailFavoriteListener(StatusDetailActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    // If enabled, this starts StatusDetailLoadThread with the status id as a string. Otherwise the
    // click shows the login hint.
    if (AppUrls.weiboLoggedIn)
      new StatusDetailLoadThread(this.activity, String.valueOf(this.activity.status.getId())).start();
    else
      this.activity.showHintToast();
  }
}
