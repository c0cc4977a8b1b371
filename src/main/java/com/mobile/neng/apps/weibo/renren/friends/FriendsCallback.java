package com.mobile.neng.apps.weibo.renren.friends;

import com.mobile.neng.apps.weibo.renren.common.RequestListener;
import com.mobile.neng.apps.weibo.renren.common.ResponseBean;
import com.mobile.neng.apps.weibo.renren.exception.RenrenError;

/**
 * Callbacks may arrive on a worker thread, so every outcome is handed to the UI thread with
 * runOnUiThread.
 */
final class FriendsCallback extends RequestListener
{
  FriendsCallback(RenrenFriendsActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onRenrenError(RenrenError error)
  {
    this.activity.runOnUiThread(new FriendsErrorRunnable(this));
  }
  
  @Override
  public final void onSuccess(ResponseBean result)
  {
    FriendsResponse response = (FriendsResponse)result;
    // The cast assumes this listener is only used for friends requests.
    this.activity.runOnUiThread(new FriendsListHolder(this, response));
  }
  
  @Override
  public final void onFault(Throwable fault)
  {
    this.activity.runOnUiThread(new FriendsFaultRunnable(this));
  }
  
  final RenrenFriendsActivity activity;
}
