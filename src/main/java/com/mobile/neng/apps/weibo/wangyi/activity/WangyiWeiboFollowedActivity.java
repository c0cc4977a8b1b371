/*
 * Screen that lists the Wangyi users the signed-in account follows and marks which of them use
 * this app. onCreate builds the header and a ListView backed by WeiboFriendsAdapter, which starts
 * FriendsLoadThread whenever it draws its loading row. The thread and its runnables fill
 * friendList and update the paging fields here. loadUserPhoto and loadFriendPhoto block their
 * calling thread and post results through handler, and onDestroy recycles the friend photos.
 */
package com.mobile.neng.apps.weibo.wangyi.activity;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.mobile.neng.apps.R;
import com.mobile.neng.apps.activity.QueryFriendBaseActivity;
import com.mobile.neng.apps.components.TitleBar;
import com.mobile.neng.apps.components.ViewFlow;
import com.mobile.neng.apps.config.AppUrls;
import com.mobile.neng.apps.util.DimensionUtil;
import com.mobile.neng.apps.vo.WeiboFriendsVO;
import com.mobile.neng.apps.weibo.image.ImageLoader;
import com.mobile.neng.apps.weibo.wangyi.WangyiAccountHelper;
import com.mobile.neng.apps.weibo.wangyi.client.WangyiInit;
import com.mobile.neng.apps.weibo.wangyi.model.WangyiFriend;
import com.mobile.neng.apps.weibo.wangyi.model.WangyiFriendItem;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 加载我关注的微博用户的Activity 
 */
