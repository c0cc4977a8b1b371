/*
 * Applies the outcome of a friend operation to the nearby-friends data and grid, with the type
 * code choosing the action. Types 1 and 5 update the matching friend record in the adapter's list.
 * Types 3 and 4 find the row view tagged with the user's id and nickname and re-enable it. Any
 * other type is ignored, and records change in place without this method refreshing the adapter.
 */
package com.mobile.neng.apps.activity;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.mobile.neng.apps.R;
import com.mobile.neng.apps.friend.OnFriendResultListener;
import com.mobile.neng.apps.vo.NearbyFriend;
import com.mobile.neng.apps.vo.UserInfoVO;

final class NearbyTaskListener implements OnFriendResultListener {
    private NearbyFriendAdapter2 adapter;

    NearbyTaskListener(NearbyFriendAdapter2 adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onFriendResult(int type, UserInfoVO resultVO) {
        switch (type) {
            case 1: {
                // Linear search by user id; only the first match is updated, and with no match the
                // list is left untouched.
                int index = 0;
                while (index < this.adapter.friends.size()) {
                    if (this.adapter.friends.get(index).getUserId().equals(resultVO.getId())) {
                        this.adapter.friends.get(index).setIsFriend(1);
                        break;
                    }
                    ++index;
                }
                break;
            }
            case 3: {
                // The leading empty string forces string concatenation, so id "42" and nickname
                // "Amy" give the tag "42Amy"; the row must be tagged the same way or the lookup
                // returns null.
                LinearLayout view = (LinearLayout) this.adapter.gridView.findViewWithTag("" + resultVO.getId() + resultVO.getNickName());
                if (view != null) {
                    TextView statusView = (TextView) view.findViewById(R.id.item_nearby_user_add);
                    // The row is re-enabled only when it contains the add status label, and the
                    // label itself is not changed.
                    if (statusView == null) {
                        return;
                    }
                    view.setEnabled(true);
                    return;
                }
                return;
            }
            case 4: {
                // Same lookup and re-enable as type 3, written with early returns.
                LinearLayout view = (LinearLayout) this.adapter.gridView.findViewWithTag("" + resultVO.getId() + resultVO.getNickName());
                if (view == null) {
                    return;
                }
                TextView statusView = (TextView) view.findViewById(R.id.item_nearby_user_add);
                if (statusView == null) {
                    return;
                }
                view.setEnabled(true);
                return;
            }
            case 5: {
                int index = 0;
                while (index < this.adapter.friends.size()) {
                    if (this.adapter.friends.get(index).getUserId().equals(resultVO.getId())) {
                        // Besides setting the friend flag, resets the status string to "0".
                        this.adapter.friends.get(index).setFriendStatus(String.valueOf(0));
                        this.adapter.friends.get(index).setIsFriend(1);
                        break;
                    }
                    ++index;
                }
                break;
            }
        }
    }
}
