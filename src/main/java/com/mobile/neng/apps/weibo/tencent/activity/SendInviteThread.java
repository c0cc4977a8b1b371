package com.mobile.neng.apps.weibo.tencent.activity;

/**
 * Sends the invite text off the UI thread. The outcome is posted to the activity handler so the
 * toasts run on its thread.
 */
final class SendInviteThread extends Thread{
  final TencentWeiboFollowedActivity activity;
  private String message;

  public SendInviteThread(TencentWeiboFollowedActivity paramTencentWeiboFollowedActivity, String paramString)
  {
    this.activity = paramTencentWeiboFollowedActivity;
    this.message = paramString;
  }

  public final void run()
  {
    boolean bool = false;
    try {
      bool = this.activity.api.publishMessage(this.activity.context, this.message);
      if (bool)
        this.activity.handler.post(new InviteSuccessToastRunnable(this));
      else
        this.activity.handler.post(new InviteFailedRunnable(this));
    } catch (Exception localException) {
        // The exception is not logged; only the error toast is shown.
        this.activity.handler.post(new InviteErrorRunnable(this));
    }
  }
}
