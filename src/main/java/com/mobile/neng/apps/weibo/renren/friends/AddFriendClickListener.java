/*
 * Click handler for a row's add-friend control. A click hands the friend captured when the row was
 * bound to FriendsAdapter.addFriend, which starts the friend request.
 */
package com.mobile.neng.apps.weibo.renren.friends;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mobile.neng.apps.vo.WeiboFriendsVO;

final class AddFriendClickListener implements View.OnClickListener
{
  AddFriendClickListener(FriendsAdapter friendsAdapter, LinearLayout linearLayout, TextView textView, WeiboFriendsVO friend)
  {
	  
	this.adapter = friendsAdapter;
	
    this.layout = linearLayout;
    this.view = textView;
    this.friend = friend;
  }
  
  @Override
  public final void onClick(View v)
  {
    // Each click starts a new request for the same captured friend.
    this.adapter.addFriend(this.friend);
  }
  
  private FriendsAdapter adapter;
  private final WeiboFriendsVO friend;
  private final LinearLayout layout;
  private final TextView view;
}
