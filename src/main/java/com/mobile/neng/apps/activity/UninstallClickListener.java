/*
 * Asks for confirmation before uninstalling the app on the details page. The message joins the app
 * name with a string resource, confirm hands this listener to AppsPackageClickListener, and cancel
 * has no listener, so that button only closes the dialog.
 */
package com.mobile.neng.apps.activity;

import android.app.AlertDialog;
import android.view.View;

import com.mobile.neng.apps.R;

final class UninstallClickListener implements View.OnClickListener {

    /**
     * 详情页.
     */
    final AppDetailsActivity activity;

    /**
     * 构造卸载按钮的监听器.
     * 
     * @param owner AppDetailsActivity
     */
    UninstallClickListener(AppDetailsActivity owner) {
        this.activity = owner;
    }

    /**
     * 卸载安装.
     * 
     * @param v View
     */
    @Override
    public final void onClick(View v) {
        new AlertDialog.Builder(activity).setIcon(R.drawable.ic_dialog_alert).setTitle(
                R.string.button_uninstall_apps_title).setMessage(
                activity.appsInfo.getAppsName() + activity.getString(R.string.button_uninstall_apps_msg)).setPositiveButton(
                R.string.button_uninstall_apps_confirm, new AppsPackageClickListener(this))
                .setNegativeButton(R.string.button_uninstall_apps_cancel, null).show();
    }

}
