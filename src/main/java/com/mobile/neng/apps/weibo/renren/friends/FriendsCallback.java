package com.mobile.neng.apps.weibo.renren.friends;

import com.mobile.neng.apps.weibo.renren.common.RequestListener;
import com.mobile.neng.apps.weibo.renren.common.ResponseBean;
import com.mobile.neng.apps.weibo.renren.error.RenrenError;

/**
 * Callbacks arrive on the request's worker thread. Errors are handed to the UI thread with
 * runOnUiThread; a page of friends is processed right here, since FriendsListHolder asks the app
 * server about them over the network and posts the list refresh itself.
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
    new FriendsListHolder(this, response).run();
  }
  
  @Override
  public final void onFault(Throwable fault)
  {
    this.activity.runOnUiThread(new FriendsFaultRunnable(this));
  }
  
  final RenrenFriendsActivity activity;
}
