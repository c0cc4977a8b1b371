/*
 * Handles the outcome of an avatar upload for the main activity: 101 means success and 102 means
 * failure. Both cases clear the activity's temp and crop photo files. Success also stores a
 * non-empty returned photo path in the activity, in its preferences and in AppUrls.iconPath, then
 * redraws the avatar from temp.jpg in the cache directory.
 */
package com.mobile.neng.apps.activity;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.mobile.neng.apps.config.AppUrls;

final class AvatarUploadHandler extends Handler {
    private MainActivity activity;

    AvatarUploadHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message message) {
        String photo;
        switch (message.what) {
            case 101:
                activity.tempPhotoFile = null;
                activity.cropPhotoFile = null;
                Toast.makeText(activity, "头像上传成功！", Toast.LENGTH_SHORT).show();
                // A null or empty path keeps the previously stored path, but the avatar is still
                // redrawn from the local temp.jpg.
                if (!TextUtils.isEmpty((String) message.obj)) {
                    activity.userPhotoPath = photo = (String) message.obj;
                    activity.prefs.putString("userphoto", photo);
                    AppUrls.iconPath = photo;
                }
                activity.userAvatar.setBackgroundDrawable(Drawable.createFromPath(new StringBuilder(String.valueOf(activity.cacheDir)).append("/").append("temp.jpg").toString()));
                break;
            case 102:
                activity.tempPhotoFile = null;
                activity.cropPhotoFile = null;
                Toast.makeText(activity, "头像上传失败，请重新上传！", Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
