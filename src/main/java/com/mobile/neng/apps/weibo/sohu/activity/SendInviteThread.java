/*
 * Sends an add-friend request for one WeiboFriendsVO on a background thread, with the token chosen
 * in the share dialog, and shows the outcome as a toast runnable posted to activity.uiHandler.
 */
package com.mobile.neng.apps.weibo.sohu.activity;

import com.mobile.neng.apps.vo.WeiboFriendsVO;

final class SendInviteThread extends Thread {

    final SohuWeiboFollowedActivity activity;
    
    WeiboFriendsVO friendVo;
    
    private int state;
    
    private String token;

    public SendInviteThread(SohuWeiboFollowedActivity activity,WeiboFriendsVO friendVo, String token) {
        super();
        this.activity = activity;
        this.friendVo = friendVo;
        this.state = 1;
        this.token = token;
    }

    public void run() {
    	
    	String reValue = com.mobile.neng.apps.api.FriendRequests.addFriend(
    			activity.context, friendVo.getUserId(), token, 0);
    	// Reply mapping: "success" and "added" post success toasts, "overed" posts the limit
    	// toast, any other text posts AddFriendFailedToastAlt, and null posts
    	// AddFriendFailedToast.
    	if(reValue != null){
    		if("success".equals(reValue)){//操作成功
    			activity.uiHandler.post(new AddFriendSuccessToast(this));
    		}else if("added".equals(reValue)){
    			activity.uiHandler.post(new AddFriendSuccessSaveToast(this));
    		}else if("overed".equals(reValue)){
    			activity.uiHandler.post(new AddFriendLimitToast(this));
    		}else{
    			activity.uiHandler.post(new AddFriendFailedToastAlt(this));
    		}
    	}else{
    		activity.uiHandler.post(new AddFriendFailedToast(this));//添加好友失败
    	}
    }
}