public class WangyiWeiboFollowedActivity extends QueryFriendBaseActivity {
	int totalCount; //用户关注的微博用户总数
	int nextCursor; //下一页id
	/**
	 * Cursor of the loaded page. At 0, before any page, the adapter draws only its loading row; at
	 * -1, when no page follows, it draws user rows at every position.
	 */
	int cursor;
	WeiboFriendsAdapter adapter; //微博用户适配器
	AlertDialog dialog;
	TitleBar titleBar;
	WangyiAccountHelper friendsManager;
	ListView listView;
	int pendingRequestCode = -1;
	private ViewFlow.OnScreenChangeListener screenListener = new ScreenChangeListener(this);
	boolean loginPending = true; //是否正在登录
	/**
	 * The adapter's getCount adds this to friendList.size(), giving one extra position for the
	 * loading row while it is 1.
	 */
	int headerCount = 1; // 列表底部加载项计数
	boolean loadRequested = true; //加载请求标志
	/**
	 * Guards FriendsLoadThread. It is cleared while a page loads and set back once its rows are
	 * added, or when the load ends without rows.
	 */
	boolean canLoad = true; //是否可加载标志
	/**
	 * When true, the adapter draws the no-followed-friends footer at every position.
	 */
	boolean noFriends = false; //是否无关注好友标志
	/**
	 * WangyiFriendItem rows; the same list object is kept in AppUrls.wangyiList, whose element type
	 * is WangyiFriend.
	 */
	ArrayList<WangyiFriend> friendList = new ArrayList<WangyiFriend>(); //好友列表
	//线程加载用户图像
	public final void loadUserPhoto(WeiboFriendsVO friend, ImageLoader loader) {
		// Sleeps so that each call takes at least about 100 ms. A 30 ms load sleeps 100 ms more, a
		// 70 ms load sleeps 50 ms, and a load of 100 ms or longer does not sleep.
		long start = System.currentTimeMillis();
		Bitmap bitmap = loader.loadBitmap(friend.getIconPath());
		long time = System.currentTimeMillis() - start;
		//如果加载时间小于50ms的间隔,线程休眠100ms
		if (time < 50) 
			try {
				Thread.sleep(100L);
			} catch (Exception e) {
				e.printStackTrace();
			}
		//加载时间小于100ms的间隔,线程休眠50ms
		   else
			if (time < 100) {
				try {
					Thread.sleep(50L);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		//如果bitmap为非空,则将加载的图片显示到用户界面中
		if (bitmap != null) {
			// Stored on the VO, where getView reads it for the row image, before UserPhotoRunnable
			// is posted to the UI thread.
			friend.setUserPhoto(bitmap);
			handler.post(new UserPhotoRunnable(this, friend, loader));
		}
	}
	//线程加载好友头像
	public final void loadFriendPhoto(WangyiFriendItem friend, ImageLoader loader) {
		long start = System.currentTimeMillis();
		// Same timing as loadUserPhoto, for rows without an app profile. The bitmap goes into the
		// item's own photo, which onDestroy recycles.
		Bitmap bitmap = loader.loadBitmap(friend.getIconUrl().toString());
		long time = System.currentTimeMillis() - start;
		//如果加载时间小于50ms的间隔,线程休眠100ms
		if (time < 50)
			try {
				Thread.sleep(100L);
			} catch (Exception e) {
				e.printStackTrace();
			}
		//加载时间小于100ms的间隔,线程休眠50ms
		else
			if (time < 100) {
				try {
					Thread.sleep(50L);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		//如果bitmap为非空,则将加载的图片显示到用户界面中
		if (bitmap != null) {
			friend.setPhoto(bitmap);
			handler.post(new FriendPhotoRunnable(this, friend, loader));
		}
	}
	
	//Activity生命周期函数
	@Override
	protected void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		
		setContentView(R.layout.header);
		WangyiInit.getInstance();
		
		friendsManager = WangyiInit.getAccountHelper();
		 //用户昵称文本框
		nameView = (TextView) findViewById(R.id.username);
		nameView.setText(AppUrls.nickname);
		//加V头像图片
		arrowIcon = (ImageView) findViewById(R.id.add_icon);
		arrowIcon.setVisibility(View.GONE);
		//用户头像图片
		backgroundView = (ImageView) findViewById(R.id.avatar);
		backgroundView.getLayoutParams().width = DimensionUtil.getItemHeight();
		backgroundView.getLayoutParams().height = DimensionUtil.getItemHeight();
		//用户昵称文本框
		ViewGroup.LayoutParams layoutParams = nameView.getLayoutParams();
		// The nickname view's height is the item height minus the item width from DimensionUtil,
		// while the avatar is a square of the item height.
		layoutParams.height = DimensionUtil.getItemHeight() - DimensionUtil.getItemWidth();
		nameView.setLayoutParams(layoutParams);
		//提示文本框
		headerText = (TextView) findViewById(R.id.tips);
		
		container = (LinearLayout) findViewById(R.id.knowledge_message_list_container);
		//列表视图创建、绘制、选择、点击、拖拽等特性设置
		listView = new ListView(this);
		listView.setLayoutParams(fillParams);
		listView.setCacheColorHint(0);
		listView.setBackgroundColor(Color.WHITE);
		listView.setDivider(getResources().getDrawable(R.drawable.side_divider));
		listView.setSelector(R.drawable.list_pressed_holo);
		listView.setClickable(true);
		listView.setFocusable(true);
		listView.setFastScrollEnabled(true);
		listView.setDrawSelectorOnTop(true);
		//创建列表视图的适配器
		adapter = new WeiboFriendsAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnScrollListener(new FriendsScrollListener(this));
		container.addView(listView);
		//提示框提示用户加载
		headerText.setText(R.string.loading_more);
		//初始化最近联系列表
		initHorizontalList();
		if (previousState == 103)
			previousState = 126;
	}

	//Activity生命周期函数
	@Override
	public void onDestroy() {
		// Recycles each item's own photo. Every element is cast to WangyiFriendItem, the type the
		// load thread adds.
		if (friendList != null && friendList.size() > 0) {
			Iterator<WangyiFriend> iterator = friendList.iterator();
			do {
				if (!iterator.hasNext())
					break;
				WangyiFriendItem friend = (WangyiFriendItem) iterator.next();
				if (friend.getPhoto() != null && !friend.getPhoto().isRecycled())
					friend.getPhoto().recycle();
			} while (true);
		}
		super.onDestroy();
	}



}
