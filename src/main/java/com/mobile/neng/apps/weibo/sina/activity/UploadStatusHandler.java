/*
 * Main-thread handler for the upload screen. Codes 100 and 101 end an upload and both dismiss the
 * progress dialog. Code 100 reports success and finishes the activity only when activity.status is
 * non-null. Code 102 shows activity.bitmap in the preview, and 103 shows a toast saying the code
 * image could not be fetched.
 */
package com.mobile.neng.apps.weibo.sina.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.mobile.neng.apps.R;

final class UploadStatusHandler extends Handler {
  private UploadStatusActivity activity;

  UploadStatusHandler(UploadStatusActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void handleMessage(Message msg) {
    switch (msg.what) {
    // Upload finished. Only a non-null status counts as success and closes the screen.
    // Otherwise the screen stays open so the user can retry.
    case 100:
      if ((this.activity.progressDialog != null) && (this.activity.progressDialog.isShowing())) {
        this.activity.progressDialog.dismiss();
      }

      if (this.activity.status != null) {
        Toast.makeText(this.activity, this.activity
          .getApplicationContext().getString(R.string.status_posted), Toast.LENGTH_SHORT)
          .show();
        this.activity.finish();
      } else {
        Toast.makeText(this.activity, this.activity
          .getApplicationContext().getString(R.string.status_post_failed), Toast.LENGTH_SHORT)
          .show();
      }break;
    // Upload threw or failed outright: the dialog closes, a failure toast is shown, and the screen
    // stays open.
    case 101:
      if ((this.activity.progressDialog != null) && (this.activity.progressDialog.isShowing())) {
        this.activity.progressDialog.dismiss();
      }

      Toast.makeText(this.activity, this.activity
        .getApplicationContext().getString(R.string.status_post_failed), Toast.LENGTH_SHORT)
        .show();
      break;
    case 102:
      // bitmap must already be set on the activity before what=102 is posted; this case only
      // displays it.
      this.activity.imagePreview.setImageBitmap(this.activity.bitmap);
      break;
    // Last case, so it needs no break; nothing else changes, and only the toast appears.
    case 103:
      Toast.makeText(this.activity,"获取二维码失败，请重试！", Toast.LENGTH_SHORT)
      .show();
    }
  }
}
