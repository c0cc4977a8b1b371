/*
 * Backs a one-column GridView of daren users with a paging footer. getView shows the footer row,
 * which can start an AppDarenLoadThread, or fills a user row whose add-friend button follows the
 * friend status. Friend requests run on a FriendRequestThread that reports to
 * FriendStatusListener3. Avatars arrive through loadIcon, which stores the bitmap on the VO and
 * posts a DarenIconLoadRunnable. Package-visible fields such as page, loadState, darens, loading
 * and autoLoad are shared with these helper classes.
 */
package com.mobile.neng.apps.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mobile.neng.apps.NengApplication;
import com.mobile.neng.apps.R;
import com.mobile.neng.apps.friend.FriendRequestThread;
import com.mobile.neng.apps.friend.OnFriendResultListener;
import com.mobile.neng.apps.net.BitmapCache;
import com.mobile.neng.apps.util.EventLogger;
import com.mobile.neng.apps.util.FormatUtil;
import com.mobile.neng.apps.util.Logger;
import com.mobile.neng.apps.util.prefs.PreferenceHelper;
import com.mobile.neng.apps.vo.AppDarenVO;
import com.mobile.neng.apps.vo.UserInfoVO;

import java.util.ArrayList;

public final class DarenGridAdapter extends BaseAdapter {

	DarenGridAdapter self = this;
	private PreferenceHelper appCache;
	Context context;
	/**
	 * While page is 1, getView shows the footer layout for every position.
	 */
	int page = 1;
	/**
	 * Compared with darens.size(): when larger, the last position renders as the footer.
	 */
	int loadState = 0;
	/**
	 * Added to the item count in getCount, so one extra row follows the items.
	 */
	int footerCount = 1;
	/**
	 * Gate that lets the footer start one AppDarenLoadThread until something sets it true again.
	 */
	boolean autoLoad = true;
	ArrayList<AppDarenVO> darens = new ArrayList<AppDarenVO>();
	/**
	 * Bound to the looper of the thread that builds the adapter; loadIcon posts avatar updates to
	 * it.
	 */
	Handler handler = new Handler();
	private FriendRequestThread loader;
	private OnFriendResultListener loadListener = new FriendStatusListener3(
			this);
	boolean loading = false;
	static String pageSize = "10";
	private LayoutInflater inflater;
	GridView gridView;
	private AbsListView.OnScrollListener scrollListener = new DarenScrollListener(this);

