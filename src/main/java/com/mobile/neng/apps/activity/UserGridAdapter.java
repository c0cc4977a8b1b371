/*
 * Single-column grid adapter that lists users page by page. An extra footer row starts loading the
 * next page on a background thread. Loaded users build up in users, and getCount adds footerCount
 * to their number. getView returns one of three rows: an empty-state row, a loading row that
 * starts UserPageLoadThread, or a user row with photo, profile text and an add or remove friend
 * button. Photos are fetched off the UI thread by loadUserPhoto or loadUserPhotoRetry and handed
 * back through handler.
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

import com.mobile.neng.apps.R;
import com.mobile.neng.apps.config.AppUrls;
import com.mobile.neng.apps.net.BitmapCache;
import com.mobile.neng.apps.vo.UserInfoVO;

import java.util.ArrayList;

/**
 * 用户展示表格适配器
 */
public final class UserGridAdapter extends BaseAdapter {

	private LayoutInflater inflater;

	/**
	 * Created along with the adapter, so it posts to the looper of the thread that built the
	 * adapter.
	 */
	Handler handler = new Handler();

	GridView gridView;

	UserGridAdapter self = this;

	Context context;

	/** 是否激活 */
	boolean active = true;

	/** 当前页面 */
	int pageNo = 1;

	/** 尾行数量 */
	int footerCount = 1;

	/**
	 * Server total taken from the last loaded page. It is compared with users.size() to decide
	 * whether the last row is still a loading row.
	 */
	int totalCount = 0;

	boolean needsRefresh = true;

	boolean canLoadPage = true;

	boolean noFans = false;

	/**
	 * UserPageLoadThread's end-of-list check multiplies by a literal 20, so a different page size
	 * here must be matched there.
	 */
	String pageSize = "20";

	ArrayList<UserInfoVO> users = new ArrayList<UserInfoVO>();

	public UserGridAdapter(Context context, LayoutInflater inflater, GridView gridView) {
		super();
		this.context = context;
		this.inflater = inflater;
		setupGridView(gridView);
	}

	/**
	 * Attaches this adapter and the scroll and item-click listeners to the grid. If users are
	 * already loaded, it marks needsRefresh and starts a new VisibleItemPhotoLoader.
	 */
	public final void setupGridView(GridView aGrid) {
		this.gridView = aGrid;
		aGrid.setAdapter(this);

		aGrid.setNumColumns(1);
		aGrid.setDrawSelectorOnTop(true);
		aGrid.setSelector(R.drawable.list_selector);
		aGrid.setBackgroundColor(Color.WHITE);

		// Add onScroll listener
		aGrid.setOnScrollListener(new FriendListScrollListener2(self));

		aGrid.setOnItemClickListener(new FriendListItemClickListener(self));
		if (users != null && users.size() > 0) {
			needsRefresh = true;
			new VisibleItemPhotoLoader(self, 500).start();
		}
	}
	
