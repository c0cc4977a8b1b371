/*
 * Asks the launcher, through the install-shortcut broadcast, to add a home-screen shortcut that
 * opens WelcomeActivity, then cancels the dialog.
 */
package com.mobile.neng.apps.config;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.mobile.neng.apps.R;
import com.mobile.neng.apps.activity.WelcomeActivity;

final class CreateShortcutClickListener
  implements DialogInterface.OnClickListener
{
  private final Context context;

  CreateShortcutClickListener(Context context)
  {
    this.context = context;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    // context must be an Activity, since it is cast here.
    Activity activity = (Activity)this.context;
    Intent intent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
    Intent.ShortcutIconResource iconResource = Intent.ShortcutIconResource.fromContext(activity, R.drawable.shortcut_icon);
    // Passing false for duplicate asks the launcher not to add a second shortcut with the same
    // name.
    intent.putExtra("duplicate", false);
    Intent launchIntent = new Intent(activity, WelcomeActivity.class);
    // Gives the launch intent the MAIN action and the LAUNCHER category, the pair used for an
    // app's entry point.
    launchIntent.setAction("android.intent.action.MAIN");
    launchIntent.addCategory("android.intent.category.LAUNCHER");
    intent.putExtra("android.intent.extra.shortcut.NAME", activity.getString(R.string.app_name));
    intent.putExtra("android.intent.extra.shortcut.ICON_RESOURCE", iconResource);
    intent.putExtra("android.intent.extra.shortcut.INTENT", launchIntent);
    activity.sendBroadcast(intent);
    dialog.cancel();
  }
}
