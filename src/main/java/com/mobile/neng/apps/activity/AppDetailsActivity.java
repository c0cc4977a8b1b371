/*
 * Shows the details of one app on two swipeable pages held in a ViewFlow, with a title bar of tabs
 * wired to the flow. onCreate inflates both pages and looks up their widgets into fields. It also
 * scales the screenshot strip to the screen height. The loaders loadIcon, loadScreenShot and
 * loadVideo block on BitmapCache fetches, store each bitmap on appsInfo or an AppScreenVo, and
 * post a runnable to mainHandler, so view changes run on the handler's thread. bindAppDetails
 * fills texts and sets up the action buttons from appsInfo and the installed package. onStop and
 * onResume save and restore currentScreen, and onDestroy recycles every bitmap the activity still
 * holds.
 */
package com.mobile.neng.apps.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.mobile.neng.apps.NengApplication;
import com.mobile.neng.apps.R;
import com.mobile.neng.apps.components.HorizontialListView;
import com.mobile.neng.apps.components.OtherTitleBar;
import com.mobile.neng.apps.components.ViewFlow;
import com.mobile.neng.apps.config.AppUrls;
import com.mobile.neng.apps.net.BitmapCache;
import com.mobile.neng.apps.util.AppInfoUtil;
import com.mobile.neng.apps.util.Logger;
import com.mobile.neng.apps.vo.AppScreenVo;
import com.mobile.neng.apps.vo.AppsInfo;
import com.mobile.neng.apps.weibo.kaixin.callback.ResultCallback;
import com.mobile.neng.apps.weibo.renren.Renren;
import com.mobile.neng.apps.weibo.renren.auth.RenrenAuthListener;

import java.util.ArrayList;
import java.util.List;

/**
 * App详情页的Activity
 */
public class AppDetailsActivity extends BaseActivity {
	/*****************************
	 * Bottom Tabbar Controller
	 *******************************************/
	/**
	 * 当前选中view索引
	 */
	private int initialIndex = 0;

	// 左右滑动框内容
	ScrollView mainDetailView;
	/**
	 * Created fresh by showScreenShots and put in place of whatever screenShotContainer held
	 * before.
	 */
	HorizontialListView screenShotListView;
	/**
	 * Built together with screenShotListView in showScreenShots, so it is null until screenshot
	 * URLs have been shown.
	 */
	private AppScreenshotAdapter screenShotAdapter;
	private RelativeLayout actionBar; // 列表底部状态区域
	RelativeLayout bottomBar; // 展开详情时附加的信息栏

	/** 详情页中的控件 */
	Button updateButton;
	TextView updateText;
	RelativeLayout developerRow;
	RelativeLayout updateRow;
	LinearLayout detailRow;
	Button detailButton;
	TextView detailText;
	RelativeLayout extraRow;
 
	/** 布局容器 */
	LinearLayout introPage;
	LinearLayout introLayout;

	/**
	 * 底部选择按钮
	 */
	OtherTitleBar titleBar;
	/**
	 * Holds exactly the two pages added in onCreate: introLayout first, introPage second.
	 */
	private ViewFlow viewFlow;
	ScrollView detailScroll;
	LinearLayout detailContainer;
	private LinearLayout moreContainer;
	/**
	 * 布局文件转换器
	 */
	LayoutInflater inflater;
	/**
	 * 底部标题栏内容
	 */
	private String[] tabTitles = new String[] { "介绍", "视频" };

	/** 高度参数 */
	int baseWidth = 200;
	/**
	 * Both sizes are recomputed once in onCreate; showScreenShots then applies baseHeight as the
	 * screenshot container's height.
	 */
	int baseHeight = 220;

	/*********************************** 变量 **********************************************/

	AppsInfo appsInfo;
	private List<AppsInfo> developerApps;
	private List<AppsInfo> relatedApps;
	List<AppScreenVo> screenShots;
	/**
	 * Looked up from the detail layout; it is a different object from screenShotListView, which
	 * showScreenShots builds at run time.
	 */
	HorizontialListView screenShotList; /** 软件截图列表区域 */
	ImageView iconView;
	LinearLayout screenShotContainer;

	/*********************************** 主界面刷新handler **********************************************/

	Handler mainHandler = new AppDetailsRefreshHandler(this);

