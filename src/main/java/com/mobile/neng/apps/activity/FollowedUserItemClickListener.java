/*
 * Opens OtherUserInfoActivity for the tapped row of the followed users list. It passes the user's
 * id, nickname and icon path as the "userId", "name" and "icon-url" extras.
 */
package com.mobile.neng.apps.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.mobile.neng.apps.vo.UserInfoVO;

final class FollowedUserItemClickListener implements AdapterView.OnItemClickListener {

    private OtherUserFollowedActivity activity;

    FollowedUserItemClickListener(OtherUserFollowedActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The tapped position indexes followedUsers directly, so it must lie inside that list or
        // get throws.
        UserInfoVO user = activity.followedUsers.get(position);
        Intent intent = new Intent(activity.context, OtherUserInfoActivity.class);
        intent.putExtra("userId", user.getId());
        intent.putExtra("name", user.getNickName());
        intent.putExtra("icon-url", user.getIconPath());
        activity.context.startActivity(intent);
    }
}
