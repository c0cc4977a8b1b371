/*
 * Turns a pick from a list of entries into an add-friend request. The chosen index selects a
 * string from NengApplication's entries, and that string starts an AddFriendThread for this
 * friend.
 */
package com.mobile.neng.apps.weibo.kaixin.activity;

import com.mobile.neng.apps.NengApplication;
import com.mobile.neng.apps.config.ChoiceListener;
import com.mobile.neng.apps.vo.WeiboFriendsVO;

final class FriendAddChoiceListener implements ChoiceListener {

    private InviteClickListener listener;

    private final WeiboFriendsVO friendVO;

    FriendAddChoiceListener(InviteClickListener listener,
            WeiboFriendsVO friendVO) {

        this.listener = listener;

        this.friendVO = friendVO;

    }

    @Override
    public final void onChoice(int index) {

        String[] infos = NengApplication.getInstance().getEntries();

        // Nothing happens if the entries are null or empty, or if the index is past the end.
        if (infos != null && infos.length > 0 && index < infos.length) {

            new AddFriendThread(listener.adapter.activity, friendVO,
                    infos[index]).start();

        }

    }

}
