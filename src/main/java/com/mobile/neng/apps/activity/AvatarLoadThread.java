package com.mobile.neng.apps.activity;

import android.graphics.Bitmap;

import com.mobile.neng.apps.net.BitmapCache;

/**
 * The Class AvatarLoadThread.
 */
public final class AvatarLoadThread extends Thread
{
    
    /** The activity. */
    final AppsDownloadListActivity activity;
    
    /** The name. */
    String name;
    
    /** The url. */
    private String url;
    
    /**
     * Instantiates a new avatar load thread.
     *
     * @param activity the activity
     * @param name the name
     * @param avatar the avatar
     */
    public AvatarLoadThread(AppsDownloadListActivity activity, String name, String avatar)
    {
        this.activity = activity;
        this.name = name;
        url = avatar;
    }

    /* (non-Javadoc)
     * @see java.lang.Thread#run()
     */
    public final void run()
    {
        // A null URL or name, or one that is blank after trimming, skips the fetch.
        if (!(url == null || "".equals(url.trim()) || name == null || "".equals(name.trim())))
        {
            BitmapCache bitmapLoader = new BitmapCache(activity.context);
            Bitmap loadedBitmap = bitmapLoader.fetchBitmap(url);

            // The fetch runs on this thread and the bitmap reaches the UI through updateHandler. A
            // failed fetch posts nothing.
            if (loadedBitmap != null)
                activity.updateHandler.post(new SetImageBitmapRunnable(this, loadedBitmap));
        }
    }
}
