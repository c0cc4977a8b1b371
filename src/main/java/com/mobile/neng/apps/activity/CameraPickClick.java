package com.mobile.neng.apps.activity;

import android.content.Intent;
import android.view.View;

import com.mobile.neng.apps.util.EventLogger;

/**
 * "From album" row of the avatar dialog: picks a picture from the gallery, cropped to a 150x150
 * square and returned as the "data" bitmap for request code 3, which uploads it.
 */
final class CameraPickClick implements View.OnClickListener {
    private MainActivity activity;

    CameraPickClick(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        EventLogger.logEvent(this.activity.context, "main_update_icon", "相册");
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 150);
        intent.putExtra("outputY", 150);
        intent.putExtra("return-data", true);
        this.activity.startActivityForResult(intent, 3);
        this.activity.avatarDialog.dismiss();
    }
}
