/*
 * Reports the server's answer to a friend request handled by MessageFetchThread, whose keyword
 * picks the action. "0" means the request was ignored; any other value means it was accepted. On
 * "success" the message is removed from the owning list, and for an acceptance under MainActivity
 * the new friend's apps and profile are opened. On failure, a toast matched to the result code is
 * shown.
 */
package com.mobile.neng.apps.activity;

import android.widget.Toast;

import com.mobile.neng.apps.R;
import com.mobile.neng.apps.vo.UserInfoVO;
import com.mobile.neng.apps.vo.UserSysMsg;

class SysMsgResultRunnable implements Runnable {
    private MessageFetchThread owner;
    private final String result;

    /**
     * @param owner
     *            发起请求的线程
     * @param result
     *            接口返回的结果
     */
    SysMsgResultRunnable(MessageFetchThread owner,
            String result) {
        this.owner = owner;
        this.result = result;
    }

    public final void run() {
        if ("success".equals(this.result)) {
            if ("0".equals(this.owner.keyword)) {
                Toast.makeText(this.owner.context,
                        this.owner.context.getString(R.string.friend_request_ignored), Toast.LENGTH_SHORT).show();
                int i = 0;
                // Removes the first result whose id equals the message's id, refreshes the list
                // and stops. For example, ids [a, b, c] with message b leave [a, c]. The null
                // checks are repeated on each pass, and with no match the list is left unchanged.
                while ((this.owner.owner.page != null)
                        && (this.owner.owner.page.getResults() != null)
                        && (i < this.owner.owner.page.getResults().size())) {
                    if ((this.owner.owner.page.getResults().get(i))
                            .getId().equals(this.owner.message.getId())) {
                        this.owner.owner.page.getResults().remove(i);
                        this.owner.owner.notifyDataSetChanged();
                        break;
                    }
                    i++;
                }
            } else {
                int i = 0;
                Toast.makeText(
                        this.owner.context,
                        this.owner.context.getString(R.string.now_friends_with,
                                new Object[] { this.owner.message.getUserName() }),
                        Toast.LENGTH_SHORT).show();
                while ((this.owner.owner.page != null)
                        && (this.owner.owner.page.getResults() != null)
                        && (i < this.owner.owner.page.getResults().size())) {
                    if ((this.owner.owner.page.getResults().get(i))
                            .getId().equals(this.owner.message.getId())) {
                        this.owner.owner.page.getResults().remove(i);
                        this.owner.owner.notifyDataSetChanged();
                        break;
                    }
                    i++;
                }

                if ((this.owner.context instanceof MainActivity)) {
                    // The profile is built from the sender's fromUserId, user name and icon path,
                    // with friend set to true; loadFriendApps runs before showUserProfile.
                    UserInfoVO user = new UserInfoVO();
                    user
                            .setId(this.owner.message.getFromUserId());
                    user.setNickname(this.owner.message
                            .getUserName());
                    user
                            .setIconPath(this.owner.message.getIconPath());
                    user.setFriend(true);
                    ((MainActivity) this.owner.context)
                            .loadFriendApps(user);
                    ((MainActivity) this.owner.context)
                            .showUserProfile(user);
                }
            }

        } else {
            if ("0".equals(this.owner.keyword)) {
                Toast.makeText(this.owner.context,
                        this.owner.context.getString(R.string.friend_request_ignore_failed), Toast.LENGTH_SHORT).show();
            } else {
                // Only acceptance failures are told apart. 431 means already friends, 435 means
                // still awaiting a reply, and any other code gives a generic failure text naming
                // the user.
                if ("431".equals(this.result)) {
                    Toast.makeText(this.owner.context,
                            this.owner.context.getString(R.string.already_friend_toast), Toast.LENGTH_SHORT).show();
                } else if ("435".equals(this.result)) {
                    Toast.makeText(this.owner.context,
                            this.owner.context.getString(R.string.awaiting_reply_toast), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(
                            this.owner.context,
                            this.owner.context
                                    .getString(R.string.friend_request_failed, new Object[] { this.owner.message
                                            .getUserName() }), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }
}
