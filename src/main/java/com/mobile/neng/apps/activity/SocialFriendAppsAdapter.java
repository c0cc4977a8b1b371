/*
 * Backs a list of friends' recent app activity: each data row shows a friend's avatar, grade
 * badge, formatted record time and a grid of app icons, and the last row can become a load-more
 * row that starts a LoadMoreTask. loadFriendIcon and loadAppIcon sleep the calling thread, so they
 * belong on a worker thread; they store the fetched bitmap on the value object and post a runnable
 * to uiHandler for the UI update. refresh starts a ContentLoadTask with this adapter, while
 * beginRefresh only marks that a refresh is under way.
 */
package com.mobile.neng.apps.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mobile.neng.apps.R;
import com.mobile.neng.apps.components.CommonIconImageView;
import com.mobile.neng.apps.net.BitmapCache;
import com.mobile.neng.apps.util.DateUtil;
import com.mobile.neng.apps.util.Logger;
import com.mobile.neng.apps.vo.SocialFriendAppsSyncVO;
import com.mobile.neng.apps.vo.UserAppsSync;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public final class SocialFriendAppsAdapter extends BaseAdapter {

	SocialFriendAppsAdapter owner;

	Context context;
	private LayoutInflater inflater;
	/**
	 * Number of records on the server; when it exceeds friendApps.size(), the last position
	 * becomes the load-more row.
	 */
	int remoteCount;
	ArrayList<SocialFriendAppsSyncVO> friendApps;

	static String viewType = "4";

	Handler uiHandler;

	/**
	 * Mode 1 turns every position into a load-more row.
	 */
	int mode;

	boolean loadMoreEnabled;
	/**
	 * Checked each time the load-more row is bound; while true, each bind starts another
	 * LoadMoreTask.
	 */
	boolean hasMore;

	GridView gridView;
	
	// 默认头像
	private Bitmap defaultIcon;
	// 是否为空
	boolean empty;
		
	boolean refreshing;
	
	// 扩展元素数量
	int extraItems;
	boolean busy;

	/**
	 * 开始刷新数据
	 */
	public void beginRefresh() {
		// Only sets the flag; refresh clears it again and starts loading.
		refreshing = true;
	}
	
	public void refresh() {
		refreshing = false;
		ContentLoadTask loader = new ContentLoadTask(this);
		loader.start();
	}
	
	@Override
	public int getCount() {
		// Adds the extra rows after the data, e.g. 10 records plus 1 extra gives 11 rows, and
		// position 10 is the load-more row when remoteCount is above 10.
		return friendApps.size() + extraItems;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * 加载推荐好友的icon
	 */
	public void loadFriendIcon(SocialFriendAppsSyncVO user, BitmapCache localCache, final int arrayIndex) {
		// Fetches the avatar through the cache, then throttles: a fetch under 50 ms sleeps 100 ms,
		// under 100 ms sleeps 50 ms, slower fetches don't sleep, so a call takes about 100 ms or
		// more (30 ms fetch gives 130 ms, 70 ms gives 120 ms).
		Logger.debug("userIconPath:" + user.getUserIcon());

		long beginLoadTime = System.currentTimeMillis();
		Bitmap icon = localCache.fetchBitmap(user.getUserIcon());
		long idleTime = System.currentTimeMillis() - beginLoadTime;

		// 拉取图片时间越短，等待时间越长
		try {
			if (idleTime < 50) {
				Thread.sleep(100);
			} else if (idleTime < 100) {
				Thread.sleep(50);
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		}

		// A null bitmap leaves the user's icon unset and posts nothing.
		if (icon != null) {
			user.setIcon(icon);
			uiHandler.post(new AdapterPostRunnable(this,user, arrayIndex, localCache));
		}

	}

	/**
	 * 加载应用图标
	 * 
	 * @param app
	 */
	public void loadAppIcon(UserAppsSync app, BitmapCache localCache) {
		// 拉取图片时间越短，等待时间越长
		long beginLoadTime = System.currentTimeMillis();
		// Same throttling as loadFriendIcon; on success the bitmap is set on the app and a
		// SyncIconRunnable is posted to uiHandler.
		Bitmap icon = localCache.fetchBitmap(app.getAppsIcon());
		long idleTime = System.currentTimeMillis() - beginLoadTime;

		if (idleTime < 50) {
			try {
				Thread.sleep(100);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		} else if (idleTime < 100) {
			try {
				Thread.sleep(50);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}

		if (icon != null) {
			app.setIcon(icon);
			uiHandler.post(new SyncIconRunnable(this, app, localCache));
		}
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		View rowView;
		
		// Rows are inflated anew on every call and convertView is not reused; the placeholder wins
		// over every other kind of row.
		if(empty) {
			rowView = inflater.inflate(R.layout.item_friend_empty, null);
			TextView error = (TextView) rowView.findViewById(R.id.friend_more_text);
			error.setText("无动态信息");
			
		} else if (mode == 1 
			|| (position == getCount() - 1 && remoteCount > friendApps.size())) {
			// Load-more row: in mode 1 at every position, otherwise only at the last position
			// while the server holds more records than friendApps.
			rowView = inflater.inflate(R.layout.item_friend_more, null);
			
			// Each bind of this row while hasMore is true starts a LoadMoreTask, so a rebind
			// before hasMore changes starts another one.
			if (hasMore) {
				new LoadMoreTask(this).start();
			}

		} else {
			
			// The default avatar is decoded on first use and decoded again only after it has been
			// recycled.
			if(defaultIcon == null || defaultIcon.isRecycled()) {
				//若果没有资源图标，就创建一个
				defaultIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.head_man_group);
			}
			
			rowView = inflater.inflate(R.layout.cellitem_social_first2, null);
			
			SocialFriendAppsSyncVO aFriendRecommandSyncVO = friendApps
					.get(position);

			((LinearLayout) rowView
					.findViewById(R.id.social_recommand_reason_applogo))
					.setOnClickListener(new LocationClickListener2(this, String.valueOf(position), aFriendRecommandSyncVO.getRecordId(), aFriendRecommandSyncVO.getDate(),aFriendRecommandSyncVO.getUserID()));

			// 评论数量
			((TextView) rowView.findViewById(R.id.friend_comment_count_tv))
					.setText(aFriendRecommandSyncVO.getUserComCount() + "");

			ImageView gradeImage = (ImageView) rowView
					.findViewById(R.id.game_lever1_img);

			int iconSourceId = 0;
			// A null grade counts as 0; grades 1 to 5 select degree1 to degree5, any other value
			// keeps the layout's background.
			int grade = aFriendRecommandSyncVO.getGraded() == null ? 0 : aFriendRecommandSyncVO.getGraded().intValue();
			
			switch (grade) {
			case 1:
				iconSourceId = R.drawable.degree1;// 1
				break;
			case 2:
				iconSourceId = R.drawable.degree2;// 2
				break;
			case 3:
				iconSourceId = R.drawable.degree3; // 3
				break;
			case 4:
				iconSourceId = R.drawable.degree4; // 4
				break;
			case 5:
				iconSourceId = R.drawable.degree5; // 5
				break;
			}
			
			if(iconSourceId != 0) {
				gradeImage.setBackgroundResource(iconSourceId);
			}

			// 用户头像
			CommonIconImageView iconExpandable = (CommonIconImageView)rowView.findViewById(R.id.user_dynamic_icon);

			LinearLayout iconGrid = (LinearLayout) rowView.findViewById(R.id.user_dynamic_applist);

			LinearLayout singleRow = (LinearLayout)inflater.inflate(R.layout.social_applist_single_row,null);
			
			List<UserAppsSync> appsList = aFriendRecommandSyncVO.getAppsList();
			
			// The tag joins user id, position and "userphoto" with no separator, e.g. user 42 at
			// position 3 gives "423userphoto".
			iconExpandable.setTag(aFriendRecommandSyncVO.getUserID()+""+position+"userphoto");
			
			if (aFriendRecommandSyncVO.getIcon() != null && !aFriendRecommandSyncVO.getIcon().isRecycled()) {
				iconExpandable.setPhotoImg(aFriendRecommandSyncVO.getIcon());
			} else {
				if (defaultIcon != null && !defaultIcon.isRecycled()) {
					iconExpandable.setPhotoImg(defaultIcon);
				}
			}

			String recordTime = aFriendRecommandSyncVO.getDate();
			String userName = aFriendRecommandSyncVO.getUserName();
			
			
			//日期部分
			TextView dateDayTV=(TextView)rowView.findViewById(R.id.social_recommand_dateday);
			TextView dateWeekLabelTV=(TextView)rowView.findViewById(R.id.social_recommand_dateweeklabel);
			TextView dateMLabelTV=(TextView)rowView.findViewById(R.id.social_recommand_datemlabel);
			TextView userNameText = (TextView)rowView.findViewById(R.id.user_dynamic_username);
			dateDayTV.setText(DateUtil.getDatePart(recordTime,DateUtil.DAY)+"");
			dateWeekLabelTV.setText(DateUtil.getChineseWeekday(DateUtil.getDatePart(recordTime,DateUtil.WEEKDAY))+"");
			
			userNameText.setText(userName+"正在使用的应用");
			
			String datePart = DateUtil
			.getDatePart(recordTime, DateUtil.YEAR)
			+ "年";
			// Drops the first two characters of the year, e.g. "2012年" becomes "12年", which fills
			// the period format together with the month.
			String tmp = datePart.substring(2, datePart.length());
			String period = String.format(context.getString(R.string.label_period_of_date),DateUtil
					.getDatePart(recordTime, DateUtil.MONTH), tmp);
			
			// Expects "yyyy-MM-dd HH:mm:ss"; e.g. "2012-05-03 14:07:05" gives AM_PM 1, so "下午",
			// hour 2, minute "07", second "05", shown as "下午 2:07:05" after the period.
			// Calendar.HOUR runs 0 to 11, so 12:30 shows as 0:30.
			SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

			try {
				Date date = dateFormat.parse(recordTime);
				Calendar calendar = Calendar.getInstance();
				calendar.setTime(date);

				String type = calendar.get(Calendar.AM_PM) == 0 ? "上午" : "下午";
				String min = calendar.get(Calendar.MINUTE) >= 10 ? String.valueOf(calendar.get(Calendar.MINUTE)) : "0"+ calendar.get(Calendar.MINUTE);
				String sec = calendar.get(Calendar.SECOND) >= 10 ? String.valueOf(calendar.get(Calendar.SECOND)) : "0"+ calendar.get(Calendar.SECOND);
				
				dateMLabelTV.setText(period+"   " + type + " " + calendar.get(Calendar.HOUR) + ":"+min+":"+sec);
				
			} catch (ParseException e) {
				// If parsing fails, the time label keeps its layout text and the row is still
				// returned.
				e.printStackTrace();
			}
			
			// The singleRow template only supplies the slot count per row; the row count is apps
			// over slots rounded up, e.g. 7 apps and 4 slots give 2 rows, the second filling slots
			// 0 to 2 and leaving slot 3 as the layout has it. An empty list adds no rows.
			if (appsList != null) {

				// 每行元素个数
				int perNum = singleRow.getChildCount();

				int len = appsList.size();

				// 总行数
				int total = len % perNum == 0 ? len / perNum : len / perNum + 1;

				// 分行分块处理
				for (int i = 0; i < total; i++) {
					
					// 加载布局
					LinearLayout rowPanel = (LinearLayout)inflater.inflate(R.layout.social_applist_single_row,null);

					// Slot index inside the current row, restarted at 0 for each row.
					int id = 0;

					int rowEnd = (i + 1) * perNum;
					int end = len < rowEnd ? len : rowEnd;

					for (int j = i * perNum; j < end; j++) {

						UserAppsSync anApp = appsList.get(j);

						ImageView appIcon = (ImageView) rowPanel.getChildAt(id);
						appIcon.setBackgroundResource(R.drawable.app_cate_bg);
						appIcon.setTag(anApp.getId()+"appicon");
						appIcon.setOnClickListener(new AppDetailsClickListener4(
								this, anApp));

						if (anApp.getIcon() != null
								&& !anApp.getIcon().isRecycled()) {
							appIcon.setImageBitmap(anApp.getIcon());
						} else {
							appIcon
									.setImageResource(R.drawable.content_default);
						}
						id++;
					}
					iconGrid.addView(rowPanel, new LinearLayout.LayoutParams(
							LinearLayout.LayoutParams.WRAP_CONTENT,
							LinearLayout.LayoutParams.WRAP_CONTENT));
				}
			} else {
				
				// A null app list clears the grid and shows the empty-row layout instead.
				LinearLayout rowPanel = (LinearLayout)inflater.inflate(R.layout.social_applist_single_row_empty,null);

				iconGrid.removeAllViews();
				iconGrid.addView(rowPanel, new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT));

			}
		}

		return rowView;
	}

}