	/*********************************** 标记位 **********************************************/
	/** 当前显示页的index，-1表示已被切换走 */
	int currentScreen = -1;
	/** onStop时保存的页index */
	private int savedScreen = -1;
	/**
	 * Cleared through clearIconPending; these package-private flags are changed by setters so
	 * other classes in the package can flip them.
	 */
	boolean iconPending = true;
	boolean recycleIcon = true;
	boolean screenShotsReady;
	private boolean recycleDevApps = true;
	private boolean recycleRelatedApps = true;
	boolean recycleVideo = true;
	private boolean locked = true;
	/**
	 * Set to false while showScreenShots rebuilds the list and back to true when it returns.
	 */
	private boolean screenShotsLoading = true;
	boolean screenShotsPending = true;
	boolean videoReady;
	int thumbSize = 100;
	boolean scrollEnabled = true;
	boolean paused = false;
	/**
	 * Used by rotateScreenShot as the transform for landscape screenshots.
	 */
	Matrix rotateMatrix = new Matrix();

	/**
	 * 滑动界面改变事件监听器
	 */
	private ViewFlow.OnScreenChangeListener screenChangeListener = new DetailScreenChangeListener(
			this);

	/**
	 * 视频封面占位图
	 */
	private Bitmap placeholderBitmap;
	/**
	 * Both stay null until assigned outside onCreate.
	 */
	LinearLayout.LayoutParams screenShotLayoutParams = null;
	LinearLayout.LayoutParams videoLayoutParams = null;
	private String appName;

	/**
	 * 开心网回调
	 */
	String shareTitle;
	String shareContent;
	/**
	 * Callback object handed to the Kaixin share flow; it keeps a reference to this activity.
	 */
	private ResultCallback kaixinCallback = new PostRecordCallback(this);
	String ydmmId;
	Handler shareHandler = new AppDetailsToastHandler(this);
	/**
	 * Renren auth listener, created once per activity instance like the other callbacks.
	 */
	private RenrenAuthListener renrenCallback = new RenrenShareCallback(this);;

	Renren renrenClient;
	String shareUrl;
	String shareImageUrl;
	/**
	 * Read from the "appId" extra in onCreate; start always supplies it.
	 */
	String appId;



	/**
	 * 启动AppDetailsActivity
	 * 
	 * @param context
	 * @param appid 应用Id
	 * @param ydMMId
	 */
	public static void start(Context context, String appid, String ydMMId) {
		// Builds an explicit intent with no "viewIndex" extra, so onCreate opens on page 0.
		// appName is passed as "", so the name label stays blank until bindAppDetails fills it.
		Intent intent = new Intent();
		intent.putExtra("appId", appid);
		intent.putExtra("appName", "");
		intent.putExtra("ydMMId", ydMMId);
		intent.setClass(context, AppDetailsActivity.class);
		context.startActivity(intent);
	}

