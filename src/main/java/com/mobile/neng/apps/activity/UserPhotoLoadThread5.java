/*
 * Background thread that reads the saved photo URL under the userphoto preference and, when it is
 * non-empty, has the activity load the icon from it through a new bitmap cache.
 */
package com.mobile.neng.apps.activity;

import com.mobile.neng.apps.net.BitmapCache;

/**
 * 用户头像加载线程
 */
public final class UserPhotoLoadThread5 extends Thread {

    private CurrentUserMessageActivity activity;

    public UserPhotoLoadThread5(CurrentUserMessageActivity activity){
        this.activity = activity;
    }

    public final void run() {
        String photoUrl = activity.prefs.getString("userphoto", "");
        if (photoUrl != null && !"".equals(photoUrl)) {
            BitmapCache cache = new BitmapCache(activity.context);
            activity.loadIconByUrl(photoUrl, cache);
        }
    }

}
