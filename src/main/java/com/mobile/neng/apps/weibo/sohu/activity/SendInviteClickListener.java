/*
 * Positive-button handler of the invite dialog: it builds an invite message for the FeedItem and
 * starts InviteThread on the activity to send it.
 */
package com.mobile.neng.apps.weibo.sohu.activity;

import android.content.DialogInterface;
import android.os.Build;

import com.mobile.neng.apps.config.AppUrls;
import com.mobile.neng.apps.weibo.sohu.friends.FeedItem;

final class SendInviteClickListener implements DialogInterface.OnClickListener  {

	private InviteClickListener owner;

    private final  FeedItem friend;

    SendInviteClickListener(InviteClickListener owner, FeedItem friend) {
        this.owner = owner;
        this.friend = friend;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // A null, empty or all-blank name sends nothing and gives no feedback.
        if(friend != null && friend.getName() != null && !"".equals(friend.getName().trim())){
            
            // The message starts with "@name:", then the nickname, the invite text,
            // shareTextTemplate, and the device model.
            String inviteMessage = "@"+friend.getName()+":"+AppUrls.nickname
                    +"邀请您加入能助手，"+ AppUrls.shareTextTemplate + Build.MODEL ;
            
            // Example: a friend named "abc" gives a message starting "@abc:" followed by
            // AppUrls.nickname.
            new InviteThread(owner.adapter.activity,inviteMessage).start();
        }
    }
}
