/*
 * List adapter for WangyiWeiboFollowedActivity that draws one row per followed user plus a loading
 * row, and starts friend requests. getView draws one of three things: a footer when the activity
 * has no friends, the loading row, which starts a FriendsLoadThread while canLoad is true, or a
 * user row. A user row with app profile data shows sex, city, device and a friend button set from
 * the profile; one without it shows the description and an invite button. Friend request results
 * return through the shared FriendStatusListener.
 */
package com.mobile.neng.apps.weibo.wangyi.activity;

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
import com.mobile.neng.apps.weibo.wangyi.model.WangyiFriendItem;

/**
 * 关注的微博列表项适配器 
 */
public final class WeiboFriendsAdapter extends BaseAdapter {

	private FriendRequestThread loader;
	final WangyiWeiboFollowedActivity activity;
	/**
	 * One listener serves every request this adapter starts; it updates rows in the activity's
	 * friendList.
	 */
	private OnFriendResultListener loadListener = new FriendStatusListener(this);

	//构造方法
	public WeiboFriendsAdapter(WangyiWeiboFollowedActivity activity1) {
		super();
		activity = activity1;
	}
	//发送好友请求
	public final void sendFriendRequest(WeiboFriendsVO friend) {
		// Copies the row's profile into a UserInfoVO, with any isFriend other than 0 passed as
		// true, and starts a FriendRequestThread with the first application entry. The result
		// arrives at loadListener.
		EventLogger.logEvent(activity.context, "add_friend", "网易");
		String as[] = NengApplication.getInstance().getEntries();
		UserInfoVO weiboUser = new UserInfoVO();
		weiboUser.setId(friend.getUserId());
		weiboUser.setNickname(friend.getNickName());
		weiboUser.setIconPath(friend.getIconPath());
		weiboUser.setFriend(friend.getIsFriend() != 0);
		loader = new FriendRequestThread(weiboUser, as[0], activity.handler, activity.context, activity.listView, 1);
		loader.setListener(loadListener);
		loader.start();
	}
	//获取列表项的总数
	@Override
	public final int getCount() {
		// For example, 20 rows with headerCount 1 give 21 positions, and the last one, 20, is the
		// loading row.
		return activity.friendList.size() + activity.headerCount;
	}
	//获取列表项
	@Override
	public final Object getItem(int i) {
		// getView reads rows from activity.friendList by position, not through getItem.
		return null;
	}
	//获取列表项的ID
	@Override
	public final long getItemId(int i) {
		return i;
	}
	//获取列表项的视图
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		//无关注好友时显示提示
		if (activity.noFriends) { 
			// Every position gets this footer while noFriends is set.
			convertView = activity.layoutInflater.inflate(R.layout.app_item_footer, null);
			((TextView) convertView.findViewById(R.id.footer_divider)).setText("无关注好友");
		} else
			//填充微博列表的列表视图
			if (activity.cursor != 0 && (position != getCount() - 1 || activity.cursor == -1)) {
				//复用或填充列表项视图
				if (convertView == null || convertView.findViewById(R.id.followed_wait_pb) != null)
					convertView = activity.layoutInflater.inflate(R.layout.sina_friendlist_item, null);
				// convertView was just replaced if it was null or a loading view, which has
				// followed_wait_pb and none of the row views.
				ImageView user_img = (ImageView) convertView.findViewById(R.id.user_img);
				TextView user_name = (TextView) convertView.findViewById(R.id.user_name);
				TextView user_sex_city = (TextView) convertView.findViewById(R.id.user_sex_city);
				TextView device_name = (TextView) convertView.findViewById(R.id.device_name);
				LinearLayout friend_status = (LinearLayout) convertView.findViewById(R.id.friend_status);
				//按钮
				TextView user_about = (TextView) friend_status.findViewById(R.id.user_about);
				// Listeners are cleared first because a recycled row still carries the previous
				// user's handlers.
				friend_status.setOnClickListener(null);
				friend_status.setClickable(false);
				user_about.setOnClickListener(null);
				user_about.setClickable(false);
				WangyiFriendItem friend = (WangyiFriendItem) activity.friendList.get(position);
				//好友微博用户信息
				if (friend != null) {
					WeiboFriendsVO wy_friend = friend.getFriendsVO();
					if (wy_friend != null) {
						// FriendStatusListener uses this same key, user id plus nickname, with
						// findViewWithTag to reach this layout.
						friend_status.setTag((new StringBuilder()).append(wy_friend.getUserId()).append(wy_friend.getNickName()).toString());
						user_img.setTag(wy_friend.getUserId());
						 //用户头像
						if (wy_friend.getUserPhoto() != null && !wy_friend.getUserPhoto().isRecycled())
							user_img.setImageBitmap(wy_friend.getUserPhoto());
						else
							user_img.setImageResource(R.drawable.default_user_head_icon);
						//用户昵称
						user_name.setText(wy_friend.getNickName());
						user_sex_city.setVisibility(View.VISIBLE);
						//用户性别、城市
						int sex = wy_friend.getSex();
						// Sex 1 gives 男, 2 gives 女 and anything else 其他. With no city the text
						// reads 女（未知）, for example.
						String sex_city = "男";
						if (sex == 1)
							sex_city = "男";
						else
							if (sex == 2)
								sex_city = "女";
							else
								sex_city = "其他";
						String city = TextUtils.isEmpty(wy_friend.getCityName()) ? "未知" : wy_friend.getCityName();
						user_sex_city.setText((new StringBuilder((new StringBuilder(sex_city))
								.append("（").toString())).append(city).append("）").toString());
						//机型
						device_name.setText((new StringBuilder("机型："))
								.append(TextUtils.isEmpty(wy_friend.getDeviceName()) ? "未知" : wy_friend.getDeviceName()).toString());
						//加好友按钮显示
						if (wy_friend.getUserId().equals(AppUrls.userId)) {
							// The row whose id equals AppUrls.userId is shown as added and
							// cannot be tapped.
							user_about.setText("已添加");
							user_about.setBackgroundResource(R.drawable.short_trans_btn);
							friend_status.setEnabled(false);
						} else
							if (wy_friend.getIsFriend() == 1) {
								// The status is parsed only when it starts with a digit; otherwise
								// it stays -1. Statuses 1 and 0 show added or sent and disable the
								// layout, and 3 enables it with a re-add listener. Status 2, -1
								// and other values change nothing further.
								int friend_status0 = -1;
								if (FormatUtil.startsWithDigit(wy_friend.getFriendStatus()))
									friend_status0 = Integer.parseInt(wy_friend.getFriendStatus());
								switch (friend_status0) {
								case 1: // '\001'
									user_about.setText(R.string.friend_added);
									friend_status.setEnabled(false);
									user_about.setBackgroundResource(R.drawable.button_press);
									break;

								case 0: // '\0'
									user_about.setText(R.string.request_sent);
									friend_status.setEnabled(false);
									user_about.setBackgroundResource(R.drawable.short_trans_btn);
									break;

								case 2: // '\002'
								default:
									break;

								case 3: // '\003'
									user_about.setText(R.string.add_friend_action);
									friend_status.setEnabled(true);
									user_about.setBackgroundResource(R.drawable.short_trans_btn);
									friend_status.setOnClickListener(new ReAddFriendClickListener(this, friend_status, user_about, wy_friend));
									break;
								}
							} else
								if (wy_friend.getIsFriend() == 0) {
									user_about.setText("添加好友");
									user_about.setBackgroundResource(R.drawable.short_trans_btn);
									// Users who are not yet friends get the add listener on the
									// button text itself, not on the layout.
									user_about.setOnClickListener(new AddFriendClickListener(this, friend_status, user_about, wy_friend));
								}
						// Row taps go to a SessionManager built from the item and its profile.
						convertView.setOnClickListener(new SessionManager(this, friend, wy_friend));
					} else {
						// Rows without app profile data are not tappable as a whole; only the
						// invite button reacts.
						convertView.setOnClickListener(null);
						convertView.setClickable(false);
						user_img.setTag(friend.getId());
						//设置用户头像为默认头像
						if (friend.getPhoto() != null && !friend.getPhoto().isRecycled())
							user_img.setImageBitmap(friend.getPhoto());
						else
							user_img.setImageResource(R.drawable.default_user_head_icon);
						//设置好友的昵称
						user_name.setText(friend.getNickName());
						user_sex_city.setVisibility(View.GONE);
						//设置好友的描述信息
						if (!TextUtils.isEmpty(friend.getDescription()))
							device_name.setText(friend.getDescription());
						else
							device_name.setText("这家伙很懒什么也没留下");
						//邀请按钮，显示
						user_about.setText("发送邀请");
						user_about.setBackgroundResource(R.drawable.button_press);
						user_about.setOnClickListener(new InviteClickListener(this, friend));
					}
				}
			} else {
				// Reached for every position while cursor is 0, and for the last position while a
				// next page exists. A thread starts only while canLoad is true, and the thread
				// claims canLoad again itself.
				convertView = activity.layoutInflater.inflate(R.layout.app_item_loading_more, null);
				if (activity.canLoad)
					(new FriendsLoadThread(activity)).start();
			}
		return convertView;
	}
	
}
