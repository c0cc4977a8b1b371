/*
 * Backs a single-column GridView of followed friends held in friends, plus extraCount trailing
 * rows that can show a loading cell. The constructor calls bindGridView, which attaches the
 * adapter, the scroll and item-click listeners and, when friends is non-empty, a
 * VisibleIconLoaderThread. While listMode is 1, every row is the progress cell, and drawing that
 * cell with needRefresh set starts a UserInfoPageLoaderThread. Friend rows show the avatar, name,
 * sex and city, device and a friend button whose listener depends on isFriend. addFriend starts a
 * FriendRequestThread that reports to friendCallback, and loadFriendPhoto posts a
 * FriendPhotoLoadTask to handler once an icon is fetched.
 */
package com.mobile.neng.apps.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mobile.neng.apps.NengApplication;
import com.mobile.neng.apps.R;
import com.mobile.neng.apps.config.AppUrls;
import com.mobile.neng.apps.friend.FriendRequestThread;
import com.mobile.neng.apps.friend.OnFriendResultListener;
import com.mobile.neng.apps.net.BitmapCache;
import com.mobile.neng.apps.util.EventLogger;
import com.mobile.neng.apps.vo.UserInfoVO;

import java.util.ArrayList;

public final class FriendGridAdapter extends BaseAdapter {
	private LayoutInflater		  inflater;
	Context						  context;
	/**
	 * Bound to the Looper of the thread that builds the adapter, so work posted here from other
	 * threads runs on that thread.
	 */
	Handler						  handler				 = new Handler();
	private FriendRequestThread	  friendTask;
	/**
	 * Receives the outcome of every FriendRequestThread that addFriend starts.
	 */
	private OnFriendResultListener friendCallback		  = new FriendStatusListener4(this);
	boolean						  initialLoad			 = true;
	FriendGridAdapter self = this;
	int listMode = 1;
	int offset = 0;
	/**
	 * Rows that getCount adds after the friends; with the default 1 and 20 friends, getCount
	 * returns 21.
	 */
	int extraCount = 1;
	boolean showLoadMore = true;
	boolean needRefresh = true;
	boolean canLoadMore = true;
	boolean showEmpty = false;
	String pageSize = "20";
	ArrayList<UserInfoVO> friends = new ArrayList<UserInfoVO>();
	GridView gridView;
	
	public final void bindGridView(GridView gridView) {
		this.gridView = gridView;
		gridView.setNumColumns(1);
		gridView.setAdapter(this);
		gridView.setDrawSelectorOnTop(true);
		gridView.setSelector(R.drawable.button);
		gridView.setBackgroundColor(Color.WHITE);
		gridView.setOnScrollListener(new FriendListScrollListener(this));
		gridView.setOnItemClickListener(new FriendItemClickListener2(this));
		// Icon loading starts at bind time only when friends already has at least one entry.
		if (friends != null && friends.size() > 0) {
			showLoadMore = true;
			VisibleIconLoaderThread iconLoader = new VisibleIconLoaderThread(this,
				500);
			iconLoader.start();
		}
	}

	/**
	 * The button is disabled and given the pending text before the request thread starts, so it
	 * cannot be tapped twice. The first element of NengApplication.getEntries() is passed on, so
	 * that array must not be empty. Each call replaces friendTask.
	 */
	public final void addFriend(LinearLayout linearLayout, TextView le,
		UserInfoVO userInfoVO) {
		EventLogger.logEvent(context, "add_friend", "我的好友");
		linearLayout.setEnabled(false);
		le.setText(R.string.friend_operate_btn_removed_pending);
		String[] strings = NengApplication.getInstance().getEntries();
		friendTask = new FriendRequestThread(userInfoVO, strings[0],
			handler, context, gridView, 0);
		friendTask.setListener(friendCallback);
		friendTask.start();
	}

	/**
	 * context and inflater are assigned before bindGridView attaches this adapter, because getView
	 * calls that follow will use the inflater.
	 */
	public FriendGridAdapter(Context context, LayoutInflater inflater, GridView gridView) {
		this.context = context;
		this.inflater = inflater;
		bindGridView(gridView);
	}

	@Override
	public final int getCount() {
		return friends.size() + extraCount;
	}

