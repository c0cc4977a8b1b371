/*
 * Worker thread that sends one add-friend request for a friend and a chosen group entry. By the
 * reply it posts one of five runnables to the activity's uiHandler, so toasts and view changes
 * happen on that handler's thread and not on this one.
 */
package com.mobile.neng.apps.weibo.kaixin.activity;

import com.mobile.neng.apps.api.FriendRequests;
import com.mobile.neng.apps.vo.WeiboFriendsVO;

/**
 * 添加好友并根据结果提示.
 */
final class AddFriendThread extends Thread {

    final KaixinFriendsActivity activity;

    WeiboFriendsVO friend;

    private int page;

    private String selectedPlate;

    public AddFriendThread(KaixinFriendsActivity activity, WeiboFriendsVO friend, String selectedPlate) {
        this.activity = activity;
        this.friend = friend;
        page = 1;
        this.selectedPlate = selectedPlate;
    }

    @Override
    public final void run() {
        
        // Blocking network call. The entry picked in FriendAddChoiceListener goes in as
        // selectedPlate.
        String rhu = FriendRequests.addFriend(activity.context, friend.getUserId(), selectedPlate, 1);
        
        // A null reply means the request itself failed. Any non-null string not matched below is
        // handled as an error.
        if(rhu != null){
            
            if ("success".equals(rhu)) {
                
                activity.uiHandler.post(new AddFriendSuccessRunnable(this));
                
            } else if ("added".equals(rhu)) {
                
                activity.uiHandler.post(new AddFriendToastRunnable(this));
                
            } else if("overed".equals(rhu)){
                
                activity.uiHandler.post(new FriendLimitRunnable(this));
                
            } else{

                activity.uiHandler.post(new AddFriendErrorRunnable(this));
            }
            
        } else{
            
            activity.uiHandler.post(new AddFriendFailedRunnable(this));
        }
    }
}
