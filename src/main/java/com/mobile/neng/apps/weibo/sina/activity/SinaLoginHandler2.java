/*
 * Main-thread handler for login results. On what=100 it closes the progress dialog and opens
 * SinaLoginSuccessActivity with the activity's mode, extraId, topic, codePath and text as extras.
 * It then finishes the login screen. On what=101 it closes the dialog and shows a login-failed
 * toast. It ignores other codes.
 */
package com.mobile.neng.apps.weibo.sina.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.mobile.neng.apps.R;
import com.mobile.neng.apps.config.AppUrls;

final class SinaLoginHandler2 extends Handler {
  private SinaLoginActivity activity;

  SinaLoginHandler2(SinaLoginActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void handleMessage(Message msg)
  {
    Intent search;
    switch (msg.what)
    {
    default:
      break;
    case 100:
      // Checking for null and isShowing first makes this a no-op when no dialog was shown or it
      // has already closed.
      if ((this.activity.progressDialog != null) && (this.activity.progressDialog.isShowing())) {
        this.activity.progressDialog.dismiss();
      }

      search = new Intent(this.activity, SinaLoginSuccessActivity.class);
      search.putExtra("flag", this.activity.mode);
      search.putExtra(AppUrls.uidKey, this.activity.extraId);
      search.putExtra(AppUrls.loadFlagKey, this.activity.topic);
      search.putExtra("codePath", this.activity.codePath);
      search.putExtra("text", this.activity.text);
      this.activity.startActivity(search);
      // Finishing removes the login screen, so going back from the success screen does not return
      // here.
      this.activity.finish();
      break;
    // Last case, so it needs no break.
    case 101:
      if ((this.activity.progressDialog != null) && (this.activity.progressDialog.isShowing())) {
        this.activity.progressDialog.dismiss();
      }

      Toast.makeText(this.activity.getApplicationContext(), this.activity
        .getApplicationContext().getString(R.string.weibo_login_failed), Toast.LENGTH_SHORT)
        .show();
    }
  }
}
