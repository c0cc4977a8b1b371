/*
 * Builds a UserInfoVO from the host's userId, userName, iconUrl and the page's friend status, and
 * passes it to MainActivity.updateFriendButton; it does nothing when the host context is some
 * other type.
 */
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
        // Runs only when the host context is MainActivity. owner.host.page must be non-null.
        if (owner.host.context instanceof MainActivity) {
            UserInfoVO vo = new UserInfoVO();
            vo.setId(owner.host.userId);
            vo.setNickname(owner.host.userName);
            vo.setIconPath(owner.host.iconUrl);
            vo.setFriendStatus(owner.host.page.getFriendStatus());
            ((MainActivity) owner.host.context).updateFriendButton(vo);
        }
    }
}
