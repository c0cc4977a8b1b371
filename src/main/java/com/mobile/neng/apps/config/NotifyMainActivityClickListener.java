/*
 * Sends one of two messages to MainActivity, depending on whether AppUrls.userId is set, and then
 * cancels the dialog.
 */
package com.mobile.neng.apps.config;

import android.content.Context;
import android.content.DialogInterface;

import com.mobile.neng.apps.activity.MainActivity;

final class NotifyMainActivityClickListener
  implements DialogInterface.OnClickListener
{
  private final Context context;

  NotifyMainActivityClickListener(Context context)
  {
    this.context = context;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    // Other contexts get no message, but the dialog is still cancelled; a null or empty userId
    // sends 124 to taskHandler, and any other value sends 103 to uiHandler.
    if ((this.context instanceof MainActivity)) {
    	if(AppUrls.userId != null && !"".equals(AppUrls.userId)){
    		((MainActivity)this.context).uiHandler.sendEmptyMessage(103);
    	} else {
    		((MainActivity)this.context).taskHandler.sendEmptyMessage(124);
    	}
    }
    dialog.cancel();
  }
}
