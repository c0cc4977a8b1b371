/*
 * Shows the current user's synced apps in a single-page ViewFlow list, with a popup menu per item,
 * date headers, and icons taken from installed packages, backed-up apks or the network. Background
 * work reports back through onSyncResult, onItemResult and the load*Icon methods, which post
 * Runnables to handler so view updates leave the calling thread. appsByUser holds each user's
 * UserAppsSync list by user key; it is the shared state that the item callbacks index and that
 * onDestroy recycles. onCreate must run first, since it creates appList, which popup positioning
 * reads.
 */
package com.mobile.neng.apps.activity;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mobile.neng.apps.NengApplication;
import com.mobile.neng.apps.R;
import com.mobile.neng.apps.components.TitleBar;
import com.mobile.neng.apps.components.UserIconView;
import com.mobile.neng.apps.components.ViewFlow;
import com.mobile.neng.apps.components.ViewFlow.OnScreenChangeListener;
import com.mobile.neng.apps.config.AppUrls;
import com.mobile.neng.apps.net.BitmapCache;
import com.mobile.neng.apps.util.AppInfoUtil;
import com.mobile.neng.apps.util.DateUtil;
import com.mobile.neng.apps.util.prefs.PreferenceHelper;
import com.mobile.neng.apps.vo.SocialFriendAppsSyncVO;
import com.mobile.neng.apps.vo.UserAppsSync;

