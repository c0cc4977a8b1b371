/*
 * Long-press handler for one row of the download list. It builds a three-entry dialog titled with
 * the app name, labels the first entry by the item's status, and hands the choice to
 * DownloadMenuListener with the same activity and item.
 */
package com.mobile.neng.apps.ydmm;

import android.app.AlertDialog;
import android.view.View;

import com.mobile.neng.apps.ydmm.a.DownloadItem;

/**
 * 下载项目长按触发
 */
final class DownloadLongClickListener implements View.OnLongClickListener {

    private ShowDownloadActivity activity;
    private final DownloadItem item;

    DownloadLongClickListener(ShowDownloadActivity activity, DownloadItem item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public final boolean onLongClick(View view) {
        ShowDownloadActivity ui = this.activity;
        DownloadItem downitem = this.item;

        final String[] array = new String[]{"停止下载","删除下载","删除全部下载"};
        // Status 3 or 4 gives "resume", 0 or 1 gives "stop" and 2 gives "install"; any other
        // status keeps the default "stop". The entry positions match the cases in
        // DownloadMenuListener.onClick.
        if (downitem.getStatus() == 3 || downitem.getStatus() == 4) {
            array[0] = "恢复下载";
        } else if (downitem.getStatus() == 0
                || downitem.getStatus() == 1) {
            array[0] = "停止下载";
        } else if (downitem.getStatus() == 2) {
            array[0] = "安装程序";
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(ui);
        builder.setTitle(downitem.getAppName() );
        builder.setItems(array, new DownloadMenuListener(ui, downitem));
        builder.show();

        // Returning true consumes the long press.
        return true;
    }


}
