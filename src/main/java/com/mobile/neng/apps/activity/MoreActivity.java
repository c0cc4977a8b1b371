/*
 * Shows two swipeable list pages in a ViewFlow, titled "更多内容" and "相关内容", with an OtherTitleBar
 * bound to the same ViewFlow and opened on the page given by the "pos" extra. Each page keeps its
 * own data list, ListView and paging fields. The icon loaders fetch a bitmap from a BitmapCache,
 * pause briefly, store it on the item and post an updater through uiHandler. onStop and onResume
 * save and restore currentPosition, and onDestroy recycles cached bitmaps.
 */
package com.mobile.neng.apps.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.mobile.neng.apps.NengApplication;
import com.mobile.neng.apps.R;
import com.mobile.neng.apps.components.MarqueeTextView;
import com.mobile.neng.apps.components.OtherTitleBar;
import com.mobile.neng.apps.components.ViewFlow;
import com.mobile.neng.apps.config.AppUrls;
import com.mobile.neng.apps.net.BitmapCache;
import com.mobile.neng.apps.util.Logger;
import com.mobile.neng.apps.util.HeaderEncoder;
import com.mobile.neng.apps.util.prefs.PreferenceHelper;
import com.mobile.neng.apps.vo.AppsInfo;

import java.lang.ref.SoftReference;
import java.util.ArrayList;

public class MoreActivity extends BaseActivity {
	/**
	 * Divisor used by getPageCount.
	 */
	int pageSize = 2;
	String pageSizeParam = "20";
	private ViewFlow viewFlow;
	ImageView backButton;
	private TextView usernameView;// 用户名
	private LinearLayout headerLayout;
	// 标签栏标题
	private String[] tabTitles = new String[] { "更多内容", "相关内容" };
	private int startPosition = 0;
	OtherTitleBar titleBar;
	/**
	 * Set by loadBitmap. The garbage collector may clear it, so getCachedBitmap can return null
	 * even after a load.
	 */
	SoftReference<Bitmap> photoMap;
	/**
	 * -1 means no position was saved by onStop.
	 */
	private int savedPosition = -1;
	LinearLayout.LayoutParams itemLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

	Handler uiHandler = new MoreActivityHandler(this);

	private ViewFlow.OnScreenChangeListener screenChangeListener = new MoreScreenChangeListener(this);

	AppsListAdapter3 adapter;
	/**
	 * -1 means no current position. onStop and onDestroy reset it to this value.
	 */
	int currentPosition = -1;

	Animation inAnimation;// 下拉刷新的动画
	Animation outAnimation;// 下拉的动画
	String developer;// 开发者
	String appName;// 应用名

	// 判断字符串是否为空或为"null"
	static boolean isEmptyValue(String s) {
		// The literal text "null" also counts as empty, but whitespace such as " " does not.
		return s == null || "".equals(s) || "null".equals(s);
	}

	/**
	 * These static setters change the paging flags of the activity passed in.
	 */
	static void markMoreFlag(MoreActivity activity) {
		activity.moreFlag = true;
	}

	static void clearFirstPageLoad(MoreActivity activity) {
		activity.firstPageLoad = false;
	}

	static void markRelatedFlag(MoreActivity activity) {
		activity.relatedFlag = true;
	}

	static void clearRelatedFirstLoad(MoreActivity activity) {
		activity.relatedFirstLoad = false;
	}