	public DarenGridAdapter(Context context, PreferenceHelper spHelper,
			GridView gridView) {
		this.context = context;
		appCache = spHelper;
		// Field initializers have already created scrollListener, so setGridView can attach it
		// here.
		setGridView(gridView);
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Binds this adapter to a grid with one column and its scroll and item-click listeners. If
	 * items are already loaded, it starts DownloadIconThread to fetch their avatars.
	 */
	public final void setGridView(GridView gridview) {
		this.gridView = gridview;
		gridView.setNumColumns(1);
		gridView.setAdapter(this);
		gridView.setOnScrollListener(scrollListener);
		gridView.setOnItemClickListener(new DarenItemClickListener2(this));
		if (darens != null && darens.size() > 0) {
			new DownloadIconThread(this).start();
		}
	}

	/**
	 * Sends a friend request for one daren. It logs the event, shows confirm_request text on the
	 * disabled button at once, copies the daren's fields into a UserInfoVO, and starts a
	 * FriendRequestThread whose results reach loadListener.
	 */
	public final void addFriend(LinearLayout layout,
			TextView view, AppDarenVO daren) {
		EventLogger.logEvent(context, "add_friend", "达人");
		// 按钮设为不可用状态，取消选择队能效果
		layout.setEnabled(false);
		view.setText(R.string.confirm_request);
		// Element 0 of getEntries is passed to the request thread, so the array must not be empty.
		String[] cacheData = NengApplication.getInstance().getEntries();
		UserInfoVO user = new UserInfoVO();
		user.setId(daren.getId());
		user.setNickname(daren.getNickName());
		user.setIconPath(daren.getIconPath());
		user.setFriend(daren.isFriend());
		loader = new FriendRequestThread(user, cacheData[0],
				handler, context, gridView, 0);
		loader.setListener(loadListener);
		loader.start();
	}

	/**
	 * Blocks for the fetch plus padding: under 50 ms it sleeps 100 ms, and under 100 ms it sleeps
	 * 50 ms. A 30 ms fetch therefore takes about 130 ms in all, and one of 120 ms gets no padding.
	 */
	public final void loadIcon(AppDarenVO darens,
			BitmapCache httpRequest) {
		long start = System.currentTimeMillis();
		Bitmap icon = httpRequest.fetchBitmap(darens.getIconPath());
		long end = System.currentTimeMillis();
		if ((end - start) < 50L) {
			try {
				Thread.sleep(100);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if ((end - start) < 100L) {
			try {
				Thread.sleep(50);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// A null bitmap leaves the VO and row untouched, so the default photo stays.
		if (icon != null) {
			darens.setUserPhoto(icon);
			handler.post(new DarenIconLoadRunnable(
					this, darens, httpRequest));
		}
	}

	@Override
	public int getCount() {
		// For example, 10 loaded items plus the footer give 11 rows.
		return darens.size() + footerCount;
	}

	@Override
	public Object getItem(int position) {
		// Returns null for every position; row data is read from darens directly.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Footer case: every row while page is 1, or the last row when loadState exceeds the item
		// count. With 10 items and loadState 11, position 10 is the footer.
		if (page == 1 || (position == getCount() - 1 && loadState > darens.size())) {
			convertView = inflater
					.inflate(R.layout.dareninfo_list_more, null);
			if (autoLoad) {
				// cleared here, not only when the thread runs: the grid binds the footer row
				// several times in one layout pass, and each bind started another page-1 load
				autoLoad = false;
				new AppDarenLoadThread(this).start();
			}
		} else {
			// A view holding R.id.row_item is not reused here; a fresh darenlist_item is inflated
			// instead.
			if (convertView == null || convertView.findViewById(R.id.row_item) != null) {
				convertView = inflater.inflate(R.layout.darenlist_item, null);
			}
			AppDarenVO daren = darens.get(position);
			((TextView) convertView.findViewById(R.id.user_name)).setText(daren
					.getNickName());
			// 同步应用
			String appCount = "";
			// A sync count of 0 shows "暂无备份"; otherwise 5, for example, becomes "5个应用".
			if (daren.getSyncAppsCount().intValue() == 0) {
				appCount = "暂无备份";
			} else {
				appCount = daren.getSyncAppsCount() + "个应用";
			}
			((TextView) convertView.findViewById(R.id.user_apps))
					.setText(appCount);
			// 机型
			String deviceName = daren.getDeviceName();
			// A null or empty device name is shown as "未知".
			if (deviceName == null || "".equals(deviceName)) {
				deviceName = "未知";
			}
			((TextView) convertView.findViewById(R.id.user_machine))
					.setText("机型：" + deviceName);
			// set the friend request button.
			LinearLayout selectionPart = (LinearLayout) convertView
					.findViewById(R.id.add_friend_btn);
			// The tag joins id and nickname, so id "12" and nickname "Ann" give "12Ann".
			selectionPart.setTag(daren.getId() + daren.getNickName());
			TextView friendRequestButton = (TextView) selectionPart
					.findViewById(R.id.add_friend);
			// When isFriend is set, the button follows the numeric friend status; otherwise it
			// offers "添加好友" through a DarenRowClickListener.
			if (daren.isFriend()) {
				// A status that does not start with a digit stays -1 and, like 2, takes the default
				// case below.
				int status = -1;
				if (FormatUtil.startsWithDigit(daren.getFriendStatus())) {
					status = Integer.parseInt(daren.getFriendStatus());
				}
				Logger.debug("position:" + position + " state:" + status);
				// Statuses 0 and 1 leave the row disabled with a confirm or waiting label, while 3
				// re-enables it with a DarenItemClickListener.
				switch (status) {
				case 0:
					friendRequestButton.setText(R.string.confirm_request);
					// 不可进行选择
					selectionPart.setEnabled(false);
					friendRequestButton.setBackgroundResource(R.drawable.selector_confirm_follow);
					break;
				case 1:
					friendRequestButton
							.setText(R.string.wait_confirm_request);
					// 不可进行选择
					selectionPart.setEnabled(false);
					friendRequestButton.setBackgroundResource(R.drawable.selector_follow);
					break;
				case 3:
					friendRequestButton.setText(R.string.add_friend_button);
					// 可进行选择
					selectionPart.setEnabled(true);
					friendRequestButton.setBackgroundResource(R.drawable.selector_confirm_follow);
					selectionPart.setOnClickListener(new DarenItemClickListener(this,
							selectionPart, friendRequestButton, daren));
					break;
				default:
					friendRequestButton.setText("");
					selectionPart.setOnClickListener(null);
					selectionPart.setEnabled(false);
					break;
				}
			} else {
				friendRequestButton.setText("添加好友");
				// 可进行选择
				selectionPart.setEnabled(true);
				friendRequestButton.setBackgroundResource(R.drawable.selector_confirm_follow);
				selectionPart.setOnClickListener(new DarenRowClickListener(
						this, selectionPart, friendRequestButton, daren));
			}
			// 头像加载
			final ImageView userPhoto = (ImageView) convertView
					.findViewById(R.id.user_photo);
			// Tagged with the daren id so this ImageView can be found later with findViewWithTag.
			userPhoto.setTag(daren.getId());
			// A recycled bitmap cannot be drawn, so it falls back to the default photo just like a
			// missing one.
			if (daren.getUserPhoto() == null || daren.getUserPhoto().isRecycled()) {
				userPhoto.setBackgroundResource(R.drawable.ic_default_photo_circle);
				userPhoto
						.setImageResource(R.drawable.ic_default_photo_circle);
			} else {
				userPhoto.setImageBitmap(daren.getUserPhoto());
			}
		}
		return convertView;
	}

}
