/*
 * Sends the invite text as the "content" parameter to "/records/add.json" through the activity's
 * api on a background thread. It then sorts the outcome into one of five Runnables posted to
 * uiHandler, so each toast is shown on the UI thread.
 */
package com.mobile.neng.apps.weibo.kaixin.activity;

import android.os.Bundle;

import com.mobile.neng.apps.weibo.kaixin.api.ResponseParser;

import org.json.JSONObject;

final class InviteSendThread extends Thread
{
  private String content;
  final KaixinFriendsActivity activity;

  public InviteSendThread(KaixinFriendsActivity activity, String content)
  {
    this.activity = activity;
    this.content = content;
  }

  public final void run()
  {
    try
    {
      Bundle params = new Bundle();
      params.putString("content", this.content);
      // A null response is read as a network failure.
      String response = this.activity.api.request(this.activity.context, "/records/add.json", params, null);
      if (response == null)
      {
        this.activity.uiHandler.post(new InviteNetworkErrorRunnable(this));
      }
      else if (ResponseParser.parseError(response) != null)
      {
        // Any error that ResponseParser finds in the body wins over the rid check below.
        this.activity.uiHandler.post(new InviteErrorRunnable(this));
      }
      else
      {
        // optInt returns 0 when "rid" is missing or not numeric. So {"rid":123} counts as success,
        // while {"rid":0} or {} counts as rejected.
        if (new JSONObject(response).optInt("rid") > 0L)
          this.activity.uiHandler.post(new InviteSuccessRunnable(this));
        else
          this.activity.uiHandler.post(new InviteRejectedRunnable(this));
      }
    }
    catch (Exception exception)
    {
      // This also catches a JSONException from a body that is not a JSON object. Every failure
      // path shows the same toast.
      this.activity.uiHandler.post(new InviteExceptionRunnable(this));
    }
  }
}