	/**
	 * The fetch time decides the pause. A fetch under 50 ms sleeps 100 ms, one of 50 to 99 ms
	 * sleeps 50 ms, and one of 100 ms or more does not sleep. For example, a 30 ms fetch takes
	 * about 130 ms in total, and a 70 ms fetch about 120 ms. Sleeping blocks the calling thread.
	 * The icon is set and FirstPageIconUpdater posted only when a bitmap came back.
	 */
	public final void loadAppIcon(AppsInfo _item, BitmapCache cache) {
		long time = System.currentTimeMillis();
		Bitmap bmp = cache.fetchBitmap(_item.getAppsIcon());

		long currentTime = System.currentTimeMillis();
		try {
			if (currentTime - time < 50) {
				Thread.sleep(100);
			} else if (currentTime - time < 100) {
				Thread.sleep(50);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (bmp != null) {
			_item.setIcon(bmp);

			uiHandler.post(new FirstPageIconUpdater(this, _item, cache));
		}

	}

	/**
	 * Uses the same timing rule as loadAppIcon but posts SecondPageIconUpdater for the related
	 * page.
	 */
	public final void loadRelatedIcon(AppsInfo _item1, BitmapCache cache) {
		long time = System.currentTimeMillis();
		Bitmap bmp = cache.fetchBitmap(_item1.getAppsIcon());

		long currentTime = System.currentTimeMillis();
		try {
			if (currentTime - time < 50) {
				Thread.sleep(100);
			} else if (currentTime - time < 100) {
				Thread.sleep(50);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		if (bmp != null) {
			_item1.setIcon(bmp);

			uiHandler.post(new SecondPageIconUpdater(this, _item1, cache));
		}

	}

	/**
	 * Keeps only a soft reference to the bitmap, then posts BitmapApplyRunnable with the same url
	 * and cache.
	 */
	public final void loadBitmap(String url, BitmapCache cache) {
		Bitmap bmp = cache.fetchBitmap(url);

		if (bmp != null) {
			photoMap = new SoftReference<Bitmap>(bmp);

			uiHandler.post(new BitmapApplyRunnable(this, url, cache));
		}
	}

	/**
	 * 获取总的页数
	 * 
	 * @param countNum
	 * @return
	 */
	public final int getPageCount(int countNum) {
		// Ceiling division by pageSize: 5 items give 3 pages, 4 give 2 and 0 give 0.
		return countNum % pageSize == 0 ? countNum / pageSize : countNum
				/ pageSize + 1;
	}

	private Bitmap getCachedBitmap() {
		return photoMap == null ? null : photoMap.get();
	}

	// 第一页实际总数据list
	ArrayList<AppsInfo> moreApps = new ArrayList<AppsInfo>();

	// 第一页总列表控件
	ListView moreListView;

	// 相关内容列表Adapter
	MoreAppsAdapter relatedAdapter;

	// 第一页是否是第一次加载
	boolean firstPageLoad = true;

	// 第一页当前页
	int moreCurrentPage = 1;

	// 第一页开始的索引
	int moreStartIndex = 0;

	// 第一页步长
	int moreStep = 1;

	// 第一标志位判断更多
	boolean moreFlag = false;

	// 第一页列表是否已经加载
	boolean moreListLoaded = true;

	// 第一页列表中的数据是否可以回收
	boolean moreListRecyclable = true;

	// 第一页列表是否有更多数据
	boolean moreListHasMore = true;

	/**
	 * Related-page counterparts of the first-page list, view and paging fields above.
	 */
	ArrayList<AppsInfo> relatedApps = new ArrayList<AppsInfo>();
	ListView relatedListView;
	// 第二页是否是第一次加载
	boolean relatedFirstLoad = true;
	int relatedPage = 1;
	int relatedStartIndex = 0;
	int relatedStep = 1;
	boolean relatedListLoaded = true;
	boolean relatedListRecyclable = true;
	boolean relatedListHasMore = true;
	boolean relatedFlag = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.neng_comments_apps_detail_list);

		// 获取传递过来的pos
		Intent intent = getIntent();
		// Defaults to 0 and is used for both the ViewFlow screen and the title-bar selector.
		startPosition = getIntent().getIntExtra("pos", 0);
		// 获取开发者并解码
		developer = intent.getStringExtra("appDeveloper");
		if (developer != null && !"".equals(developer)) {
			// Decoding runs only on a non-empty extra and uses the platform default charset for
			// getBytes.
			developer = HeaderEncoder.decode(developer.getBytes());
		}

		// 获取应用名并解码
		appName = intent.getStringExtra("appName");
		if (appName != null && !"".equals(appName)) {
			appName = HeaderEncoder.decode(appName.getBytes());
		}

		prefs = new PreferenceHelper(activity, "USERINFO");
		headerLayout = (LinearLayout) findViewById(R.id.xml_icon);
		backButton = (ImageView) headerLayout.findViewById(R.id.back_nv);
		backButton.setOnClickListener(new CurrentUserInfoClickListener(
				MoreActivity.this));
		titleView = (MarqueeTextView) headerLayout
				.findViewById(R.id.user_name);

		// With no session id recorded, a ServiceRequestThread2 is started.
		if (AppUrls.sessionId == null || AppUrls.sessionId.length() == 0) {
			new ServiceRequestThread2(MoreActivity.this).start();
		}

		viewFlow = (ViewFlow) findViewById(R.id.viewflow);
		viewFlow.setOnScreenChangeListener(screenChangeListener);
		viewFlow.setBackgroundColor(Color.WHITE);
		viewFlow.setCurrentScreen(startPosition);

		moreListView = new ListView(MoreActivity.this);
		Drawable drawable = this.getResources().getDrawable(
				R.drawable.download_list_divider);
		moreListView.setDivider(drawable);
		moreListView.setBackgroundColor(Color.WHITE);
		moreListView.setCacheColorHint(0);
		moreListView.setOnScrollListener(new SecondPageScrollListener(MoreActivity.this));
		// Pages are added in the same order as tabTitles.
		viewFlow.addView(moreListView);

		relatedListView = new ListView(MoreActivity.this);
		drawable = this.getResources().getDrawable(
				R.drawable.download_list_divider);
		relatedListView.setDivider(drawable);
		relatedListView.setBackgroundColor(Color.WHITE);
		relatedListView.setCacheColorHint(0);
		relatedListView.setOnScrollListener(new FirstPageScrollListener(MoreActivity.this));
		viewFlow.addView(relatedListView);

		titleBar = (OtherTitleBar) findViewById(R.id.titles);
		titleBar.setSelector(startPosition);
		titleBar.setTitles(tabTitles);
		titleBar.setViewFlow(viewFlow);

		inAnimation = AnimationUtils.loadAnimation(activity,
				R.anim.downfresh_in_animation);
		outAnimation = AnimationUtils.loadAnimation(activity,
				R.anim.downfresh_out_animation);

		// 尚未记录时先记录屏幕尺寸
		if (AppUrls.screenWidth == 0) {
			activity.getApplication();
			NengApplication.recordScreenSize(activity);
		}
		// ItemView的宽度取一半
		itemLayoutParams.width = AppUrls.screenWidth / 2;
		// If screenWidth were 480, the width above would be 240. Weight 1 makes the items share
		// leftover space equally.
		itemLayoutParams.weight = 1;
		usernameView = (TextView) headerLayout
				.findViewById(R.id.nick_name);
		// The nickname view keeps its layout text when the stored username is null or blank.
		String savedUsername = prefs.getString(
				"username", null);
		if (savedUsername != null && !"".equals(savedUsername.trim())) {
			usernameView.setText(savedUsername);// 用户名
		}

		// 搜索按钮点击事件
		ImageView searchBtn = (ImageView) headerLayout
				.findViewById(R.id.search_mv);
		searchBtn.setOnClickListener(new SearchClickListener2(MoreActivity.this));

		// 推荐按钮点击事件
		ImageView tabCommend = (ImageView) headerLayout
				.findViewById(R.id.recommend_mv);
		tabCommend.setOnClickListener(new BaseActivityClickListener(MoreActivity.this));

		// 分享按钮点击事件
		ImageView tabShareBtn = (ImageView) headerLayout
				.findViewById(R.id.share_mv);
		// Only the share button is null-checked among the header buttons.
		if (tabShareBtn != null) {
			tabShareBtn.setOnClickListener(new ScanClickListener2(
					MoreActivity.this));
		}

		// 扫描按钮点击事件
		ImageView tabScanBtn = (ImageView) headerLayout
				.findViewById(R.id.scan_nv);
		tabScanBtn.setOnClickListener(new MoreNoOpClickListener(
				MoreActivity.this));

		// 菊花图点击事件
		ImageView tabMore = (ImageView) headerLayout
				.findViewById(R.id.more_mv);
		tabMore.setOnClickListener(new MoreMenuClickListener3(MoreActivity.this));
	}

	@Override
	public void onDestroy() {
		// Recycles the soft-referenced photo and every unrecycled icon in both lists. Each list is
		// cleared and nulled only when both its recyclable and has-more flags are true.
		// super.onDestroy runs last, after this cleanup.
		currentPosition = -1;

		// 销毁背景对象使用的内存
		Bitmap cachedBitmap = getCachedBitmap();
		if (cachedBitmap != null && !cachedBitmap.isRecycled()) {
			Logger.debug("photoMap recycle...................");
			cachedBitmap.recycle();
			photoMap = null;
		}

		// 销毁上图标对象使用的内存
		if (moreApps != null && moreApps.size() > 0) {
			for (AppsInfo _info : moreApps) {
				if (_info.getIcon() != null && !_info.getIcon().isRecycled()) {
					Logger.debug("moreAppList recycle...................");
					_info.getIcon().recycle();
				}
			}
			if (moreListRecyclable && moreListHasMore) {
				moreApps.clear();
				moreApps = null;
			}
		}

		// 销毁相关列表图标对象使用的内存
		if (relatedApps != null && relatedApps.size() > 0) {
			for (AppsInfo _info : relatedApps) {
				if (_info.getIcon() != null && !_info.getIcon().isRecycled()) {
					Logger.debug("reaAppList recycle...................");
					_info.getIcon().recycle();
				}
			}
			if (relatedListRecyclable && relatedListHasMore) {
				relatedApps.clear();
				relatedApps = null;
			}
		}

		super.onDestroy(); // 将所有的放在末尾执行
	}
	@Override
	public void onResume() {
		// Restores the position saved by onStop only if nothing has set currentPosition since, and
		// clears the saved value so it is restored once.
		if (currentPosition == -1 && savedPosition != -1) {
			currentPosition = savedPosition;
			savedPosition = -1;
		}
		super.onResume();
	}

	@Override
	protected void onStop() {
		// Saves the position and marks it unset until onResume restores it.
		savedPosition = currentPosition;
		currentPosition = -1;
		super.onStop();
	}
}
