/*
 * Receives the outcome of publishing an invitation status and turns it into a toast. Each callback
 * posts one runnable to a Handler on the context's main looper, so it may be called from any
 * thread.
 */
package com.mobile.neng.apps.weibo.renren.friends;

import android.content.Context;
import android.os.Handler;

import com.mobile.neng.apps.weibo.renren.common.RequestListener;
import com.mobile.neng.apps.weibo.renren.common.ResponseBean;
import com.mobile.neng.apps.weibo.renren.error.RenrenError;
import com.mobile.neng.apps.weibo.renren.status.StatusSetResponseBean;

final class InviteCallback extends RequestListener
{
  public InviteCallback(RenrenFriendsActivity activity, Context context)
  {
    this.activity = activity;
    this.context = context;
    // Binding to the main looper lets the toast runnables touch the UI whatever thread delivers
    // the callback.
    this.handler = new Handler(context.getMainLooper());
  }
  
  @Override
  public final void onRenrenError(RenrenError error)
  {
    int code = error.getErrorCode();
    error.getMessage();
    // The error code is handed on, and SendResultToastRunnable shows the cancelled text for -6 and
    // the failure text otherwise.
    this.handler.post(new SendResultToastRunnable(this, code));
  }
  
  @Override
  public final void onSuccess(ResponseBean result)
  {
    ((StatusSetResponseBean) result).toString();
    // The cast above throws ClassCastException for any other ResponseBean type, and then no toast
    // is posted.
    this.handler.post(new SendSuccessToastRunnable(this));
  }
  
  @Override
  public final void onFault(Throwable fault)
  {
    fault.toString();
    this.handler.post(new SendFailToastRunnable(this));
  }
  
  Context context;
  private RenrenFriendsActivity activity;
  private Handler handler;
}
