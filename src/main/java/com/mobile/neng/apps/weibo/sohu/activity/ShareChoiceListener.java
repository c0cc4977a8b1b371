/*
 * Receives the index picked in the single-choice dialog and starts SendInviteThread for the
 * friend, with the picked entry of NengApplication's entries as the token.
 */
package com.mobile.neng.apps.weibo.sohu.activity;

import com.mobile.neng.apps.NengApplication;
import com.mobile.neng.apps.config.ChoiceListener;
import com.mobile.neng.apps.vo.WeiboFriendsVO;

final class ShareChoiceListener implements ChoiceListener {

    private AddFriendClickListener owner;

    private final WeiboFriendsVO friendVo  ;

    ShareChoiceListener(AddFriendClickListener owner, WeiboFriendsVO friendVo) {
        this.owner = owner;
        this.friendVo = friendVo;
    }

    @Override
    public void onChoice(int index) {

        String[] entries = NengApplication.getInstance().getEntries();
        // A missing or empty array, or an index at or past its length, starts nothing.
        if(entries != null && entries.length > 0 && index < entries.length){
            new SendInviteThread(owner.adapter.activity, friendVo, entries[index]).start();
        }
    }
}
