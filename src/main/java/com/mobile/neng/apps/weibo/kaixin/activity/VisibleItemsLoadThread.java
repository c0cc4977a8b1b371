/*
 * Worker thread that requests avatars for the rows now visible in the list, after an optional
 * delay. Rows with a VO go through loadUserPhoto. Rows without one go through loadFriendPhoto, and
 * only when their avatar is missing or recycled and logo50Url is non-empty. The loop rechecks
 * hasMore and selectedIndex on every step, so a fling or a screen change stops it part way.
 */
package com.mobile.neng.apps.weibo.kaixin.activity;

import com.mobile.neng.apps.vo.WeiboFriendsVO;
import com.mobile.neng.apps.weibo.image.ImageLoader;
import com.mobile.neng.apps.weibo.kaixin.friends.KaixinFriend;

/**
 * 加载当前界面可用图片.
 */
public final class VisibleItemsLoadThread extends Thread {
    
    private KaixinFriendsActivity activity;
    
    private int delay;

    public VisibleItemsLoadThread(KaixinFriendsActivity activity, int delay) {
        this.activity = activity;
        this.delay = delay;
    }

    @Override
    public final void run() {

        // FriendsLoadThread passes 500 ms, and the scroll and screen listeners pass 0. An
        // interrupted sleep is printed and loading goes on.
        if (delay > 0) {
            
            try {
                
                Thread.sleep(delay);
                
            } catch (Exception e) {
                
                e.printStackTrace();
            }
        }

        if (activity.friends != null && activity.friends.size() > 0) {

            // 第一个可见位置
            int start = activity.listView.getFirstVisiblePosition();

            // 最后一个可见位置
            int end = activity.listView.getLastVisiblePosition();

            ImageLoader imageLoader = new ImageLoader(activity);

            // 加载所有可见位置的头像
            for (int i = start; i <= end
                    && activity.selectedIndex == 0 && activity.hasMore
                    && i < activity.adapter.getCount() - activity.page ; i++) {

                // The bound adapter.getCount() - page equals friends.size(), which keeps the
                // loading row out. With 12 friends, page 1 and positions 8 to 14 visible, only 8
                // to 11 are handled.
                KaixinFriend friend = activity.friends.get(i);

                if (friend != null) {

                    WeiboFriendsVO friendVO = friend.getFriendVO();

                    if (friendVO != null) {
                        
                        activity.loadUserPhoto(friendVO, imageLoader);
                        
                    } else if (friend != null
                            && (friend.getAvatar() == null || friend
                                    .getAvatar().isRecycled())
                            && friend.logo50Url != null
                            && !"".equals(friend.logo50Url
                                    .toString())) {

                        activity.loadFriendPhoto(friend, imageLoader);
                    }
                }
            }
        }
    }
}