import java.io.File;
import java.lang.ref.SoftReference;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class CurrentUserSyncAppActivity extends BaseActivity {

	
	/**
	 * Reset to -1 in onDestroy.
	 */
	int selectedPosition = -1;
	
	/**
	 * Together with clearOnDestroy, decides whether onDestroy empties and drops appsByUser after
	 * recycling its icons.
	 */
	boolean cacheEnabled = true;
	/**
	 * 销毁时是否清理缓存引用
	 */
	boolean clearOnDestroy = true;
	/**
	 * Set to true only through markAllLoaded.
	 */
	boolean allLoaded = false;
	UserIconView userIcon;
	TitleBar titleBar;
	/**
	 * Soft reference to the user's avatar bitmap, so the garbage collector may reclaim it; read
	 * through getCachedIcon.
	 */
	SoftReference<Bitmap> iconCache;
	PreferenceHelper userPrefs;
	ListView appList;
	ViewFlow viewFlow;
	CurrentUserSyncAppAdapter appsAdapter;
	PopupWindow popupWindow;
	private OnScreenChangeListener screenChangeListener = new ScreenChangeListener2(this);

	/**
	 * Returns null both when no avatar was loaded and when the soft reference has been cleared.
	 */
	public final Bitmap getCachedIcon() {
		return iconCache == null ? null : iconCache.get();
	}
	
	/**
	 * Package name of a backed-up apk; after a successful sync its file in the apk backup folder
	 * is deleted and this field is cleared.
	 */
	String pendingApkPackage;

	/**
	 * Shows the popup menu for a synced app below or above the touched item.
	 */
	static void showItemPopup(CurrentUserSyncAppActivity activity, View anchor, UserAppsSync sync, String userKey,
			int position, String ownerKey) {
		// Items with state -1 get the layout that offers only install; all other states get the
		// layout with toggle, details and install, and state 2 relabels the toggle.
		LinearLayout layout;
		if (sync.getAppsState().intValue() == -1) {
			layout = (LinearLayout) activity.layoutInflater.inflate(R.layout.my_social_own_local_apps_popwindow, null);
			((TextView) layout.findViewById(R.id.app_install)).setOnClickListener(new InstallOrMarketListener(activity, sync));
		} else {
			layout = (LinearLayout) activity.layoutInflater.inflate(R.layout.my_social_own_apps_popwindow, null);
			TextView toggleView = (TextView) layout.findViewById(R.id.app_hidden);
			if (sync.getAppsState().intValue() == 2) {
				toggleView.setText("  \u663e\u793a  ");
			}
			toggleView.setOnClickListener(new StartSyncClickListener(activity, sync, userKey, position));
			((TextView) layout.findViewById(R.id.app_detail)).setOnClickListener(new AppDetailsClickListener2(activity, sync));
			((TextView) layout.findViewById(R.id.app_install)).setOnClickListener(new InstallOrMarketListener(activity, sync));
		}
		TextView ownerView = (TextView) layout.findViewById(R.id.app_open);
		// The open action is wired only when the list owner is the signed-in user; otherwise the
		// open view has no click listener.
		if (ownerKey.equals(AppUrls.userId)) {
			ownerView.setOnClickListener(new OpenAppClickListener2(activity, sync));
		}
		((TextView) layout.findViewById(R.id.app_delete)).setOnClickListener(new SyncAppActionClickListener(activity, sync, userKey, position));
		// makeMeasureSpec(0, 0) is an UNSPECIFIED spec, so the popup is measured at its natural
		// size before it is placed.
		layout.measure(View.MeasureSpec.makeMeasureSpec(0, 0), View.MeasureSpec.makeMeasureSpec(0, 0));
		int[] listLocation = new int[2];
		activity.appList.getLocationInWindow(listLocation);
		int anchorHeight = anchor.getMeasuredHeight();
		int anchorWidth = anchor.getMeasuredWidth();
		int[] anchorLocation = new int[2];
		anchor.getLocationInWindow(anchorLocation);
		// anchor bounds relative to the list
		Rect rect = new Rect(anchorLocation[0], anchorLocation[1] - listLocation[1], anchorWidth + anchorLocation[0],
				anchorHeight + (anchorLocation[1] - listLocation[1]));
		// Worked example: list top at window y 100 and anchor at y 500 with height 80 give rect
		// top 400 and bottom 480; a 200 px popup needs 680, so a 600 px list shows it above, at y
		// 100 + 400 - 200 = 300, with the upward background.
		int popupHeight = layout.getMeasuredHeight();
		int popupY;
		// The popup goes below the anchor if it fits within the list's height, otherwise above it;
		// popupY turns the list-relative rect back into window coordinates by adding the list top.
		if (activity.appList.getMeasuredHeight() >= rect.bottom + popupHeight) {
			layout.setBackgroundResource(R.drawable.popwindow_background);
			popupY = listLocation[1] + rect.bottom;
		} else {
			layout.setBackgroundResource(R.drawable.popwindow_background_up);
			popupY = listLocation[1] + (rect.top - popupHeight);
		}
		// -2 is WRAP_CONTENT for both sizes, and true makes the popup focusable.
		activity.popupWindow = new PopupWindow(layout, -2, -2, true);
		activity.popupWindow.setBackgroundDrawable(new BitmapDrawable());
		// x is the anchor's centre minus the anchor's full width.
		activity.popupWindow.showAtLocation(activity.appList, 0, rect.centerX() - anchor.getMeasuredWidth(), popupY);
		activity.popupWindow.update();
	}

	/**
	 * Fills the day, week and date views of an item from a "yyyy-MM-dd HH:mm:ss" time string.
	 */
	static void showSyncDate(CurrentUserSyncAppActivity activity, View view, String time) {
		TextView dayView = (TextView) view.findViewById(R.id.app_boutique_flow_list_title_item_year);
		TextView weekView = (TextView) view.findViewById(R.id.app_boutique_flow_list_title_item_week);
		TextView dateView = (TextView) view.findViewById(R.id.app_boutique_flow_list_title_item_month_day);
		dayView.setText(String.valueOf(DateUtil.getDatePart(time, DateUtil.DAY)));
		weekView.setText(String.valueOf(DateUtil.getChineseWeekday(DateUtil.getDatePart(time, DateUtil.WEEKDAY))));
		String year = String.valueOf(DateUtil.getDatePart(time, DateUtil.YEAR));
		// Keeps the digits after the first two, so year 2014 becomes "14" for the month/year
		// format string.
		String shortYear = year.substring(2, year.length());
		String monthYear = String.format(activity.context.getString(R.string.month_year_format),
				Integer.valueOf(DateUtil.getDatePart(time, DateUtil.MONTH)), shortYear);
		// The same time string is parsed again to get AM/PM, minutes and seconds, which the
		// date-part helper calls above do not supply.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		try {
			Date date = format.parse(time);
			Calendar calendar = Calendar.getInstance();
			calendar.setTime(date);
			// AM_PM 0 selects the first of the two fixed labels; any other value selects the
			// second.
			String amPm = calendar.get(Calendar.AM_PM) == 0 ? "\u4e0a\u5348" : "\u4e0b\u5348";
			// Minutes and seconds below 10 are zero-padded, so 5 becomes "05".
			String minutes = calendar.get(Calendar.MINUTE) >= 10 ? String.valueOf(calendar.get(Calendar.MINUTE))
					: "0" + calendar.get(Calendar.MINUTE);
			String seconds = calendar.get(Calendar.SECOND) >= 10 ? String.valueOf(calendar.get(Calendar.SECOND))
					: "0" + calendar.get(Calendar.SECOND);
			// Calendar.HOUR runs from 0 to 11, so 13:05:09 is shown as 1:05:09 after the afternoon
			// label.
			dateView.setText(monthYear + "   " + amPm + " " + calendar.get(Calendar.HOUR) + ":" + minutes + ":"
					+ seconds);
		} catch (ParseException e) {
			// On a parse failure the date view keeps its previous text, while the day and week
			// views are already filled.
			e.printStackTrace();
		}
	}

	static void disableFirstLoad(CurrentUserSyncAppActivity activity) {
		activity.firstLoad = false;
	}

	static void markAllLoaded(CurrentUserSyncAppActivity activity) {
		activity.allLoaded = true;
	}

	/**
	 * Result callback for an operation on a synced app.
	 *
	 * @param success  whether the operation succeeded
	 * @param userKey  the key of the user's list
	 * @param position the operation position in the user's list
	 *
	 */

	public final void onSyncResult(boolean success, String userKey, int position) {
		if (success) { // invoke on sync succeed
			// The success Runnable gets the user key and position so it can act on that item
			// through the handler.
			handler.post(new DeleteBackupSuccessRunnable(this, userKey, position));
			// A null or blank package skips the file step; the name is cleared once handled, so
			// one successful result removes at most one backup.
			if (pendingApkPackage != null && !"".equals(pendingApkPackage.trim())) {
				File toDeletePagFile = new File("/sdcard/NengApps/MyNeng_Temp/apkback" + File.separator + pendingApkPackage + ".apk");
				if (toDeletePagFile.exists()) {
					toDeletePagFile.delete();
				}
				 pendingApkPackage = null;
			}
		} else { // invoke on sync failed
			handler.post(new DeleteBackupFailRunnable(this));
		}
	}

	int page = 1;
	int loadState = 0;
	
	/**
	 * 根据用户与位置获取同步条目，并在界面线程反馈结果
	 */
	public final void onItemResult(boolean success, String userKey, int pageIndex) {
		// The item is looked up before the branch so both outcomes hand it to their Runnable;
		// userKey must be present in appsByUser and pageIndex must lie within its list.
		Map<String, List<UserAppsSync>> baseMap = appsByUser;
		UserAppsSync appsSync = baseMap.get(userKey).get(pageIndex);
		if (success) {
			handler.post(new AppsStateToggleRunnable(this, appsSync));
		} else {
			handler.post(new AppsHideFailToastRunnable(this, appsSync));
		}
	}
	
	int sortMode = 1;
	boolean iconsEnabled = true;
	Map<String, List<UserAppsSync>> appsByUser = new HashMap<String, List<UserAppsSync>>();
	Vector<String> userKeys = new Vector<String>();
	Map<String, SocialFriendAppsSyncVO> friendApps = new HashMap<String, SocialFriendAppsSyncVO>();
	public Handler handler = new GradeUpdateHandler(this);
	
	private Handler uiHandler = new NoOpHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.current_user_apps_forshow);
		// prefs is not declared in this class; the user name shown below is read through it from
		// the "USERINFO" preferences.
		prefs = new PreferenceHelper(this, "USERINFO");
		// Records the screen size only while AppUrls.screenHeight is still 0.
		if (AppUrls.screenHeight == 0) {
			NengApplication.recordScreenSize(this);
		}
		
		// Height 960 gives tier "5"; 1024, 1184 and 1280 give "6"; any other height leaves the
		// field unchanged, which is "4" unless an earlier instance set it, because the field is
		// static.
		switch (AppUrls.screenHeight) {
			case 960:
				screenDensityTier = "5";
				break;
			case 1024:
				screenDensityTier = "6";
				break;
			case 1184:
				screenDensityTier = "6";
				break;
			case 1280:
				screenDensityTier = "6";
				break;
		}
		viewFlow = (ViewFlow) findViewById(R.id.myApps_viewflow);
		viewFlow.setCurrentScreen(0);
		viewFlow.setBackgroundColor(0xff000000);
		viewFlow.setOnScreenChangeListener(screenChangeListener);
		userIcon = (UserIconView) findViewById(R.id.myApps_show_usericon);
		TextView nickTv = (TextView) findViewById(R.id.myApps_show_username);
		nickTv.setText(prefs.getString("username", ""));

		// The list is built in code and added to the ViewFlow, which the title bar then drives.
		appList = new ListView(this);
		appList.setCacheColorHint(0x00000000);
		appList.setBackgroundColor(0xffffffff);
		appList.setDividerHeight(0);

		viewFlow.addView(appList);
		
		appList.setOnScrollListener(new ScrollStateListener5(this));
		
		titleBar = (TitleBar) findViewById(R.id.myApps_titleBar);
		// The title bar is optional in the layout; without it the ViewFlow still works but no
		// titles are set.
		if (titleBar != null) {
			titleBar.setSelector(2);
			titleBar.setTitles(getResources().getStringArray(R.array.details_bar_titles));
			titleBar.setViewFlow(viewFlow);
		}
	}

	@Override
	public void onDestroy() {
		selectedPosition = -1;
		// Every icon in every user's list that is not yet recycled is recycled first, whatever the
		// cache flags say.
		if (null != appsByUser && appsByUser.size() > 0) {
			for (String key7 : appsByUser.keySet()) {
				List<UserAppsSync> syncApps = appsByUser.get(key7);
				if (null != syncApps && syncApps.size() > 0) {
					for (UserAppsSync syncApp : syncApps) {
						if (syncApp.getIcon() != null && !syncApp.getIcon().isRecycled()) {
							syncApp.getIcon().recycle();
						}
					}
				}
			}
			// The map is emptied and nulled only when both flags are set.
			if (cacheEnabled) {
				if (clearOnDestroy) {
					appsByUser.clear();
					appsByUser = null;
				}
			}
		}
		Bitmap cachedIcon = getCachedIcon();
		// The soft reference is dropped only when a live bitmap was recycled; a cleared or already
		// recycled avatar leaves iconCache as it was.
		if (cachedIcon != null && !cachedIcon.isRecycled()) {
			cachedIcon.recycle();
			iconCache = null;
		}
		super.onDestroy();
	}

	static String screenDensityTier = "4";
	
	/**
	 * Load local icon
	 * 
	 * @param b
	 *            the UserAppsInfo(backup)
	 */
	public final void loadLocalIcon(UserAppsSync b) {
		long startTime = System.currentTimeMillis();
		String bPackName = b.getAppsPackage();
		Bitmap ico = null;
		// Only non-system packages are searched: FLAG_SYSTEM is a single bit, so the masked value
		// is 0 for user-installed apps.
		List<PackageInfo> list = new ArrayList<PackageInfo>();
		List<PackageInfo> packInfos = context.getPackageManager()
				.getInstalledPackages(0);
		for (int i = 0; i < packInfos.size(); i++) {
			PackageInfo p = packInfos.get(i);
			if ((p.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) <= 0) {
				list.add(p);
			}
		}
		for (PackageInfo packageInfo : list) {
			String pack = packageInfo.packageName;
			// The first package whose name matches ends the search.
			if (bPackName.equals(pack)) {
				// Only a BitmapDrawable icon is used here; other drawable types fall back to the
				// backed-up apk below.
				Drawable drawable = packageInfo.applicationInfo
						.loadIcon(context.getPackageManager());
				if (drawable instanceof BitmapDrawable) {
					ico = ((BitmapDrawable) drawable).getBitmap();
				}
				break;
			}
		}
		// icon from backups
		if (ico == null) {
			// When the app is not installed or its icon is not a bitmap, the icon is read from the
			// backed-up apk named after the package.
			String apkPath = "/sdcard/NengApps/MyNeng_Temp/apkback" + File.separator + b.getAppsPackage() + ".apk";
			BitmapDrawable ic = AppInfoUtil.getApkIcon(context, apkPath);
			if (ic != null) {
				ico = ic.getBitmap();
			}
		}
		long endTime = System.currentTimeMillis();
		long subtract = endTime - startTime;
		try {
			// Pads short lookups: under 50 ms sleeps 100 ms, 50 to 99 ms sleeps 50 ms, and 100 ms
			// or more adds nothing, so a 30 ms lookup returns after about 130 ms. This blocks the
			// calling thread.
			if (subtract < 50) {
				Thread.sleep(100);
			} else if (subtract < 100) {
				Thread.sleep(50);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// No Runnable is posted when neither source yields an icon.
		if (ico != null) {
			b.setIcon(ico);
			handler.post(new ShowAppIconRunnable(this, b));
		}
	}

	public final void loadNetIcon(final UserAppsSync b, final BitmapCache cache) {
		long startTime = System.currentTimeMillis();

		// The icon URL stored on the item is the cache key; the same pacing sleep as in
		// loadLocalIcon follows.
		Bitmap bm = cache.fetchBitmap(b.getAppsIcon());

		long endTime = System.currentTimeMillis();
		long subtract = endTime - startTime;
		try {
			if (subtract < 50) {
				Thread.sleep(100);
			} else if (subtract < 100) {
				Thread.sleep(50);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (bm != null) {
			b.setIcon(bm);

			// The cache goes along with the item to the Runnable that handler runs.
			handler.post(new ApplyIconRunnable(this, b, cache));
		}
	}

	public final void loadUserIcon(final String url, final BitmapCache cache) {
		// On success the avatar is held only through a soft reference before the UI update is
		// posted.
		Bitmap bm = cache.fetchBitmap(url);
		if (bm != null) {
			iconCache = new SoftReference<Bitmap>(bm);
			handler.post(new AppIconSetRunnable2(this, url, cache));
		}
	}

	/**
	 * Cleared through disableFirstLoad.
	 */
	boolean firstLoad = true;
}
