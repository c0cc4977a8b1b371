/*
 * Receives the broadcasts that ShowDownloadActivity registers for and maps the int "type" extra to
 * a UI action. Type 0 shows or refreshes the item's row directly; types 1 and 2 post messages 0
 * and 1 to the activity's uiHandler to remove one row or all rows.
 */
package com.mobile.neng.apps.ydmm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Message;

import com.mobile.neng.apps.ydmm.a.DownloadItem;

/**
 * 广播接收器，用来更新UI
 *
 */
final class DownloadReceiver extends BroadcastReceiver {
    private ShowDownloadActivity activity;

    DownloadReceiver(ShowDownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if(intent!=null){
            // The item extra may be absent: type 0 ignores a null item, while type 1 passes it on
            // unchanged.
            DownloadItem downbean = (DownloadItem) intent.getSerializableExtra("downitem");

            // A missing type defaults to 0, which is a row update.
            int type = intent.getIntExtra("type", 0);

            if(type == 0){

                if(downbean!=null){
                    this.activity.showDownloadItem(downbean);
                }

            }else if(type == 1){

                Message msg = new Message();
                msg.what = 0;
                msg.obj = downbean;
                this.activity.uiHandler.sendMessage(msg);

            }else if(type == 2){

                Message msg = new Message();
                msg.what = 1;
                this.activity.uiHandler.sendMessage(msg);

            }

        }
    }

}