	/**
	 * 加载单张截图，成功后通知主线程刷新
	 * 
	 * @param vo
	 * @param cache
	 */
	void loadScreenShot(AppScreenVo vo, BitmapCache cache) {
		// Times the fetch and pads short ones with a sleep. Under 50 ms it sleeps 100 ms, from 50
		// to 99 ms it sleeps 50 ms, and from 100 ms on it does not sleep. Example: a 30 ms fetch
		// returns after about 130 ms.
		long tImap1 = System.currentTimeMillis();
		Bitmap shot = cache.fetchBitmap(vo.getShootUrl());
		long tImap2 = System.currentTimeMillis();

		if (tImap2 - tImap1 < 50) {
			try {
				// An interrupt is only printed; the method still goes on to post the result.
				Thread.sleep(100);
			} catch (Exception e) {
				e.printStackTrace();
			}

		} else if (tImap2 - tImap1 < 100) {
			try {
				Thread.sleep(50);
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		// A failed fetch posts nothing, and the vo keeps no bitmap.
		if (shot != null) {
			vo.setScreenShot(shot);
			// The bitmap is stored on the vo before posting, so the runnable finds it there when
			// it runs.
			mainHandler.post(new ScreenshotLoadRunnable(this, vo, cache));
		}
	}

	/**
	 * 字符串为null、空串或"null"时视为空
	 */
	static boolean isEmptyValue(String value) {
		// Besides null and "", the four-letter text "null" also counts as empty.
		return value == null || "".equals(value) || "null".equals(value);
	}

	void clearIconPending() {
		iconPending = false;
	}

	void clearScreenShotsPending() {
		screenShotsPending = false;
	}

	void markScreenShotsReady() {
		screenShotsReady = true;
	}

	void markVideoReady() {
		videoReady = true;
	}

	/** 视频区域视图，由prepareVideoView建立，TopBarUpdateRunnable放入详情页 */
	View videoView;

	/**
	 * 建立视频区域：先显示视频封面占位图。它还没有放入界面，所以可在后台线程调用。
	 */
	static void prepareVideoView(AppDetailsActivity activity) {
		// Static and fed the activity explicitly. It reads placeholderBitmap, so it must run after
		// onCreate has decoded it; each call replaces videoView with a new cover.
		ImageView cover = new ImageView(activity);
		cover.setScaleType(ImageView.ScaleType.FIT_CENTER);
		cover.setImageBitmap(activity.placeholderBitmap);
		activity.videoView = cover;
	}

	/**
	 * appsInfo must be set before this is called, because the first lines read it without a check.
	 * It touches views, so it belongs on the UI thread.
	 */
	public final void bindAppDetails() {
		// 填充开发商名称
		TextView developerName = (TextView) findViewById(R.id.developerName);
		developerName.setText(appsInfo.getDeveloperName());
		// 填充app名称
		TextView mAppName = (TextView) findViewById(R.id.appName);
		mAppName.setText(appsInfo.getAppsName());
		// A non-empty update note gets its text and a toggle listener; otherwise gray placeholder
		// text is shown and no listener is set. The detail note below follows the same rule.
		String updateDetail = appsInfo.getUpdateMsg();

		// 填充update msg
		if (updateDetail != null && !"".equals(updateDetail)) {
			updateText.setText(appsInfo.getUpdateMsg());
			updateButton.setOnClickListener(new AppDescToggleClickListener(this));

		} else {
			updateText.setTextColor(getResources().getColor(R.color.txt_gray6));
			updateText.setText("暂无新增内容");
		}
		// 填充detail msg
		String detail = appsInfo.getDetailMsg();
		if (detail != null && !"".equals(detail)) {
			detailText.setText(appsInfo.getDetailMsg());
			detailButton.setOnClickListener(new ExpandToggleListener(this));

		} else {
			detailText.setTextColor(getResources().getColor(R.color.txt_gray6));
			detailText.setText("暂无说明");

		}

		// 厂商名称为空时交给主线程处理
		String noName = "";
		String developer = appsInfo.getDeveloperName();
		String appsName = appsInfo.getAppsName();
		if (developer == null || noName.equals(developer)) {
			mainHandler.post(new EmptyRunnable(this));
		} else {
			// 开发商名称打开其更多应用，相关内容打开相关应用（MoreActivity两页）
			developerName.setOnClickListener(new MoreAppsClickListener(this, 0));
			moreContainer.setOnClickListener(new MoreAppsClickListener(this, 1));
		}
		Logger.debug("url:" + appsInfo.getDownloadUrl());
		/**
		 * 注册下载按钮事件
		 */

		Button openButton = (Button) actionBar.findViewById(R.id.open_btn);
		Button downloadButton = (Button) actionBar
				.findViewById(R.id.download_btn);
		Button uninstallButton = (Button) actionBar
				.findViewById(R.id.uninstall_btn);

		// This local shadows the field of the same name. From here on, updateButton means the
		// action bar's update_btn, not the merch_btn field.
		Button updateButton = (Button) actionBar.findViewById(R.id.update_btn);

		// Buttons are disabled only when both ids are blank. The package is trimmed but the ydmm
		// id is not. Example: package "  " with ydmm "" disables everything, while package "" with
		// ydmm "123" takes the enabled branch.
		if (appsInfo == null
				|| mainDetailView == null
				|| ((appsInfo.getAppsPackage() == null || ""
						.equals(appsInfo.getAppsPackage().trim())) && (appsInfo
						.getYdmmAppId() == null || ""
						.equals(appsInfo.getYdmmAppId())))) {
			// 如果下载必要信息为空则禁用所有按钮
			openButton.setEnabled(false);
			updateButton.setEnabled(false);
			uninstallButton.setEnabled(false);
			downloadButton.setEnabled(false);

		} else {
			downloadButton.setEnabled(true);
			downloadButton
					.setOnClickListener(new ShowDialogClickListener(this));

			// A null PackageInfo is read as not installed.
			PackageInfo packageInfo = null;
			packageInfo = AppInfoUtil.getPackageInfo2(this, appsInfo.getAppsPackage());
			boolean isInstalled = (packageInfo != null) ? true : false;
			if (isInstalled) {
				// 当前应用已经安装
				openButton.setText(R.string.ui_run);
				openButton.setEnabled(true);
				openButton
						.setOnClickListener(new OpenAppClickListener(this));

				uninstallButton.setEnabled(true);
				uninstallButton.setOnClickListener(new UninstallClickListener(this));



				// 比较版本
				if (packageInfo == null) {
				} else if (packageInfo.versionCode < appsInfo.getVersionCode()) {
					// 说明是老版本需要更新,否则不需要了
					updateButton.setEnabled(true);
					updateButton.setOnClickListener(new UpdateClickListener(this));
				}

			} else {
				// 未安装时打开按钮用于下载
				openButton.setEnabled(true);
				openButton.setOnClickListener(new DownloadClickListener(this));

			}
		}

	}

	/**
	 * 加载视频
	 * 
	 * @param cache
	 * @param videoUrl
	 */
	public final void loadVideo(BitmapCache cache, String videoUrl) {
		// Pads the fetch to roughly 150 ms. Under 50 ms it sleeps 150 ms, from 50 to 99 ms it
		// sleeps 100 ms, and from 100 to 149 ms it sleeps 50 ms. Example: a 120 ms fetch sleeps 50
		// ms, about 170 ms in all.
		long tImap1 = System.currentTimeMillis();
		Bitmap video = cache.fetchBitmap(videoUrl);
		long tImap2 = System.currentTimeMillis();

		if (tImap2 - tImap1 < 50) {
			try {
				Thread.sleep(150);
			} catch (Exception e) {
				e.printStackTrace();
			}

		} else if (tImap2 - tImap1 >= 50 && tImap2 - tImap1 < 100) {
			try {
				Thread.sleep(100);
			} catch (Exception e) {
				e.printStackTrace();
			}

		} else if (tImap2 - tImap1 >= 100 && tImap2 - tImap1 < 150) {
			try {
				Thread.sleep(50);
			} catch (Exception e) {
				e.printStackTrace();
			}

		}
		if (video != null) {
			// The video frame is kept on appsInfo; onDestroy recycles it while recycleVideo is
			// true.
			appsInfo.setVideo(video);
			mainHandler.post(new VideoPreviewRunnable(this, cache,
					videoUrl));
		}

	}

	/**
	 * 截图按旋转矩阵变换以适应当前手机
	 * 
	 * @param appScreenVo
	 */
	public final void rotateScreenShot(AppScreenVo appScreenVo) {
		// Only usable landscape bitmaps (width greater than height) are rebuilt through
		// rotateMatrix. Portrait, null and recycled ones are left unchanged.
		if (appScreenVo != null && appScreenVo.getScreenShot() != null
				&& !appScreenVo.getScreenShot().isRecycled()) {
			if (appScreenVo.getScreenShot().getWidth() > appScreenVo
					.getScreenShot().getHeight()) {
				// 如果屏幕截图宽度大于高度，则按旋转矩阵重新生成
				appScreenVo.setScreenShot(Bitmap.createBitmap(appScreenVo
						.getScreenShot(), 0, 0, appScreenVo.getScreenShot()
						.getWidth(), appScreenVo.getScreenShot().getHeight(),
						rotateMatrix, false));
			}
		}
	}

	/**
	 * 加载应用图标
	 * 
	 * @param url
	 */
	public final void loadIcon(String url) {
		// url only gates the fetch and is handed to the runnable; the bitmap itself comes from
		// appsInfo's icon address. A new BitmapCache is built on each call.
		if (url != null && !"".equals(url.trim()) && appsInfo != null) {
			Bitmap icon = new BitmapCache(this).fetchBitmap(appsInfo
					.getAppsIcon());
			if (icon != null && appsInfo != null) {
				appsInfo.setIcon(icon);
				mainHandler.post(new AppIconUpdateRunnable(this, url));
			}
		}
	}

	/**
	 * 显示应用截图
	 * 
	 * @param urls
	 */
	public final void showScreenShots(String urls) {
		// urls must not be null, since split dereferences it. Example: "a.jpg,b.jpg" yields two
		// AppScreenVo entries, and "" yields one entry with an empty URL.
		int urlCount;
		screenShotsLoading = false;
		// 如果字符串拼接出现异常，那么长度必须设置为0，避免空指针异常
		String[] co = urls.split(",");
		urlCount = null == co ? 0 : co.length;

		if (urlCount > 0) {
			screenShots = new ArrayList<AppScreenVo>();
			for (int i = 0; i < urlCount; i++) {
				AppScreenVo vo = new AppScreenVo();
				vo.setShootUrl(co[i]);
				screenShots.add(vo);
			}

			screenShotListView = new HorizontialListView(this);
            screenShotListView.setBackgroundResource(R.color.line_bg1_1);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.FILL_PARENT, 5);

			screenShotAdapter = new AppScreenshotAdapter(this);
			screenShotListView.setAdapter(screenShotAdapter);
			// Sizes the container to the scaled height, then removes the previous strip so
			// repeated calls do not stack lists.
			screenShotContainer.getLayoutParams().height = baseHeight;
			screenShotContainer.removeAllViews();
			screenShotContainer.addView(screenShotListView);
			screenShotContainer.setPadding(0, 0, 0, 0);

		}

		screenShotsLoading = true;

	}



	/**
	 * 初始化--create
	 * 
	 * @param savedInstanceState
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The content view must be set before the findViewById lookups below.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.details_main);
		// 获取被点击的条目索引
		Intent intent = getIntent();

		if (null != intent) {
			initialIndex = intent.getIntExtra("viewIndex", 0);
			appId = intent.getStringExtra("appId");
			appName = intent.getStringExtra("appName");
			ydmmId = intent.getStringExtra("ydMMId");
			TextView mAppName = (TextView) findViewById(R.id.appName);
			// Shows the name from the intent right away; start sends "", so bindAppDetails
			// supplies the real name later.
			mAppName.setText(appName);
		}

		inflater = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
		// 初始化视图flow
		viewFlow = (ViewFlow) findViewById(R.id.viewflow_detail);

		// 绑定滑动内容改变事件监听
		viewFlow.setOnScreenChangeListener(screenChangeListener);

		// 初始化视图container--->只包含两个子view
		viewFlow.setCurrentScreen(initialIndex);
		viewFlow.setIsOnTouch(false);
		viewFlow.setLockFirstChildState(true);
		// Both pages inflate the same first_layout. The first then receives the detail scroll view
		// and the second the intro scroll view.
		introLayout = (LinearLayout) inflater.inflate(
				R.layout.first_layout, null);
		viewFlow.addView(introLayout);

		introPage = (LinearLayout) inflater.inflate(
				R.layout.first_layout, null);
		viewFlow.addView(introPage);
		// 初始化底部点击tab
		titleBar = (OtherTitleBar) findViewById(R.id.app_details_attacts);
		// The title bar gets its selector, the two tab titles and the flow, so tapping a tab can
		// switch pages.
		titleBar.setSelector(1);
		titleBar.setTitles(tabTitles);
		titleBar.setViewFlow(viewFlow);

		// 初始化详情tab
		mainDetailView = (ScrollView) inflater.inflate(
				R.layout.package_detail, null);
        // Looked up on the activity content, not inside mainDetailView like the widgets that
        // follow.
        iconView = (ImageView)findViewById(R.id.app_icon);
		actionBar = (RelativeLayout) mainDetailView
				.findViewById(R.id.app_action_bar);
		updateButton = (Button) mainDetailView.findViewById(R.id.merch_btn);
		updateText = (TextView) mainDetailView.findViewById(R.id.merch_entry);
		developerRow = (RelativeLayout) mainDetailView.findViewById(R.id.merch_bar_wrapper);
		updateRow = (RelativeLayout) mainDetailView
				.findViewById(R.id.app_update_row);
		detailRow = (LinearLayout) mainDetailView
				.findViewById(R.id.app_detail_row);
		detailButton = (Button) mainDetailView
				.findViewById(R.id.app_description_btn);

		detailText = (TextView) mainDetailView
				.findViewById(R.id.app_details_entry);
        screenShotList = (HorizontialListView) mainDetailView
				.findViewById(R.id.scn_shts_listview);
        moreContainer = (LinearLayout) mainDetailView
				.findViewById(R.id.app_rec_list_wrapper);

		// 初始化介绍detailScroll
		detailScroll = (ScrollView) inflater.inflate(R.layout.app_intro,
				null);


		detailContainer = (LinearLayout) detailScroll
				.findViewById(R.id.app_desp_txt);
		// 两页内容放入左右滑动框：介绍页放详情，视频页放视频预览
		introLayout.addView(mainDetailView);
		introPage.addView(detailScroll);
		screenShotContainer = (LinearLayout) mainDetailView
				.findViewById(R.id.scnShtCtn);

		// Decoded before the size math below, which divides by this bitmap's width.
		placeholderBitmap = BitmapFactory.decodeResource(getResources(),
				R.drawable.viedocover_v3);

		/*********************************** 初始化参数 **********************************************/
		if (AppUrls.screenHeight == 0) {
			NengApplication.recordScreenSize(this);
		}
		// 动态修改截图宽度
		baseWidth = (int)(AppUrls.screenHeight / 800f * baseWidth);
		baseHeight = (int) (baseWidth / (float) placeholderBitmap.getWidth() * placeholderBitmap
				.getHeight());

	}

