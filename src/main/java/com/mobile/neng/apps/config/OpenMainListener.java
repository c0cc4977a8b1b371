/*
 * Opens MainActivity with a search_content extra set to a fixed package name, then finishes the
 * calling screen. The stored context is cast to Activity, so it must be one; with any other
 * Context the cast fails after the new activity has already been launched.
 */
package com.mobile.neng.apps.config;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.mobile.neng.apps.activity.MainActivity;

final class OpenMainListener implements DialogInterface.OnClickListener{
	private final Context context;

	OpenMainListener(Context context) {
		super();
		this.context = context;
	}

	@Override
	public void onClick(DialogInterface dialog, int which){
		final Intent intent = new Intent(context, MainActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("search_content", "com.adobe.flashplayer");
		intent.putExtras(bundle);
		context.startActivity(intent);
		((Activity)context).finish();
	}
}
