/*
 * Carries out the choice made in the long-press dialog for one download item. Most choices send
 * MMDownService an intent with an action string and the item under the "downbean" extra. The
 * install choice instead opens the item's local APK through a view intent with the package archive
 * type.
 */
package com.mobile.neng.apps.ydmm;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.mobile.neng.apps.ydmm.a.DownloadItem;
import com.mobile.neng.apps.ydmm.service.MMDownService;

import java.io.File;

/**
 * 点下载子项的子弹窗
 *
 */
final class DownloadMenuListener implements DialogInterface.OnClickListener {
    private final DownloadItem item;
    private ShowDownloadActivity activity;

    DownloadMenuListener(ShowDownloadActivity activity, DownloadItem item) {
        this.activity = activity;
        this.item = item;
    }


    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // which is the position of the chosen entry among the three labels built in
        // DownloadLongClickListener.
        switch (which) {
            case 0:
                // The item's status is changed before the service receives it: paused states 3 and
                // 4 become 1 and are sent with the resume action.
                if (item.getStatus() == 3 || item.getStatus() == 4) {
                    item.setStatus(1);
                    Intent restartIntent = new Intent(activity, MMDownService.class);
                    restartIntent.setAction("apk_down_resume_action");
                    restartIntent.putExtra("downbean", item);
                    activity.startService(restartIntent);
                } else if (item.getStatus() == 0
                        || item.getStatus() == 1) {
                    // Running states 0 and 1 become 3 and are sent with the pause action.
                    item.setStatus(3);
                    Intent downStop = new Intent(activity, MMDownService.class);
                    downStop.setAction("apk_down_pause_action");
                    downStop.putExtra("downbean", item);
                    activity.startService(downStop);
                } else if (item.getStatus() == 2) {
                    // Status 2 means the file is complete; it is opened as a package archive so
                    // that the installer is shown.
                    File apk = new File(item.getLocalPath());
                    //安装apk
                    Intent intentF=new Intent();
                    // The flag starts the installer in a new task.
                    intentF.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intentF.setAction(Intent.ACTION_VIEW);
                    intentF.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
                    activity.startActivity(intentF);
                }
                break;
            case 1:
                Intent deleteTask = new Intent(activity,MMDownService.class);
                deleteTask.setAction("apk_down_delete_one_action");
                deleteTask.putExtra("downbean", item);
                activity.startService(deleteTask);
                break;

            case 2:
                Intent deleteAllTask = new Intent(activity,MMDownService.class);
                deleteAllTask.setAction("apk_down_delete_all_action");
                deleteAllTask.putExtra("downbean", item);
                activity.startService(deleteAllTask);
                break;
        }
    }

}
