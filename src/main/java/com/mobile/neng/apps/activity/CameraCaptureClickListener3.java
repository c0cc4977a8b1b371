/*
 * Camera button in the avatar dialog: logs the choice, points the activity's cropPhotoFile at a
 * fixed temp file in its cache directory, asks a camera app to write the picture there, and closes
 * the dialog.
 */
package com.mobile.neng.apps.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.mobile.neng.apps.util.EventLogger;

import java.io.File;

final class CameraCaptureClickListener3 implements View.OnClickListener {
    private MainActivity activity;

    CameraCaptureClickListener3(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        EventLogger.logEvent(this.activity.context, "main_update_icon", "摄像头");
        // Stored on the activity so code there can read the same file when the capture result
        // comes back.
        this.activity.cropPhotoFile = new File(this.activity.cacheDir, "updateTemp.jpg");
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        // The "output" extra makes the camera app write the full image to this file URI.
        intent.putExtra("output", Uri.fromFile(this.activity.cropPhotoFile));
        // Request code 1 identifies this capture when the result returns to the activity.
        this.activity.startActivityForResult(intent, 1);
        this.activity.avatarDialog.dismiss();
    }
}
