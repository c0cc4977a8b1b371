/*
 * Handles the login thread's result: 100 opens the status upload screen with the activity's
 * codePath and text, 101 shows a failure toast; both finish the activity, and other codes are
 * ignored.
 */
package com.mobile.neng.apps.weibo.tencent.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class MainHandler extends Handler {
  private TencentMainActivity activity;

  MainHandler(TencentMainActivity activity)
  {
    this.activity = activity;
  }

  public final void handleMessage(Message msg)
  {
    switch (msg.what) {
    default:
      return;
    case 100:
      TencentUploadStatusActivity.start(this.activity, this.activity.codePath, this.activity.text);
      this.activity.finish();
      return;
    case 101:
      Toast.makeText(this.activity.getApplicationContext(), "获取用户信息失败，请重试！", Toast.LENGTH_SHORT).show();
      this.activity.finish();
      return;
    }
  }
}