	@Override
	public final Object getItem(int position) {
		// Always null; getView reads friends directly instead.
		return null;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View newViewItem, ViewGroup parent) {
		// While showEmpty is set, every position renders the empty-state view and ignores the
		// recycled one.
		if (showEmpty) {
			newViewItem = inflater.inflate(R.layout.message_list_empty, null);
			((TextView) newViewItem.findViewById(R.id.empty_view_textView)).setText("无关注好友");
		}else if (listMode == 1 || (position == getCount()-1 && offset > friends.size())) {
			// 加载更多
			newViewItem = inflater.inflate(R.layout.followed_list_progress_bar_item, null);
			// A new UserInfoPageLoaderThread starts on every draw of this row while needRefresh is
			// true, so clearing that flag is what stops repeated loads.
			if (needRefresh) {
				new UserInfoPageLoaderThread(this).start();
			}
		} else {
			// A recycled view is reused only when it has a friend_icon_imageView; otherwise a
			// fresh friend_grid_item is inflated.
			if (newViewItem == null || newViewItem.findViewById(R.id.friend_icon_imageView) == null) {
				newViewItem = inflater.inflate(R.layout.friend_grid_item, null);
			}
			UserInfoVO userInfoVO = friends.get(position);
			ImageView avatarImageView = (ImageView) newViewItem
					.findViewById(R.id.friend_icon_imageView);
			// Tagging with the user id lets findViewWithTag locate this row's avatar later.
			avatarImageView.setTag(userInfoVO.getId());
			// A recycled bitmap cannot be drawn, so it falls back to the default avatar just as a
			// missing one does.
			if (userInfoVO.getUserPhoto() != null && !userInfoVO.getUserPhoto().isRecycled()) {
				avatarImageView.setImageBitmap(userInfoVO.getUserPhoto());
			} else {
				avatarImageView.setImageResource(R.drawable.default_avatar);
			}
			((TextView) newViewItem.findViewById(R.id.friend_name_textView)).setText(userInfoVO
					.getNickName());
			TextView ge = (TextView) newViewItem.findViewById(R.id.sex_location_textView);
			String sex = userInfoVO.getSex();
			// Sex "1" maps to 男, "2" to 女, and anything else, null included, to 其他. For example,
			// sex "2" with an empty city gives 女（未知）.
			String sex_string = "1".equals(sex) ? "男" : "2".equals(sex) ? "女" : "其他";
			String addr_kk = TextUtils.isEmpty(userInfoVO.getFromCity()) ? "未知" : userInfoVO
					.getFromCity();
			String f = sex_string + "（" + addr_kk + "）";
			ge.setText(f);
			((TextView) newViewItem.findViewById(R.id.device_textView)).setText("机型："
					+ (TextUtils.isEmpty(userInfoVO.getDeviceName()) ? "未知" : userInfoVO
							.getDeviceName()));
			LinearLayout linearLayout = (LinearLayout) newViewItem.findViewById(R.id.friend_status_btn);
			// The "lookfd" suffix keeps this tag distinct from the avatar's plain-id tag, so a
			// lookup by id finds the avatar and not the button.
			linearLayout.setTag(userInfoVO.getId() + "lookfd");
			TextView le = (TextView) linearLayout.findViewById(R.id.friend_tag);
			// Re-enabled on every bind because addFriend disables it and row views are recycled.
			linearLayout.setEnabled(true);
			// The user whose id equals AppUrls.userId gets a disabled add button.
			if (userInfoVO.getId().equals(AppUrls.userId)) {
				le.setText("添加好友");
				le.setBackgroundResource(R.drawable.btn_invite_normal);
				linearLayout.setEnabled(false);
			} else if (userInfoVO.isFriend()) {
				le.setText("移除好友");
				le.setBackgroundResource(R.drawable.btn_invite_normal);
				linearLayout.setOnClickListener(new FriendDeleteClickListener(this,
						linearLayout, userInfoVO));
			} else {
				le.setText("添加好友");
				le.setBackgroundResource(R.drawable.button_add_friends);
				linearLayout.setOnClickListener(new FriendRemoveClickListener(this,
						linearLayout, le, userInfoVO));
			}
		}
		return newViewItem;
	}

	/**
	 * Fetches the icon on the calling thread and then pads fast fetches: under 50 ms it sleeps 100
	 * ms, from 50 to 99 ms it sleeps 50 ms, and at 100 ms or more it does not sleep. A 30 ms fetch
	 * therefore returns after about 130 ms. Because it blocks, it belongs on a background thread.
	 * A null bitmap leaves userInfoVO unchanged and posts nothing.
	 */
	public final void loadFriendPhoto(UserInfoVO userInfoVO, BitmapCache downloader) {
		final long downloadStart = System.currentTimeMillis();
		final Bitmap icon = downloader.fetchBitmap(userInfoVO.getIconPath());
		final long downloadDuration = System.currentTimeMillis() - downloadStart;
		if (downloadDuration < 50) {
			try {
				Thread.sleep(100);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		} else if (downloadDuration < 100)
			try {
				Thread.sleep(50);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		if (icon != null) {
			userInfoVO.setUserPhoto(icon);
			handler.post(new FriendPhotoLoadTask(this, userInfoVO, downloader));
		}
	}

}
