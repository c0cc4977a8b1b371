/*
 * Shows the apps a user has shared. onCreate reads userId, name and icon-url from the launching
 * intent and puts one ListView into a ViewFlow bound to the title bar, with clicks, scrolling and
 * page changes handed to separate listener classes. loadAppIcon and loadIcon fetch bitmaps from a
 * BitmapCache, store them, and post a runnable to handler so the screen can show them. The paging
 * and list-state fields are package-visible state shared with those helpers. onDestroy recycles
 * every loaded app icon and the cached user icon.
 */
package com.mobile.neng.apps.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ListView;
import android.widget.TextView;

import com.mobile.neng.apps.R;
import com.mobile.neng.apps.components.TitleBar;
import com.mobile.neng.apps.components.UserIconView;
import com.mobile.neng.apps.components.ViewFlow;
import com.mobile.neng.apps.net.BitmapCache;
import com.mobile.neng.apps.util.Logger;
import com.mobile.neng.apps.vo.UserShareAppsVO;

import java.lang.ref.SoftReference;
import java.util.ArrayList;

/**
 * 共享应用页
 */
public class CommonUserAppShareActivity extends BaseActivity {
    /** A list adapter to provide views representing objects of the data set. */
    UserShareAdapter2 userShareAppListAdapter;

	/** 用户应用分享列表 */
	ListView userAppShareListView;

	/** The viewflow container. */ 
	private ViewFlow viewFlow;

	/** The index of the view.*/
	int currentPosition = -1;

	/** The title bar used to display the titles. */
	TitleBar titleBar;
	
	String userId;
	
	private String userName;

	UserIconView userIcon;
	
	SoftReference<Bitmap> iconRef;
	
	String iconUrl;

	/**
	 * @Description: 为空时返回"未知"
	 */
	static String orUnknown(String text) {
		// Example: null or "" gives "未知", and "abc" is returned unchanged.
		return text == null || "".equals(text) ? "未知" : text;
	}

    /**
	 * @Description: 返回缓存的用户图标
	 */
	public final Bitmap getCachedIcon() {
	    // The soft reference may be cleared by the garbage collector, so null means either never
	    // loaded or already reclaimed.
	    return this.iconRef == null ? null : this.iconRef.get();
	}
	
