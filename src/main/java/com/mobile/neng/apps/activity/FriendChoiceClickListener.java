/*
 * Handles a pick from a list of friend candidates. For an index inside the list it starts a
 * QueryFriendThread for that user, then a FriendRequestThread that reports to the activity's
 * handler.
 */
package com.mobile.neng.apps.activity;

import android.content.DialogInterface;

import com.mobile.neng.apps.NengApplication;
import com.mobile.neng.apps.friend.FriendRequestThread;
import com.mobile.neng.apps.vo.UserInfoVO;

import java.util.List;

final class FriendChoiceClickListener implements DialogInterface.OnClickListener {

    private QueryFriendByUserEmailActivity activity;
    private final List friends;

    FriendChoiceClickListener(QueryFriendByUserEmailActivity activity, List list) {
        this.activity = activity;
        this.friends = list;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // An index at or past the list size starts nothing.
        if (which < friends.size()) {
            new QueryFriendThread(activity, (UserInfoVO) friends.get(which))
                    .start();
            // Uses the first application entry as the hand key, so the entries array must be
            // non-null and hold at least one element.
            String handKeys[] = NengApplication.getInstance().getEntries();
            // Stored in emailLoader so that the activity keeps a reference to the running request.
            activity.emailLoader = new FriendRequestThread(
                    (UserInfoVO) friends.get(which), handKeys[0],
                    activity.handler, activity.context, null, 0);
            activity.emailLoader.start();
        }
    }
}
