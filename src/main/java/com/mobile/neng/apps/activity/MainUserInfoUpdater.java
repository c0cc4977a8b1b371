package com.mobile.neng.apps.activity;

import com.mobile.neng.apps.vo.UserInfoVO;

/**
 * <p>更新主页信息</p>
 */
final class MainUserInfoUpdater implements Runnable {
   private PageLoadThread owner;

   MainUserInfoUpdater(PageLoadThread owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Runs only when the host activity is MainActivity. owner.host.friend must be non-null.
        if (owner.host.activity instanceof MainActivity) {
            UserInfoVO vo = new UserInfoVO();
            vo.setId(owner.host.userId);
            vo.setNickname(owner.host.nickname);
            vo.setIconPath(owner.host.iconPath);
            vo.setFriendStatus(owner.host.friend.getFriendStatus());
            ((MainActivity) owner.host.activity).updateUserInfo(vo);
        }
    }
}
