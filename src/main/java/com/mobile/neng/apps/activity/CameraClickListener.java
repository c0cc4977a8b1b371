/*
 * Camera option of the avatar dialog. It points the activity's photoFile at updateTemp.jpg in
 * storageDir and starts the system image-capture intent under request code 1. It then closes the
 * photo dialog.
 */
package com.mobile.neng.apps.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.io.File;

final class CameraClickListener implements View.OnClickListener {
    private AvatarClickListener owner;

    CameraClickListener(AvatarClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        this.owner.activity.photoFile = new File(this.owner.activity.storageDir, "updateTemp.jpg");
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        // "output" is the extra key the capture app reads to learn where to write the full-size
        // image, so the photo lands in photoFile.
        intent.putExtra("output", Uri.fromFile(this.owner.activity.photoFile));
        this.owner.activity.startActivityForResult(intent, 1);
        this.owner.activity.photoDialog.dismiss();
    }
}
