package com.mobile.neng.apps.activity;

import android.content.DialogInterface;

import com.mobile.neng.apps.util.AppInfoUtil;

/**
 * Dialog click listener that cancels the dialog and uninstalls the app package.
 */
final class AppsPackageClickListener implements DialogInterface.OnClickListener {
  private UninstallClickListener owner;

  AppsPackageClickListener(UninstallClickListener pOwner) {
    this.owner = pOwner;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    dialog.cancel();
    AppInfoUtil.uninstallApp(owner.activity, owner.activity.appsInfo.getAppsPackage());
  }
}
