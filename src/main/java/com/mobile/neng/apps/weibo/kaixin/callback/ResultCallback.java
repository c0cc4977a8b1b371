/*
 * Callbacks for a request's start, success, ServerException error and finish. The calling code
 * decides the order of the calls.
 */
package com.mobile.neng.apps.weibo.kaixin.callback;

import com.mobile.neng.apps.weibo.kaixin.error.ServerException;

public interface ResultCallback
{
  public abstract void onError(ServerException exception);

  public abstract void onFinish();

  public abstract void onStart();

  public abstract void onSuccess();
}
