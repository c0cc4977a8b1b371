/*
 * Broadcast receiver that logs a debug line on each broadcast and passes a fixed app id string to
 * b.a(context).a.
 */
package com.mobile.neng.apps.weixin.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.mobile.neng.apps.util.Logger;
import com.tencent.mm.sdk.openapi.b;

public class AppRegister extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		
	  Logger.debug("-----Neng:AppRegister");
		
		b.a(context).a("YOUR_WX_APP_ID");
	}
}
