/*
 * Turns a choice from a list of entries into a friend request: onChoice looks up the chosen entry
 * in NengApplication's entries and starts an AddFriendThread for the stored user with it.
 */
package com.mobile.neng.apps.activity;

import com.mobile.neng.apps.NengApplication;
import com.mobile.neng.apps.config.ChoiceListener;
import com.mobile.neng.apps.vo.UserInfoVO;

final class SyncTargetSelector implements ChoiceListener {
    private AddFriendConfirmClickListener activity;

    private final UserInfoVO userInfo;

    SyncTargetSelector(AddFriendConfirmClickListener activity,
            UserInfoVO userInfo) {
        this.activity = activity;
        this.userInfo = userInfo;
    }

    @Override
    public final void onChoice(int position) {
        String[] entries = NengApplication.getInstance().getEntries();
        // A null or empty entry array, or a position past its end, starts nothing.
        if (entries != null && entries.length > 0 && position < entries.length) {
            new AddFriendThread(this.activity.adapter.host, this.userInfo,
                    1, entries[position]).start();
        }
    }
}