	/**
	 * 加载用户头像
	 * 
	 * @param userInfo
	 * @param cache
	 */
	public final void loadUserPhoto(UserInfoVO userInfo, BitmapCache cache) {
		// Meant for a background thread, because the fetch may block and the sleep below paces
		// repeated calls. A fetch under 50 ms sleeps 100 ms, one of 50 to 99 ms sleeps 50 ms, and
		// 100 ms or more adds no wait; a 30 ms cache hit takes about 130 ms in all.
		long stime = System.currentTimeMillis();
		Bitmap bitmap = cache.fetchBitmap(userInfo.getIconPath());
		long etime = System.currentTimeMillis();
		// to slow down.
		if (etime - stime < 50) {
			try {
				Thread.sleep(100);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (etime - stime < 100) {
			try {
				Thread.sleep(50);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// A null bitmap leaves the user's photo and the row unchanged.
		if (bitmap != null) {
			userInfo.setUserPhoto(bitmap);
			UserPhotoUpdater2 imageUpdater = new UserPhotoUpdater2(self, userInfo, cache);
			// Posting passes the view update to the handler's thread, since Android views may only
			// be touched on the UI thread.
			handler.post(imageUpdater);
		}
	}
	
	/**
	 * 重试加载用户头像
	 * 
	 * @param userInfo
	 * @param cache
	 */
	public final void loadUserPhotoRetry(UserInfoVO userInfo, BitmapCache cache) {
		// Uses the same fetch, pacing and null rule as loadUserPhoto; only the type of the posted
		// updater differs.
		long stime = System.currentTimeMillis();
		Bitmap bitmap = cache.fetchBitmap(userInfo.getIconPath());
		long etime = System.currentTimeMillis();
		// to slow down.
		if (etime - stime < 50) {
			try {
				Thread.sleep(100);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (etime - stime < 100) {
			try {
				Thread.sleep(50);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (bitmap != null) {
			userInfo.setUserPhoto(bitmap);
			UserPhotoUpdaterTask imageUpdater = new UserPhotoUpdaterTask(self,
					userInfo, cache);
			handler.post(imageUpdater);
		}
	}

	@Override
	public final int getCount() {
		// Holds one extra row while footerCount is 1. For example, 40 users with footerCount 1
		// give 41 rows.
		return (users.size() + footerCount);
	}

	@Override
	public final Object getItem(int position) {
		// No item is returned for any position; getView takes row data from users by position
		// instead.
		return null;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		// While noFans is set, every position shows the empty-state view.
		if (self.noFans) {
			view = inflater.inflate(R.layout.no_contact_layout, null);
			TextView contactNameTextView = (TextView) view.findViewById(R.id.add_user_view);
			contactNameTextView.setText("无粉丝");
		} else if (pageNo == 1 || (position == getCount() - 1 && totalCount > users.size())) {
			view = inflater.inflate(R.layout.more_thread_layout, null);
			// canLoadPage is read here without a lock. UserPageLoadThread claims it under the
			// adapter's lock, so a second thread started meanwhile exits without loading.
			if (canLoadPage) {
				UserPageLoadThread pageLoadThread = new UserPageLoadThread(self);
				pageLoadThread.start();
			}
		} else {
			// A recycled view is reused only when it has no people_logo child. A null view, or one
			// holding that id, is inflated fresh from contact_view.
			if (view == null || view.findViewById(R.id.people_logo) != null) {
				view = inflater.inflate(R.layout.contact_view, null);
			}

			// Needs position < users.size(). The branch above catches the last row only while
			// totalCount exceeds users.size().
			UserInfoVO info = users.get(position);
			ImageView photo = (ImageView)view.findViewById(R.id.imgIcon_lookfd);
			photo.setTag(info.getId());
			// A recycled bitmap counts as missing, so the row falls back to the default photo.
			if (info.getUserPhoto() == null || info.getUserPhoto().isRecycled()) {
				photo.setImageResource(R.drawable.default_userphoto);
			} else {
				photo.setImageBitmap(info.getUserPhoto());
			}
			TextView nickNameText = (TextView)view.findViewById(R.id.nickname_lookfd);
			nickNameText.setText(info.getNickName());
			
			TextView baseInfo = (TextView)view.findViewById(R.id.base_info);
			// Sex code "1" and "2" give the male and female labels; any other value, null
			// included, gives the third label.
			String sexInfo = "1".equals(info.getSex()) ? "男" : "2".equals(info.getSex()) ? "女" : "其他";
			String city = TextUtils.isEmpty(info.getFromCity()) ? "未知" : info.getFromCity();
			baseInfo.setText(sexInfo + "（" + city + "）");
			
			TextView deviceText = (TextView)view.findViewById(R.id.info_device);
			String device = TextUtils.isEmpty(info.getDeviceName()) ? "未知" : info.getDeviceName();
			deviceText.setText("机型：" + device);
			
			LinearLayout addLayout = (LinearLayout)view.findViewById(R.id.add_friend_layout);
			addLayout.setTag(info.getId() + "lookfd");
			TextView actionText = (TextView)addLayout.findViewById(R.id.add_to_friend);
			addLayout.setEnabled(true);
			// The user whose id equals AppUrls.userId gets a disabled button and no click
			// listener here.
			if (info.getId().equals(AppUrls.userId)) {
				actionText.setText("添加好友");
				actionText.setBackgroundResource(R.drawable.add_to_friend_disabled);
				addLayout.setEnabled(false);
			} else {
				// Friends get the remove label on the disabled background but stay clickable;
				// non-friends get the add label and a listener that adds them.
				if (info.isFriend()) {
					actionText.setText("移除好友");
					actionText.setBackgroundResource(R.drawable.add_to_friend_disabled);
					addLayout.setOnClickListener(new FriendAddClickListener3(self, addLayout, info));
				} else {
					actionText.setText("添加好友");
					actionText.setBackgroundResource(R.drawable.add_to_friend);
					addLayout.setOnClickListener(new AddFriendClickListener3(self, addLayout, info));
				}
			}
		}

		return view;
	}
}
