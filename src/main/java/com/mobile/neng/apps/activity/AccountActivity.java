/*
 * Shows an account screen with two swipeable pages in a ViewFlow, the downloaded-apps list first
 * and a second list used by the update menu, switched from a TitleBar. onCreate builds both lists,
 * picks an icon resolution code from the screen height and starts a session request when no
 * session id is set. Icon loaders set the bitmap on the app object and post a runnable to
 * uiHandler, and delete outcomes return through onIconResult and onListLoaded. The page index is
 * parked in onStop and restored in onResume, and onDestroy recycles the icon bitmaps held in the
 * three category maps.
 */
package com.mobile.neng.apps.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import com.mobile.neng.apps.NengApplication;
import com.mobile.neng.apps.R;
import com.mobile.neng.apps.components.TitleBar;
import com.mobile.neng.apps.components.ViewFlow;
import com.mobile.neng.apps.config.AppUrls;
import com.mobile.neng.apps.net.BitmapCache;
import com.mobile.neng.apps.util.AppInfoUtil;
import com.mobile.neng.apps.util.Logger;
import com.mobile.neng.apps.util.DateUtil;
import com.mobile.neng.apps.util.prefs.PreferenceHelper;
import com.mobile.neng.apps.vo.AppsInfo;
import com.mobile.neng.apps.vo.NengAppsInfo;
import com.mobile.neng.apps.vo.UserFavorites;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class AccountActivity extends BaseActivity {

	TitleBar titleBar;
	
	// 适合当前屏幕大小的图片规格
	private static String resolutionCode = "4";
	
	ViewFlow viewFlow;
	
	// 已下载页面 
	ListView downloadListView;
	/**
	 * One title per page; the order matches the two list views added to viewFlow in onCreate.
	 */
	private String [] tabTitles = { "已下载", "更新"};
	private int viewIndex = 0;

	/**
	 * -1 while the activity is stopped or destroyed; onStop moves the live value into
	 * savedPageIndex and onResume moves it back.
	 */
	int pageIndex = -1;
	
	// 短时间切换页面（横竖屏切换），保存用户选择的页面  
	private int savedPageIndex = -1;
	
	// 上一页
	int lastPageIndex = 0;
	
	
	/**
	 * Target of the delayed message 101 sent from onConfigurationChanged.
	 */
	private Handler flowHandler = new AccountMessageHandler(this);
	private ViewFlow.OnScreenChangeListener screenChangeListener = new ScreenChangeListener(this);
	
	LayoutInflater inflater;
	/**
	 * Icon loaders and delete callbacks post their UI work through this handler rather than
	 * touching views directly.
	 */
	Handler uiHandler = new AccountHandler(this);
	private boolean needsRefresh = true;
	
	private int pendingTab = 1;
	
	private int retryCount = 0;
	
	// 更新内容的显示
	AppsInfo selectedApp;
	PopupWindow updatePopup;
	
	// 保存用户的登录信息 
	private PreferenceHelper userInfoStore;
	
	private int pageStep = 1;

	ListView favoriteListView;
	PopupWindow downloadPopup;
	AccountAppsAdapter downloadAdapter;
	AccountAppsAdapter2 updateAdapter;
	private boolean favoritesRefreshed = true;
	private boolean favoritesReleasable = true; // 释放内存
	private boolean favoritesCleanup = true;
	private boolean loadingFavorites = false; // 是否正在加载数据 
	private Map<String,List<UserFavorites>> favoritesByCategory = new HashMap<String,List<UserFavorites>>();
	private Vector<String> favoriteCategories = new Vector<String>();
	
	boolean favoritesPending = true;
	int favoritesDone = 1; 
	
	/** Downloaded icons load only while set; cleared during a fling or a delete. */
	boolean listLoaded = true;
	
	/** 1 while the downloads list ends in a loading or empty row. */
	int downloadPage = 1;
	
	boolean downloadReleasable = true;
	boolean downloadCleanup = true;
	
	Map<String,List<AppsInfo>> downloadsByCategory = new HashMap<String,List<AppsInfo>>();
	
	Vector<String> downloadCategories = new Vector<String>();
	
	/** Set until the downloaded APKs have been listed; the last row then shows loading. */
	boolean downloadsPending = true;
	int downloadIndex = 1;
	
	boolean updatesPending = true;
	boolean updatesLoaded = true;
	boolean updatesReleasable = true;
	boolean updatesCleanup = true;
	
	Map<String,List<AppsInfo>> updatesByCategory = new HashMap<String,List<AppsInfo>>();
	
	Vector<String> updateCategories = new Vector<String>();

	/**
	 * Adds up the sizes of all category lists, skipping null lists; an empty map gives 0.
	 */
	public static int countApps(Map<String, List<AppsInfo>> appFavoriteListByCategory2) {
		int count = 0;
		for (String key : appFavoriteListByCategory2.keySet()) {
			List<AppsInfo> value = appFavoriteListByCategory2.get(key);
			if(value!=null) {
				count+=value.size();
			}
			
		}
		return count;
	}

	/**
	 * 在更新列表的条目旁弹出操作菜单，空间足够时显示在条目下方，否则显示在上方
	 */
	void showUpdateMenu(View anchor, AppsInfo app) {
		// The menu is measured unconstrained first so its height is known before choosing whether
		// it goes below or above the row.
		LinearLayout menuLayout = (LinearLayout) inflater.inflate(R.layout.account_apps_update_popwindow, null);
		((TextView) menuLayout.findViewById(R.id.app_update_info)).setOnClickListener(new UpdateMenuActionListener(this, app));
		((TextView) menuLayout.findViewById(R.id.app_install)).setOnClickListener(new UpdateMenuOpenListener(this, app));
		menuLayout.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		int[] listLocation = new int[2];
		favoriteListView.getLocationInWindow(listLocation);
		int anchorHeight = anchor.getMeasuredHeight();
		int anchorWidth = anchor.getMeasuredWidth();
		int[] anchorLocation = new int[2];
		anchor.getLocationInWindow(anchorLocation);
		// Anchor rectangle in coordinates relative to the list's top, so it can be compared with
		// the list's own height.
		Rect anchorRect = new Rect(anchorLocation[0], anchorLocation[1] - listLocation[1],
				anchorWidth + anchorLocation[0], anchorHeight + (anchorLocation[1] - listLocation[1]));
		int menuHeight = menuLayout.getMeasuredHeight();
		int menuY;
		// Example: list at window y 100, row at window y 400 and 60 high gives rect top 300,
		// bottom 360; with an 80-high menu and a list at least 440 high the menu goes below at y
		// 460, otherwise above at y 320.
		if (favoriteListView.getMeasuredHeight() >= anchorRect.bottom + menuHeight) {
			menuLayout.setBackgroundResource(R.drawable.popwindow_background);
			menuY = listLocation[1] + anchorRect.bottom;
		} else {
			menuLayout.setBackgroundResource(R.drawable.popwindow_background_up);
			menuY = listLocation[1] + (anchorRect.top - menuHeight);
		}
		updatePopup = new PopupWindow(menuLayout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		// A background drawable is set on the focusable popup before it is shown.
		updatePopup.setBackgroundDrawable(new BitmapDrawable());
		updatePopup.showAtLocation(favoriteListView, Gravity.NO_GRAVITY, anchorRect.centerX() - anchor.getMeasuredWidth(), menuY);
		updatePopup.update();
	}

	/**
	 * 在已下载列表的条目旁弹出操作菜单，空间足够时显示在条目下方，否则显示在上方
	 */
	void showDownloadMenu(View anchor, AppsInfo app, String packageName, int index) {
		// Same placement rule as showUpdateMenu, measured against the downloads list; the delete
		// action also receives the package name and row index.
		LinearLayout menuLayout = (LinearLayout) inflater.inflate(R.layout.account_apps_mydown_popwindow, null);
		((TextView) menuLayout.findViewById(R.id.app_install)).setOnClickListener(new DownloadMenuOpenListener(this, app));
		((TextView) menuLayout.findViewById(R.id.app_delete)).setOnClickListener(new DownloadMenuDeleteListener(this, app, packageName, index));
		menuLayout.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		int[] listLocation = new int[2];
		downloadListView.getLocationInWindow(listLocation);
		int anchorHeight = anchor.getMeasuredHeight();
		int anchorWidth = anchor.getMeasuredWidth();
		int[] anchorLocation = new int[2];
		anchor.getLocationInWindow(anchorLocation);
		Rect anchorRect = new Rect(anchorLocation[0], anchorLocation[1] - listLocation[1],
				anchorWidth + anchorLocation[0], anchorHeight + (anchorLocation[1] - listLocation[1]));
		int menuHeight = menuLayout.getMeasuredHeight();
		int menuY;
		if (downloadListView.getMeasuredHeight() >= anchorRect.bottom + menuHeight) {
			menuLayout.setBackgroundResource(R.drawable.popwindow_background);
			menuY = listLocation[1] + anchorRect.bottom;
		} else {
			menuLayout.setBackgroundResource(R.drawable.popwindow_background_up);
			menuY = listLocation[1] + (anchorRect.top - menuHeight);
		}
		downloadPopup = new PopupWindow(menuLayout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		downloadPopup.setBackgroundDrawable(new BitmapDrawable());
		downloadPopup.showAtLocation(downloadListView, Gravity.NO_GRAVITY, anchorRect.centerX() - anchor.getMeasuredWidth(), menuY);
		downloadPopup.update();
	}

	/**
	 * 显示统计信息
	 */
	void showStats(View statsView, String key) {
		// Fills three views from the date in key: day of month, weekday as Chinese text, and month
		// with a two-digit year.
		TextView countView = (TextView) statsView.findViewById(R.id.app_boutique_flow_list_title_item_year);
		TextView sizeView = (TextView) statsView.findViewById(R.id.app_boutique_flow_list_title_item_week);
		TextView rankView = (TextView) statsView.findViewById(R.id.app_boutique_flow_list_title_item_month_day);
		countView.setText(String.valueOf(DateUtil.getDatePart(key, DateUtil.DAY)));
		sizeView.setText(String.valueOf(DateUtil.getChineseWeekday(DateUtil.getDatePart(key, DateUtil.WEEKDAY))));
		String ratio = String.valueOf(DateUtil.getDatePart(key, DateUtil.YEAR));
		// Two-digit year: drops the first two characters, so 2013 is shown as "13".
		String ratioDigits = ratio.substring(2, ratio.length());
		rankView.setText(String.format(context.getString(R.string.month_year_format),
				Integer.valueOf(DateUtil.getDatePart(key, DateUtil.MONTH)), ratioDigits));
	}

	/**
	 * 获取已有的本地应用程序，对其进行更新
	 */
	public List<NengAppsInfo> loadNengApps() {
		List<String> excludePackageNames = new ArrayList<String>();
		excludePackageNames.add("com.android.vending"); // 应用商店
		excludePackageNames.add("com.google.android.apps.walletnfcrel");
		excludePackageNames.add("com.google.android.apps.body");
		excludePackageNames.add("com.google.android.voicesearch");
		excludePackageNames.add("com.google.android.carhome");
		excludePackageNames.add("com.google.android.inputmethod.pinyin"); // 输入法
		excludePackageNames.add("com.google.android.stardroid"); // 星空
		excludePackageNames.add("com.google.android.gm");
		excludePackageNames.add("com.google.android.googlequicksearchbox");
		excludePackageNames.add("com.google.android.apps.maps");
		excludePackageNames.add("com.google.android.street");
		excludePackageNames.add("com.google.android.youtube");
		excludePackageNames.add("com.google.android.apps.books");
		excludePackageNames.add("com.google.earth");
		excludePackageNames.add("com.google.android.music");
		excludePackageNames.add("com.google.android.videos");
		excludePackageNames.add("com.google.android.apps.googlevoice");
		// The installed-app list comes straight from AppInfoUtil.
		return AppInfoUtil.getInstalledAppsInfo(context);
	}	

	/**
	 * 加载应用程序的图标
	 * @param app
	 */
	public void loadAppIcon(final AppsInfo app)
	{
		// Times the icon load so the thread can be paced below.
		long begin = System.currentTimeMillis();
		BitmapDrawable icon = AppInfoUtil.getApkIcon(context, app.getAppIconPath());
		long end = System.currentTimeMillis();
		// A load under 50 ms is followed by a 100 ms sleep and one of 50 to 100 ms by a 50 ms
		// sleep; for example 30 ms of work takes about 130 ms in all, while 150 ms gets no sleep.
		if(end - begin < 50) {
			try {
				Thread.sleep(100);
			}catch(Exception e) {
				e.printStackTrace();
			}
		} else if (end - begin < 100) {
			try {
				Thread.sleep(50);
			}catch(Exception e) {
				e.printStackTrace();
			}
		}
		
		if (icon != null) {
			app.setIcon(icon.getBitmap());

			// The bitmap is stored on the app first so the posted runnable can display it; a null
			// icon posts nothing.
			uiHandler.post(new AppIconShowRunnable(this, app));
		}

	}
	  
	  /**
	   * 网络加载图片 
	   * @param app
	   * @param bitmaps
	   */
	public void loadNetworkIcon(final AppsInfo app, final BitmapCache bitmaps)
	{
		Logger.debug("icon:"+app.getAppsIcon());
		
		long begin = System.currentTimeMillis();
		// Same timing and pacing rule as loadAppIcon, applied to a fetch from the bitmap cache.
		Bitmap bitmap = bitmaps.fetchBitmap(app.getAppsIcon());
		long end = System.currentTimeMillis();
		if(end - begin < 50) {
			try {
				Thread.sleep(100);
			}catch(Exception e) {
				e.printStackTrace();
			}
		} else if (end - begin < 100) {
			try {
				Thread.sleep(50);
			}catch(Exception e) {
				e.printStackTrace();
			}
		}
		if (bitmap != null) {
			app.setIcon(bitmap);

			uiHandler.post(new AppIconLoadRunnable(this ,app, bitmaps));
		}

	}
	
	public void onListLoaded(boolean result)
	{
		// Re-enables icon loading for the downloads list, then reports the outcome and closes the
		// row menu if it is still open.
		this.listLoaded = true;
		if (result) {
			uiHandler.post(new ShowDeleteSuccessToast(this));
		} else {
			uiHandler.post(new ShowDeleteFailToast(this));
		}
		if (downloadPopup != null && downloadPopup.isShowing()) {
			downloadPopup.dismiss();
		}
	}
	
	public void onIconResult(boolean result, String packageName, int index)
	{
		// On success the row is removed on the handler's thread using the package name and index;
		// on failure only a toast is posted.
		if (result) {
			uiHandler.post(new DeleteItemRunnable(this, packageName, index));
		} else {
			uiHandler.post(new DeleteFailedToastRunnable(this));
		}
	}
	
	public void showUpdateDialog()
	{
		AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
		
		// Without a selected app a placeholder dialog with a single back button is shown instead.
		if (selectedApp != null) {
			dialogBuilder.setTitle(selectedApp.getAppsName());
			ScrollView scrollLayout = (ScrollView) inflater.inflate(R.layout.app_update_dialog_demo, null);
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			
			TextView tv = (TextView) scrollLayout.findViewById(R.id.text_update_version);
			tv.setText(selectedApp.getVersionName());
			
			tv = (TextView) scrollLayout.findViewById(R.id.text_update_date);
			// A date that cannot be formatted is ignored and the view keeps its layout text.
			try {
				tv.setText(sdf.format(selectedApp.getUpdateDate()));
			} catch (Exception e) {
			}
			
			tv = (TextView) scrollLayout.findViewById(R.id.text_update_price);
			tv.setText(selectedApp.getAppsPrice());
			
			tv = (TextView) scrollLayout.findViewById(R.id.text_update_size);
			tv.setText(selectedApp.getFileSize());
			
			tv = (TextView) scrollLayout.findViewById(R.id.text_update_lang);
			tv.setText(selectedApp.getAppsLanguage());
			
			tv = (TextView) scrollLayout.findViewById(R.id.text_update_sdk);
			tv.setText(selectedApp.getMinSdkVER());
			
			tv = (TextView) scrollLayout.findViewById(R.id.text_update_msg);
			tv.setText(selectedApp.getUpdateMsg());

			dialogBuilder.setView(scrollLayout);
			
			dialogBuilder.setPositiveButton("查看详细", new OpenAppDetailsDialogListener(this));
			
		} else {
			dialogBuilder.setTitle("更新信息");
			dialogBuilder.setMessage("暂无更新信息");
			dialogBuilder.setPositiveButton("返回", new EmptyDialogClickListener(this));
		}
		AlertDialog updateDialog = dialogBuilder.create();
		updateDialog.show();
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		Logger.debug("onConfigurationChanged");
		super.onConfigurationChanged(newConfig);
		// Jumps to the page other than the current one (0 goes to 1, anything else to 0), then
		// sends message 101 after 800 ms.
		lastPageIndex = pageIndex;
		if(pageIndex==0) {
			viewFlow.jumpToScreen(1);
		}else {
			viewFlow.jumpToScreen(0);
		}
		flowHandler.sendEmptyMessageDelayed(101, 800);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.app_account_activity);
		
		Intent currentIntent = this.getIntent();
		if (currentIntent != null ) {
			// The starting page comes from the "viewIndex" extra, defaulting to the first page.
			viewIndex = currentIntent.getIntExtra("viewIndex", 0);
		}
		
		userInfoStore = new PreferenceHelper(this, "USERINFO"); 

		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// 初始化屏幕的分辨率，便于对应正确的图标分辨率 
		if (AppUrls.screenHeight == 0) {
			this.getApplication();
			NengApplication.recordScreenSize(this);
		}
		
		// Heights 1280, 1184 and 1024 select "6" and 960 selects "5"; for example an 800-pixel
		// screen keeps the current code.
		switch (AppUrls.screenHeight) {
		case 1280:
			resolutionCode = "6";
			break;
		case 1184:
			resolutionCode = "6";
			break;
		case 1024:
			resolutionCode = "6";
			break;
		case 960:
			resolutionCode = "5";
			break;
		default:
			break;
		}

		// session为空时重新请求
		if(AppUrls.sessionId == null || AppUrls.sessionId.length()==0) {
			ServiceRequestThread2 serviceThread = new ServiceRequestThread2(this);
			serviceThread.start();
		}

		viewFlow = (ViewFlow)this.findViewById(R.id.account_main_flow);
		viewFlow.setOnScreenChangeListener(screenChangeListener);
		viewFlow.setCurrentScreen(viewIndex);
		viewFlow.setBackgroundColor(0xFF000000);
		
		// 初始化下载页，已下载的app应用，默认显示在第一个page 
		downloadListView = new TouchInterceptListView(this, this);
		downloadListView.setCacheColorHint(0);
		downloadListView.setBackgroundColor(0xFFFFFFFF);
		downloadListView.setDividerHeight(0);
		viewFlow.addView(downloadListView);
		downloadListView.setOnScrollListener(new ScrollLoadListener(this));

		
		
		// Added second, so it is page 1; showUpdateMenu positions its popup against this list.
		favoriteListView = new TouchInterceptListView(this, this);
		favoriteListView.setCacheColorHint(0);
		favoriteListView.setBackgroundColor(0xFFFFFFFF);
		favoriteListView.setDividerHeight(0);
		viewFlow.addView(favoriteListView);
		favoriteListView.setOnScrollListener(new ScrollStateListener3(this));

		titleBar = (TitleBar)findViewById(R.id.titleBar);
		titleBar.setSelector(viewIndex);
		titleBar.setTitles(tabTitles);
		titleBar.setViewFlow(viewFlow);
	}

	@Override
	public void onDestroy() {

		pageIndex = -1;		
		// Each map is handled the same way: recycle every icon not yet recycled, then clear and
		// drop the map only when both of its flags are set.
		if(favoritesByCategory!=null && favoritesByCategory.size()>0) {
			Iterator iter = favoritesByCategory.keySet().iterator();
			while(iter.hasNext()) {
				Object key = iter.next();
				List<UserFavorites> appFavoriteListByCategory2 = favoritesByCategory.get(key);
				if(appFavoriteListByCategory2!=null && appFavoriteListByCategory2.size()>0) {
					for(UserFavorites app:appFavoriteListByCategory2) {
						if(app.getIcon()!=null && !app.getIcon().isRecycled()) {
							Logger.debug("appFavoriteList recycle()................");
							app.getIcon().recycle();
						} 
					}
				}
				
			}
			if(favoritesReleasable) {
				if(favoritesCleanup) {
					Logger.debug("appFavoriteList clear()................");
					favoritesByCategory.clear();
					favoritesByCategory = null;
				}
			}
		}
	
		if(downloadsByCategory!=null && downloadsByCategory.size()>0) {
			Iterator iter = downloadsByCategory.keySet().iterator();
			while(iter.hasNext()) {
				Object key = iter.next();
				List<AppsInfo> value = downloadsByCategory.get(key);
				if(value!=null && value.size()>0) {
					for(AppsInfo app:value) {
						if(app.getIcon()!=null && !app.getIcon().isRecycled()) {
							Logger.debug("appDownloadList recycle()................");
							app.getIcon().recycle();
						} 
					}
				}
				
			}
			if(downloadCleanup) {
				if(downloadReleasable) {
					Logger.debug("appDownloadList clear()................");
					downloadsByCategory.clear();
					downloadsByCategory = null;
				}
			}
		}
		
		if(updatesByCategory!=null && updatesByCategory.size()>0) {
			Iterator iter = updatesByCategory.keySet().iterator();
			while(iter.hasNext()) {
				Object key = iter.next();
				List<AppsInfo> value = updatesByCategory.get(key);
				if(value!=null && value.size()>0) {
					for(AppsInfo app:value) {
						if(app.getIcon()!=null && !app.getIcon().isRecycled()) {
							Logger.debug("appUpdateList recycle()................");
							app.getIcon().recycle();
						} 
					}
				}
				
			}
			if(updatesCleanup) {
				if(updatesReleasable) {
					Logger.debug("appUpdateList clear()................");
					updatesByCategory.clear();
					updatesByCategory = null;
				}
			}
		}
			
		super.onDestroy();
	}
	@Override
	public void onResume() {
		// Restores the page saved by onStop only when nothing set pageIndex in between.
		if(pageIndex==-1 && savedPageIndex!=-1) {
			pageIndex = savedPageIndex;
			savedPageIndex = -1;
		}
		
		super.onResume();
	}

	@Override
	protected void onStop() {
		
		// Saved before clearing so a quick stop and restart, such as a rotation, returns to the
		// same page.
		savedPageIndex = pageIndex;
		pageIndex = -1;
		
		super.onStop();
	}
}
