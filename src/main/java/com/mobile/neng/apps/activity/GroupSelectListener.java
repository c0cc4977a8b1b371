/*
 * Handles a group choice when adding a friend. The chosen index picks an entry from the
 * application's entries array, and a new AddFriendThread is started with the owner chain's
 * activity, the user, the literal 2 and that entry.
 */
package com.mobile.neng.apps.activity;

import com.mobile.neng.apps.NengApplication;
import com.mobile.neng.apps.config.ChoiceListener;
import com.mobile.neng.apps.vo.UserInfoVO;

final class GroupSelectListener implements ChoiceListener {

    /**
     * 用户信息.
     */
    private final UserInfoVO userInfo;

    /**
     * 所属对象.
     */
    private FriendAddConfirmClickListener owner;

    /**
     * 构造添加好友的客户进行分组选择的监听器.
     * 
     * @param owner FriendAddConfirmClickListener
     * @param userInfo UserInfoVO
     */
    GroupSelectListener(FriendAddConfirmClickListener owner, UserInfoVO userInfo) {
        this.owner = owner;
        this.userInfo = userInfo;
    }

    /**
     * 添加圈子.
     * 
     * @param which int
     */
    @Override
    public final void onChoice(int which) {
        String[] entries = NengApplication.getInstance().getEntries();
        if (entries != null && entries.length > 0) {
            // Null or empty entries, or an index at or past the end of the array, start no thread.
            if (which < entries.length) {
                new AddFriendThread(owner.owner.activity, userInfo, 2, entries[which]).start();
            }
        }
    }

}
