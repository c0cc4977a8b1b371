/*
 * Backs a single-column GridView in which each row shows one date-keyed group of synced apps: a
 * date and time header, a friend count and star grade from friendSyncs, and the group's icons laid
 * out in rows of cells. groupedApps, dateKeys and friendSyncs share the same date keys and are
 * filled from outside this class, and getView reads all three. Icons are loaded off the UI thread
 * by loadLocalIcon or loadRemoteIcon, which store the bitmap on the item and post a refresh task
 * to uiHandler. Tapping an icon opens a popup placed above or below it, and popup outcomes return
 * through onItemAction and onDownloadResult, which also post their UI work to uiHandler.
 */
package com.mobile.neng.apps.activity;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mobile.neng.apps.R;
import com.mobile.neng.apps.components.CommonIconImageView;
import com.mobile.neng.apps.config.AppUrls;
import com.mobile.neng.apps.net.BitmapCache;
import com.mobile.neng.apps.util.AppInfoUtil;
import com.mobile.neng.apps.util.DateUtil;
import com.mobile.neng.apps.vo.SocialFriendAppsSyncVO;
import com.mobile.neng.apps.vo.UserAppsSync;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * sl_app_item_grid_open  新的应用列表GridView的Adapter
 */

public final class AppsGridAdapter2 extends BaseAdapter {
	/**
	 * Apps per date key; its keys match dateKeys and friendSyncs, and its size drives getCount.
	 */
	Map<String, List<UserAppsSync>> groupedApps = new HashMap<String, List<UserAppsSync>>();
	LayoutInflater inflater;
	private Bitmap placeholderIcon;
	boolean loadingEnabled = true;
	boolean autoLoadEnabled = true;
	/**
	 * While this is 1, getView draws every row as the end tip view and, with autoLoadEnabled,
	 * starts a load thread for each such row.
	 */
	int viewMode = 1;
	Context context;
	GridView gridView;
	boolean visibleIcons = true;
	Handler uiHandler = new GradeUpdateHandler2(this);
	AppsGridAdapter2 self = this;
	/**
	 * Ordered date keys; getView maps a row position to a key through this vector, so it needs at
	 * least one entry whenever a group row is drawn.
	 */
	Vector<String> dateKeys = new Vector<String>();
	/**
	 * Per-date-key sync summary; getView reads each row's record id, date, friend count and grade
	 * from it.
	 */
	Map<String, SocialFriendAppsSyncVO> friendSyncs = new HashMap<String, SocialFriendAppsSyncVO>();
	/**
	 * Holds the most recently shown popup; each showAppPopup call replaces it.
	 */
	PopupWindow popupWindow;
	
	private AbsListView.OnScrollListener scrollListener = new AppListScrollListener(this);
	/**
	 * Set by stop() and cleared by resume(); within this class only those two methods write it.
	 */
	boolean refreshing = false;
	
	boolean firstLoad = true;
	
	/**
	 * Compared with the group count in getView: when it is larger, the last row becomes the end
	 * tip view.
	 */
	int extraItems = 0;
	static String DEFAULT_COLUMNS = "4";
	
	/**
	 * Added to the group count in getCount, so with the default of 1 the grid has one more row
	 * than there are groups.
	 */
	int headerCount = 1;
	
	/**
	 * Once clearSyncState sets this, getView inflates the no-app-info row for every position.
	 */
	boolean emptyState = false;

	/**
	 * A sync page load has started, so the first-load state is over.
	 */
	final void beginSync() {
		firstLoad = false;
	}

	/**
	 * The first page came back empty: the grid shows its empty row.
	 */
	final void clearSyncState() {
		emptyState = true;
	}
	
