package com.mobile.neng.apps.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.mobile.neng.apps.vo.UserInfoVO;

final class SecondItemClickListener implements AdapterView.OnItemClickListener {

    SecondItemClickListener(CommonUserFollowingActivity commonuserfollowingactivity)
    {
        activity = commonuserfollowingactivity;
    }

    public final void onItemClick(AdapterView<?> adapterView, View v, int index, long keyCode) {
        // Positions in the last footerViewCount rows open nothing. For example, 8 rows with an offset
        // of 2 leave positions 6 and 7 inert, while positions 0 to 5 open the user's profile.
        if (activity.followingUsers != null && activity.followingUsers.size() > 0 && 
                index < activity.followingAdapter.getCount() - activity.footerViewCount) {
            UserInfoVO user = activity.followingUsers.get(index);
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
