/*
 * Result callback that updates the followed-friends list after a friend action, matching entries
 * by user id. Codes 1, 2 and 5 find the first entry whose friend's user id equals the result id,
 * mark it as a friend, publish the list to AppUrls.sinaNewApiList and stop; any other code does
 * nothing. Codes 1 and 2 set the friend status to "1", and code 5 sets it to "0". Codes 1 and 5
 * also look up that row's view and enable it.
 */
package com.mobile.neng.apps.weibo.sina.activity;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.mobile.neng.apps.R;
import com.mobile.neng.apps.config.AppUrls;
import com.mobile.neng.apps.friend.OnFriendResultListener;
import com.mobile.neng.apps.vo.UserInfoVO;
import com.mobile.neng.apps.weibo.sina.newapi.model.FriendEntry;

final class FriendStatusListener implements OnFriendResultListener {
	private FollowedFriendsAdapter owner;

	FriendStatusListener(FollowedFriendsAdapter owner) {
		this.owner = owner;
	}

	@Override
	public final void onFriendResult(int resultCode, UserInfoVO item) {
		switch (resultCode) {
		case 1: {
			// Entries without a friend record are skipped. The match calls equals on the friend's
			// user id, and the loop ends at the first match.
			for (int i = 0; i < owner.activity.friends.size(); i++) {
				if (owner.activity.friends.get(i).getFriend() != null
						&& owner.activity.friends.get(i).getFriend()
								.getUserId().equals(item.getId())) {
					owner.activity.friends.get(i).getFriend()
							.setIsFriend(1);
					owner.activity.friends.get(i).getFriend()
							.setFriendStatus(String.valueOf(1));
					AppUrls.sinaNewApiList = owner.activity.friends;
					// The tag is the id followed by the nickname, so id 42 with nickname "li"
					// looks for "42li". When no view in the list carries that tag, the lookup
					// returns null and the row is left as it is.
					LinearLayout layout = (LinearLayout) owner.activity.listView
							.findViewWithTag(String.valueOf(item.getId())
									+ item.getNickName());
					if (layout != null) {
						TextView textView = (TextView) layout
								.findViewById(R.id.followed_weibo_item_nickname);

						// The row is enabled only when it contains the nickname view.
						if (textView != null) {
							layout.setEnabled(true);
						}
					}
					break;
				}
			}
			break;
		}
		case 2: {
			for (int i = 0; i < owner.activity.friends.size(); i++) {
				if (owner.activity.friends.get(i).getFriend() != null
						&& owner.activity.friends.get(i).getFriend()
								.getUserId().equals(item.getId())) {
					owner.activity.friends.get(i).getFriend()
							.setIsFriend(1);
					owner.activity.friends.get(i).getFriend()
							.setFriendStatus(String.valueOf(1));
					AppUrls.sinaNewApiList = owner.activity.friends;
					break;
				}
			}
			break;
		}
		case 5: {
			// Same search as the other codes, but the friend status becomes "0" while isFriend is
			// still set to 1.
			for (int i = 0; i < owner.activity.friends.size(); i++) {
				if (owner.activity.friends.get(i).getFriend() != null
						&& owner.activity.friends.get(i).getFriend()
								.getUserId().equals(item.getId())) {
					owner.activity.friends.get(i).getFriend()
							.setFriendStatus(String.valueOf(0));
					owner.activity.friends.get(i).getFriend()
							.setIsFriend(1);
					AppUrls.sinaNewApiList = owner.activity.friends;
					LinearLayout layout = (LinearLayout) owner.activity.listView
							.findViewWithTag(String.valueOf(item.getId())
									+ item.getNickName());
					if (layout != null) {
						TextView textView = (TextView) layout
								.findViewById(R.id.followed_weibo_item_nickname);
						if (textView != null) {
							layout.setEnabled(true);
						}
					}
					break;
				}
			}
			break;
		}
		default:
			break;
		}
	}
}
