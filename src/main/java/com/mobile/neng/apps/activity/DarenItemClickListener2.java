/*
 * Opens a user profile from the user grid. A tap logs a "friend_detail" event and copies the
 * tapped entry's id, nickname, icon path and friend flag into a new UserInfoVO. That object is
 * passed to MainActivity.showUserProfile.
 */
package com.mobile.neng.apps.activity;

import android.view.View;
import android.widget.AdapterView;

import com.mobile.neng.apps.util.EventLogger;
import com.mobile.neng.apps.vo.AppDarenVO;
import com.mobile.neng.apps.vo.UserInfoVO;

class DarenItemClickListener2 implements AdapterView.OnItemClickListener {
    private DarenGridAdapter owner;

    DarenItemClickListener2(DarenGridAdapter owner) {
        this.owner = owner;
    }

    public final void onItemClick(AdapterView<?> parent,
            View view, int position, long id) {
        EventLogger.logEvent(this.owner.context, "friend_detail", "达人列表");
        // Positions past the end of darens are ignored, so the get calls below stay within range.
        if (this.owner.darens.size() > position) {
            UserInfoVO userInfoVO = new UserInfoVO();
            userInfoVO.setId((this.owner.darens.get(position))
                    .getId());
            userInfoVO
                    .setNickname((this.owner.darens.get(position))
                            .getNickName());
            userInfoVO
                    .setIconPath((this.owner.darens.get(position))
                            .getIconPath());
            userInfoVO
                    .setFriend((this.owner.darens.get(position))
                            .isFriend());
            // In any other host context the event is still logged, but no profile is shown.
            if ((this.owner.context instanceof MainActivity)) {
                ((MainActivity) this.owner.context)
                        .showUserProfile(userInfoVO);
            }
        }
    }
}
