/*
 * Loads missing user icons for the rows visible in the activity's recordListView, after an
 * optional delay. keepFriends is cleared at the start and set back to true at the end.
 * activity.loadUserIcon is called for each record that needs an icon.
 */
package com.mobile.neng.apps.activity;

import com.mobile.neng.apps.net.BitmapCache;
import com.mobile.neng.apps.vo.UserInfoVO;

/**
 * 缩略图加载线程。 This method runs in a background thread for loading thumbnails.
 * 
 */
public final class UserIconLoadThread extends Thread {
    /**
     * 外部Activity引用。
     */
    private CurrentUserInfoActivity activity;

    /**
     * 线程开始偏移时间。
     */
    private int delayMillis;

    /**
     * 构造方法。
     * 
     * @param activity 当前Activity。
     */
    public UserIconLoadThread(final CurrentUserInfoActivity activity, final int delayMillis) {
        super();
        this.activity = activity;
        this.delayMillis = delayMillis;
    }

    @Override
    public final void run() {
        // keepFriends stays false for the whole run, delay included, and it is set true again even
        // when there is nothing to load.
        activity.keepFriends = false;
        
        if (delayMillis > 0) {
            try {
                Thread.sleep(delayMillis);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (activity.recordList != null && activity.recordList.size() > 0) {
            final int first = activity.recordListView.getFirstVisiblePosition();
            final int last = activity.recordListView.getLastVisiblePosition();
            final BitmapCache loader = new BitmapCache(activity);
            UserInfoVO record = null;
            // The loop stops once currentIndex is not 2, once resetPaging is false, or once i
            // reaches the adapter count minus pageStart; for example, a count of 25 and a
            // pageStart of 5 keep i below 20.
            for (int i = first; i <= last && activity.currentIndex == 2 
                      && activity.resetPaging && i < (activity.recordAdapter.getCount() - activity.pageStart); i++) {
                record = activity.recordList.get(i);
                // A record is loaded only if it has no live photo and has a non-empty icon path.
                if (record != null && (record.getUserPhoto() == null || record.getUserPhoto().isRecycled())
                          && record.getIconPath() != null && !"".equals(record.getIconPath())) {
                    activity.loadUserIcon(record, loader);
                }
            } // for
        }
        activity.keepFriends = true;
    }

}
