/*
 * Shows two pages in a ViewFlow, a friends list and a following list, starting on the page given
 * by the "index" extra, which the title bar also selects. Each list has its own paging fields,
 * user array, item-click and scroll listeners. Three loader methods fetch bitmaps from a
 * BitmapCache, attach them, and post a task to the inherited updateHandler. onStop saves
 * currentIndex and onResume restores it. onDestroy recycles every loaded avatar and the profile
 * icon.
 */
package com.mobile.neng.apps.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.mobile.neng.apps.R;
import com.mobile.neng.apps.components.TitleBar;
import com.mobile.neng.apps.components.UserIconView;
import com.mobile.neng.apps.components.ViewFlow;
import com.mobile.neng.apps.net.BitmapCache;
import com.mobile.neng.apps.util.Logger;
import com.mobile.neng.apps.vo.UserInfoVO;

import java.lang.ref.SoftReference;
import java.util.ArrayList;

/**
 * 用户好友与关注列表页
 */
public class CommonUserFollowingActivity extends BaseActivity {

	/** The viewflow container. */ 
	ViewFlow viewFlow;

	/** The title bar used to display the titles. */
	TitleBar titleBar;
	
	String userId;
	
	private String userName;

	UserIconView userIcon;
	
	SoftReference<Bitmap> userIconRef;
	
	String iconUrl;

	/**
	 * Redeclares the context field of BaseActivity; both hold this.
	 */
	Context context = this;

	/** 好友列表 */
	ListView friendListView;
	
	FriendListAdapter2 friendAdapter;
	
	/**
	 * -1 means no current item; savedIndex keeps the value from onStop until the next onResume.
	 */
	int currentIndex = -1;
	private int savedIndex = -1;
	
	ListView followingListView;
	
	FollowingListAdapter followingAdapter;
	/**
	 * Taken from the "index" extra, 0 when absent; it picks both the first screen and the title
	 * bar selection.
	 */
	private int startIndex;
	
	private ViewFlow.OnScreenChangeListener screenChangeListener = new FollowingScreenChangeListener(CommonUserFollowingActivity.this);
	
	/** 好友列表 **/
	boolean friendFirstLoad = true;

	int friendPage = 1;

	int friendOffset = 0;

    int friendStep = 1;

    boolean friendHasNext = true;

    boolean friendRecycle = true;

    boolean friendLoaded = false;
    
    /**
     * Page sizes are kept as the string "20" for each list.
     */
    String friendPageSize = "20";
    
    /** 数组集合用来存储用户好友列表*/
    ArrayList<UserInfoVO> friendUsers = new ArrayList<UserInfoVO>();

    /** 好友列表的总数、页脚行数与加载状态 */
    int total;

    int footerCount = 1;

    int loadState = 1;

    boolean noData = false;

    boolean canLoadMore = true;

    boolean firstListLoadable = true;
	
    /** 跟随列表 **/
    boolean followingFirstLoad = true;
    
    int followingPage = 1;
    
    int followingStep = 1;
    
    int followingOffset = 0;
    
    boolean followingHasNext = true;
    
    boolean followingRecycle = true;
    
    boolean followingLoaded = false;
    
    String followingPageSize = "20";
    
    /** 数组集合用来存储用户关注列表*/
    ArrayList<UserInfoVO> followingUsers = new ArrayList<UserInfoVO>();

    /** 关注列表的总数、页脚行数与加载状态 */
    int totalCount;

    int footerViewCount = 1;

    int loadStatus = 1;

    boolean noFollowers = false;

    boolean loadMoreEnabled = true;

    boolean photoLoadEnabled = true;
    
    /**
	 * @Description: 返回缓存的用户头像
	 */
	private Bitmap getUserIcon() {
	    // The soft reference may already be cleared, so null means either never loaded or
	    // reclaimed.
	    return this.userIconRef == null ? null : this.userIconRef.get();
	}
	
	/**
	 * @Description: 获取好友头像，并存入缓存
	 * 
	 */
	public final void loadUserIcon(final UserInfoVO userInfo, final BitmapCache bitmapCache) {
		
		// Same pacing as the other loaders: a fetch under 50 ms sleeps 100 ms, one of 50–99 ms
		// sleeps 50 ms. Example: a 70 ms fetch takes about 120 ms in all.
		long startCache =System.currentTimeMillis();
		final Bitmap bitmap = bitmapCache.fetchBitmap(userInfo.getIconPath());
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
			
		// The photo is attached to the friend entry before AvatarLoadTask is posted, so the task
		// finds it there; a null fetch posts nothing.
		if (bitmap != null) {
			userInfo.setUserPhoto(bitmap);
			this.updateHandler
					.post(new AvatarLoadTask(CommonUserFollowingActivity.this,
							userInfo, bitmapCache));
		}
		
	}
	
	/**
	 * @Description: 获取用户的头像
	 * 
	 */
	public final void loadPhoto(final String iconUrl, final BitmapCache bitmapCache) {
			
		final Bitmap bitmap = bitmapCache.fetchBitmap(iconUrl);
		if (bitmap != null) {
			// Stored as a soft reference before the task is posted; onDestroy recycles it through
			// getUserIcon.
			this.userIconRef = new SoftReference<Bitmap>(bitmap);
			this.updateHandler
					.post(new PhotoLoadTask(CommonUserFollowingActivity.this,
							iconUrl, bitmapCache));
		}
		
	}

