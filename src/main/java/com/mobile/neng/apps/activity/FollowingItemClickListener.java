package com.mobile.neng.apps.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.mobile.neng.apps.vo.UserInfoVO;

final class FollowingItemClickListener implements AdapterView.OnItemClickListener {

    FollowingItemClickListener(CommonUserFollowingActivity commonuserfollowingactivity)
    {
        activity = commonuserfollowingactivity;
    }

    public final void onItemClick(AdapterView<?> adapterView, View v, int index, long keyCode) {
        // The last footerCount positions are extra rows and open nothing. With a count of 11 and
        // an offset of 1, positions 0 to 9 open a profile and position 10 is ignored.
        if (activity.friendUsers != null && activity.friendUsers.size() > 0 && 
                index < activity.friendAdapter.getCount() - activity.footerCount) {
            UserInfoVO user = activity.friendUsers.get(index);
            if (user != null) {
                Intent intent = new Intent(activity.context, OtherUserInfoActivity.class);
                intent.putExtra("userId", user.getId());
                intent.putExtra("name", user.getNickName());
                intent.putExtra("icon-url", user.getIconPath());
                activity.context.startActivity(intent);
            }
        }
    }

    private CommonUserFollowingActivity activity;
}
