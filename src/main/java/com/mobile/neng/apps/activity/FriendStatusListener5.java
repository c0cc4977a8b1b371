/*
 * Updates the contact list when a friend request result arrives. For statuses 1, 2 and 5 it finds
 * the first displayList entry whose user id matches and marks it a friend. It then sets the
 * entry's friend status and switches its on-screen button to the added, disabled look. It also
 * publishes displayList as the shared selectedContactList and hands the user to
 * QueryFriendBaseActivity when that is the context. Any other status is ignored.
 */
package com.mobile.neng.apps.activity;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.mobile.neng.apps.R;
import com.mobile.neng.apps.config.AppUrls;
import com.mobile.neng.apps.friend.OnFriendResultListener;
import com.mobile.neng.apps.vo.ConstactVO;
import com.mobile.neng.apps.vo.UserInfoVO;

final class FriendStatusListener5 implements OnFriendResultListener {

	private ContactListAdapter activity;

	FriendStatusListener5(ContactListAdapter a) {
		this.activity = a;
	}

	@Override
	public final void onFriendResult(int friendStatus, UserInfoVO userInfo) {
		switch(friendStatus) {
			case 1:
				for (int i = 0; i < this.activity.displayList.size(); i ++) {
					if (this.activity.displayList.get(i).getUserID().equals(userInfo.getId())) {
						this.activity.displayList.get(i).setFriend(true);
						// Statuses 1 and 2 store the friend status "1".
						this.activity.displayList.get(i).setFriendStatus(String.valueOf(1));

						// The row is found by the tag user id plus lookfd; when it is scrolled off
						// screen this is null, and only the model change applies.
						LinearLayout v = (LinearLayout) this.activity.listView.findViewWithTag(this.activity.displayList.get(i).getUserID() + "lookfd");
						if(v != null) {
							TextView tvAddFd = (TextView)v.findViewById(R.id.tvAddFd);
							if (tvAddFd != null) {
								tvAddFd.setText(R.string.add_friend_added);
								// Disabling the row keeps it from taking further clicks, so the
								// same contact is not requested twice from it.
								v.setEnabled(false);
								tvAddFd.setBackgroundResource(R.drawable.btn_addfriend_disabled);
							}
						}
						// This assigns the same list object, so later changes to displayList also
						// show through selectedContactList.
						AppUrls.selectedContactList = this.activity.displayList;

						userInfo.setFriend(true);

						if (this.activity.context instanceof QueryFriendBaseActivity) {
							((QueryFriendBaseActivity) this.activity.context).addFriend(userInfo);
						}
						// This break ends the search after the first match, and the break after
						// the loop then leaves the switch.
						break;
					}
				}
				break;
			case 2:
				for (int i = 0; i < this.activity.displayList.size(); i ++) {
					if (this.activity.displayList.get(i).getUserID().equals(userInfo.getId())) {
						this.activity.displayList.get(i).setFriend(true);
						this.activity.displayList.get(i).setFriendStatus(String.valueOf(1));

						LinearLayout v = (LinearLayout) this.activity.listView.findViewWithTag(this.activity.displayList.get(i).getUserID() + "lookfd");
						if(v != null) {
							TextView tvAddFd = (TextView)v.findViewById(R.id.tvAddFd);
							if (tvAddFd != null) {
								tvAddFd.setText(R.string.add_friend_added);
								v.setEnabled(false);
								tvAddFd.setBackgroundResource(R.drawable.btn_addfriend_disabled);
							}
						}
						AppUrls.selectedContactList = this.activity.displayList;

						userInfo.setFriend(true);

						if (this.activity.context instanceof QueryFriendBaseActivity) {
							((QueryFriendBaseActivity) this.activity.context).addFriend(userInfo);
						}
						break;
					}
				}
				break;
			case 5:
				for (int i = 0; i < this.activity.displayList.size(); i ++) {
					if(this.activity.displayList.get(i).getUserID().equals(userInfo.getId())) {
						// Status 5 differs only in storing the friend status "0" while still
						// marking the contact a friend and disabling its button.
						this.activity.displayList.get(i).setFriendStatus(String.valueOf(0));
						this.activity.displayList.get(i).setFriend(true);

						LinearLayout v = (LinearLayout) this.activity.listView.findViewWithTag(this.activity.displayList.get(i).getUserID() + "lookfd");

						if(v != null) {
							TextView tvAddFd = (TextView)v.findViewById(R.id.tvAddFd);
							if (tvAddFd != null) {
								tvAddFd.setText(R.string.add_friend_added);
								v.setEnabled(false);
								tvAddFd.setBackgroundResource(R.drawable.btn_addfriend_disabled);
							}
						}
						AppUrls.selectedContactList = this.activity.displayList;

						userInfo.setFriend(true);

						if (this.activity.context instanceof QueryFriendBaseActivity) {
							((QueryFriendBaseActivity) this.activity.context).addFriend(userInfo);
						}
						break;
					}
				}
				break;
			default:
				break;
		}
	}
}
