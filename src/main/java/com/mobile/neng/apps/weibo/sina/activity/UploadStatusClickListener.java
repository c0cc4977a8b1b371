package com.mobile.neng.apps.weibo.sina.activity;

import android.view.View;

final class UploadStatusClickListener
  implements View.OnClickListener
{
  private UploadStatusActivity activity;

  UploadStatusClickListener(UploadStatusActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    // Uses the text and code image path stored on the activity at the time of the click.
    new ImageUploadThread(this.activity, this.activity, this.activity.text,
      this.activity.codePath).start();
  }
}
