package com.mobile.neng.apps.activity;

import android.view.View;
import android.widget.Toast;

import com.mobile.neng.apps.R;
import com.mobile.neng.apps.vo.UserInfoVO;

import java.util.Iterator;

/**
 * Runnable that applies a successful friend removal from a FavoriteCheckThread. It clears the
 * user's friend flag, toasts success with the nickname, and then updates the owner by state. State
 * 1 copies the flag onto the matching entry in items and refreshes the adapter. State 2 re-enables
 * the row tagged with the id plus "lookfd", refreshes the adapter and, when the context is a
 * MainActivity, reruns its search for that id.
 */
final class FriendChangeTask implements Runnable {
    private FavoriteCheckThread request;

    FriendChangeTask(FavoriteCheckThread request) {
        this.request = request;
    }

    public final void run() {
        this.request.userInfo.setFriend(false);
        Toast.makeText(this.request.owner.context, this.request.owner.context.getString(R.string.profile_remove_friend_success, new Object[]{this.request.userInfo.getNickName()}), Toast.LENGTH_SHORT).show();
        if (this.request.state == 1) {
            if ((this.request.owner.listView != null) && (this.request.owner.adapter != null) && (this.request.owner.items != null) && (this.request.owner.items.size() > 0)) {
                Iterator<UserInfoVO> iterator = this.request.owner.items.iterator();
                while (iterator.hasNext()) {
                    UserInfoVO item = iterator.next();
                    if (item.getId().equals(this.request.userInfo.getId())) {
                        // The entry takes the flag already cleared, so it becomes false; only the
                        // first id match is updated.
                        item.setFriend(this.request.userInfo.isFriend());
                        this.request.owner.adapter.notifyDataSetChanged();
                        break;
                    }
                }
            }
        } else if (this.request.state == 2) {
            View row = this.request.owner.listView.findViewWithTag(new StringBuilder(String.valueOf(this.request.userInfo.getId())).append("lookfd").toString());
            if (row != null) {
                row.setEnabled(true);
            }
            this.request.owner.adapter.notifyDataSetChanged();
        }

        if ((this.request.state == 2) && ((this.request.owner.context instanceof MainActivity))) {
            ((MainActivity) this.request.owner.context).runSearch(this.request.userInfo.getId());
        }
    }
}
