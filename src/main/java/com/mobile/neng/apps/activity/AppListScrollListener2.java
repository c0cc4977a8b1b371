package com.mobile.neng.apps.activity;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

import com.mobile.neng.apps.config.AppUrls;

/**
 * Tracks scrolling of the category list and loads icons when it stops.
 */
final class AppListScrollListener2 implements OnScrollListener
{
    
    /** The owner. */
    private MenuAppsGridAdapter owner;
    
    /** The last first item. */
    private int lastFirstItem;
    
    /**
     * Instantiates a new app list scroll listener2.
     *
     * @param owner the owner
     */
    AppListScrollListener2(MenuAppsGridAdapter owner)
    {
        this.owner = owner;
        // -1 is never a valid position, so the first onScroll call always triggers an update.
        lastFirstItem = -1;
    }


    /* (non-Javadoc)
     * @see android.widget.AbsListView.OnScrollListener#onScroll(android.widget.AbsListView, int, int, int)
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
    {
        // update(0) runs only when the first visible row changes, not on every scroll callback.
        if (lastFirstItem != firstVisibleItem)
        {
            lastFirstItem = firstVisibleItem;
            AppUrls.soundPlayer.play(0);
        }
    }

    /* (non-Javadoc)
     * @see android.widget.AbsListView.OnScrollListener#onScrollStateChanged(android.widget.AbsListView, int)
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState)
    {
        // Fling and touch scrolling mark the adapter as loading; only idle clears the flag and
        // starts an icon load thread.
        switch (scrollState)
        {
            case OnScrollListener.SCROLL_STATE_FLING:
                owner.loading = true;
                break;
                
            case OnScrollListener.SCROLL_STATE_IDLE:
                owner.loading = false;
                new MenuIconLoadThread(owner).start();
                break;
                
            case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                owner.loading = true;
                break;
                
            default:
                break;
        }
    }
}