	/**
	 * @Description: 获取关注列表的用户头像，并存入缓存
	 * 
	 */
	public final void loadAvatar(final UserInfoVO userInfo, final BitmapCache bitmapCache) {
			
		// Same steps as loadUserIcon, but for the following list: the task posted is
		// FollowingAvatarLoadTask.
		long startCache =System.currentTimeMillis();
		final Bitmap bitmap = bitmapCache.fetchBitmap(userInfo.getIconPath());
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
		
		if (bitmap != null) {
			userInfo.setUserPhoto(bitmap);
			this.updateHandler
					.post(new FollowingAvatarLoadTask(CommonUserFollowingActivity.this,
							userInfo, bitmapCache));
		}
		
	}
    
    @Override
	protected void onCreate(final Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		setContentView(R.layout.common_userinfo_layout);

		// The layout must have at least two children. INVISIBLE hides the second one but keeps its
		// space in the layout.
		LinearLayout frameLayout = (LinearLayout) findViewById(R.id.relation_curve_layout);
		View dashedLineView = frameLayout.getChildAt(1);
		dashedLineView.setVisibility(View.INVISIBLE);


		Intent intent = getIntent();

		this.userId = intent.getStringExtra("userId");
		this.userName = intent.getStringExtra("name");
		this.iconUrl = intent.getStringExtra("icon-url");
		this.startIndex = intent.getIntExtra("index",0);

		this.viewFlow = (ViewFlow) findViewById(R.id.viewflow);
		// The starting screen and the title bar selection both come from startIndex, so they agree
		// on open.
		this.viewFlow.setCurrentScreen(this.startIndex);
		this.viewFlow.setBackgroundColor(Color.BLACK);
		this.viewFlow
				.setOnScreenChangeListener(this.screenChangeListener);
		userIcon = (UserIconView)findViewById(R.id.user_icon);
		
		TextView tv = (TextView) findViewById(R.id.user_nick_name);
		tv.setText(this.userName);
		
		this.friendListView = new ListView(this);
		this.friendListView.setCacheColorHint(0);
		this.friendListView.setBackgroundColor(Color.WHITE);
		
		this.friendListView.setDivider(this.getResources().getDrawable(
				R.drawable.image_list_new_line));
		this.friendListView.setSelector(R.drawable.row_bg_right);// 点击时触发的背景色
		this.friendListView.setClickable(true);
		this.friendListView.setFocusable(true);
		this.friendListView.setFastScrollEnabled(true);
		friendListView.setDrawSelectorOnTop(true);
		
		// The order of addView sets the pages: friends is screen 0 and following is screen 1.
		this.viewFlow.addView(this.friendListView);
		this.friendListView.setOnItemClickListener(new FollowingItemClickListener(this));
		this.friendListView.setOnScrollListener(new FollowingScrollListener(this));
		
		this.followingListView = new ListView(this);
		this.followingListView.setCacheColorHint(0);
		this.followingListView.setBackgroundColor(Color.WHITE);
		
		this.followingListView.setDivider(this.getResources().getDrawable(
				R.drawable.image_list_new_line));
		this.followingListView.setSelector(R.drawable.row_bg_right);// 点击时触发的背景色
		this.followingListView.setClickable(true);
		this.followingListView.setFocusable(true);
		this.followingListView.setFastScrollEnabled(true);
		followingListView.setDrawSelectorOnTop(true);
		this.viewFlow.addView(this.followingListView);
		this.followingListView.setOnItemClickListener(new SecondItemClickListener(this));
		this.followingListView.setOnScrollListener(new SecondScrollListener(this));
		
		this.titleBar = (TitleBar) findViewById(R.id.title_bar_layout);
		if (this.titleBar != null) {
			this.titleBar.setSelector(this.startIndex);
			this.titleBar.setTitles(this.getResources().getStringArray(
					R.array.app_name_array_following));
			this.titleBar.setViewFlow(this.viewFlow);
		}

	}
	    
    @Override
	public void onDestroy() {
		// Recycles each friend photo not yet recycled. The list is set to null only when
		// friendRecycle is true.
		if (this.friendUsers != null && this.friendUsers.size() > 0) {
			for (UserInfoVO share : this.friendUsers) {
				if (share.getUserPhoto() != null && !share.getUserPhoto().isRecycled()) {
					Logger.debug("lookArroundPeopleList recycle.......................");
					share.getUserPhoto().recycle();
				}
			}
			if (this.friendRecycle) {
                this.friendUsers.clear();
                this.friendUsers = null;
            }
		}
		
		// Same release for the following list, governed by followingRecycle.
		if (this.followingUsers != null && this.followingUsers.size() > 0) {
			for (UserInfoVO share : this.followingUsers) {
				if (share.getUserPhoto() != null && !share.getUserPhoto().isRecycled()) {
					Logger.debug("followingPeopleList recycle.......................");
					share.getUserPhoto().recycle();
				}
			}
			if (this.followingRecycle) {
                this.followingUsers.clear();
                this.followingUsers = null;
            }
		}
		
		// This local bitmap hides the UserIconView field of the same name inside this method.
		Bitmap userIcon = getUserIcon();
		if (userIcon != null && !userIcon.isRecycled()) {
			Logger.debug("userphoto recycle.......................");
		    userIcon.recycle();
		    this.userIconRef = null;
		}
		
		super.onDestroy();
		
		
	}

    @Override
	public void onResume() {
		// Restores only when currentIndex is still -1 and a saved value exists, then clears
		// savedIndex. Example: stopping at 3 leaves saved 3 and current -1, and the next resume
		// gives current 3 and saved -1.
		if(this.currentIndex == -1 && this.savedIndex!=-1){
			this.currentIndex = this.savedIndex;
			this.savedIndex = -1;
		}
		super.onResume();
		
	}
    
    @Override
    protected void onStop() {
    	// Moves the position into savedIndex and marks none current while the screen is stopped.
    	this.savedIndex = this.currentIndex; 
    	this.currentIndex = -1; 
    	super.onStop();
    }
    

}
