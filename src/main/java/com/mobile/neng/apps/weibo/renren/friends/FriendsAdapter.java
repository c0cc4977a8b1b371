/*
 * Binds the friend list kept on RenrenFriendsActivity to its ListView and starts friend requests
 * from rows. getView picks one of three layouts: an empty banner when noFriends is set, a progress
 * row that also triggers the next page load, or a friend row. Rows with a Weibo friend show sex,
 * city, device and a status control driven by isFriend and friendStatus; rows without one show the
 * name and an invite button. Paging state (friendList, loadState, footerCount, page, canLoadMore)
 * lives on the activity and is changed by the runnables in this package.
 */
package com.mobile.neng.apps.weibo.renren.friends;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mobile.neng.apps.NengApplication;
import com.mobile.neng.apps.R;
import com.mobile.neng.apps.config.AppUrls;
import com.mobile.neng.apps.friend.FriendRequestThread;
import com.mobile.neng.apps.friend.OnFriendResultListener;
import com.mobile.neng.apps.util.EventLogger;
import com.mobile.neng.apps.util.FormatUtil;
import com.mobile.neng.apps.vo.UserInfoVO;
import com.mobile.neng.apps.vo.WeiboFriendsVO;

public final class FriendsAdapter extends BaseAdapter 
{
  public FriendsAdapter(RenrenFriendsActivity activity)
  {
    // One FriendStatusListener receives the results of every request this adapter starts.
    this.inviteListener = new FriendStatusListener(this);
    
    this.activity = activity;
  }
  
  /**
   * Copies the Weibo friend into a UserInfoVO and starts a FriendRequestThread with the first
   * application entry, passing 1 as its last argument. Results go to inviteListener, and each call
   * replaces the thread kept in inviteTask.
   */
  public final void addFriend(WeiboFriendsVO friend)
  {
    EventLogger.logEvent(this.activity.context, "add_friend", "人人");
    
    String[] entries = NengApplication.getInstance().getEntries();
    
    UserInfoVO userInfo = new UserInfoVO();
    userInfo.setId(friend.getUserId());
    userInfo.setNickname(friend.getNickName());
    userInfo.setIconPath(friend.getIconPath());
    // An isFriend of 0 maps to false, and any other value maps to true.
    userInfo.setFriend(friend.getIsFriend() != 0);
    
    this.inviteTask = new FriendRequestThread(userInfo, entries[0], this.activity.handler, this.activity.context, this.activity.listView, 1);
    this.inviteTask.setListener(this.inviteListener);
    this.inviteTask.start();
  }
  
  @Override
  public final int getCount() {
	  // The footer adds the progress row while more pages may follow; for example, 20 friends with
	  // footerCount 1 give 21 rows.
	  return this.activity.friendList.size() + this.activity.footerCount;
  }
  
  @Override
  public final Object getItem(int position) {
    // Rows never go through getItem; getView reads friendList directly.
    return null;
  }
  
  @Override
  public final long getItemId(int position) {
    return position;
  }
  
