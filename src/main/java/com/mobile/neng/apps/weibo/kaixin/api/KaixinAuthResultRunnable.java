/*
 * Delivers the end of a Kaixin login to its callback; KaixinUserInfoThread posts it with
 * runOnUiThread, so the callback runs on the UI thread.
 */
package com.mobile.neng.apps.weibo.kaixin.api;

import com.mobile.neng.apps.weibo.kaixin.callback.ResultCallback;
import com.mobile.neng.apps.weibo.kaixin.error.ServerException;

/**
 * Tells the login's callback how it ended: onSuccess then onFinish, or onError.
 */
final class KaixinAuthResultRunnable implements Runnable
{
  private final ResultCallback callback;
  private final ServerException error;

  KaixinAuthResultRunnable(ResultCallback callback, ServerException error)
  {
    this.callback = callback;
    this.error = error;
  }

  @Override
  public void run()
  {
    // An error excludes success: onFinish follows only onSuccess, never onError.
    if (this.error != null) {
      this.callback.onError(this.error);
    } else {
      this.callback.onSuccess();
      this.callback.onFinish();
    }
  }
}
