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
    // Sends the text in the input box, with the user's edits, and the code image path.
    new ImageUploadThread(this.activity, this.activity, this.activity.textInput.getText().toString(),
      this.activity.codePath).start();
  }
}