  @Override
  public final View getView(final int position, View convertView, ViewGroup parent) {
    LinearLayout friendStatus;
    Object[] userInfo;
    WeiboFriendsVO friend;
    TextView friendStatusBtn;
    
    // noFriends overrides every other state, and each position gets a freshly inflated banner.
    if (this.activity.noFriends) {
      convertView = this.activity.layoutInflater.inflate(R.layout.my_social_list_empty_item, null);
      ((TextView)convertView.findViewById(R.id.banner_text)).setText("无关注好友");
    }else {
    	
      // Every position shows the progress row while loadState is 1, and the last position shows it
      // while loadState is not -1. For example, 20 friends plus one footer make position 20 the
      // progress row.
      if ((this.activity.loadState == 1) || ((position == getCount() - 1) && (this.activity.loadState != -1))) {
        convertView = this.activity.layoutInflater.inflate(R.layout.followed_list_progress_bar_item, null);
        // AdapterRefreshRunnable and AdapterRefreshTask set canLoadMore back to true after a page
        // result.
        if (this.activity.canLoadMore)
          this.activity.loadFriendsPage(this.activity.loadState, this.activity.page);
      }else {
    	  
	        // A recycled view is kept only if it is a friend row. A progress row, recognised by
	        // its followed_wait_pb, is replaced by a new friend layout.
	        if ((convertView == null) || (convertView.findViewById(R.id.followed_wait_pb) != null)) {
	          convertView = this.activity.layoutInflater.inflate(R.layout.my_social_user_friend_list_item, null);
	        }
	        final FriendListItem friendItem = (FriendListItem)this.activity.friendList.get(position);
	        ImageView imageView = (ImageView)convertView.findViewById(R.id.user_photo);
	        TextView  textView1= (TextView)convertView.findViewById(R.id.user_name);
	        TextView textView6 = (TextView)convertView.findViewById(R.id.user_other);
	        TextView textView5 =(TextView)convertView.findViewById(R.id.user_device);
	        friendStatus =( LinearLayout)convertView.findViewById(R.id.look_friends_layout);
	        friendStatusBtn = (TextView)friendStatus.findViewById(R.id.look_friends);
	        
	        if (friendItem != null) {
        
	        friend = friendItem.getWeiboFriend();
	        if (friend != null)
	        {
	          // The status layout gets the id-plus-nickname key that FriendStatusListener looks
	          // up. The avatar gets the user id that CachedAvatarRunnable looks up.
	          friendStatus.setTag(new StringBuilder(String.valueOf(friend.getUserId())).append(friend.getNickName()).toString());
	          imageView.setTag(friend.getUserId());
	          
	          // A missing or recycled bitmap shows the placeholder drawable instead.
	          if ((friend.getUserPhoto() == null) || (friend.getUserPhoto().isRecycled())) {
	            imageView.setImageResource(R.drawable.my_social_arround_people_photo);
	          } else {
	            imageView.setImageBitmap(friend.getUserPhoto());
	          }
	          
	          textView1.setText(friend.getNickName());
	          textView6.setVisibility(View.VISIBLE);
	          
	          userInfo = new Object[2];
	          // Sex codes 1 and 2 pick the two labels, and any other value falls to the default
	          // label.
	          switch (friend.getSex())
	          {
	          case 1:
	            userInfo[0] = "男";
	            break;
	          case 2:
	        	userInfo[0] = "女";
	        	break;
	          default:
	        	userInfo[0] = "其他";
	            
	          }
	          
	          if (TextUtils.isEmpty(friend.getCityName())) {
	            userInfo[1] = "未知";
	          } else {
	            userInfo[1] = friend.getCityName();
	          }
	          
	          // The array is passed as the varargs, so its two elements fill the two %s; for
	          // example, {"男", "未知"} gives "男（未知）".
	          textView6.setText(String.format("%s（%s）", userInfo));
	          
	          if (TextUtils.isEmpty(friend.getDeviceName())) {
	            // userInfo is reused as a one-element array that fills the single %s of the device
	            // line.
	            userInfo = new Object[]{"未知"};
	          } else {
	            userInfo = new Object[]{friend.getDeviceName()};
	          }
	          textView5.setText(String.format("机型：%s", userInfo));
	          
	          // Click handlers are cleared first because a recycled view may still carry an
	          // AddFriendClickListener from another row; each branch below attaches only what it
	          // needs.
	          friendStatus.setOnClickListener(null);
	          friendStatus.setClickable(false);
	          friendStatusBtn.setOnClickListener(null);
	          friendStatusBtn.setClickable(false);
	          // A user whose id equals AppUrls.userId is shown as already added and
	          // disabled.
	          if (friend.getUserId().equals(AppUrls.userId))
	          {
	            friendStatusBtn.setText("已添加");
	            friendStatusBtn.setBackgroundResource(R.drawable.friends_bg);
	            friendStatus.setEnabled(false);
	          }else if (friend.getIsFriend() == 1){
	            // The status is parsed only when it starts with a digit; otherwise k stays -1 and
	            // the default case below applies.
	            int k = -1;
	            if (FormatUtil.startsWithDigit(friend.getFriendStatus())) {
	              k = Integer.parseInt(friend.getFriendStatus());
	            }
	            switch (k){
	            case 1:
	            	friendStatusBtn.setText(R.string.friend_added);
	            	friendStatus.setEnabled(false);
	            	friendStatusBtn.setBackgroundResource(R.drawable.add_friends_bg);
	            	break;
	            // Status 3 attaches the add listener to the whole status layout, while the
	            // isFriend-0 branch attaches it to the button.
	            case 3:
	            	friendStatusBtn.setText(R.string.add_friend_action);
	                friendStatus.setEnabled(true);
	                friendStatusBtn.setBackgroundResource(R.drawable.friends_bg);
	                friendStatus.setOnClickListener(new AddFriendClickListener(this, friendStatus, friendStatusBtn, friend));
	                break;
	              // Status 0 is the value FriendStatusListener stores for result type 5.
	              case 0:
	            	friendStatusBtn.setText(R.string.request_sent);
		            friendStatus.setEnabled(false);
		            friendStatusBtn.setBackgroundResource(R.drawable.friends_bg);
		            break;
	              default:
	            	friendStatusBtn.setText("");
		            friendStatus.setEnabled(false);
		            friendStatusBtn.setBackgroundResource(R.drawable.friends_bg);
		            break;
	          }
	          
	          }else if (friend.getIsFriend() == 0){
	        	  
	            friendStatusBtn.setText("添加好友");
	            friendStatusBtn.setBackgroundResource(R.drawable.friends_bg);
	            friendStatus.setEnabled(true);
	            friendStatusBtn.setOnClickListener(new AddFriendClickListener(this, friendStatus, friendStatusBtn, friend));
	          }
	            // Only rows backed by a Weibo friend open FriendItemClickListener; the other
	            // branch clears the row click.
	            convertView.setOnClickListener(new FriendItemClickListener(this, friendItem, friend));
           }else {
        	   
		          // Rows without a Weibo friend are keyed by the item's boxed id, which
		          // FriendAvatarRunnable looks up.
		          imageView.setTag(Long.valueOf(friendItem.getId()));
		          convertView.setOnClickListener(null);
		          convertView.setClickable(false);
		          if (friendItem.getPhoto() == null|| friendItem.getPhoto().isRecycled())
		              imageView.setImageResource(R.drawable.my_social_arround_people_photo);
		          else {
		              imageView.setImageBitmap(friendItem.getPhoto());
		           }
	          
	          textView1.setText(friendItem.getName());
	          
	          textView6.setVisibility(View.GONE);
	          textView5.setText("这家伙很懒什么也没留下");
	          friendStatusBtn.setText("发送邀请");
	          friendStatusBtn.setBackgroundResource(R.drawable.add_friends_bg);
	          // InviteButtonListener is what InviteClickListener takes as its owner, and
	          // InviteClickListener is what publishes the invitation.
	          friendStatusBtn.setOnClickListener(new InviteButtonListener(this, friendItem));
	         }
	        }
	       }
	}
	
    return convertView;
  }
  
  /**
   * Holds the request thread started by the most recent addFriend call.
   */
  private FriendRequestThread inviteTask;
  private OnFriendResultListener inviteListener;
  /**
   * Package-visible, so the listeners and runnables here can reach list state and views through
   * it.
   */
  final RenrenFriendsActivity activity;
}
