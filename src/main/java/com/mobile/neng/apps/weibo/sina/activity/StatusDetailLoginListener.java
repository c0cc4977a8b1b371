/*
 * Login button listener that opens SinaLoginActivity through its launch method with the value 3,
 * then finishes the status detail screen.
 */
package com.mobile.neng.apps.weibo.sina.activity;

import android.view.View;

final class StatusDetailLoginListener
  implements View.OnClickListener
{
  private StatusDetailActivity activity;

  StatusDetailLoginListener(StatusDetailActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v) {
    SinaLoginActivity.launch(this.activity, 3);
    this.activity.finish();
  }
}
