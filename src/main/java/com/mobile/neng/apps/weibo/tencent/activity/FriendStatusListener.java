/*
 * Receives the outcome of a friend request started by the adapter and writes it back into the
 * followed-friends list. It finds the first entry whose record has the returned user's id, updates
 * its isFriend and status fields, and republishes the list through AppUrls.tencentList. For some
 * result codes it also re-enables the matching row, found by its tag. The adapter's getView reads
 * these same fields, so the row's text changes on its next redraw.
 */
package com.mobile.neng.apps.weibo.tencent.activity;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.mobile.neng.apps.R;
import com.mobile.neng.apps.config.AppUrls;
import com.mobile.neng.apps.friend.OnFriendResultListener;
import com.mobile.neng.apps.vo.UserInfoVO;
import com.mobile.neng.apps.weibo.tencent.friends.FriendInfo;

final class FriendStatusListener
  implements OnFriendResultListener
{
    private TencentFriendsAdapter adapter;

    FriendStatusListener(TencentFriendsAdapter adapter)
    {
        this.adapter = adapter;
    }

    /**
     * Result codes 1 and 2 run the same steps. Code 5 sets the status to "0" instead of "1" and
     * touches no view, and any other code changes nothing. Entries whose record is null are
     * skipped in every case.
     */
    public final void onFriendResult(int result, UserInfoVO user)
    {
        int i = 0;
        switch (result) {
            case 1:
                for(i = 0; i < adapter.activity.friends.size(); i++) {
                    if (adapter.activity.friends.get(i).getVo() != null && adapter.activity.friends.get(i).getVo().getUserId().equals(user.getId())) {
                        adapter.activity.friends.get(i).getVo().setIsFriend(1);
                        adapter.activity.friends.get(i).getVo().setFriendStatus(String.valueOf(1));
                        AppUrls.tencentList = adapter.activity.friends;
                        // The tag is the user id followed by the nickname, e.g. id 42 and nickname
                        // "Lee" give "42Lee", matching the tag the adapter puts on each row's
                        // status layout; a row that is off screen is not found.
                        LinearLayout row = (LinearLayout)adapter.activity.listView.findViewWithTag(new StringBuilder(String.valueOf(user.getId())).append(user.getNickName()).toString());
                        if ((row == null) || ((TextView)row.findViewById(R.id.friend_status_id) == null))
                            break;
                        row.setEnabled(true);
                        // This break leaves the for loop, so only the first matching entry is
                        // updated; the break after the loop leaves the switch.
                        break;
                    }
                }
                break;
            case 2:
                for (i = 0; i < adapter.activity.friends.size(); i++) {
                    if (adapter.activity.friends.get(i).getVo() != null && adapter.activity.friends.get(i).getVo().getUserId().equals(user.getId())) {
                        adapter.activity.friends.get(i).getVo().setIsFriend(1);
                        adapter.activity.friends.get(i).getVo().setFriendStatus(String.valueOf(1));
                        AppUrls.tencentList = adapter.activity.friends;
                        LinearLayout row = (LinearLayout)adapter.activity.listView.findViewWithTag(new StringBuilder(String.valueOf(user.getId())).append(user.getNickName()).toString());
                        if ((row == null) || ((TextView)row.findViewById(R.id.friend_status_id) == null))
                            break;
                        row.setEnabled(true);
                        break;
                    }
                }
                break;
            case 5:
                for(i = 0; i < adapter.activity.friends.size(); i++)
                    if (adapter.activity.friends.get(i).getVo() != null && adapter.activity.friends.get(i).getVo().getUserId().equals(user.getId())) {
                        adapter.activity.friends.get(i).getVo().setFriendStatus(String.valueOf(0));
                        adapter.activity.friends.get(i).getVo().setIsFriend(1);
                        AppUrls.tencentList = adapter.activity.friends;
                        break;
                    }
                break;
            default:
                break;
        }
    }
}
