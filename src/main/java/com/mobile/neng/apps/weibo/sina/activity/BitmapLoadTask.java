/*
 * Decodes an image file on a background thread, stores the result in activity.bitmap, and then
 * reports the outcome through the activity's handler. It sends what 102 when decoding gave a
 * bitmap, and 103 when it gave null or the file could not be opened. The stream is closed in
 * finally, and a failed close also sends 103.
 */
package com.mobile.neng.apps.weibo.sina.activity;

import android.graphics.BitmapFactory;
import android.os.Message;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

final class BitmapLoadTask extends Thread {
    private UploadStatusActivity activity;
    private String path;

    BitmapLoadTask(UploadStatusActivity activity, String path) {
        super();
        this.activity = activity;
        this.path = path;
    }

    @Override
    public final void run() {
        BufferedInputStream bis = null;
        try {
            bis = new BufferedInputStream(new FileInputStream(path));
            activity.bitmap = BitmapFactory.decodeStream(bis);
            // BitmapFactory.decodeStream returns null rather than throwing for data it cannot
            // decode, so this null check is what catches an unreadable image.
            if (activity.bitmap != null) {
                Message msg = activity.handler.obtainMessage();
                msg.what = 102;
                activity.handler.sendMessage(msg);
            } else {
                Message msg = activity.handler.obtainMessage();
                msg.what = 103;
                activity.handler.sendMessage(msg);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Message msg = activity.handler.obtainMessage();
            msg.what = 103;
            activity.handler.sendMessage(msg);
        } finally {
            if (bis != null) {
                try {
                    bis.close();
                } catch (IOException e) {
                    Message msg = activity.handler.obtainMessage();
                    msg.what = 103;
                    activity.handler.sendMessage(msg);
                }
            }
        }
    }

}
