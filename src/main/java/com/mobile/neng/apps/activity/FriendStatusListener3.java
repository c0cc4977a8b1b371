/*
 * Updates the adapter's daren list or grid rows from friend request results. Codes 1 and 5 mark
 * the matching daren as a friend, and 5 also sets its friend status to "0". Codes 3 and 4
 * re-enable the grid row tagged with the user's id followed by the nickname. Other codes change
 * nothing.
 */
package com.mobile.neng.apps.activity;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.mobile.neng.apps.R;
import com.mobile.neng.apps.friend.OnFriendResultListener;
import com.mobile.neng.apps.vo.UserInfoVO;

final class FriendStatusListener3 implements OnFriendResultListener {

    private DarenGridAdapter owner;

    FriendStatusListener3(DarenGridAdapter owner) {
        this.owner = owner;
    }

    @Override
    public final void onFriendResult(int what, UserInfoVO user) {
        LinearLayout parent;
        TextView oldTextView;
        int count;
        switch (what) {
        case 1:
            count = owner.darens.size();
            // Linear search by id: only the first match changes, and no match leaves the list
            // untouched. Each daren's id must be non-null, or equals throws.
            for (int i = 0; i < count; i++) {
                if (owner.darens.get(i).getId().equals(user.getId())) {
                    owner.darens.get(i).setFriend(true);
                    break;
                }
            }
            break;
        case 3:
            // The tag joins the id and nickname with no separator; for example, id 42 and nickname
            // "Ann" give "42Ann". A row tagged any other way is not found, and nothing changes.
            parent = (LinearLayout) owner.gridView
                    .findViewWithTag(new StringBuilder(String
                            .valueOf(user.getId())).append(user.getNickName())
                            .toString());
            if (parent != null) {
                oldTextView = (TextView) parent
                        .findViewById(R.id.add_friend_button);
                // The row is re-enabled only when it contains the add button; the button itself is
                // left as it is.
                if (null != oldTextView) {
                    parent.setEnabled(true);
                }
            }
            break;
        case 4:
            parent = (LinearLayout) owner.gridView
                    .findViewWithTag(new StringBuilder(String
                            .valueOf(user.getId())).append(user.getNickName())
                            .toString());
            if (parent != null) {
                oldTextView = (TextView) parent
                        .findViewById(R.id.add_friend_button);
                if (null != oldTextView) {
                    parent.setEnabled(true);
                }
            }
            break;
        case 5:
            count = owner.darens.size();
            for (int i = 0; i < count; i++) {
                if (owner.darens.get(i).getId().equals(user.getId())) {
                    // String.valueOf(0) yields the string "0".
                    owner.darens.get(i).setFriendStatus(
                            String.valueOf(0));
                    owner.darens.get(i).setFriend(true);
                    break;
                }
            }
            break;
        default:
            break;
        }
    }
}
