/*
 * Shows a single-column list of daren users, each with a name, sync count, device, friend status
 * and photo. The darens field drives three states: null shows a loading row, an empty list shows a
 * "无用户信息" row, and otherwise each user gets one row; DarenLoadThread, started by the constructor,
 * fills the list. Photos load on an AvatarLoadThread2 through loadUserPhoto, which posts
 * UserPhotoLoader to handler, and addFriend starts a FriendRequestThread whose outcome reaches
 * addFriendListener. handler, addFriendListener and scrollListener are field initializers, so they
 * exist before the constructor calls setupGrid.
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
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mobile.neng.apps.NengApplication;
import com.mobile.neng.apps.R;
import com.mobile.neng.apps.friend.FriendRequestThread;
import com.mobile.neng.apps.friend.OnFriendResultListener;
import com.mobile.neng.apps.net.BitmapCache;
import com.mobile.neng.apps.util.EventLogger;
import com.mobile.neng.apps.util.FormatUtil;
import com.mobile.neng.apps.vo.AppDarenVO;
import com.mobile.neng.apps.vo.UserInfoVO;

import java.util.List;

/**
 * 达人适配器
 * 
 */
public final class DarenAdapter extends BaseAdapter {

	/**
	 * Display states returned by getState; the switch in getView matches on them.
	 */
	private final int stateLoading = 1;
	private final int stateEmpty = 2;
	private final int stateList = 3;

	GridView gridView;
	Context context;
	List<AppDarenVO> darens;
	private LayoutInflater inflater;
	private FriendRequestThread addFriendTask;
	boolean refreshing = false;
	private String userId;
	Handler handler = new AdapterRefreshHandler(this);
	private OnFriendResultListener addFriendListener = new FriendStatusListener2(this);

	public DarenAdapter(final Context context, final GridView gridView, final LayoutInflater inflater, final String userId) {
		this.context = context;
		this.gridView = gridView;
		this.inflater = inflater;
		this.userId = userId;
		setupGrid(gridView);
		new DarenLoadThread(this, userId).start();
	}

	/**
	 * Checks null before size, so a list that has not loaded yet reads as loading rather than
	 * empty.
	 */
	private int getState() {

		if (this.darens == null)
			return stateLoading;
		if (this.darens.size() == 0)
			return stateEmpty;
		else
			return stateList;
	}

	@Override
	public final int getCount() {
		// Reports one row in both placeholder states so the loading or empty row has a position to
		// show in.
		if (this.darens == null || this.darens.size() == 0)
			return 1;
		else
			return this.darens.size();
	}
	
	@Override
	public final Object getItem(int position) {
		return null;
	}
	
	@Override
	public final long getItemId(int position) {
		return 0;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		switch (getState()) {
		case stateLoading:
			convertView = inflater.inflate(R.layout.friend_listwait, null);
			convertView.setMinimumHeight(20);
			convertView.setTag(Integer.valueOf(this.stateLoading));
			break;

		case stateEmpty:
			convertView = inflater.inflate(R.layout.friend_listwait, null);
			convertView.setMinimumHeight(20);
			convertView.setTag(Integer.valueOf(this.stateLoading));
			// Hides the spinner and reuses the wait layout's text view for the empty message.
			ProgressBar listProgressBar2 = (ProgressBar) convertView.findViewById(R.id.listprogress);
			TextView empty = (TextView) convertView.findViewById(R.id.listemtxt);
			listProgressBar2.setVisibility(View.GONE);
			empty.setText("无用户信息");
			break;

		default:
			// Reuses convertView only when it is a user row; a placeholder row is recognised by
			// its listprogress view and replaced.
			if (convertView == null || convertView.findViewById(R.id.listprogress) != null)
				convertView = inflater.inflate(R.layout.friend_list_item, null);
			AppDarenVO info = this.darens.get(position);
			TextView darennameView = (TextView) convertView.findViewById(R.id.darenname);
			darennameView.setText(info.getNickName());
			// A null or 0 count gives "暂无备份"; a count of 12 gives "12个应用".
			String syncsText = (info.getSyncAppsCount() == null || info.getSyncAppsCount().intValue() == 0) ? "暂无备份" : info.getSyncAppsCount() + "个应用";
			TextView syncsView = (TextView) convertView.findViewById(R.id.featured_syncapps_textview);
			syncsView.setText(syncsText);
			String modelName = info.getDeviceName();
			if (modelName == null || "".equals(modelName)){
				modelName = "未知";
			}
			((TextView) convertView.findViewById(R.id.darenmodel)).setText("机型：" + modelName);
			LinearLayout statusBox = (LinearLayout) convertView.findViewById(R.id.darenstatus_box);
			statusBox.setTag(info.getId() + info.getNickName());
			TextView statusView = (TextView) statusBox.findViewById(R.id.darenstatus);
			if(info.isFriend()){
				// Statuses 0 and 1 disable the box. Only 3 keeps it clickable, with a follow
				// listener. Any other value clears the text and disables the box without a listener.
				switch (FormatUtil.startsWithDigit(info.getFriendStatus()) ? Integer.parseInt(info.getFriendStatus()) : -1) {
				case 0:
					statusView.setText(R.string.frisent);
					statusBox.setEnabled(false);
					statusView.setBackgroundResource(R.drawable.dare_untalked);
					break;

				case 1:
					statusView.setText(R.string.frichecked);
					statusBox.setEnabled(false);
					statusView.setBackgroundResource(R.drawable.bar_right_btn_green);
					break;

				case 3:
					statusView.setText(R.string.friunfirmed);
					statusBox.setEnabled(true);
					statusView.setBackgroundResource(R.drawable.dare_untalked);
					DarenFollowClickListener darenFollowClickListener = new DarenFollowClickListener(this, statusBox, statusView, info);
					statusBox.setOnClickListener(darenFollowClickListener);
					break;

				default:
					statusView.setText("");
					statusBox.setOnClickListener(null);
					statusBox.setEnabled(false);
					break;
				}
			}else {
				// Non-friends always get an enabled send-request button wired to
				// DarenActionClickListener.
				statusView.setText(R.string.frisend);
				statusBox.setEnabled(true);
				statusView.setBackgroundResource(R.drawable.dare_untalked);
				DarenActionClickListener actionClickListener = new DarenActionClickListener(this, statusBox, statusView, info);
				statusBox.setOnClickListener(actionClickListener);
			}
			
			// 图片
			ImageView iconView = (ImageView) convertView.findViewById(R.id.darenphoto);
			iconView.setTag(info.getId());
			// A recycled bitmap counts as missing, so the launcher icon is set as both background
			// and image instead.
			if (info.getUserPhoto() != null && !info.getUserPhoto().isRecycled()) {
				iconView.setImageBitmap(info.getUserPhoto());
			} else {
				iconView.setBackgroundResource(R.drawable.ic_launcher);
				iconView.setImageResource(R.drawable.ic_launcher);
			}
			break;
		}

		return convertView;
	}