	/**
	 * 销毁activity，回收图片资源
	 */
	@Override
	public void onDestroy() {
		// Marks the page as gone before any bitmap is released.
		currentScreen = -1;
		// moreDeveloperAppList
		if (recycleDevApps && developerApps != null && developerApps.size() > 0) {
			for (AppsInfo appsinfo : developerApps) {
				if (appsinfo.getDevAppIcon() != null
						&& !appsinfo.getDevAppIcon().isRecycled()) {
					Logger
							.debug("moreDeveloperAppList recycle....................");
					appsinfo.getDevAppIcon().recycle();
				}
			}
			developerApps.clear();
			developerApps = null;
		}

		// relateRecommendList
		if (recycleRelatedApps && relatedApps != null && relatedApps.size() > 0) {
			for (AppsInfo appsinfo : relatedApps) {
				if (appsinfo.getReaAppIcon() != null
						&& !appsinfo.getReaAppIcon().isRecycled()) {
					Logger
							.debug("relateRecommendList recycle....................");
					appsinfo.getReaAppIcon().recycle();
				}
			}

			relatedApps.clear();

			relatedApps = null;
		}

		// vedioVo
		if (appsInfo != null && recycleVideo) {
			// The video reference is cleared right after recycling, so nothing later reads a
			// recycled frame through appsInfo.
			if (appsInfo.getVideo() != null && !appsInfo.getVideo().isRecycled()) {
				Logger.debug("vedioVo getVideo recycle....................");
				appsInfo.getVideo().recycle();
				appsInfo.setVideo(null);
			}

			// appsInfo is kept here and cleared by the icon block further down.
		}

		// scnShots
		if (screenShots != null && screenShots.size() > 0) {
			// Screenshots have no recycle flag, so every live one is recycled.
			for (AppScreenVo vo : screenShots) {
				if (vo.getScreenShot() != null && !vo.getScreenShot().isRecycled()) {
					Logger
							.debug("scnShots AppScreenVo recycle....................");
					vo.getScreenShot().recycle();
				}
			}
			screenShots.clear();

			screenShots = null;
		}

		if (appsInfo != null) {
			if (recycleIcon && appsInfo.getIcon() != null
					&& !appsInfo.getIcon().isRecycled()) {
				appsInfo.getIcon().recycle();
				Logger.debug("app icon recycle....................");
			}
			// Dropping appsInfo here must come after the video block above, which still reads it.
			appsInfo = null;
		}
		// The placeholder is released last because prepareVideoView reads it for video covers.
		if (placeholderBitmap != null && !placeholderBitmap.isRecycled()) {
			placeholderBitmap.recycle();
		}
		// The superclass runs after all releases.
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Restores only after onStop saved a page. Example: stopping on page 1 sets savedScreen to
		// 1 and currentScreen to -1; resuming sets currentScreen to 1, resets savedScreen to -1
		// and clears paused. On the first resume savedScreen is -1, so nothing changes.
		if (currentScreen == -1) {
			if (savedScreen != -1) {
				// 当前已经被切换走啦
				currentScreen = savedScreen;
				savedScreen = -1;
				paused = false;
			}
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		savedScreen = currentScreen; // 保存当前刷新页的index,在onResume中处理
		currentScreen = -1;// 表示当前已经被切换走啦
		// Stays true until onResume restores a saved page.
		paused = true;
	}

}
