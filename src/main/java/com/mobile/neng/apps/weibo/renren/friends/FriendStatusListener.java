/*
 * Receives the result of a friend request started by FriendsAdapter.addFriend and updates the
 * matching Weibo friend in the activity's friendList. Result types 1 and 2 mark the entry as a
 * friend with status "1" and enable the row's status layout if it is on screen. Type 5 sets status
 * "0", and every other type is ignored. Each case stops at the first entry whose user id equals
 * the result's id and publishes the list again to AppUrls.renrenFriendList.
 */
package com.mobile.neng.apps.weibo.renren.friends;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.mobile.neng.apps.R;
import com.mobile.neng.apps.config.AppUrls;
import com.mobile.neng.apps.friend.OnFriendResultListener;
import com.mobile.neng.apps.vo.UserInfoVO;

final class FriendStatusListener implements OnFriendResultListener
{
  FriendStatusListener(FriendsAdapter friendsAdapter)
  {
	  this.adapter = friendsAdapter;
  }
  
  @Override
  public final void onFriendResult(int friendType, UserInfoVO vo)
  {
    switch (friendType)
    {
    case 1:
      // Entries with no Weibo friend cannot match and are passed over by continue.
      for (int i = 0; i < this.adapter.activity.friendList.size(); i++){
        if (((FriendListItem)this.adapter.activity.friendList.get(i)).getWeiboFriend() == null || !((FriendListItem)this.adapter.activity.friendList.get(i)).getWeiboFriend().getUserId().equals(vo.getId())) continue;
        ((FriendListItem)this.adapter.activity.friendList.get(i)).getWeiboFriend().setIsFriend(1);
        ((FriendListItem)this.adapter.activity.friendList.get(i)).getWeiboFriend().setFriendStatus(String.valueOf(1));
        AppUrls.renrenFriendList = this.adapter.activity.friendList;
        // The key is the user id followed by the nickname, the same key getView sets on the status
        // layout; for example, id "42" and nickname "Li" give "42Li". Both values must agree with
        // the row's for it to be found.
        LinearLayout friendStatus = (LinearLayout)this.adapter.activity.listView.findViewWithTag(new StringBuilder(String.valueOf(vo.getId())).append(vo.getNickName()).toString());
        // This break and the one below leave only the for loop; the break after the loop then
        // leaves the switch.
        if((friendStatus == null)|| ((TextView)friendStatus.findViewById(R.id.look_friends)) == null) break;
        friendStatus.setEnabled(true);
        break;
      }
      break;
    // Type 2 runs exactly the same steps as type 1.
    case 2:
      for (int j = 0; j < this.adapter.activity.friendList.size(); j++){
        if (((FriendListItem)this.adapter.activity.friendList.get(j)).getWeiboFriend() == null || !((FriendListItem)this.adapter.activity.friendList.get(j)).getWeiboFriend().getUserId().equals(vo.getId())) continue;
        ((FriendListItem)this.adapter.activity.friendList.get(j)).getWeiboFriend().setIsFriend(1);
        ((FriendListItem)this.adapter.activity.friendList.get(j)).getWeiboFriend().setFriendStatus(String.valueOf(1));
        AppUrls.renrenFriendList = this.adapter.activity.friendList;
        LinearLayout friendStatus = (LinearLayout)this.adapter.activity.listView.findViewWithTag(new StringBuilder(String.valueOf(vo.getId())).append(vo.getNickName()).toString());
        if((friendStatus == null)|| ((TextView)friendStatus.findViewById(R.id.look_friends)) == null) break;
        friendStatus.setEnabled(true);
        break;
      }
      break;
    // No redraw is triggered here. On the next bind, getView reads isFriend 1 with status 0 and
    // shows the request-sent label with the control disabled.
    case 5:
      for (int k = 0; k < this.adapter.activity.friendList.size(); k++)
       if (((FriendListItem)this.adapter.activity.friendList.get(k)).getWeiboFriend() != null && ((FriendListItem)this.adapter.activity.friendList.get(k)).getWeiboFriend().getUserId().equals(vo.getId()))
       {
    	 ((FriendListItem)this.adapter.activity.friendList.get(k)).getWeiboFriend().setFriendStatus(String.valueOf(0));
    	 ((FriendListItem)this.adapter.activity.friendList.get(k)).getWeiboFriend().setIsFriend(1);
    	 AppUrls.renrenFriendList = this.adapter.activity.friendList;
        break;
      }
      break;
    default:
      break;
    }
  }
  
  private FriendsAdapter adapter;
}
