/*
 * Launches the app shown on the details page through the package manager's launch intent. It shows
 * a cannot-open toast when the app info is missing, the package lookup returns null, or no launch
 * intent exists.
 */
package com.mobile.neng.apps.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.mobile.neng.apps.util.AppInfoUtil;

final class OpenAppClickListener implements View.OnClickListener {
    
    /**
     * 应用程序详情页.
     */
    private AppDetailsActivity activity;

    /**
     * 构造点击打开应用程序的监听器.
     * @param activity AppDetailsActivity
     */
    OpenAppClickListener(AppDetailsActivity activity) {
        this.activity = activity;
    }
    
    /**
     * 打开应用程序.
     * @param v View
     */
    @Override
    public final void onClick(View v) {
        
        // Nothing opens without app info or when the package is not installed.
        if (activity.appsInfo == null 
                || AppInfoUtil.getPackageInfo2(activity, activity.appsInfo.getAppsPackage()) == null) {
            Toast.makeText(activity, "暂时无法打开", Toast.LENGTH_SHORT).show();
            return;
        }
        
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(
                activity.appsInfo.getAppsPackage());
        if (intent != null) {
            // Any exception from startActivity is caught and dropped, so a failed launch shows no
            // message.
            try {
                activity.startActivity(intent);
            } catch (Exception e) {
            }
        } else {
            Toast.makeText(activity, "暂时无法打开", Toast.LENGTH_SHORT).show();
        }
    }
}