	/**
	 * 初始化GridView
	 * 
	 * @param gridd
	 *            {@link GridView} 对象
	 */
	public final void setupGrid(final GridView gridd) {
		// The constructor sets gridView before calling this, so gridd and gridView are the same
		// grid there; only the adapter and column count go through gridd, and the rest go through
		// the gridView field.
		gridd.setAdapter(this);
		gridd.setNumColumns(1);
		gridView.setSelector(R.drawable.icongrid_selector);
		gridView.setClickable(true);
		gridView.setFocusable(true);
		gridView.setDrawSelectorOnTop(true);
		gridView.setOnScrollListener(scrollListener);
		gridView.setOnItemClickListener(new FriendItemClickListener(this));
		// 加载图片
		if (darens != null && darens.size() > 0)
			new AvatarLoadThread2(this).start();
	}

	/**
	 * 处理加好友请求．
	 * 
	 * @param statusBoxView
	 *            发送请求按钮背景
	 * @param button
	 *            发送请求按钮
	 * @param info
	 *            达人信息
	 */
	public final void addFriend(LinearLayout statusBoxView, TextView button, final AppDarenVO info) {
		EventLogger.logEvent(context, "add_friend", "达人");
		// 将按钮置为处理中状态
		statusBoxView.setEnabled(false);
		button.setText(R.string.frisent);
		// 获取cookie
		String[] cookies = NengApplication.getInstance().getEntries();
		// 创建用户交换信息
		UserInfoVO friendInfo = new UserInfoVO();
		friendInfo.setId(info.getId());
		friendInfo.setNickname(info.getNickName());
		friendInfo.setIconPath(info.getIconPath());
		friendInfo.setFriend(info.isFriend());
		// Uses the first cookie entry, so getEntries must return at least one.
		addFriendTask = new FriendRequestThread(friendInfo, cookies[0], handler, context, gridView, 0);
		addFriendTask.setListener(addFriendListener);
		addFriendTask.start();
	}

	/**
	 * 加载头像
	 * 
	 * @param info
	 *            达人信息
	 * @param messageHandler
	 *            图片加载器
	 */
	public final void loadUserPhoto(final AppDarenVO info, final BitmapCache messageHandler) {
		// Meant for a worker thread: it sleeps and posts the view update to handler.
		long beginTime = System.currentTimeMillis();
		// 查找图片
		Bitmap bitmap = messageHandler.fetchBitmap(info.getIconPath());
		// 调整加载速度为0.1秒／图标
		long endTime = System.currentTimeMillis();
		try {
			// Pads each fetch to about 0.1 s: a 20 ms fetch sleeps 100 ms, a 60 ms fetch sleeps 50
			// ms, and a 120 ms fetch does not sleep.
			if ((endTime - beginTime) < 50)
				Thread.sleep(100);
			else if ((endTime - beginTime) < 100)
				Thread.sleep(50);
		} catch (Exception e) {
			e.printStackTrace();
		}
			
		// 如果获取成功
		if (bitmap != null) {
			// A failed fetch leaves the user's photo unchanged and posts nothing.
			info.setUserPhoto(bitmap);
			handler.post(new UserPhotoLoader(this, info, messageHandler));
		}
	}

	/**
	 * GridView滚动事件监听器
	 */
	private AbsListView.OnScrollListener scrollListener = new ListScrollListener(this);
}
