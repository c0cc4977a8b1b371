/*
 * Callback pair: isValid checks a raw response string, and onFailure receives a code, a message
 * and a detail string.
 */
package com.mobile.neng.apps.weibo.kaixin.callback;

public abstract interface ResponseHandler
{
  public abstract void onFailure(int code, String message, String detail);

  public abstract boolean isValid(String response);
}