	/**
	 * bindGrid runs before inflater is assigned; it starts the icon thread only when groupedApps
	 * is non-empty, which a new adapter's map is not.
	 */
	public AppsGridAdapter2(Context context, Bitmap iconPlaceholder, GridView gridView) {
		this.context = context;
		this.placeholderIcon = iconPlaceholder;
		bindGrid(gridView);
		
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	/**
	 * State -1 gets the reduced layout, which only offers download. State 2 relabels the toggle as
	 * "show". Share is only wired when url equals AppUrls.userId and the layout has a share
	 * button.
	 */
	void showAppPopup(View anchor, UserAppsSync appSync, String dateKey, int groupIndex, String url) {
		LinearLayout popupLayout;
		if (appSync.getAppsState().intValue() == -1) {
			popupLayout = (LinearLayout) inflater.inflate(R.layout.sl_app_popup_removed, null);
			((TextView) popupLayout.findViewById(R.id.popup_download)).setOnClickListener(new ApkInstallClickListener(this, appSync));
		} else {
			popupLayout = (LinearLayout) inflater.inflate(R.layout.sl_app_popup, null);
			TextView toggleButton = (TextView) popupLayout.findViewById(R.id.popup_toggle_visible);
			if (appSync.getAppsState().intValue() == 2) {
				toggleButton.setText("  显示  ");
			}
			toggleButton.setOnClickListener(new AppsSyncClickListener(this, appSync, dateKey, groupIndex));
			((TextView) popupLayout.findViewById(R.id.popup_detail)).setOnClickListener(new MyAppsDetailClickListener(this, appSync));
			((TextView) popupLayout.findViewById(R.id.popup_download)).setOnClickListener(new AppDownloadClickListener3(this, appSync));
		}
		TextView shareButton = (TextView) popupLayout.findViewById(R.id.popup_share);
		if (url.equals(AppUrls.userId) && shareButton != null) {
			shareButton.setOnClickListener(new AppShareClickListener(this, appSync));
		}
		((TextView) popupLayout.findViewById(R.id.popup_delete)).setOnClickListener(new AppActionListener(this, appSync, dateKey, groupIndex));
		// Measuring with UNSPECIFIED specs gives the popup's natural height, which decides below
		// whether it fits under the anchor.
		popupLayout.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		int[] gridLocation = new int[2];
		gridView.getLocationInWindow(gridLocation);
		int anchorHeight = anchor.getMeasuredHeight();
		int anchorWidth = anchor.getMeasuredWidth();
		int[] anchorLocation = new int[2];
		anchor.getLocationInWindow(anchorLocation);
		// The rect keeps the anchor's x in window coordinates but makes y relative to the grid's
		// top: for a grid at window y 200 and an anchor at window y 500 with height 80, it spans y
		// 300 to 380.
		Rect anchorRect = new Rect(anchorLocation[0], anchorLocation[1] - gridLocation[1], anchorWidth + anchorLocation[0], anchorHeight + (anchorLocation[1] - gridLocation[1]));
		int popupHeight = popupLayout.getMeasuredHeight();
		int popupY;
		//下方空间足够时显示在图标下方，否则显示在上方
		if (gridView.getMeasuredHeight() >= anchorRect.bottom + popupHeight) {
			popupLayout.setBackgroundResource(R.drawable.popup_bg_down);
			// Converts back to window y: with the example above the popup's top is at 200 + 380 =
			// 580.
			popupY = gridLocation[1] + anchorRect.bottom;
		} else {
			popupLayout.setBackgroundResource(R.drawable.popup_bg_up);
			// The popup's bottom edge lands on the anchor's top: a 150-pixel popup over an anchor
			// at relative y 300 gives 200 + 300 - 150 = 350.
			popupY = gridLocation[1] + (anchorRect.top - popupHeight);
		}
		popupWindow = new PopupWindow(popupLayout, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
		// A non-null background drawable lets the focusable popup be dismissed by touches outside
		// it.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		// x is the anchor's horizontal centre minus its full width; for an anchor spanning 100 to
		// 180 that is 140 - 80 = 60.
		popupWindow.showAtLocation(gridView, Gravity.NO_GRAVITY, anchorRect.centerX() - anchor.getMeasuredWidth(), popupY);
		popupWindow.update();
	}
	
	/**
	 * Marks the adapter as refreshing; resume clears the flag and restarts the visible-icon load.
	 */
	public final void stop() {
		refreshing = true;
	}
	
	public final void setPlaceholderIcon(Bitmap placeholder) {
		this.placeholderIcon = placeholder;
	}
	
	/**
	 * Makes this the grid's adapter and forces one column, because each row is a whole date group
	 * with its own cells; a visible-icon load starts only if groups already exist.
	 */
	public final void bindGrid(GridView view) {
		view.setAdapter(this);
		view.setNumColumns(1);
		this.gridView = view;
		this.gridView.setOnScrollListener(scrollListener);
		this.gridView.setOnItemClickListener(new NoOpItemClickListener7(this));
		
		if (groupedApps != null && groupedApps.size() > 0) {
			new VisibleIconLoadThread2(this).start();
		}
	}
	
	/**
	 * Runs off the UI thread: searches the installed non-system packages for the item's package
	 * and takes its launcher icon, falling back to the icon inside the backed-up APK. A found icon
	 * is stored on the item and a refresh is posted to uiHandler; when none is found nothing is
	 * posted.
	 */
	public final void loadLocalIcon(UserAppsSync appSync) {
		long start = System.currentTimeMillis();
		String pName = appSync.getAppsPackage();
		Bitmap icon = null;
		List<PackageInfo> localApps = new ArrayList<PackageInfo>();
		PackageManager pm = context.getPackageManager();
		// Every call lists all installed packages, so its cost grows with the number of apps on
		// the device.
		List<PackageInfo> allApps = pm.getInstalledPackages(0);
		for (int i = 0; i < allApps.size(); i++) {
			PackageInfo pi = allApps.get(i);
			//过滤掉系统app   
			if((pi.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) <= 0){
				localApps.add(pi);
			}
		}
		//读取本地app图标   
		for(PackageInfo l_app : localApps){
			if(pName.equals(l_app.packageName)){
				// Only a BitmapDrawable launcher icon is used here; other drawable types fall back
				// to the backed-up APK below.
				Drawable iconDrawable = l_app.applicationInfo.loadIcon(context.getPackageManager());
				if (iconDrawable instanceof BitmapDrawable) {
					icon = ((BitmapDrawable)iconDrawable).getBitmap(); 
				}
				break;
			}
		}
		
		//如果本地没有图片，则去备份目录读取
		if(icon == null) { 
			// The backup APK is looked up by package name, the same file name that
			// onDownloadResult deletes.
			String saveFileString = "/sdcard/NengApps/MyNeng_Temp/apkback" + File.separator + appSync.getAppsPackage() + ".apk"; 
			BitmapDrawable d = AppInfoUtil.getApkIcon(context, saveFileString);
			if(d != null) {
				icon = d.getBitmap(); 
			}
		}
		long open = System.currentTimeMillis();
		long delay = open - start;
		// Pads fast lookups: under 50 ms adds a 100 ms sleep, 50 to 99 ms adds 50 ms, and 100 ms
		// or more adds nothing, so a 30 ms lookup returns after about 130 ms.
		if (delay < 50) {
			try {
				Thread.sleep(100);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (delay < 100) {
			try {
				Thread.sleep(50);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		if(icon != null){
			appSync.setIcon(icon);
			uiHandler.post(new AppIconRefreshTask(this, appSync));
		}
	}
	
	/**
	 * Fetches the item's icon URL through the given cache, applies the same sleep padding as
	 * loadLocalIcon, and on success stores the bitmap and posts an update task that also receives
	 * the cache.
	 */
	public final void loadRemoteIcon(UserAppsSync appSync, BitmapCache cache) {
		long start = System.currentTimeMillis();
		Bitmap icon = cache.fetchBitmap(appSync.getAppsIcon());
		long open = System.currentTimeMillis();
		long delay = open - start;
		if (delay < 50) {
			try {
				Thread.sleep(100);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (delay < 100) {
			try {
				Thread.sleep(50);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if(icon != null) {
			appSync.setIcon(icon);
			uiHandler.post(new AppIconUpdateTask(this, appSync, cache));
		}
	}
	

	
	/**
	 * Package name of a backed-up APK; after a successful result onDownloadResult deletes that
	 * file and clears this.
	 */
	String pendingApkName;
	
	/**
	 * Reports an action's outcome: success posts removal of the item by id and group index,
	 * failure posts a failure notice. Both go through uiHandler, so the caller need not be on the
	 * UI thread.
	 */
	public final void onDownloadResult(boolean success, String id, int groupIndex) {
		if (success) {
			uiHandler.post(new RemoveBackupRunnable(this, id, groupIndex));
			// A blank or null name skips the delete; the name is cleared only after a success.
			if(pendingApkName != null && !"".equals(pendingApkName.trim())) {
				String apkName = pendingApkName;
				File file = new File("/sdcard/NengApps/MyNeng_Temp/apkback" +File.separator+apkName+".apk");
				if(file.exists()){
					file.delete();
				}
				pendingApkName = null;
			}
		} else {
			uiHandler.post(new RemoveBackupFailRunnable(AppsGridAdapter2.this));
		}
		
	}
	
	/**
	 * Clears the refreshing flag and starts a new thread that loads icons for the rows now
	 * visible.
	 */
	public final void resume() {
		refreshing = false;
		new VisibleIconLoadThread2(this).start();
	}
	
	/**
	 * Looks the item up by date key and index within that group, so both must match an existing
	 * entry; the state toggle or the failure toast is posted to uiHandler.
	 */
	public final void onItemAction(boolean result, String group, int position) {
		List<UserAppsSync> items = groupedApps.get(group);
		UserAppsSync item = items.get(position);
		if (result) {
			uiHandler.post(new AppsStateToggleRunnable2(this, item));
		} else {
			uiHandler.post(new AppsHideFailToastRunnable2(this, item));
		}
	}

	@Override
	public final int getCount() {
		return groupedApps.size() + headerCount;
	}

	@Override
	public final Object getItem(int index) {
		// Rows are whole date groups, so no item object is returned; callers go through dateKeys
		// and groupedApps instead.
		return null;
	}

	@Override
	public final long getItemId(int index) {
		return index;
	}
	
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View itemView = null;
		if(emptyState) {
			itemView = inflater.inflate(R.layout.sl_add_new_view, null);
			TextView infoText = (TextView)itemView.findViewById(R.id.textview_has_apps_message);
			infoText.setText("无应用程序信息");
		} else {
			// With viewMode 1 every position is the end tip view. Otherwise only the last row can
			// be: with 3 groups, headerCount 1 and extraItems 5, getCount is 4 and row 3 becomes
			// the tip.
			if(viewMode == 1 || (position == getCount() - 1 && extraItems > groupedApps.size())) {
				itemView = inflater.inflate(R.layout.sl_end_tip_view, null);
				if (autoLoadEnabled) {
					// Each call that draws this row starts another load thread while
					// autoLoadEnabled is set.
					new UserAppsSyncLoadThread(this).start();
				}
			} else {
				itemView = inflater.inflate(R.layout.sl_app_item_grid_open, null);

				CommonIconImageView iconImage = (CommonIconImageView)itemView.findViewById(R.id.appIconImg);
				
				LinearLayout line2Layout = (LinearLayout)itemView.findViewById(R.id.appIconsLayout);
				// The placeholder is drawn only while it exists and is not recycled.
				if (this.placeholderIcon != null && !this.placeholderIcon.isRecycled()) {
					iconImage.setPhotoImg(this.placeholderIcon);
				}
				// This layout is inflated only to count its cells, which sets the number of
				// columns below.
				LinearLayout line1Layout = (LinearLayout)inflater.inflate(R.layout.sl_column_4_gridcell, null);
				
				int index = 0;
				
				// Clamps a position past the end to the last dateKeys index before the lookup.
				if(position >= dateKeys.size()) {
					index = dateKeys.size() - 1;
				} else {
					index = position;
				}
				// The key must parse as "yyyy-MM-dd HH:mm:ss"; the day, week and year parts come
				// from it too.
				String dateKey = dateKeys.get(index);
				List<UserAppsSync> items = groupedApps.get(dateKey);
				
				TextView dayText = (TextView)itemView.findViewById(R.id.dayText);
				TextView weekText = (TextView)itemView.findViewById(R.id.weekText);
				TextView dateText = (TextView)itemView.findViewById(R.id.dateText);
				dayText.setText(DateUtil.getDatePart(dateKey, DateUtil.DAY) + "");
				int weekIndex = DateUtil.getDatePart(dateKey, DateUtil.WEEKDAY);
				String week = DateUtil.getChineseWeekday(weekIndex);
				weekText.setText(week + "");
				String year = (DateUtil.getDatePart(dateKey, DateUtil.YEAR) + "");
				// Keeps everything after the first two digits, so a four-digit year keeps its last
				// two.
				year = year.substring(2, year.length());
				String date = String.format(context.getString(R.string.date_time_text), DateUtil.getDatePart(dateKey, DateUtil.MONTH), year);
				
				// A second parse of the same key yields the clock time; a key that does not parse
				// leaves dateText unset and only logs the exception.
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				Date time = null;
				try {
					time = sdf.parse(dateKey);
					Calendar timeValue = Calendar.getInstance();
					timeValue.setTime(time);
					int amPm = timeValue.get(Calendar.AM_PM);
					// Calendar.HOUR is the 12-hour field, so noon and midnight both show as 0.
					int hour = timeValue.get(Calendar.HOUR);
					int minute = timeValue.get(Calendar.MINUTE);
					int second = timeValue.get(Calendar.SECOND);
					String am = "上午";
					String minuteText;
					String secondText;
					//判断上午下午
					if (amPm == 0) {
						am = "上午";
					} else {
						am = "下午";
					}
					
					// Minutes and seconds are padded to two digits, so 7 becomes 07; the hour is
					// not padded.
					if(minute >= 10) {
						minuteText = String.valueOf(minute);
					} else {
						minuteText = "0" + minute;
					}
					
					if(second >= 10) {
						secondText = String.valueOf(second);
					} else {
						secondText = "0" + second;
					}
					
					// For 15:07:09 this appends the afternoon marker and 3:07:09 after the month
					// and year text.
					dateText.setText(date + "   " + am + " " + hour + ":" + minuteText + ":" + secondText);
				} catch (ParseException e) {
					e.printStackTrace();
				}
				
				// friendSyncs needs an entry for every key reached here, since the lines below
				// read it without a check.
				SocialFriendAppsSyncVO syncVO = friendSyncs.get(dateKey);
				
				LinearLayout numLayout = (LinearLayout)itemView.findViewById(R.id.user_count_view);
				numLayout.setOnClickListener(new ViewLocationClickListener(this, dateKey, syncVO.getRecordId(), syncVO.getDate(), AppUrls.userId));
				
				TextView numText = (TextView)itemView.findViewById(R.id.user_count_text);
				numText.setText(syncVO.getUserComCount() + "");
				
				ImageView gradeView = (ImageView)itemView.findViewById(R.id.graded_image);
				// A null grade counts as 0, which leaves the image without a background; 1 to 5
				// pick the matching star drawable, and any other value also sets none.
				Integer grade = syncVO.getGraded();
				if(grade == null) {
					grade = 0;
				}
				switch(grade.intValue()) {
				case 0:
					break;
				case 1:
					gradeView.setBackgroundResource(R.drawable.me_one_star);
					break;
				case 2:
					gradeView.setBackgroundResource(R.drawable.me_two_stars);
					break;
				case 3:
					gradeView.setBackgroundResource(R.drawable.me_three_stars);
					break;
				case 4:
					gradeView.setBackgroundResource(R.drawable.me_four_stars);
					break;
				case 5:
					gradeView.setBackgroundResource(R.drawable.me_five_stars);
					break;
				}
				
				LinearLayout subLayout = null;
				int itemCount = items.size();
				
				int columns = line1Layout.getChildCount();
				// Rounds up: 10 apps with 4 cells per row give 3 sub-rows, the last holding 2.
				int sublines = itemCount % columns == 0 ? itemCount / columns : itemCount / columns + 1;
				
				for(int i=0; i<sublines; i++) {
					subLayout = (LinearLayout)inflater.inflate(R.layout.sl_column_4_gridcell, null);
					
					// Clamped to the item count so the last sub-row stops early: with 10 items and
					// 4 columns, sub-row 2 covers indexes 8 and 9.
					int endIndex = (i + 1) * columns;
					if(itemCount < endIndex) {
						endIndex = itemCount;
					}
					int innerIndex = 0;
					for(int j=i * columns; j<endIndex; j++) {
						UserAppsSync ls = items.get(j);
						// innerIndex restarts at 0 for each sub-row and picks the cell, while j is
						// the item's index within the whole group.
						android.widget.ImageView image = (android.widget.ImageView)subLayout.getChildAt(innerIndex);
						image.setBackgroundResource(R.drawable.me_icon_border);
						image.setTag(ls.getId());
						Integer groupIndex = new Integer(j);
						// j, not innerIndex, goes to the listener as the group index, matching
						// what onItemAction and the popup expect.
						image.setOnClickListener(new AppItemClickListener2(this, ls, image, dateKey, groupIndex));
						// Shows the item's stored icon if it exists and is not recycled, otherwise
						// the default icon.
						if (ls.getIcon() != null && !ls.getIcon().isRecycled()) {
							image.setImageBitmap(ls.getIcon());
						} else {
							image.setImageResource(R.drawable.def_icon);
						}
						innerIndex++;
					}
					line2Layout.addView(subLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
				}
			}
		}
		
		return itemView;
	}
}
