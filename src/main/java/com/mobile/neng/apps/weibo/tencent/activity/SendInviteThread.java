/*
 * Publishes the invite message off the UI thread and posts one toast runnable to the activity
 * handler for success, a false result or an exception.
 */
package com.mobile.neng.apps.weibo.tencent.activity;

final class SendInviteThread extends Thread{
  /**
   * Package-visible so the posted runnables can read the activity's context.
   */
  final TencentWeiboFollowedActivity activity;
  private String message;

  public SendInviteThread(TencentWeiboFollowedActivity activity, String message)
  {
    this.activity = activity;
    this.message = message;
  }

  public final void run()
  {
    boolean success = false;
    try {
      success = this.activity.api.publishMessage(this.activity.context, this.message);
      if (success)
        this.activity.handler.post(new InviteSuccessToastRunnable(this));
      else
        this.activity.handler.post(new InviteFailedRunnable(this));
    } catch (Exception e) {
        this.activity.handler.post(new InviteErrorRunnable(this));
    }
  }
}
