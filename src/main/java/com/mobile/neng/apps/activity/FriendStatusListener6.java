/*
 * Applies friend-operation results to the may-know friends adapter. A user's item is found by
 * comparing ids, and the tile in the grid by a tag of the id followed by the nickname. Statuses 1
 * and 2 mark the user as a friend with status 1 and disable the tile with the applied text; 3 and
 * 4 re-enable the tile; 5 sets status 0 while still marking the user a friend. Other statuses are
 * ignored.
 */
package com.mobile.neng.apps.activity;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.mobile.neng.apps.R;
import com.mobile.neng.apps.friend.OnFriendResultListener;
import com.mobile.neng.apps.vo.UserInfoVO;

/**
 * 好友操作结果监听器
 */
final class FriendStatusListener6 implements OnFriendResultListener {

    private MayKnowFriendsAdapter adapter;
    FriendStatusListener6(MayKnowFriendsAdapter adapter){
        this.adapter = adapter;
    }

    @Override
    public void onFriendResult(int status, UserInfoVO user) {
        switch (status) {
            case 1:
                // Only the first item with a matching id is updated; the inner break ends the
                // scan.
                for (int i = 0; i < adapter.items.size(); i++) {
                    if (adapter.items.get(i).getId().equals(user.getId())) {
                        adapter.items.get(i).setFriend(true);
                        adapter.items.get(i).setFriendStatus(String.valueOf(1));
                        // The lookup finds only a tile whose tag equals id plus nickname, e.g. id
                        // 42 and nickname Tom give 42Tom; if no such tile is in the grid's views,
                        // null comes back and only the item data changes.
                        LinearLayout layout = (LinearLayout)adapter.gridView.findViewWithTag(String.valueOf(user.getId()) + user.getNickName());
                        if (layout != null) {
                            TextView statusView = (TextView)layout.findViewById(R.id.friendStatus);
                            if (statusView != null) {
                                // Disabling the tile stops further clicks on it while the text
                                // shows the applied state.
                                layout.setEnabled(false);
                                statusView.setText(R.string.friend_applied);
                            }
                        }
                        break;
                    }
                }
                break;
            case 2:
                for (int i = 0; i < adapter.items.size(); i++) {
                    if (adapter.items.get(i).getId().equals(user.getId())) {
                        adapter.items.get(i).setFriend(true);
                        adapter.items.get(i).setFriendStatus(String.valueOf(1));
                        LinearLayout layout = (LinearLayout)adapter.gridView.findViewWithTag(String.valueOf(user.getId()) + user.getNickName());
                        if (layout != null) {
                            TextView statusView = (TextView)layout.findViewById(R.id.friendStatus);
                            if (statusView != null) {
                                layout.setEnabled(false);
                                statusView.setText(R.string.friend_applied);
                            }
                        }
                        break;
                    }
                }
                break;
            case 3:
                // Cases 3 and 4 only make the tile clickable again; its text and the item data are
                // left as they are.
                LinearLayout layout = (LinearLayout)adapter.gridView.findViewWithTag(String.valueOf(user.getId()) + user.getNickName());
                if (layout != null) {
                    TextView statusView = (TextView)layout.findViewById(R.id.friendStatus);
                    if (statusView != null) {
                        layout.setEnabled(true);
                    }
                }
                break;
            case 4:
                LinearLayout layout2 = (LinearLayout)adapter.gridView.findViewWithTag(String.valueOf(user.getId()) + user.getNickName());
                if (layout2 != null) {
                    TextView statusView = (TextView)layout2.findViewById(R.id.friendStatus);
                    if (statusView != null) {
                        layout2.setEnabled(true);
                    }
                }
                break;
            case 5:
                for (int i = 0; i < adapter.items.size(); i++) {
                    if (adapter.items.get(i).getId().equals(user.getId())) {
                        // Case 5 updates only the data; no view is changed here.
                        adapter.items.get(i).setFriendStatus(String.valueOf(0));
                        adapter.items.get(i).setFriend(true);
                        break;
                    }
                }
                break;
        }
    }

}
