/*
 * Shows one user's page as three swipeable lists inside a ViewFlow, with a TitleBar tied to the
 * same flow and opened on the screen index passed to start. onCreate reads the intent extras,
 * builds the lists and wires each one to listener and adapter objects created with this activity.
 * Package-private fields and the static mark/clear methods let other classes in the package change
 * paging and loading flags. The load*Icon methods fetch a bitmap from a BitmapCache, store it on
 * its item and post a task to handler. onStop and onResume save and restore currentIndex, and
 * onDestroy recycles the loaded bitmaps.
 */
package com.mobile.neng.apps.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.mobile.neng.apps.R;
import com.mobile.neng.apps.components.TitleBar;
import com.mobile.neng.apps.components.UserIconView;
import com.mobile.neng.apps.components.ViewFlow;
import com.mobile.neng.apps.net.BitmapCache;
import com.mobile.neng.apps.util.prefs.PreferenceHelper;
import com.mobile.neng.apps.vo.UserFoucusInfo;
import com.mobile.neng.apps.vo.UserShareAppsVO;

import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class CurrentUserInboxActivity extends BaseActivity {

	private int					startIndex;
	String						userId;
	private String				userName;
	String						userIconUrl;
	UserIconView				userIcon;
	TitleBar					titleBar;
	ListView					userListView;
	ListView					listView;
	ListView					shareListView;
	private LinearLayout		emptyView;
	/**
	 * Public and built with this activity; the icon loaders post their UI tasks here.
	 */
	public Handler				handler				= new InboxMessageHandler(this);
	/**
	 * Held softly, so the garbage collector may clear the header bitmap under memory pressure;
	 * read it through getIconBitmap.
	 */
	SoftReference<Bitmap>		iconBitmap;
	private ViewFlow			viewFlow;
	int							pageNumber			= 1;
	int							pageOffset			= 0;
	MessageAdapter				messageAdapter;
	CurrentUserInboxAdapter		userLoader;
	boolean						hasMoreUsers		= true;
	boolean						loading;
	boolean						refreshing;
	LinearLayout				footerView;
	WeakReference<CurrentUserInboxActivity>	activityRef;

	/**
	 * Static setters like this take the activity explicitly, so listener and adapter classes can
	 * flip its flags.
	 */
	static void markNoMoreShares(final CurrentUserInboxActivity activity) {
		activity.hasMoreShares = false;
	}

	static void markSharesLoaded(final CurrentUserInboxActivity activity) {
		activity.sharesLoaded = true;
	}

	/**
	 * Returns "未知" (unknown) for a missing or empty value.
	 */
	static String orUnknown(final String value) {
		// Null and the empty string both map to the same placeholder; whitespace-only text is
		// returned unchanged.
		return value == null || "".equals(value) ? "\u672a\u77e5" : value;
	}

	/**
	 * The extras go under the same keys that onCreate reads back: "userId", "name", "icon-url" and
	 * "index".
	 */
	public static void start(final Context context, final String userId, final String iconUrl, final String name,
	        final int index) {
		Intent intent = new Intent(context, CurrentUserInboxActivity.class);
		intent.putExtra("userId", userId);
		intent.putExtra("name", name);
		intent.putExtra("icon-url", iconUrl);
		intent.putExtra("index", index);
		context.startActivity(intent);
	}

	static void markNoMoreUsers(final CurrentUserInboxActivity activity) {
		activity.hasMoreUsers = false;
	}

	static void clearFirstLoad(final CurrentUserInboxActivity activity) {
		activity.firstLoad = false;
	}

	static void markUsersLoaded(final CurrentUserInboxActivity activity) {
		activity.userLoaded = true;
	}

	public final Bitmap getIconBitmap() {
		// Null both before loadUserIcon has stored a bitmap and after the soft reference has been
		// cleared.
		return iconBitmap == null ? null : iconBitmap.get();
	}

	/**
	 * Built during field initialisation with this activity, and registered on the ViewFlow in
	 * onCreate.
	 */
	private ViewFlow.OnScreenChangeListener	screenChangeListener	= new InboxScreenChangeListener(this);

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.recommend);
		prefs = new PreferenceHelper(this, "USERINFO");
		Intent intent = getIntent();
		userId = intent.getStringExtra("userId");
		userName = intent.getStringExtra("name");
		userIconUrl = intent.getStringExtra("icon-url");
		// A missing index defaults to 0, the first list added to the flow.
		startIndex = intent.getIntExtra("index", 0);
		viewFlow = (ViewFlow)findViewById(R.id.recommend_single_view_flow);
		// Screen indices follow the addView order below: 0 is listView, 1 is userListView and 2 is
		// shareListView.
		viewFlow.setCurrentScreen(startIndex);
		viewFlow.setBackgroundColor(Color.BLACK);
		viewFlow.setOnScreenChangeListener(screenChangeListener);
		userIcon = (UserIconView)findViewById(R.id.recommend_single_user_icon);
		// This local TextView shadows the userName field, so the next line needs this.userName to
		// get the name string.
		TextView userName = (TextView)findViewById(R.id.recommend_single_user_name);
		userName.setText(this.userName);
		// Inflated with no parent; footerView is attached to userListView below.
		footerView = (LinearLayout)layoutInflater.inflate(R.layout.message_item_foot, null);
		emptyView = (LinearLayout)layoutInflater.inflate(R.layout.message_empty, null);
		listView = new ListView(this);
		{
			listView.setCacheColorHint(0);
			listView.setBackgroundColor(Color.WHITE);
			listView.setDivider(getResources().getDrawable(R.drawable.list_divider));
			listView.setFastScrollEnabled(true);
			listView.setDrawSelectorOnTop(true);
			listView.setSelector(R.drawable.xlistview_arrow_refreshable);
			listView.setClickable(true);
			listView.setFocusable(true);
			viewFlow.addView(listView);
			// Clicks and scroll state on the first list go to helper objects that hold this
			// activity.
			listView.setOnItemClickListener(new FocusItemClickListener(this));
			listView.setOnScrollListener(new InboxScrollStateListener(this));
		}
		userListView = new ListView(this);
		{
			userListView.setOnScrollListener(new InboxScrollListener(this, this));
			messageAdapter = new MessageAdapter(this);
			messageAdapter.setListView(userListView);
			// The footer is added before setAdapter because older Android versions reject
			// addFooterView once an adapter is set.
			userListView.addFooterView(footerView);
			userListView.setAdapter(messageAdapter);
			userListView.setDivider(getResources().getDrawable(R.drawable.list_divider));
			userListView.setCacheColorHint(0);
			userListView.setBackgroundColor(Color.WHITE);
			viewFlow.addView(userListView);
		}

		shareListView = new ListView(this);
		{
			shareListView.setCacheColorHint(0);
			shareListView.setBackgroundColor(Color.WHITE);
			shareListView.setDivider(getResources().getDrawable(R.drawable.list_divider));
			shareListView.setSelector(R.drawable.xlistview_arrow_refreshable);
			shareListView.setDrawSelectorOnTop(true);
			shareListView.setFastScrollEnabled(true);
			shareListView.setClickable(true);
			shareListView.setFocusable(true);
			viewFlow.addView(shareListView);
			shareListView.setOnItemClickListener(new ShareAppClickListener(this));
			shareListView.setOnScrollListener(new AppsScrollStateListener(this));
		}
		titleBar = (TitleBar)findViewById(R.id.recommend_single_user_header);
		if (titleBar != null) {
			// Selecting startIndex keeps the highlighted title in step with the screen chosen on
			// the ViewFlow above.
			titleBar.setSelector(startIndex);
			titleBar.setTitles(getResources().getStringArray(R.array.recommend_titles));
			titleBar.setViewFlow(viewFlow);
		}

	}

	/**
	 * -1 marks no active index; onStop moves the value into savedIndex and onResume restores it.
	 */
	int							currentIndex	= -1;
	private int					savedIndex		= -1;

	@Override
	public void onDestroy() {
		currentIndex = -1;
		// Every head and apps bitmap that is still live is recycled whatever the flags say; only
		// the clearing of the list depends on them.
		if (focusInfos != null && focusInfos.size() > 0) {
			for (UserFoucusInfo userInfo : focusInfos) {
				if (userInfo.getHeadIconBitmap() != null && userInfo.getHeadIconBitmap().isRecycled() == false) {
					userInfo.getHeadIconBitmap().recycle();
				}
				if (userInfo.getAppsIconBitmap() != null && userInfo.getAppsIconBitmap().isRecycled() == false) {
					userInfo.getAppsIconBitmap().recycle();
				}
			}
			// The list is cleared and dropped only when both recycleUsers and clearUsers are true,
			// which is their default.
			if (recycleUsers && clearUsers) {
				focusInfos.clear();
				focusInfos = null;
			}
		}

		if (shareAppsList != null && shareAppsList.size() > 0) {
			for (UserShareAppsVO userShareApp : shareAppsList) {
				if (userShareApp.getAppIcon() != null && userShareApp.getAppIcon().isRecycled() == false) {
					userShareApp.getAppIcon().recycle();
				}
			}
			if (recycleShares && clearShares) {
				shareAppsList.clear();
				shareAppsList = null;
			}
		}
		super.onDestroy();
	}

	@Override
	public void onResume() {
		// Restores only when no index is active and one was saved. For example, currentIndex 2
		// becomes savedIndex 2 in onStop, then returns here as currentIndex 2 with savedIndex
		// reset to -1. On the first resume savedIndex is still -1, so nothing changes.
		if (currentIndex == -1 && savedIndex != -1) {
			currentIndex = savedIndex;
			savedIndex = -1;
		}
		super.onResume();

	}

	@Override
	protected void onStop() {
		// Parks the index and marks it inactive until the next onResume.
		savedIndex = currentIndex;
		currentIndex = -1;
		super.onStop();
	}

	/**
	 * Sleeps on the calling thread, so calling it on the main thread would stall the UI; the UI
	 * work is posted to handler instead.
	 */
	public final void loadHeadIcon(UserFoucusInfo user, BitmapCache cache) {
		long start = System.currentTimeMillis();
		Bitmap bitmap = cache.fetchBitmap(user.getHeadIcon());
		long end = System.currentTimeMillis();
		// Pads quick fetches. A fetch under 50 ms adds a 100 ms sleep, 50 to 99 ms adds 50 ms, and
		// 100 ms or more adds nothing, so a 30 ms fetch takes about 130 ms in total and a 70 ms
		// fetch about 120 ms.
		if ((end - start) < 50) {
			try {
				Thread.sleep(100);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if ((end - start) < 100) {
			try {
				Thread.sleep(50);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// The bitmap is set on the user before the task is posted, so the task can read it; a null
		// fetch posts nothing.
		if (bitmap != null) {
			user.setHeadIconBitmap(bitmap);
			handler.post(new FocusUserPhotoTask(this, user, cache));
		}
	}

	public final void loadUserIcon(String iconUrl, BitmapCache cache) {

		Bitmap bitmap = cache.fetchBitmap(iconUrl);
		if (bitmap != null) {
			// Only a non-null bitmap replaces the soft reference, so a failed fetch keeps any
			// earlier icon.
			iconBitmap = new SoftReference<Bitmap>(bitmap);
			handler.post(new InboxImageLoadRunnable(this, iconUrl, cache));
		}
	}

	/**
	 * Follows the same timing and posting rules as loadHeadIcon, applied to the apps icon URL.
	 */
	public final void loadAppsIcon(UserFoucusInfo user, BitmapCache cache) {
		long start = System.currentTimeMillis();
		Bitmap bitmap = cache.fetchBitmap(user.getAppsIcon());
		long end = System.currentTimeMillis();
		if ((end - start) < 50) {
			try {
				Thread.sleep(100);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if ((end - start) < 100) {
			try {
				Thread.sleep(50);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (bitmap != null) {
			user.setAppsIconBitmap(bitmap);
			handler.post(new FocusAppIconTask(this, user, cache));
		}
	}

	boolean								firstLoad			= true;
	int									shareNumber			= 1;
	int									shareOffset			= 0;
	int									sharePage			= 1;
	boolean								userLoading			= true;
	/**
	 * Each recycle/clear pair decides whether onDestroy clears and drops its list; all four start
	 * true.
	 */
	boolean								recycleUsers		= true;
	boolean								clearUsers			= true;
	boolean								userLoaded			= false;
	/**
	 * onDestroy recycles the head and apps bitmaps held by these items.
	 */
	ArrayList<UserFoucusInfo>			focusInfos			= new ArrayList<UserFoucusInfo>();
	boolean								hasMoreShares		= true;
	int									shareIndex			= 1;
	int									shareStart			= 0;
	int									shareStep			= 1;
	InboxAdapter						shareAdapter;
	boolean								canLoadShares		= true;
	boolean								recycleShares		= true;
	boolean								clearShares			= true;
	boolean								sharesLoaded		= false;
	/**
	 * onDestroy recycles the app icon bitmaps held by these items.
	 */
	ArrayList<UserShareAppsVO>			shareAppsList		= new ArrayList<UserShareAppsVO>();

	/**
	 * Uses the same padding as the other loaders; the bitmap is set on the share item and a
	 * ShareAppIconTask is posted to handler.
	 */
	public final void loadAppIcon(UserShareAppsVO userShareApp, BitmapCache cache) {
		long start = System.currentTimeMillis();
		// Fetches by the item's icon path rather than by a URL argument.
		Bitmap bitmap = cache.fetchBitmap(userShareApp.getAppsIconPath());
		long end = System.currentTimeMillis();
		if ((end - start) < 50) {
			try {
				Thread.sleep(100);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if ((end - start) < 100) {
			try {
				Thread.sleep(50);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (bitmap != null) {
			userShareApp.setAppIcon(bitmap);
			handler.post(new ShareAppIconTask(this, userShareApp, cache));
		}
	}

}
