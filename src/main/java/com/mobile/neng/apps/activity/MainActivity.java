/*
 * Runs the app's main screen, where every page is a numbered state. Clicks, the back key, incoming
 * intents and notifications send those numbers to `uiHandler` as message codes. They send task
 * codes such as 124 to `taskHandler2`. `currentState` and `defaultState` are static, so any
 * instance reading them sees the same values, and `onDestroy` resets both to 0. `showPage` sets
 * which adapters refresh or pause and whether the bottom panel shows. `showUserProfile` switches
 * the same list and header views over to another user's data. `onCreate` builds the views and
 * adapters before it calls `handleIntent`, because the intent branches use those views and
 * adapters directly.
 */
package com.mobile.neng.apps.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.provider.SearchRecentSuggestions;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AbsoluteLayout;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.nfc.data.NFCUserInfoVO;
import com.mobile.neng.apps.NengApplication;
import com.mobile.neng.apps.R;
import com.mobile.neng.apps.activity.nfc.NfcHelper;
import com.mobile.neng.apps.config.AppUrls;
import com.mobile.neng.apps.config.DialogFactory;
import com.mobile.neng.apps.components.HorizontialListView;
import com.mobile.neng.apps.components.MainHomeTopTitleBar;
import com.mobile.neng.apps.components.NengHomeBodyLayout;
import com.mobile.neng.apps.components.NengHomeListView;
import com.mobile.neng.apps.components.ViewFlow;
import com.mobile.neng.apps.service.AppsUpdateService;
import com.mobile.neng.apps.service.CrashReportService;
import com.mobile.neng.apps.service.FloatService;
import com.mobile.neng.apps.service.NengApkDownloadService;
import com.mobile.neng.apps.friend.FriendRequestThread;
import com.mobile.neng.apps.friend.OnFriendResultListener;
import com.mobile.neng.apps.friend.SlideAnimator;
import com.mobile.neng.apps.util.DeviceUtil;
import com.mobile.neng.apps.util.DimensionUtil;
import com.mobile.neng.apps.util.EventLogger;
import com.mobile.neng.apps.util.Logger;
import com.mobile.neng.apps.util.ShortcutChecker;
import com.mobile.neng.apps.util.io.IoUtils;
import com.mobile.neng.apps.util.prefs.PreferenceHelper;
import com.mobile.neng.apps.vo.PageHomeHeadVO;
import com.mobile.neng.apps.vo.ResumeDownloadTaskVO;
import com.mobile.neng.apps.vo.UserInfoVO;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Activity for the main screen; it also serves as the click listener for the bottom tabs, the
 * header titles, the avatar and the top icons.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {
    
	/**
	 * Set false in `onCreate` and true in `onDestroy`, so code holding only the class can tell
	 * whether the last instance is gone.
	 */
	public static boolean isDestroyed = false;
    /**
     * Holds the state passed to `launchWithState`; it is written just before the activity is
     * relaunched.
     */
    public static int pendingState = -1;

	private LinearLayout homeHeader;
	TextView titleText;
	private ImageView loadingIcon;
	private LinearLayout listContainer;
	NengHomeListView homeListView;
	
	ViewFlow viewFlow;
	GridView recommendGrid;
	GridView friendGrid;
	GridView categoryGrid;
	
	MainHomeTopTitleBar mainTitleBar;
	TextView bottomText;
	private LinearLayout bottomPanel;
	
	
	private TabsGridAdapter5 tabRefresher;
	AppsGridAdapter listController;
	DarenGridAdapter pageController;
	NearbyFriendAdapter2 downloadTaskController;
	AppsPageAdapter searchAdapter;
	BackupGridAdapter homeController;
	MenuAppsAdapter updateController;
	private LinearLayout userPanel;
	private HorizontialListView userAppsList;
	TextView messageCount;
	TextView friendButton;
	private ImageView voiceIcon;
	private ImageView queryIcon;
	private ImageView messageIcon;
	private ImageView myAppsIcon;
	LinearLayout.LayoutParams fullLayoutParams = new LinearLayout.LayoutParams(
			LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);

	NotificationManager notificationManager;
	PageHomeHeadVO headVo;
	private String searchContent;
	UserSysMsgAdapter messageAdapter;
	MainMenuGridAdapter menuAdapter;
	FriendSourceAdapter friendSourceAdapter;
	WeiboShareAdapter weiboShareAdapter;
	EmailSuffixAdapter emailSuffixAdapter;
	DarenAdapter darenAdapter;
	ShakeGridAdapter shakeAdapter;
	ScrollingGridAdapter scrollingAdapter;
	MayKnowFriendsAdapter mayKnowAdapter;
	private SocialFriendAppsAdapter socialAppsAdapter;
	
	AppsGridAdapter2 appsGridAdapter;
	MenuAppsGridAdapter menuAppsAdapter;
	MenuPagesAdapter menuPagesAdapter;
	AppsListAdapter appsListAdapter;
	AppGridAdapter appGridAdapter;
	FriendGridAdapter friendGridAdapter;
	UserGridAdapter userGridAdapter;
	private AppsSyncAdapter appsSyncAdapter;
	GridView gridView;
	SyncAppsAdapter syncAppsAdapter;
	FriendListAdapter friendListAdapter;
	private FriendListAdapter userListAdapter;
	ResumeDownloadAdapter resumeAdapter;
	AppDataHost resultsAdapter;
	AppListHolder appListHolder;
	AppsGridAdapter3 appsGridAdapter3;
	public String lastSearch;
	/** 搜索框 */
	LinearLayout searchBar;
	HorizontalScrollView tabScroll;
	AbsoluteLayout absoluteContainer;
	SlideAnimator slideAnimator;
	ImageView userAvatar;
	String userPhotoPath;
	String cacheDir;
	File tempPhotoFile;
	File cropPhotoFile;
	private FriendRequestThread friendAddTask;
	public Bitmap userAvatarBitmap;
	private static final int IMAGE_REQUEST_CODE = 1;
	private static final int PHOTO_REQUEST_TAKEPHOTO = 2;
	private static final int PHOTO_REQUEST_GALLERY = 3;
	LayoutInflater layoutInflater;
	int screenIndex = 0;
	private ViewFlow.OnScreenChangeListener screenChangeListener = new ScreenChangeListener3(this);
	private MainHomeTopTitleBar.OnTitleChangedListener titleChangeListener = new TitleChangeListener(this);
	/**
	 * True from `showUserProfile` until the back key clears it; `restoreFromProfile` checks it but
	 * does not clear it.
	 */
	private boolean showingUserProfile = false;
	
	/** 当前状态栈 */
	private List<Integer> navigationStack = new ArrayList<Integer>();
	AlertDialog avatarDialog = null;
	String friendStatus = null;
	OnFriendResultListener friendEventListener = new FriendCheckCallback(this);
	/**
	 * Copied from the "show_query_friend" extra on a showState 200 intent; the next back press
	 * passes it to `weiboShareAdapter.openAddFriendAction` and resets it to 0.
	 */
	private int queryFriendFlag = 0;
	
	/** 标签 */
	private String defaultTabName = "index";
	/** ui handler */
	public Handler uiHandler = new MainStateHandler(this);
	/** task handler */
	public Handler taskHandler2 = new MainActivityHandler(this);
	boolean isFirstLoad = true;
	Handler delayHandler = new AvatarUploadHandler(this);
	
	/** 底部标签栏 */
	private LinearLayout searchTab;
	private LinearLayout categoryTab;
	private LinearLayout homeTab;
	private LinearLayout friendAppsTab;
	private LinearLayout darenTab;
	private LinearLayout messageTab;
	private LinearLayout accountTab;
	private LinearLayout followTab;
	private LinearLayout moreTab;
	private LinearLayout titleBarLayout;
	
	TextView headerTitle;
	
	TextView secondaryTitle;
	
	TextView tertiaryTitle;
	
	private LinearLayout topPanel;
	private LinearLayout secondaryPanel;
	private LinearLayout tertiaryPanel;
	/**
	 * Static so it survives across instances; 110 is set by `showUserProfile`, and 118 is treated
	 * as the home page by `handleIntent` and the back key.
	 */
	public static int currentState = 0;
	public static int defaultState = 0;

	NengHomeBodyLayout bodyLayout;

	/**
	 * Opens a fresh main screen with showState 118, which `handleIntent` forwards as message 118,
	 * then finishes the calling activity.
	 */
	public static void launchHome(Activity activity) {
        Intent intent = new Intent(activity, MainActivity.class);
        intent.putExtra("showState", 118);
        activity.startActivity(intent);
        activity.finish();
    }
    
    /**
     * Records the state in the static `pendingState` before relaunching home.
     */
    public static void launchWithState(Activity activity, int state) {
        pendingState = state;
        launchHome(activity);
    }
    
    /**
     * Expects the tab layout's first child to be an ImageView and its second a TextView; type 1
     * marks the tab selected with red text, and any other type gives gray text. A null layout is
     * ignored.
     */
    private static void setTabState(LinearLayout layout, int type, int resourceId) {
		if (null == layout) {
			return;
		}
		ImageView icon = (ImageView) layout.getChildAt(0);
		icon.setBackgroundResource(resourceId);
		TextView textView = (TextView) layout.getChildAt(1);
		if (1 == type) {//选中状态图标和字体颜色
			textView.setTextColor(Color.RED);
		} else {
			textView.setTextColor(layout.getResources().getColor(R.color.gray));
		}
	}
	
	/**
	 * Returns the whole file as bytes, or null when the file is null or any IOException occurs (a
	 * missing file included).
	 */
	public static byte[] readFileBytes(File file) {
		if (null != file) {
			InputStream is = null;
			try {
				is = new DataInputStream(new FileInputStream(file));
				// Copies in 1000-byte chunks, so a 2500-byte file is read as 1000, 1000 and 500
				// bytes before the buffer is returned.
				ByteArrayOutputStream baos = new ByteArrayOutputStream(1000);
				byte[] bt = new byte[1000];
				for (int len; (len = is.read(bt)) != -1;) {
					baos.write(bt, 0, len);
				}
				is.close();
				baos.close();
				return baos.toByteArray();
			} catch (IOException e) {
				if (is != null) {
					try {is.close();} catch (IOException ex) {}
				}
				return null;
			}
		}
		return null;
	}
	
	/**
	 * Does the same as `launchWithState`.
	 */
	public static void relaunchWithState(Activity activity, int state) {
	    launchWithState(activity, state);
	}
	
	/**
	 * Posts the update notification; tapping it reopens this activity with showState 113.
	 */
	static void showUpdateNotification(MainActivity activity, int number) {
		Intent intent = new Intent(activity, MainActivity.class);
		intent.putExtra("showState", 113);
		// FLAG_CANCEL_CURRENT replaces any earlier PendingIntent with this request, so the newest
		// extras are used.
		PendingIntent pendingIntent = PendingIntent.getActivity(activity, 0, intent,
				PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		Notification notification = new Notification.Builder(activity)
				.setSmallIcon(R.drawable.notification_icon)
				.setTicker(activity.getString(R.string.update_notification_title))
				.setWhen(System.currentTimeMillis())
				.setNumber(number)
				.setAutoCancel(true)
				.setLights(Color.BLUE, 500, 5000)
				.setContentTitle(activity.getString(R.string.update_notification_title))
				.setContentText(new StringBuilder(String.valueOf(activity.getString(R.string.update_notification_count_prefix))).append(number)
						.append(activity.getString(R.string.update_notification_count_suffix)).toString())
				.setContentIntent(pendingIntent)
				.build();
		// Cancelling id 1000 before notifying makes the ticker show again even when a notification
		// with that id is already up; for number 3 the text is the prefix string, then "3", then
		// the suffix string.
		activity.notificationManager.cancel(1000);
		activity.notificationManager.notify(1000, notification);
		((NengApplication) activity.getApplication()).savePreviousUpdateTime();
		// The sound plays only when the global update-sound setting equals 1.
		if (AppUrls.updateSound == 1) {
			AppUrls.soundPlayer.play(1);
		}
	}
	
	/**
	 * Turns the current intent into a screen. An NFC NDEF intent opens the sender's profile and
	 * starts a friend request. Otherwise the "showState" extra picks a state message, and view,
	 * search or extra data can then start a search.
	 */
	private void handleIntent() {
		Intent intent = getIntent();
		// With no intent the activity falls back to the home state.
		if (intent == null) {//首页
			uiHandler.sendEmptyMessage(118);
		} else if (NfcAdapter.ACTION_NDEF_DISCOVERED.equals(getIntent().getAction())) {
	        Parcelable[] rawMsgs = getIntent().getParcelableArrayExtra(NfcAdapter.EXTRA_NDEF_MESSAGES);
	        NdefMessage msg = (NdefMessage) rawMsgs[0];
	        NdefRecord record = msg.getRecords()[0];
	        byte[] payload = record.getPayload();
	        NFCUserInfoVO userInfoVO = (NFCUserInfoVO) NfcHelper.deserialize(payload);
	        UserInfoVO userInfo = new UserInfoVO();
	        userInfo.setId(userInfoVO.getUserId());
	        userInfo.setIconPath(userInfoVO.getIconPath());
	        userInfo.setNickname(userInfoVO.getNickname());
	        userInfo.setFriend(true);
	        EventLogger.logEvent(context, "add_friend", "腾讯");
	        // The first application entry goes with the friend request; when there are no entries
	        // an empty string is sent instead.
	        String[] entries = NengApplication.getInstance().getEntries();
	        String firstEntry = null;
	        if (entries == null || entries.length == 0) {
	            firstEntry = "";
	        } else {
	            firstEntry = entries[0];
	        }
	        // The request runs on its own thread and reports back through `uiHandler`; the profile
	        // opens right away without waiting for it.
	        friendAddTask = new FriendRequestThread(userInfo, firstEntry, uiHandler, context, new View(context), 1);
	        friendAddTask.start();
	        showUserProfile(userInfo);
	    } else {
			// A missing extra gives 0, which matches no branch, so only the search handling below
			// runs.
			int showState = intent.getIntExtra("showState", 0);
			Logger.debug("showState:"+showState);
			// -1 restores the default state only when the profile page (110) is showing, and also
			// puts back the user's own nickname and photo.
			if (showState == -1 && currentState == 110) {
				uiHandler.sendEmptyMessage(defaultState);
				titleText.setText(AppUrls.nickname);
				refreshUserPhoto();
			} else if (showState == 118) {//回主页
				uiHandler.sendEmptyMessage(118);
			} else if (111 == showState) {
				uiHandler.sendEmptyMessage(111);
				refreshUserPhoto();
				return;
			} else if (113 == showState) {
				uiHandler.sendEmptyMessage(113);
				refreshUserPhoto();
				return;
			} else if (125 == showState) {
				uiHandler.sendEmptyMessage(125);
				refreshUserPhoto();
			} else if (126 == showState) {
				uiHandler.sendEmptyMessage(126);
				refreshUserPhoto();
			//显示用户详细信息
			} else if (200 == showState) {
				// For 200, the own friend list is reloaded first; the profile opens only when a
				// non-empty "userid" extra is present.
				friendListAdapter.loadFriends(AppUrls.userId);
				UserInfoVO userInfo = new UserInfoVO();
				if (intent.getStringExtra("userid") != null && !"".equals(intent.getStringExtra("userid"))) {
					queryFriendFlag = intent.getIntExtra("show_query_friend",0);
					userInfo.setId(intent.getStringExtra("userid"));
					userInfo.setNickname(intent.getStringExtra("nickname"));
					userInfo.setIconPath(intent.getStringExtra("iconpath"));
					userInfo.setFriend(intent.getBooleanExtra("isFriend", false));
					showUserProfile(userInfo);
				}
			}
			//处理第三方URL链接
			if (Intent.ACTION_VIEW.equals(intent.getAction())) {
				// Each recognized host gives the search term from a query parameter: "details" and
				// "market.android.com" use "id", and "search" uses "q".
				if (intent.getData() != null) {
					String type = intent.getData().getHost();
					if ("details".equals(type)){
						searchContent = intent.getData().getQueryParameter("id");
					} else if ("search".equals(type)) {
						searchContent = intent.getData().getQueryParameter("q");
						if (searchContent != null) {
							// Strips the "pname:" marker, so q="pname:com.example.app" becomes
							// "com.example.app".
							searchContent = searchContent.replace("pname:", "");
						}
					} else if ("market.android.com".equals(type)) {
						searchContent = intent.getData().getQueryParameter("id");
					}
				}
			} else if (Intent.ACTION_SEARCH.equals(intent.getAction())){
				// A system search delivers the query in SearchManager.QUERY; otherwise a
				// "search_content" extra is used if present.
				searchContent = intent.getStringExtra(SearchManager.QUERY);
			} else if (intent.getExtras() != null && intent.getExtras().getString("search_content") != null){
				searchContent = intent.getExtras().getString("search_content");
			}
			Logger.debug("currSearchContent:" + searchContent
					+ " searchContent:" + lastSearch);
			
			// A query equal to `lastSearch` is skipped, so a repeated intent does not search
			// twice; the back key clears `lastSearch` so the same query can run again.
			if (searchContent != null && !searchContent.equals(lastSearch)) {
				lastSearch = searchContent;
				// Saves the query to the recent-suggestions provider before sending state 109 to
				// show results.
				new SearchRecentSuggestions(this,
						"com.mobile.neng.apps.provider.SearchSuggestionProvider",
						1).saveRecentQuery(lastSearch, null);
				uiHandler.sendEmptyMessage(109);
				refreshUserPhoto();
			}
		}
	}
	
	
	/**
	 * Puts the default avatar and loading icon back, then reloads the saved photo in the
	 * background when `userPhotoPath` is not blank.
	 */
	private void refreshUserPhoto() {//设置用户头像，启动下载图片
		if (null != userAvatar) {
			userAvatar.setBackgroundResource(R.drawable.user_photo);
		}
		if (null != loadingIcon) {
			loadingIcon.setVisibility(View.VISIBLE);
		}
		if (null != userPhotoPath && !"".equals(userPhotoPath.trim())) {
			//下载
			new BitmapLoadThread(this, userPhotoPath).start();
		}
	}
	
	/**
	 * Puts the header back to the logged-in user after a profile was shown: photo, nickname, and
	 * the friend strip's own adapter.
	 */
	private void restoreFromProfile() {
		if (showingUserProfile) {
			refreshUserPhoto();
			titleText.setText(AppUrls.nickname);
			if (userAppsList != null && friendListAdapter != null) {
				userAppsList.setAdapter(friendListAdapter);
			}
		}
	}
	
	/**
	 * Sets every bottom tab to unselected, then marks home as selected.
	 */
	private void resetTabs() {
		setTabState(categoryTab, 0, R.drawable.ic_menu_categories);
		setTabState(homeTab, 0, R.drawable.home_ic_menu_refersh_market_home_normal);
		setTabState(friendAppsTab, 0, R.drawable.home_ic_menu_friend_apps_market_home_normal);
		setTabState(messageTab, 0, R.drawable.latitude_icon);
		setTabState(accountTab, 0, R.drawable.ic_menu_invite);
		setTabState(followTab, 0, R.drawable.home_ic_menu_message_market_home_normal);
		setTabState(moreTab, 0, R.drawable.ic_menu_preferences);
		setTabState(searchTab, 0, R.drawable.home_ic_menu_search_market_home_normal);
		setTabState(darenTab, 0, R.drawable.home_ic_menu_daren_market_home_normal);
		setTabState(homeTab, 1, R.drawable.home_ic_menu_refersh_market_home_normal);
	}
	
	/**
	 * Starts `NengApkDownloadService` once for each entry in the saved resume list.
	 */
	private void resumeDownloads() {//继续上次的下载
		for (ResumeDownloadTaskVO node : AppUrls.resumeTaskList) {
			String packagename = node.getAppsPackage();
			ResumeDownloadTaskVO currResumeDownloadTaskVO = null;
			// Finds the first entry with the same package name, so when two entries share a
			// package, that first entry is sent each time.
			for (ResumeDownloadTaskVO currNode : AppUrls.resumeTaskList) {
				if (null != currNode && null !=currNode.getAppsPackage()) {
					if (currNode.getAppsPackage().equals(packagename)) {
						currResumeDownloadTaskVO = currNode;
						break;
					}
				}
			}
			if (null != currResumeDownloadTaskVO) {
				Intent service = new Intent(context,
						NengApkDownloadService.class);
				service.setAction("apk_download_action");
				Bundle extras = new Bundle();
				// 用当前时间的后几位作为通知id
				String notificationId = String.valueOf(System
						.currentTimeMillis());
				// The id is the millisecond timestamp from index 6 on; "1234567890123" becomes
				// "7890123", which is 7890123 and fits in an int.
				extras.putInt("notificationId", Integer
						.parseInt(notificationId.substring(6,
								notificationId.length())));
				extras.putParcelable("AppVO", currResumeDownloadTaskVO);
				service.putExtras(extras);
				context.startService(service);
			}
		}
	}
	
	/**
	 * Sets `cacheDir`, which photo capture and cropping use, and loads the avatar path saved under
	 * "userphoto".
	 */
	public final void loadUserPhoto() {
		cacheDir = NengApplication.getInstance().getProfileDir();
		userPhotoPath = prefs.getString("userphoto", (String) null);
		if (null != userPhotoPath && !"".equals(userPhotoPath.trim())) {
			new BitmapLoadThread(this, userPhotoPath).start();
		}
	}
	
	/**
	 * Shows the main list and sets which adapters run for the given state.
	 */
	public final void showPage(final int state) {
		showListView(homeListView);
		// `appsGridAdapter3` refreshes only on the home state and is paused on every other one;
		// `onPause` and `onResume` follow the same rule.
		if (state == 118) {
			if (null != appsGridAdapter3) {
				appsGridAdapter3.refresh();
			}
		} else {
			if (null != appsGridAdapter3) {
				appsGridAdapter3.pauseRefresh();
			}
		}
		// `appsGridAdapter` is stopped on state 106 and resumed on any other state.
		if (state == 106) {
			if (null != appsGridAdapter) {
				appsGridAdapter.stop();
			}
		} else if (null != appsGridAdapter) {
				appsGridAdapter.resume();
		}
		
		// State 105 calls `beginRefresh` on the social adapter, and other states call `refresh`.
		if (state == 105) {
			if (null != socialAppsAdapter) {
				socialAppsAdapter.beginRefresh();
			}
		} else if (null != socialAppsAdapter) {
				socialAppsAdapter.refresh();
		}
		// Shaking is paused on every page change; `shakeAdapter` must not be null here, and it is
		// set in `onCreate` and nulled only in `onDestroy`.
		shakeAdapter.pauseShaking();
		if (null != scrollingAdapter) {
			scrollingAdapter.startScroll();
		}
		// The bottom panel shows for 117. It shows for 101 and 123 only while `menuAppsAdapter` or
		// `menuPagesAdapter` respectively is still null, and it is hidden for every other state.
		switch (state) {
		case 101:
			if (null == menuAppsAdapter) {
				bottomPanel.setVisibility(View.VISIBLE);
			} else {
				bottomPanel.setVisibility(View.GONE);
			}
			break;
		case 117:
			bottomPanel.setVisibility(View.VISIBLE);
			break;
		case 123:
			if (null == menuPagesAdapter) {
				bottomPanel.setVisibility(View.VISIBLE);
			} else {
				bottomPanel.setVisibility(View.GONE);
			}
			break;
		default:
			bottomPanel.setVisibility(View.GONE);
			break;
		}
	}
	
	/**
	 * Both arguments are View visibility constants.
	 */
	public final void setTopBarVisibility(int titleBar,int mainTitleBar){
		titleBarLayout.setVisibility(titleBar);//标题栏
		this.mainTitleBar.setVisibility(mainTitleBar);//主页标题控制栏
	}
	
	/**
	 * Sets the visibility of the three header rows and of the friend button, all as View
	 * visibility constants.
	 */
	public final void setHeaderVisibility(int topVisibility, int title1Visibility, int title2Visibility, int friendVisibility) {
		topPanel.setVisibility(topVisibility);
		secondaryPanel.setVisibility(title1Visibility);
		tertiaryPanel.setVisibility(title2Visibility);
		friendButton.setVisibility(friendVisibility);
	}
	
	
	/**
	 * Shows the given list and hides every other child of the container; if the list is not a
	 * child yet it is appended with its own visibility. Showing C in [A, B] leaves A and B GONE
	 * and C added.
	 */
	public final void showListView(AbsListView absListView) {
		boolean found = false;
		for (int i = 0; i < listContainer.getChildCount(); i++) {
			if (listContainer.getChildAt(i).equals(absListView)) {
				listContainer.getChildAt(i).setVisibility(View.VISIBLE);
				found = true;				
			} else {
				listContainer.getChildAt(i).setVisibility(View.GONE);
			}
		}
		// Adding only when absent keeps a list from being added twice as a child.
		if (!found) {
			listContainer.addView(absListView);
		}
	}
	
	/**
	 * Switches the shared list and header views to another user's profile and sets `currentState`
	 * to 110.
	 */
	public final void showUserProfile(UserInfoVO vo) {
		// The state being left is pushed onto `navigationStack` before the page changes.
		int returnState = currentState;
		navigationStack.add(returnState);
		showPage(110);
		showingUserProfile = true;
		// `showPage` runs before `currentState` becomes 110, so it sees 110 as the target and
		// hides the bottom panel.
		loadingIcon.setVisibility(View.GONE);
		appsSyncAdapter = new AppsSyncAdapter(context, layoutInflater,
				vo.getId(), vo.getNickName(), vo.getIconPath(), vo
						.isFriend(), homeListView);
		homeListView.setAdapter(appsSyncAdapter);
		// A bitmap carried in the VO is used only if it has not been recycled; otherwise the
		// default avatar shows while the icon loads.
		if(vo.getUserPhoto() != null && vo.getUserPhoto().isRecycled() == false){
			userAvatar.setBackgroundDrawable(new BitmapDrawable(vo.getUserPhoto()));
			appsSyncAdapter.setCachedIcon(vo.getUserPhoto());
		}else{
			userAvatar.setBackgroundResource(R.drawable.user_photo);
			new BitmapLoadThread(this, vo.getIconPath()).start();
		}
		titleText.setText(vo.getNickName());
		// The friend strip gets a new adapter for this user; `restoreFromProfile` later sets the
		// logged-in user's adapter back.
		userListAdapter = new FriendListAdapter(userAppsList, context, vo
				.getId());
		userAppsList.setAdapter(userListAdapter);
		currentState = 110;
		// The header title is built from the `user_apps_title` string with the nickname filled in.
		headerTitle
				.setText(context.getString(R.string.user_apps_title, vo
						.getNickName()));
		headerTitle.setTextColor(Color.BLACK);
		// The button is cleared and enabled here; `updateFriendButton` later sets its text and
		// action from the friend status.
		friendButton.setText("");
		setHeaderVisibility(View.VISIBLE, View.GONE, View.GONE, View.VISIBLE);
		setTopBarVisibility(View.GONE, View.GONE);//标题栏和主页隐藏
		setListVisibility(View.VISIBLE,View.INVISIBLE);
		setHomeVisibility(View.GONE, View.VISIBLE);
		friendButton.setEnabled(true);
	}
	
	/**
	 * Passes the given string to `friendListAdapter.removeUser`.
	 */
	public final void runSearch(String searchContent) {
		friendListAdapter.removeUser(searchContent);
	}
	
	/** 刷新头像 */
	public final void refreshAvatars() {
		// Does nothing until a bitmap has been loaded; after that it pushes the bitmap into each
		// adapter that exists and redraws it.
		if (null != userAvatarBitmap) {
			if (null != userAvatar) {//左上角
				userAvatar.setBackgroundDrawable(new BitmapDrawable(userAvatarBitmap));
			}
			if (null != appsGridAdapter) {
				appsGridAdapter.setPlaceholderIcon(userAvatarBitmap);
				appsGridAdapter.notifyDataSetChanged();
			}
			if (null != appsSyncAdapter) {//用户详细页面
				appsSyncAdapter.setCachedIcon(userAvatarBitmap);
				appsSyncAdapter.notifyDataSetChanged();
			}
			if (null != resultsAdapter) {
				resultsAdapter.setPhoto(userAvatarBitmap);
				resultsAdapter.notifyDataSetChanged();
			}
			if (null != appListHolder) {
				appListHolder.setPhoto(userAvatarBitmap);
				appListHolder.notifyDataSetChanged();
			}
		}
	}
	
	public final void setBottomVisibility(int bottomVisibility) {
		bottomPanel.setVisibility(bottomVisibility);
	}
	
	/**
	 * The first argument sets the friend list and the second its container panel.
	 */
	public final void setListVisibility(int listVisibility,int userPanelVisible) {
		userAppsList.setVisibility(listVisibility);//好友列表
		userPanel.setVisibility(userPanelVisible);
	}
	
	
	/** 更新好友按钮 */
	public final void updateFriendButton(final UserInfoVO userInfo) {
		// The status is stored in `friendStatus`. "1" and "2" disable the button with no-op
		// clicks. "3" and "4" enable it with a dialog listener. Any other value leaves the button
		// as it was.
		friendStatus = userInfo.getFriendStatus();
		if ("1".equals(userInfo.getFriendStatus())) {
			friendButton.setEnabled(false);
			friendButton.setText(R.string.already_friends);
			friendButton.setOnClickListener(new NoopClickListenerAlt(this));
		} else if ("2".equals(userInfo.getFriendStatus())) {
			friendButton.setEnabled(false);
			friendButton.setText(R.string.friend_request_pending);
			friendButton.setOnClickListener(new NoopClickListener3(this));
		} else if ("3".equals(userInfo.getFriendStatus())) {
			friendButton.setEnabled(true);
			friendButton.setText(R.string.accept_friend);
			friendButton.setOnClickListener(new UserInfoDialogClickListenerAlt(this, userInfo));
		} else if ("4".equals(userInfo.getFriendStatus())) {
			friendButton.setEnabled(true);
			friendButton.setText(R.string.add_as_friend);
			friendButton.setOnClickListener(new UserInfoDialogClickListener2(this, userInfo));
		}
	}
	
	
	/**
	 * Asks `AppsUpdateService` to run with "ops" set to 1.
	 */
	public final void startUpdateService() {
		Intent service = new Intent(context, AppsUpdateService.class);
		service.putExtra("ops", 1);
		startService(service);
	}
	
	/**
	 * The first argument sets the swipeable ViewFlow and the second the main list.
	 */
	public final void setHomeVisibility(int viewFlowVisibility, int homeListVisibility) {
		viewFlow.setVisibility(viewFlowVisibility);
		homeListView.setVisibility(homeListVisibility);
	}
	
	/**
	 * Passes the user to `friendListAdapter.addUser`.
	 */
	public final void loadFriendApps(UserInfoVO userInfo) {
		friendListAdapter.addUser(userInfo);
	}
	
	/**
	 * Starts a background thread that fetches the home header data.
	 */
	public final void loadHomeHead() {
		new UserInfoSyncThread(this).start();
	}
	
	/**
	 * Only RESULT_OK results are handled. The crop result comes back under PHOTO_REQUEST_GALLERY
	 * as a Bitmap in "data", is written to `cacheDir`/temp.jpg, and is uploaded.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			// The camera path uploads temp.jpg only if `tempPhotoFile` is set and exists.
			case PHOTO_REQUEST_TAKEPHOTO:
				if (tempPhotoFile != null && tempPhotoFile.exists()) {//上传头像
				new UploadAvatarThread(this, new StringBuilder(String.valueOf(cacheDir))
						.append("/").append("temp.jpg").toString()).start();
				}
				break;
			case PHOTO_REQUEST_GALLERY:
					Bundle extras = intent.getExtras();
					if (extras != null) {
						// Any old temp.jpg is deleted, then the cropped bitmap is written as JPEG
						// at quality 100.
						Bitmap photo = (Bitmap) extras.getParcelable("data");
						FileOutputStream out = null;
						boolean saved = false;
						try {
							tempPhotoFile = new File(new StringBuilder(
									String.valueOf(cacheDir)).append("/").append("temp.jpg").toString());
							if (tempPhotoFile.exists() && tempPhotoFile.isFile()) {
								tempPhotoFile.delete();
							}
							out = new FileOutputStream(tempPhotoFile);
							saved = photo.compress(Bitmap.CompressFormat.JPEG, 100, out);
						} catch (Exception e) {
							e.printStackTrace();
						} finally {
							if (out != null) {
								try {out.close();} catch (IOException ex) {}
							}
						}
					
						// Uploads only when `compress` reports success, so a failed write never
						// sends a partial file.
						if (saved && tempPhotoFile != null && tempPhotoFile.exists()) {//上传照片
							new UploadAvatarThread(this,new StringBuilder(String.valueOf(cacheDir))
										.append("/").append("temp.jpg")
										.toString()).start();
						}
			}
				break;
			// IMAGE_REQUEST_CODE starts the system crop activity on `cropPhotoFile`, which is
			// created lazily in `cacheDir` as updateTemp.jpg.
			case IMAGE_REQUEST_CODE:
				if (null == cropPhotoFile) {
					cropPhotoFile = new File(cacheDir, "updateTemp.jpg");
				}
				Uri uri = Uri.fromFile(cropPhotoFile);
				//调用系统剪切工具
				try {
					Intent cropIntent = new Intent("com.android.camera.action.CROP");
					cropIntent.setDataAndType(uri, "image/*");
					//设置裁剪
					cropIntent.putExtra("crop", "true");
					//设置图片的宽高比例
					cropIntent.putExtra("aspectX", 1);
					cropIntent.putExtra("aspectY",1);
					//设置图片的宽高
					cropIntent.putExtra("outputX", 150);
					// The crop is fixed at 1:1 and 150x150 pixels, with the image returned in the
					// result intent, not saved to the URI.
					cropIntent.putExtra("outputY", 150);
					//裁剪结果直接放在返回的Intent中
					cropIntent.putExtra("return-data", true);
					// The crop result comes back as PHOTO_REQUEST_GALLERY, so the case above
					// handles it.
					startActivityForResult(cropIntent, PHOTO_REQUEST_GALLERY);
				} catch(Exception e) {
					// If no app can crop, a toast is shown and no upload happens.
					Toast.makeText(context, "当前Camera软件版本不支持裁剪图片", Toast.LENGTH_SHORT).show();
					}
				break;
			default:
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, intent);
	}
	
	/**
	 * Routes clicks by view id. Protected actions first check that `AppUrls.userId` is non-empty
	 * and otherwise send 124 to `taskHandler2`.
	 */
	@Override
	public void onClick(View view) {
		//更新主列表栏
		if (view.getId() != R.id.main_top_user_icon 
				&& view.getId() != R.id.main_body_bottom_list_title
				&& view.getId() != R.id.main_body_bottom_list_title2
				&& view.getId() != R.id.main_body_bottom_list_title3
				) {
			setTabState(categoryTab, 0, R.drawable.ic_menu_categories);
			setTabState(homeTab, 0, R.drawable.home_ic_menu_refersh_market_home_normal);
			setTabState(friendAppsTab, 0, R.drawable.home_ic_menu_friend_apps_market_home_normal);
			setTabState(darenTab, 0, R.drawable.home_ic_menu_daren_market_home_normal);
			setTabState(messageTab, 0, R.drawable.latitude_icon);
			setTabState(accountTab, 0, R.drawable.ic_menu_invite);
			setTabState(followTab, 0, R.drawable.home_ic_menu_message_market_home_normal);
			setTabState(moreTab, 0, R.drawable.ic_menu_preferences);
			setTabState(searchTab, 0, R.drawable.home_ic_menu_search_market_home_normal);
		}
		// Every click except the more button sends 201 to `popupHandler` with no delay.
		if (view.getId() != R.id.main_btn_more) {
			popupHandler.sendEmptyMessageDelayed(201, 0L);
		}
		
		switch (view.getId()) {
		case R.id.main_body_bottom_list_title:
			// The header rows are dispatched by comparing the text currently shown with string
			// resources, so a row's action follows whatever title it was last given.
			if (headerTitle.getText().toString().equals(getString(R.string.title_updates))) {
				EventLogger.logEvent(context, "main_my_update_apps", "top");
				uiHandler.sendEmptyMessage(113);
			} else if (headerTitle.getText().toString().equals(getString(R.string.title_my_apps))) {
				EventLogger.logEvent(context, "main_my_apps", "top");
				uiHandler.sendEmptyMessage(106);
			} else if (headerTitle.getText().toString().equals(getString(R.string.title_my_profile))) {
				EventLogger.logEvent(context, "main_user_info", "top");
				uiHandler.sendEmptyMessage(114);
			}
			break;
		case R.id.main_body_bottom_list_title2:
			// The second row maps the backup and completed-downloads titles to login-gated states,
			// the friends title to 115 and the my-apps title to 106.
			if(secondaryTitle.getText().toString().equals(getString(R.string.title_backup))){
				EventLogger.logEvent(context,"main_account_backup","top");
				if (AppUrls.userId != null && !"".equals(AppUrls.userId)) {
					uiHandler.sendEmptyMessage(121);
				} else {
					taskHandler2.sendEmptyMessage(124);
				}
			}else if(secondaryTitle.getText().toString().equals(getString(R.string.title_completed_downloads))){
				EventLogger.logEvent(context,"main_complete_download","top");
				if (AppUrls.userId != null && !"".equals(AppUrls.userId)) {
					uiHandler.sendEmptyMessage(112);
				} else {
					taskHandler2.sendEmptyMessage(124);
				}
			}else if(secondaryTitle.getText().toString().equals(getString(R.string.already_friends))){
				EventLogger.logEvent(context,"main_my_friends","top");
				uiHandler.sendEmptyMessage(115);
			} else if (secondaryTitle.getText().toString().equals(getString(R.string.title_my_apps))) {
				EventLogger.logEvent(context,"main_my_apps","top");
				uiHandler.sendEmptyMessage(106);
			}
			break;
		case R.id.main_body_bottom_list_title3:
			if(tertiaryTitle.getText().toString().equals(getString(R.string.title_backup))){
				EventLogger.logEvent(context,"main_account_backup","top");
				if (AppUrls.userId != null && !"".equals(AppUrls.userId)) {
					uiHandler.sendEmptyMessage(121);
				} else {
					taskHandler2.sendEmptyMessage(124);
				}
			}else if(tertiaryTitle.getText().toString().equals(getString(R.string.title_my_follows))){
				EventLogger.logEvent(context, "main_my_follow", "top");
				uiHandler.sendEmptyMessage(116);
			}
			break;
		case R.id.main_top_more:
			EventLogger.logEvent(context, "main_fine_recommended", "main");
			uiHandler.sendEmptyMessage(119);
			break;
		case R.id.main_btn_home:
			EventLogger.logEvent(context,"main_home","main");
			uiHandler.sendEmptyMessage(118);
			restoreFromProfile();
			setTabState(homeTab, 1, R.drawable.home_ic_menu_refersh_market_home_normal);
			break;
		//点击搜索框，并搜索
		case R.id.main_btn_search:
			EventLogger.logEvent(context,"main_search","main");
			// The search dialog opens only when the network is available, but the search tab is
			// marked selected either way.
			if (!DeviceUtil.isNetworkAvailable(context)) {
				Toast.makeText(context, "网络不可用", Toast.LENGTH_SHORT).show();
			} else {
				onSearchRequested();
			}				
			setTabState(searchTab, 1, R.drawable.home_ic_menu_search_market_home_normal_bg);
			break;
		case R.id.main_btn_category:
			EventLogger.logEvent(context,"main_category_list","main");
			uiHandler.sendEmptyMessage(101);
			setTabState(categoryTab, 1, R.drawable.ic_menu_categories_bg);
			break;
		case R.id.main_btn_friends:
			EventLogger.logEvent(context,"main_friend_apps","main");
			if (AppUrls.userId != null && !"".equals(AppUrls.userId)) {
				uiHandler.sendEmptyMessage(105);
				restoreFromProfile();
				setTabState(friendAppsTab, 1, R.drawable.home_ic_menu_friend_apps_market_home_normal_bg);
			} else {
				taskHandler2.sendEmptyMessage(124);
			}
			break;
		case R.id.main_btn_daren:
			EventLogger.logEvent(context,"main_daren","main");
			if (AppUrls.userId != null && !"".equals(AppUrls.userId)) {
				uiHandler.sendEmptyMessage(104);
				restoreFromProfile();
				setTabState(darenTab, 1, R.drawable.home_ic_menu_daren_market_home_press);
			} else {
				taskHandler2.sendEmptyMessage(124);
			}
			break;			
		case R.id.main_btn_more:
			EventLogger.logEvent(context,"main_more","main");
			// The popup is created once from the login panel view; later clicks toggle it,
			// dismissing it through `popupHandler` while it is showing.
			if (null == popupWindow) {
				initLoginPanel();
				popupWindow = new PopupWindow(loginPanelView);
				popupWindow.setBackgroundDrawable(new BitmapDrawable());
			}
			if (null != popupWindow && popupWindow.isShowing()) {
				popupHandler.sendEmptyMessageDelayed(201, 0L);
			} else {
				// Shifts the popup left by the panel width minus the button width plus 10, so a
				// 300-pixel panel and an 80-pixel button give an x offset of -230.
				int offset = (loginPanelView.getWidth() - view.getWidth()) + 10;
				popupWindow.showAsDropDown(view, -offset, 0);
				popupWindow.update(getResources().getDimensionPixelSize(R.dimen.home_more_popup_width), getResources().getDimensionPixelSize(R.dimen.home_more_popup_height));
				loginPanel.setVisibility(View.VISIBLE);
			}			
			setTabState(moreTab, 1, R.drawable.ic_menu_preferences_bg);
			break;
		/**头像 -->打开已登陆的账号信息；上传头像*/
		case R.id.main_top_user_icon:
			EventLogger.logEvent(context,"main_top_icon","main");
			if (AppUrls.userId != null && !"".equals(AppUrls.userId)) {
				// On the profile page the avatar opens that user's own info screen. On states 114,
				// 115 and 116 it offers the photo upload dialog. From anywhere else it sends 114.
				if (currentState == 110) {					
					if (null != appsSyncAdapter) {
						// the shown user's own profile screen (AppsSyncAdapter holds id, nickname, icon)
						OtherUserInfoActivity.launch(context, appsSyncAdapter.userId, appsSyncAdapter.iconUrl, appsSyncAdapter.userName);
					}
				} else {
					restoreFromProfile();
					if (currentState == 114
							|| currentState == 115
							|| currentState == 116) {
						View dialogView = layoutInflater.inflate(R.layout.user_upload_photo, null);
						LinearLayout llPhoto = (LinearLayout) dialogView.findViewById(R.id.gallery);
						LinearLayout llPhotograph = (LinearLayout) dialogView.findViewById(R.id.camera);
						llPhoto.setOnClickListener(new CameraPickClick(this));
						llPhotograph.setOnClickListener(new CameraCaptureClickListener3(this));
						AlertDialog.Builder builder = new AlertDialog.Builder(this);
						builder.setTitle("上传个人头像");
						builder.setView(dialogView);
						
						// The dialog is kept in `avatarDialog` so the gallery and camera listeners
						// can reach it.
						avatarDialog = builder.create();
						avatarDialog.show();
					} else {
						uiHandler.sendEmptyMessage(114);
					}
				}
			} else {
				taskHandler2.sendEmptyMessage(124);
			}
			break;
		case R.id.main_top_user_name:
			// The name text does nothing for a logged-in user; without a login it sends 124.
			if (AppUrls.userId == null||"".equals(AppUrls.userId)) {
				taskHandler2.sendEmptyMessage(124);
			}
			break;	
		//语音搜索
		case R.id.main_user_top_btn_voice:
			EventLogger.logEvent(context, "main_voice", "main");
			startVoiceSearch();
			break;
		case R.id.main_user_top_btn_query_friend:
			EventLogger.logEvent(context,"main_query_list","main");
			if (AppUrls.userId != null && !"".equals(AppUrls.userId)) {
				uiHandler.sendEmptyMessage(103);
				if (null == popupWindow) {
					initLoginPanel();
					popupWindow = new PopupWindow(loginPanelView);
				}	
				// The popup is anchored to the icon's parent, not the icon, and is resized to the
				// same dimensions as the more popup.
				popupWindow.showAsDropDown(((View) view.getParent()), 0, 0);
				popupWindow.update(getResources().getDimensionPixelSize(R.dimen.home_more_popup_width), getResources().getDimensionPixelSize(R.dimen.home_more_popup_height));
			} else {
				taskHandler2.sendEmptyMessage(124);
			}
			break;
		case R.id.main_user_top_btn_msg:
			EventLogger.logEvent(context,"main_message","main");
			if (AppUrls.userId != null && !"".equals(AppUrls.userId)) {
				// Opening the message center resets the unread count shown to "0".
				messageCount.setText("0");
				uiHandler.sendEmptyMessage(102);
			} else {
				taskHandler2.sendEmptyMessage(124);
			}
			break;
		case R.id.main_user_top_btn_user_apps:
			EventLogger.logEvent(context,"main_my_apps","main");
			if (AppUrls.userId != null && !"".equals(AppUrls.userId)) {
				uiHandler.sendEmptyMessage(106);
			} else {
				taskHandler2.sendEmptyMessage(124);
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * The steps run in order. Views are wired first. Adapters that `onStart` and `handleIntent`
	 * rely on are created next. Background work is started after that, and `handleIntent` runs
	 * last.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The handlers are passed to the base class before anything here uses `prefs` or
		// `context`.
		super.setup(savedInstanceState, uiHandler, taskHandler2);		
		setContentView(R.layout.main);
		//		回退
		ImageButton backBtn = (ImageButton) findViewById(R.id.app_icon_home_btn);
		if (backBtn != null) {
			backBtn.setOnClickListener(new BackClickListener2(this));
		}
		//		搜索按钮
		ImageView searchButton = (ImageView) (findViewById(R.id.search_btn));
		if (null != searchButton) {
			searchButton.setOnClickListener(new SearchClickListener3(this));
		}
		ImageView captureButton = (ImageView) (findViewById(R.id.voice_btn));
		if (null != captureButton) {
			captureButton.setOnClickListener(new BaseActivityClickListener(this));
		}
		ImageView photoButton = (ImageView) (findViewById(R.id.qr_btn));
		if (null != photoButton) {
			photoButton.setOnClickListener(new CaptureClickListener(this));
		}
		ImageView shareButton = (ImageView) (findViewById(R.id.my_download_btn));
		if (null != shareButton) {
			shareButton.setOnClickListener(new StartShareClickListener(this));
		}
		ImageView moreApp = (ImageView) (findViewById(R.id.more_btn));
		if (null != moreApp) {
			moreApp.setOnClickListener(new MoreMenuClickListener2(this));
		}
		
		
		/** 添加语音搜索事件 */
		voiceIcon = (ImageView) findViewById(R.id.main_user_top_btn_voice);
		voiceIcon.setOnClickListener(this);
		queryIcon = (ImageView) findViewById(R.id.main_user_top_btn_query_friend);
		queryIcon.setOnClickListener(this);
		/** 消息中心 */
		messageIcon = (ImageView) findViewById(R.id.main_user_top_btn_msg);
		messageIcon.setOnClickListener(this);
		messageCount = (TextView) findViewById(R.id.main_user_top_msg_number);
		/** 我的应用 */
		myAppsIcon = (ImageView) findViewById(R.id.main_user_top_btn_user_apps);
		myAppsIcon.setOnClickListener(this);
		/** 底部搜索bar */
		searchTab = (LinearLayout) findViewById(R.id.main_btn_search);
		searchTab.setOnClickListener(this);
		/** 底部分类bar */
		categoryTab = (LinearLayout) findViewById(R.id.main_btn_category);
		categoryTab.setOnClickListener(this);
		/** 底部主页bar */
		homeTab = (LinearLayout) findViewById(R.id.main_btn_home);
		homeTab.setOnClickListener(this);
		friendAppsTab = (LinearLayout) findViewById(R.id.main_btn_friends);
		friendAppsTab.setOnClickListener(this);
		darenTab = (LinearLayout) findViewById(R.id.main_btn_daren);
		darenTab.setOnClickListener(this);
		bodyLayout = (NengHomeBodyLayout) findViewById(R.id.body_layout);
		bodyLayout.setHandler(taskHandler2);
		searchBar = (LinearLayout) findViewById(R.id.title_bar);
		tabScroll = (HorizontalScrollView) findViewById(R.id.foot_bar);
		absoluteContainer = (AbsoluteLayout) findViewById(R.id.main_layout);
		titleText = (TextView) findViewById(R.id.main_top_user_name);
		titleText.setOnClickListener(this);
		titleText.setText(AppUrls.nickname);	
		 
		searchBar.post(new ViewPostRunnable(this));
		absoluteContainer.postDelayed(new DelayedPostRunnable(this), 1000L);
		AppUrls.currentActivity = this;
		//首次加载引导
		if ((0 == prefs.getInt("frist_init", 0) 
				&& !ShortcutChecker.hasShortcut(context, getPackageName())) 
				|| 0 != AppUrls.mode) {
			// The first-run guide is sent as 202 three seconds later. It runs when the stored flag
			// is 0 and no shortcut exists, or when the global mode is non-zero, and the mode is
			// reset first.
			AppUrls.mode = 0;
			taskHandler2.sendEmptyMessageDelayed(202, 3000L);
		}
		prefs.putInt("frist_init", 1);
		
		// Setting "frist_init" to 1 every time makes the first condition above true only on the
		// first launch.
		isDestroyed = false;
		notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		friendButton = (TextView) findViewById(R.id.main_top_more);
		friendButton.setOnClickListener(this);
		//拖动页面
		viewFlow = (ViewFlow)findViewById(R.id.viewflow);
		// The ViewFlow starts on screen 1, the middle of the three grids added next; the title bar
		// selector is also set to 1 to match.
		viewFlow.setLockFirstChildState(true);
		viewFlow.setCurrentScreen(1);//启动起始页面
		recommendGrid = new GridView(context);
		viewFlow.addView(recommendGrid);
		friendGrid = new GridView(context);
		viewFlow.addView(friendGrid);
		categoryGrid = new GridView(context);
		viewFlow.addView(categoryGrid);
		viewFlow.setOnScreenChangeListener(screenChangeListener);
		
		loadingIcon = (ImageView) findViewById(R.id.main_top_user_line);
		listContainer = (LinearLayout) findViewById(R.id.list_parent_layout);
		//自定义标题栏
		mainTitleBar = (MainHomeTopTitleBar) findViewById(R.id.main_home_title_tab);
		if (mainTitleBar != null) {
			mainTitleBar.setTitles(context.getResources().getStringArray(R.array.main_home_item));
			mainTitleBar.setSelector(1);
			mainTitleBar.setViewFlow(viewFlow);//给标题栏设置viewflow
			mainTitleBar.setOnTitleChangedListener(titleChangeListener);
			mainTitleBar.setSelector(1);
			mainTitleBar.post(new BottomMarginRunnable(this));
		}		
		homeHeader = (LinearLayout) findViewById(R.id.main_body_bottom_layout);
		homeListView = (NengHomeListView) findViewById(R.id.main_body_bottom_list);
		homeListView.setNengHomeBodyLayout(bodyLayout);
		homeListView.setCacheColorHint(Color.WHITE);
		homeListView.setBackgroundColor(Color.WHITE);//白色背景
		headerTitle = (TextView) findViewById(R.id.main_body_bottom_list_title);
		topPanel = (LinearLayout) findViewById(R.id.main_body_bottom_title);
		secondaryPanel = (LinearLayout) findViewById(R.id.main_body_bottom_layout2);
		secondaryPanel.setVisibility(View.GONE);
		secondaryTitle = (TextView) findViewById(R.id.main_body_bottom_list_title2);
		tertiaryPanel = (LinearLayout) findViewById(R.id.main_body_bottom_layout3);
		tertiaryPanel.setVisibility(View.GONE);
		tertiaryTitle = (TextView) findViewById(R.id.main_body_bottom_list_title3);
		
		
		titleBarLayout = (LinearLayout) findViewById(R.id.search_result_message_layout);
		bottomText = (TextView) findViewById(R.id.search_result_message);
		userAvatar = (ImageView) findViewById(R.id.main_top_user_icon);
		// The avatar is resized to a square with side `DimensionUtil.getItemHeight()`.
		userAvatar.getLayoutParams().width = DimensionUtil.getItemHeight();
		userAvatar.getLayoutParams().height = DimensionUtil.getItemHeight();
		userAvatar.setOnClickListener(this);
		userAppsList = (HorizontialListView)findViewById(R.id.main_top_user_friend_list);
		userAppsList.getLayoutParams().height = DimensionUtil.getItemWidth();
		userAppsList.setHorizontalFadingEdgeEnabled(true);
		/** 好友列表 */
		userPanel = (LinearLayout) findViewById(R.id.main_top_user_bar);
		bottomPanel = (LinearLayout) findViewById(R.id.main_wait_layout);
		/** 加载用户头像 */
		loadUserPhoto();
		// Task code 6 is queued right after the photo load starts.
		taskHandler2.sendEmptyMessage(6);
		// The friend strip starts with the logged-in user's adapter; a null id is what this
		// own-list adapter is built with.
		friendListAdapter = new FriendListAdapter(userAppsList, context, null);//准备好友列表数据
		userAppsList.setAdapter(friendListAdapter);
		loadHomeHead();
		// `resumeAdapter` and `shakeAdapter` must exist before `onStart`, which registers the
		// former's receiver and starts the latter's listener.
		resumeAdapter = new ResumeDownloadAdapter(context, layoutInflater,homeListView);
		weiboShareAdapter = new WeiboShareAdapter(context, homeListView);
		shakeAdapter = new ShakeGridAdapter(context,homeListView);
		shakeAdapter.pauseShaking();
		
		
		// `DeferredInitRunnable` runs 30 seconds after creation through `taskHandler2`.
		taskHandler2.postDelayed(new DeferredInitRunnable(this), 30000L);
		
		resumeDownloads();
		
		
		new MainStartupThread(this).start();
		// `handleIntent` runs after the adapters and views exist, because its branches use
		// `friendListAdapter`, `titleText` and the profile views.
		handleIntent();
		//打开悬浮框
		PreferenceHelper preference = new PreferenceHelper(this, "neng_config");
		// The float service runs by default unless the "neng_config" setting turns it off; the
		// home-only flag is passed in the intent.
		boolean isShowFloatView = preference.getBoolean("settings_is_show_float", true);
		boolean onlyHomeShowFloatView = preference.getBoolean(
				"settings_is_only_home_show_float_view", false);
		Intent service = new Intent(context, FloatService.class);
		if(isShowFloatView) {
			service.putExtra("onlyHomeShowFloatView", onlyHomeShowFloatView);
			startService(service);
		} else {
			stopService(service);
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Static state outlives the instance, so the flag, the states and the shared contact and
		// friend lists are reset here for the next launch.
		isDestroyed = true;
		if (null != popupWindow && popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
			tabRefresher = null;
			listController = null;
			pageController = null;
			messageAdapter = null;
			weiboShareAdapter = null;
			socialAppsAdapter = null;
			appsGridAdapter = null;
			appsListAdapter = null;
			appGridAdapter = null;
			friendGridAdapter = null;
			userGridAdapter = null;
			appsSyncAdapter = null;
			friendListAdapter = null;
			userListAdapter = null;
			resumeAdapter = null;
			resultsAdapter = null;
			appListHolder = null;
			appsGridAdapter3 = null;
			appsListAdapter = null;
			shakeAdapter = null;
			currentState = 0;
			defaultState = 0;
			prefs.putInt("frist_init", 1);
			AppUrls.contactList.clear();
			AppUrls.selectedContactList.clear();
			AppUrls.sinaWeiboList.clear();
			AppUrls.sinaNewApiList.clear();
			AppUrls.tencentList.clear();
			AppUrls.renrenFriendList.clear();
			AppUrls.wangyiList.clear();
			// Location is reset to "0" strings, not null.
			AppUrls.longitude = "0";
			AppUrls.latitude = "0";
			//停止服务
			Intent service = new Intent(this, CrashReportService.class);
			stopService(service);
			AppUrls.resumeTaskPending.clear();
	}
	
	/**
	 * On back, checks are made in order: dismiss the popup, close the slide panel (4002), run a
	 * pending add-friend action, then step back through states. Non-back keys go to the base
	 * class.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Clearing both search fields lets the same query run again after back.
			searchContent = "";
			lastSearch = "";
			if (null != popupWindow && popupWindow.isShowing()) {
				popupWindow.dismiss();
				return true;
			}
			// A slide animator with direction 0 is closed through task message 4002, and the key
			// is consumed.
			if (null != slideAnimator && 0 == slideAnimator.getDirection()) {
				taskHandler2.sendEmptyMessage(4002);
				return true;
			}
			if (0 != queryFriendFlag) {
				weiboShareAdapter.openAddFriendAction(queryFriendFlag);
				queryFriendFlag = 0;
				return true;
			}
			// Leaving a profile puts back the user's own photo and nickname but still continues to
			// the state handling below.
			if (true == showingUserProfile) {
				showingUserProfile = false;
				refreshUserPhoto();
				titleText.setText(AppUrls.nickname);
			}
			// On home, the user info dialog is shown and the method returns false, the only back
			// path shown that does not return true.
			if (currentState == 118) {//当前状态是首页
				DialogFactory.createUserInfoDialog((Activity) context).show();
			} else if (currentState == 130) {
				uiHandler.sendEmptyMessage(125);
				return true;
			} else if (currentState == 131) {
				uiHandler.sendEmptyMessage(130);
				return true;
			} else if (currentState == 125 || currentState == 126
						|| currentState == 127 || currentState == 128
						|| currentState == 129 || currentState == 120) {
				uiHandler.sendEmptyMessage(103);
				return true;
			} else if (currentState == 123) {
				uiHandler.sendEmptyMessage(101);
				return true;
			} else if (currentState != defaultState && defaultState != 0 && currentState != 0) {
				Message msg = new Message();
				msg.what = defaultState;
				msg.obj = "1";
				uiHandler.sendMessage(msg);//进入默认页面
				resetTabs();
				return true;
			} else {
				// Every other case returns to home (118) and resets the tabs.
				uiHandler.sendEmptyMessage(118);
				resetTabs();
				return true;
			}
		} else {
			return super.onKeyDown(keyCode, event);
		}
		return false;
	}
	
	/**
	 * The intent is stored first so that `handleIntent`, which reads `getIntent()`, sees the new
	 * one.
	 */
	@Override
	public void onNewIntent(Intent intent) {
		setIntent(intent);
		handleIntent();
	}
	
	/**
	 * Pauses the home grid's refreshing while the activity is in the background.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		if (null != appsGridAdapter3) {
			appsGridAdapter3.pauseRefresh();
		}
	}
	@Override
	public void onResume() {
		super.onResume();
		// Refreshing restarts only on home, as in `showPage`.
		if (118 == currentState && null != appsGridAdapter3) {
			appsGridAdapter3.refresh();
		}
		if (null != appGridAdapter) {
			appGridAdapter.reload();
		}
		// Any ".log" file in the crash log directory starts `CrashReportService` with the crash
		// report action.
		String[] logs = IoUtils.listFiles(((NengApplication) getApplication()).getCrashLogDir(), ".log");
		if (null != logs && logs.length > 0) {
			Intent service = new Intent(this, CrashReportService.class);
			service.setAction("crash_report_action");
			startService(service);
		}
		// On the profile page (110) the header shows another user, so the own photo and nickname
		// are reloaded only on other pages; the home header data is refetched only while the title
		// reads `title_home`.
		if (currentState != 110) {//不在用户资料页面
			if (getString(R.string.title_home).equals(
					titleText.getText().toString())) {
				loadHomeHead();
			}
			loadUserPhoto();
			titleText.setText(AppUrls.nickname);
		}				
	}
	/**
	 * Registers the download-state receiver and starts shake listening; `onStop` undoes both, so
	 * the two calls stay paired.
	 */
	@Override
	protected void onStart() {
		super.onStart();
        context.registerReceiver(resumeAdapter.receiver,
        		new IntentFilter("apk_download_state_broadcast_intent_filter"));
        shakeAdapter.startShakeListening();
	}
	@Override
	protected void onStop() {
		super.onStop();
		// Unregisters the receiver that `onStart` registered.
		context.unregisterReceiver(resumeAdapter.receiver);
		shakeAdapter.stopShakeListening();
	}
}
