package com.mobile.neng.apps.activity;

import android.content.Context;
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

import com.mobile.neng.apps.R;
import com.mobile.neng.apps.components.CommonIconImageView;
import com.mobile.neng.apps.config.AppUrls;
import com.mobile.neng.apps.vo.AppsSyncPageVO;
import com.mobile.neng.apps.vo.ResumeDownloadTaskVO;
import com.mobile.neng.apps.vo.UserAppsSync;
import com.mobile.neng.apps.vo.UserInfoVO;

import java.util.List;

/**
 * The friends' apps page of MainActivity (state 105): the apps the user's friends play, page by
 * page, each with the avatars of the friends who have it. The last row loads the next page.
 */
public final class SyncAppsAdapter extends BaseAdapter {
	Context context;
	GridView gridView;
	private LayoutInflater inflater;
	/** The pages loaded so far; pageNO is the next page to fetch. */
	AppsSyncPageVO syncPage;
	Handler handler = new UpdateHandler(this);
	/** False while LoadPageThread fetches a page. */
	boolean hasMore = true;
	/** 1 while more pages may come; 0 once a page added nothing. */
	int loadState = 1;
	/** Row count after the last page arrived. */
	int refreshState = 0;
	/** Set while the grid scrolls; icons do not load meanwhile. */
	boolean loading = false;
	/** AppsSyncThread3 stops loading icons while this is set. */
	boolean atBottom = false;
	private AbsListView.OnScrollListener scrollListener = new ScrollStateListener6(this);

	public SyncAppsAdapter(Context context, GridView gridView) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.syncPage = new AppsSyncPageVO();
		this.syncPage.setPageNO(1);
		this.gridView = gridView;
		this.gridView.setNumColumns(1);
		this.gridView.setAdapter(this);
		this.gridView.setOnScrollListener(scrollListener);
		this.gridView.setOnItemClickListener(new NoOpItemClickListener4(this));
		startLoad();
	}

	/**
	 * Fetches the next page, unless the last page added nothing.
	 */
	public final synchronized void startLoad() {
		if (loadState == 1) {
			new LoadPageThread(this).start();
		}
	}

	/**
	 * Drops the pages loaded so far and loads the first page again.
	 */
	public final void refresh() {
		AppsSyncPageVO page = new AppsSyncPageVO();
		page.setPageNO(1);
		syncPage = page;
		loadState = 1;
		refreshState = 0;
		hasMore = true;
		notifyDataSetChanged();
		startLoad();
	}

	@Override
	public final int getCount() {
		List<UserAppsSync> apps = syncPage.getSyncAppsList();
		int count = apps == null ? 0 : apps.size();
		// While more pages may come, a loading row follows the apps.
		return loadState == 1 ? count + 1 : count;
	}

	@Override
	public final Object getItem(int position) {
		return null;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		List<UserAppsSync> apps = syncPage.getSyncAppsList();
		if (apps == null || position >= apps.size()) {
			View footer = inflater.inflate(R.layout.loading_page, null);
			// Showing the loading row asks for the next page.
			handler.sendEmptyMessage(1);
			return footer;
		}
		View view = inflater.inflate(R.layout.main_friend_apps_item, null);
		UserAppsSync app = apps.get(position);
		ImageView icon = (ImageView) view.findViewById(R.id.main_friend_apps_icon);
		// AppIconSetRunnable finds the icon by the app id.
		icon.setTag(app.getAppsId());
		if (app.getIcon() != null && !app.getIcon().isRecycled()) {
			icon.setImageBitmap(app.getIcon());
		} else {
			icon.setImageResource(R.drawable.photo_placeholder);
		}
		icon.setOnClickListener(new AppDetailsClickListener3(this, app));
		((TextView) view.findViewById(R.id.main_friend_apps_name)).setText((position + 1) + "." + app.getAppsName());
		((TextView) view.findViewById(R.id.main_friend_apps_developer)).setText(app.getDeveloperName());
		((TextView) view.findViewById(R.id.main_friend_apps_summary)).setText(app.getDetailMsg());
		view.findViewById(R.id.main_friend_apps_info).setOnClickListener(new DetailsIdClickListener(this, app));
		List<UserInfoVO> friends = app.getUserList();
		int friendCount = friends == null ? 0 : friends.size();
		((TextView) view.findViewById(R.id.main_friend_apps_count)).setText(friendCount + "位好友在玩");
		LinearLayout avatars = (LinearLayout) view.findViewById(R.id.main_friend_apps_icons);
		int avatarSide = context.getResources().getDimensionPixelSize(R.dimen.main_friend_apps_avatar);
		for (int i = 0; i < friendCount; i++) {
			UserInfoVO friend = friends.get(i);
			CommonIconImageView avatar = new CommonIconImageView(context);
			// The avatar gets its size before any photo: setPhotoImg crops the photo to the view's height.
			avatar.setLayoutParams(new LinearLayout.LayoutParams(avatarSide, avatarSide));
			// UserIconSetRunnable finds the avatar by the app id and the friend's id.
			avatar.setTag(app.getAppsId() + friend.getId());
			if (friend.getIcon() != null && !friend.getIcon().isRecycled()) {
				avatar.setPhotoImg(friend.getIcon());
			}
			avatar.setOnClickListener(new UserInfoClickListener2(this, friend));
			avatars.addView(avatar);
		}
		TextView download = (TextView) view.findViewById(R.id.main_friend_apps_download_btn);
		boolean downloading = false;
		for (ResumeDownloadTaskVO task : AppUrls.resumeTaskList) {
			if (app.equals(task)) {
				downloading = true;
				break;
			}
		}
		if (downloading) {
			download.setText("正在下载");
			download.setEnabled(false);
		} else {
			download.setText("免费下载");
			download.setEnabled(true);
			download.setOnClickListener(new AppDownloadClickListener4(this, app));
		}
		view.findViewById(R.id.main_friend_apps_favorite_btn).setOnClickListener(new ShowDialogClickListener3(this));
		return view;
	}
}
