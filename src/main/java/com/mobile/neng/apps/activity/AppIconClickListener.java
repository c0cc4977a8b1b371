/*
 * Handles a tap on an app icon in the account app list. It refuses while the owning activity's
 * downloadReleasable flag is false. Otherwise it toasts the APK label and opens the activity's
 * download menu for that icon.
 */
package com.mobile.neng.apps.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.mobile.neng.apps.util.AppInfoUtil;
import com.mobile.neng.apps.vo.AppsInfo;

final class AppIconClickListener implements View.OnClickListener {

    /**
     * 所属对象.
     */
    private AccountAppsAdapter owner;

    /**
     * image view.
     */
    private final ImageView iconView;

    /**
     * icon path.
     */
    private final String iconPath;

    /**
     * 数组的索引.
     */
    private final Integer index;

    /**
     * 应用信息.
     */
    private final AppsInfo appsInfo;

    /**
     * 点击应用图标监听器.
     * 
     * @param owner AccountAppsAdapter
     * @param appsInfo AppsInfo
     * @param iconView ImageView
     * @param iconPath String
     * @param index Integer
     */
    AppIconClickListener(AccountAppsAdapter owner, AppsInfo appsInfo, ImageView iconView,
            String iconPath, Integer index) {
        this.owner = owner;
        this.appsInfo = appsInfo;
        this.iconView = iconView;
        this.iconPath = iconPath;
        this.index = index;
    }

    /**
     * 点击应用图标的事件处理.
     * 
     * @param v View
     */
    @Override
    public final void onClick(View v) {
        // While downloadReleasable is false, the tap only shows a loading toast and nothing else
        // happens.
        if (!owner.accountActivity.downloadReleasable) {
            Toast.makeText(owner.accountActivity.context, "数据载入中，请稍后", Toast.LENGTH_SHORT)
                    .show();
        } else {
            // The label is read from the path returned by appsInfo.getAppIconPath(), not from the
            // iconPath field. A null or empty label skips the toast, but the download menu still
            // opens.
            String lable = AppInfoUtil.getApkLabel(owner.accountActivity.context, appsInfo
                    .getAppIconPath());
            if (lable != null && !"".equals(lable)) {
                Toast.makeText(owner.accountActivity.context, lable, Toast.LENGTH_SHORT).show();
            }
            owner.accountActivity.showDownloadMenu(iconView, appsInfo, iconPath, index);
        }
    }

}
