/*
 * Applies the outcome of an avatar upload to CurrentUserInfoActivity on the handler's thread. Code
 * 101 means success, 102 means failure, and other codes do nothing. Both handled codes drop the
 * temporary and camera files, show the icon view in place of the progress bar, show a toast and
 * clear photoPending.
 */
package com.mobile.neng.apps.activity;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.mobile.neng.apps.config.AppUrls;

/**
 * Handles the result of an avatar upload.
 */
final class AvatarUploadHandler2 extends Handler
{

    /** The activity. */
    private CurrentUserInfoActivity activity;

    /**
     * Instantiates a new avatar upload handler.
     *
     * @param activity the activity
     */
    AvatarUploadHandler2(CurrentUserInfoActivity activity)
    {
        this.activity = activity;
    }

    /* (non-Javadoc)
     * @see android.os.Handler#handleMessage(android.os.Message)
     */
    @Override
    public final void handleMessage(Message msg)
    {
        switch (msg.what)
        {
            case 101:
                activity.tempPhotoFile = null;
                activity.cameraFile = null;
                Toast.makeText(activity, "头像上传成功！", Toast.LENGTH_SHORT).show();
                
                // On success, obj holds the new photo path. When it is non-empty it is stored in
                // photoPath, the "userphoto" preference and AppUrls.iconPath, and the friend page
                // avatar is refreshed. A null or empty obj skips all of these steps.
                if (!TextUtils.isEmpty(((String)msg.obj)))
                {
                    activity.photoPath = ((String)msg.obj);
                    activity.prefs.putString("userphoto", ((String)msg.obj));
                    AppUrls.iconPath = ((String)msg.obj);
                    activity.friendPage.refreshAvatar();
                }
                
                activity.userIconView.setVisibility(View.VISIBLE);
                activity.progressBar.setVisibility(View.GONE);
                // The icon is drawn from the local temp.jpg in userDataDir, not from the returned
                // path. If that file can't be decoded, createFromPath returns null and the view is
                // cleared.
                Drawable drawable = Drawable.createFromPath(activity.userDataDir + "/" + "temp.jpg");
                activity.userIconView.setImageDrawable(drawable);
                activity.photoPending = false;
                
                break;
                
            case 102:
                activity.userIconView.setVisibility(View.VISIBLE);
                activity.progressBar.setVisibility(View.GONE);
                activity.tempPhotoFile = null;
                activity.cameraFile = null;
                Toast.makeText(activity, "头像上传失败，请重新上传！", Toast.LENGTH_SHORT).show();
                activity.photoPending = false;
                break;
        }
    }
}