	/**
	 * @Description: 获取用户的应用图标
	 * 
	 */
	public final void loadAppIcon(final UserShareAppsVO userShareApp, final BitmapCache bitmapCache) {
			
		
		// The fetch is timed, and the calling thread then sleeps 100 ms if it took under 50 ms or
		// 50 ms if it took 50–99 ms. Example: a 30 ms fetch takes about 130 ms in all, and a 120
		// ms fetch adds nothing.
		long startCache =System.currentTimeMillis();
		final Bitmap bitmap = bitmapCache.fetchBitmap(userShareApp.getAppsIconPath());
		long endCache =System.currentTimeMillis();
		
		// 加载过快时稍作等待
		if((endCache-startCache)<50){
			try {
				Thread.sleep(100);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}else if((endCache-startCache)<100){
			try {
				Thread.sleep(50);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		// When the cache returns null, nothing is stored and no runnable is posted.
		if (bitmap != null) {
			userShareApp.setAppIcon(bitmap);
			this.handler
					.post(new ShareIconLoadRunnable(CommonUserAppShareActivity.this,
							userShareApp, bitmapCache));
		}
		
	}
	
	/**
	 * @Description: 获取用户图标，并放入缓存
	 * 
	 */
	public final void loadIcon(final String iconUrl, final BitmapCache bitmapCache) {
			
		final Bitmap bitmap = bitmapCache.fetchBitmap(iconUrl);
		if (bitmap != null) {
			// The reference is stored before posting, so the runnable and getCachedIcon already
			// see the bitmap.
			this.iconRef = new SoftReference<Bitmap>(bitmap);
			this.handler
					.post(new ShareImageLoadRunnable(CommonUserAppShareActivity.this,
							iconUrl, bitmapCache));
		}
		
	}

   /** 数组集合用来存储用户应用列表 */
    ArrayList<UserShareAppsVO> userAppList = new ArrayList<UserShareAppsVO>();
    
    /**
     * Loader methods post their runnables here after a bitmap is fetched.
     */
    public Handler handler = new ShareNoopHandler(this);

	private ViewFlow.OnScreenChangeListener screenChangeListener = new ShareScreenChangeListener(CommonUserAppShareActivity.this);

	boolean firstLoad = true;

    int pageIndex = 1;

    int pageOffset = 0;

    int pageStep = 1;

    boolean hasMore = true;

    boolean recycleIcons = true;

    boolean recycleList = true;

    boolean loadFinished = false;

    /** 服务器端的分享总数 */
    int total;

    /** 列表末尾的加载行数：服务器还有更多分享时为1 */
    int footerCount;

    /** 第一页没有分享时为true，列表只显示提示行 */
    boolean emptyState;

    /** 没有分享请求在进行时为true */
    boolean loading = true;

    /** 已提交列表刷新 */
    boolean refreshPending;

    /**
     * 开始加载分享，首次加载标志清除。
     */
    static void beginLoad(CommonUserAppShareActivity activity) {
        activity.firstLoad = false;
    }

    /**
     * 第一页没有分享：清空列表，只显示空提示。
     */
    static void clearShares(CommonUserAppShareActivity activity) {
        activity.userAppList.clear();
        activity.footerCount = 0;
        activity.emptyState = true;
    }

    @Override
	protected void onCreate(final Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);

		setContentView(R.layout.common_userinfo_layout);

		Intent intent = getIntent();

		this.userId = intent.getStringExtra("userId");
		this.userName = intent.getStringExtra("name");
		this.iconUrl = intent.getStringExtra("icon-url");
	
		this.viewFlow = (ViewFlow) findViewById(R.id.viewflow);
		this.viewFlow.setCurrentScreen(0);
		this.viewFlow.setBackgroundColor(Color.BLACK);
		this.viewFlow
				.setOnScreenChangeListener(this.screenChangeListener);
		userIcon = (UserIconView)findViewById(R.id.user_icon);
		
		TextView tv = (TextView) findViewById(R.id.user_nick_name);
		tv.setText(userName);
		
		this.userAppShareListView = new ListView(this);
		this.userAppShareListView.setCacheColorHint(0);
		this.userAppShareListView.setBackgroundColor(Color.WHITE);
		
		this.userAppShareListView.setDivider(this.getResources().getDrawable(
				R.drawable.image_list_new_line));
		this.userAppShareListView.setSelector(R.drawable.row_bg_right);// 点击时触发的背景色
		this.userAppShareListView.setDrawSelectorOnTop(true);
		
		this.userAppShareListView.setFastScrollEnabled(true);
		this.userAppShareListView.setClickable(true);
		this.userAppShareListView.setFocusable(true);
		// The list is the only page added to the flow here.
		this.viewFlow.addView(this.userAppShareListView);
		this.userAppShareListView.setOnItemClickListener(new ShareItemClickListener(CommonUserAppShareActivity.this));
		this.userAppShareListView.setOnScrollListener(new ShareScrollListener(CommonUserAppShareActivity.this));	

		this.titleBar = (TitleBar) findViewById(R.id.title_bar_layout);
		if (this.titleBar != null) {
			this.titleBar.setSelector(2);
			this.titleBar.setTitles(this.getResources().getStringArray(
					R.array.app_name_array_user_share));
			this.titleBar.setViewFlow(this.viewFlow);
		}
		
		
	}
	
    @Override
	public void onDestroy() {
		this.currentPosition = -1;
		// Each icon not yet recycled is recycled. The list itself is cleared and set to null only
		// when both recycleIcons and recycleList are true, so later code reading userAppList must
		// allow for null.
		if (this.userAppList != null && this.userAppList.size() > 0) {
			for (UserShareAppsVO share : this.userAppList) {
				if (share.getAppIcon() != null && !share.getAppIcon().isRecycled()) {
					Logger.debug("userAppShareList recycle.................");
					share.getAppIcon().recycle();
				}
			}
			if (this.recycleIcons && this.recycleList) {
                this.userAppList.clear();
                this.userAppList = null;
            }
		}
		// The soft reference is read once. The reference is set to null only when a bitmap was
		// recycled here.
		Bitmap cachedIcon = getCachedIcon();
		if (cachedIcon != null && !cachedIcon.isRecycled()) {
		    cachedIcon.recycle();
		    this.iconRef = null;
		}
		// super.onDestroy runs last, after the bitmaps are released.
		super.onDestroy();
		
	}
}
