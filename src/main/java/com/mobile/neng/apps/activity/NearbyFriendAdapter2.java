/*
 * Single-column grid adapter listing nearby people with name, time since last seen, gender and
 * device, photo and an add-friend button. Loads are started from getView when the hint row is
 * bound, and viewMode, loadedCount, canLoadMore, friends and empty are shared with the load thread
 * and the scroll, click and task listeners of this package. Adding a friend runs a
 * FriendRequestThread, and photos arrive through loadUserPhoto, which posts a NearbyPhotoRunnable
 * to the handler.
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
import com.mobile.neng.apps.vo.NearbyFriend;
import com.mobile.neng.apps.vo.UserInfoVO;

import java.util.ArrayList;

public final class NearbyFriendAdapter2 extends BaseAdapter {

	NearbyFriendAdapter2 self = this;

	/**
	 * While 1, every row renders as the hint row, so no person rows show.
	 */
	int viewMode = 1;
	/**
	 * When greater than friends.size(), the last row becomes the hint row and may start another
	 * load.
	 */
	int loadedCount = 0;
	/**
	 * Rows counted on top of friends.size() by getCount; e.g. 10 people and 1 give 11 rows.
	 */
	int extraCount = 1;
	private LayoutInflater inflater;
	private boolean loading = true;
	/**
	 * When true, every position renders the shake_empty layout.
	 */
	boolean empty = false;
	/**
	 * Guards starting a NearbyFriendsLoadThread; getView clears it before starting one.
	 */
	boolean canLoadMore = true;
	boolean running = true;

	Context context;
	Handler handler;
	ArrayList<NearbyFriend> friends = new ArrayList<NearbyFriend>();
	GridView gridView;
	boolean refreshing;

	private OnFriendResultListener taskListener = new NearbyTaskListener(this);
	private FriendRequestThread requestThread;

	private AbsListView.OnScrollListener scrollListener = new NearbyScrollListener(this);

	public NearbyFriendAdapter2(Context context, GridView gridView) {
		this.refreshing = false;
		this.handler = new Handler();
		this.context = context;
		// The string is the LAYOUT_INFLATER_SERVICE name.
		this.inflater = ((LayoutInflater) context
				.getSystemService("layout_inflater"));
		this.gridView = gridView;
		this.gridView.setNumColumns(1);
		// Once laid out, the grid binds rows through this adapter, and binding the hint row starts
		// the first load.
		this.gridView.setAdapter(this);
		this.gridView.setOnScrollListener(this.scrollListener);
		this.gridView.setOnItemClickListener(new NearbyItemClickListener(this));

		if ((this.friends != null) && (this.friends.size() > 0))
			new NearbyIconLoaderThread(this).start();
	}

	// 标记为空列表状态
	static void markLoadFailed(NearbyFriendAdapter2 adapter) {
		adapter.empty = true;
	}

	@Override
	public int getCount() {
		return this.friends.size() + this.extraCount;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		// Checked before anything else, so the empty flag overrides hint and person rows at every
		// position.
		if (this.empty) {
			convertView = this.inflater.inflate(R.layout.shake_empty, null);
			return convertView;
		}

		// In viewMode 1, or on the last row once loadedCount exceeds friends.size(), the hint row
		// is shown, and a NearbyFriendsLoadThread starts unless one is loading.
		if (viewMode == 1
				|| (position == getCount() - 1 && loadedCount > friends.size())) {
			// 显示提示行并启动刷新线程
			convertView = this.inflater.inflate(R.layout.nearbyfriend_hint,
					null);
			// cleared here, not only when the thread runs: the grid binds the hint row several
			// times in one layout pass, and each bind started another load of the same people
			if (canLoadMore) {
				canLoadMore = false;
				new NearbyFriendsLoadThread(this).start();
			}
			return convertView;
		}

		// A recycled view holding R.id.first is not an item row, so a fresh item layout is
		// inflated instead of reusing it.
		if (convertView == null || convertView.findViewById(R.id.first) != null) {
			convertView = this.inflater.inflate(R.layout.nearbyfriend_item,
					null);
		}

		final NearbyFriend friend = this.friends.get(position);

		TextView pName = this.getTextView(convertView, R.id.name);
		pName.setText(friend.getNickName());

		TextView pTime = this.getTextView(convertView, R.id.time);
		long millisecond = friend.getMillisecond();
		String timeStr = "";

		// millisecond is read as time elapsed; minutes and hours round up, e.g. 90,000 ms shows 2
		// minutes and 3,600,001 ms shows 2 hours.
		if (millisecond < 60000L) {
			timeStr = "刚刚";
		} else if (millisecond / 60000L < 60L) {
			long minutes = (millisecond % 60000L == 0L) ? millisecond / 60000L
					: millisecond / 60000L + 1L;
			// Rounding up can reach 60, e.g. 3,570,000 ms is 59 minutes and a half, which shows as
			// 1 hour.
			timeStr = (minutes < 60L) ? minutes + "分钟前" : "1小时前";
		} else {
			long hous = (millisecond % 3600000L == 0L) ? millisecond / 3600000L
					: millisecond / 3600000L + 1L;
			timeStr = hous + "小时前";
		}
		pTime.setText(timeStr);

		int sex = friend.getSex();
		String sexStr = "";
		// 1 and 2 pick the male and female labels; any other value, 0 included, shows 其他.
		if (sex == 1) {
			sexStr = "男";
		} else if (sex == 2) {
			sexStr = "女";
		} else {
			sexStr = "其他";
		}

		String device = friend.getDeviceName();
		if (device == null) {
			device = "未知";
		}

		TextView pGender = this.getTextView(convertView, R.id.gender);
		pGender.setText(sexStr + " （机型：" + device + "）");

		ImageView truePortrait = (ImageView) convertView
				.findViewById(R.id.portrait);
		// Tagged with the user id so this row's portrait can be found by a search on that tag.
		truePortrait.setTag(friend.getUserId());

		// 获取头像
		if ((friend.getUserPhoto() == null)
				|| (friend.getUserPhoto().isRecycled())) {
			// The placeholder goes on both background and image until a photo is held on the
			// entry.
			truePortrait.setBackgroundResource(R.drawable.icon_cannel_up);
			truePortrait.setImageResource(R.drawable.icon_cannel_up);
		} else {
			truePortrait.setImageBitmap(friend.getUserPhoto());
		}

		LinearLayout addFriend = (LinearLayout) convertView
				.findViewById(R.id.addfriend);
		// The tag joins user id and nickname, e.g. id 42 and nickname Tom give 42Tom.
		addFriend.setTag(friend.getUserId() + friend.getNickName());

		TextView addFriendText = this.getTextView(addFriend, R.id.addText);

		// Stays -1 unless status starts with a digit, which falls to default and disables the
		// button.
		int friendStatus = -1;
		String status;
		// An isFriend value other than 0 or 1 leaves text, enabled state and listener as the
		// recycled view had them.
		if (friend.getIsFriend() == 1) {
			status = friend.getFriendStatus();
			if (FormatUtil.startsWithDigit(status))
				friendStatus = Integer.parseInt(status);
			// 0 means requested and 1 means added, and both disable the button. 3 re-enables it
			// with NearbyAddClickListener. 2 and other values disable it with no label or listener.
			switch (friendStatus) {
			case 0:
				addFriendText.setText(R.string.hint_friend_requested);
				addFriend.setEnabled(false);
				addFriendText.setBackgroundResource(R.drawable.button_confirm2);
				break;
			case 1:
				addFriendText.setText(R.string.hint_friend_added);
				addFriend.setEnabled(false);
				addFriendText.setBackgroundResource(R.drawable.icon01);
				break;
			case 2:
			default:
				addFriendText.setText("");
				addFriend.setEnabled(false);
				addFriend.setOnClickListener(null);
				break;
			case 3:
				addFriendText.setText(R.string.btn_news3);
				addFriend.setEnabled(true);
				addFriendText.setBackgroundResource(R.drawable.button_confirm2);
				addFriend.setOnClickListener(new NearbyAddClickListener(this,
						addFriend, addFriendText, friend));
			}

		} else if (friend.getIsFriend() == 0) {

			addFriendText.setText("添加好友");
			addFriend.setEnabled(true);
			addFriendText.setBackgroundResource(R.drawable.button_confirm2);
			addFriend.setOnClickListener(new NearbyRequestClickListener(this,
					addFriend, addFriendText, friend));

		}

		return convertView;
	}

	private TextView getTextView(View parent, int resId) {
		return ((TextView) parent.findViewById(resId));
	}

	/**
	 * Disables the button and shows the requested label at once, before the request finishes, then
	 * builds a UserInfoVO from the nearby entry and starts a FriendRequestThread that reports to
	 * taskListener.
	 */
	public final void addFriend(LinearLayout addFriend,
			TextView addFriendText, NearbyFriend friend) {

		EventLogger.logEvent(context, "add_friend", "附近好友");

		addFriend.setEnabled(false);
		addFriendText.setText(R.string.hint_friend_requested);

		// Only element 0 of the application's entries is passed to the request thread.
		String[] loginInfo = NengApplication.getInstance().getEntries();

		// 好友对象
		UserInfoVO user = new UserInfoVO();
		user.setId(friend.getUserId());
		user.setNickname(friend.getNickName());
		user.setIconPath(friend.getIconPath());
		// Any isFriend value other than 0, such as 1, marks the user as a friend.
		user.setFriend(friend.getIsFriend() != 0);

		requestThread = new FriendRequestThread(user, loginInfo[0], handler,
				context, gridView, 0);

		// The listener is set before start, so no result can arrive while none is attached.
		requestThread.setListener(this.taskListener);
		requestThread.start();

	}

	/**
	 * Blocks the calling thread, so it must run off the UI thread. After the fetch it sleeps 100
	 * ms if that took under 50 ms, 50 ms if under 100 ms, else not at all; e.g. a 30 ms fetch
	 * takes about 130 ms in all.
	 */
	public final void loadUserPhoto(NearbyFriend friend, BitmapCache client) {

		long t1, t2;
		t1 = System.currentTimeMillis();
		Bitmap photo = client.fetchBitmap(friend.getIconPath());
		t2 = System.currentTimeMillis();
		try {
			if (t2 - t1 < 50) {
				Thread.sleep(100);
			} else if (t2 - t1 < 100) {
				Thread.sleep(50);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// A null fetch keeps the old photo and posts nothing, so the row keeps its placeholder.
		if (photo != null) {
			friend.setUserPhoto(photo);
			handler.post(new NearbyPhotoRunnable(this, friend, client));
		}
	}

}
