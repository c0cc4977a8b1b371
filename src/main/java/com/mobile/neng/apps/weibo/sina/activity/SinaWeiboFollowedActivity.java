package com.mobile.neng.apps.weibo.sina.activity;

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
import com.mobile.neng.apps.weibo.sina.newapi.NewApiClient;
import com.mobile.neng.apps.weibo.sina.newapi.model.FriendEntry;

import java.util.ArrayList;

/**
 * @Descri 查看新浪微博好友
 *
 */
public class SinaWeiboFollowedActivity extends QueryFriendBaseActivity {
	TitleBar titleBar;
	AlertDialog alertDialog;
	int selectedPosition = -1;
	
	private NewApiClient newApiClient;

	int pageStart;
	int pageEnd;
	int pageSize;
	
	FollowedFriendsAdapter adapter;
	ListView listView;
	private ViewFlow.OnScreenChangeListener screenChangeListener = new ScreenChangeListener(this);
	boolean canScroll = true;
	
	int page = 1;
	
	boolean isVisible = true;
	boolean isRunning = true;
	
	boolean needsRefresh = false;
	
	ArrayList<FriendEntry> friendEntries = new ArrayList<FriendEntry>();

	/**
	 * Loads the photo on the calling thread and pads fast loads so the loading loop can't spin too
	 * quickly. A 30 ms load sleeps 100 ms, about 130 ms in all. A 70 ms load sleeps 50 ms, about
	 * 120 ms. At 100 ms or more there is no sleep.
	 */
	public final void loadFriendPhoto(WeiboFriendsVO user, ImageLoader imageLoader) {
		Bitmap bitmap;
		
		long dd = System.currentTimeMillis();
		bitmap = imageLoader.loadBitmap(user.getIconPath());
		long now = System.currentTimeMillis();
		//控制一下， 防止线程跑的太快。
		if(now - dd < 50) {
			try {
				Thread.sleep(100);
			} catch(Exception e) {
				e.printStackTrace();
			}
		} else if(now - dd < 100) {
			try {
				Thread.sleep(50);
			} catch(Exception e) {
				e.printStackTrace();
			}
		}
		// A failed load returns null and leaves the user's current photo untouched. Only a real
		// bitmap is stored and handed to handler for the view update.
		if(bitmap != null) {
			user.setUserPhoto(bitmap);
			handler.post(new FriendPhotoUpdater(SinaWeiboFollowedActivity.this, user, imageLoader));
		}
	}
	
	/**
	 * Same pacing as loadFriendPhoto. The profile image URL must be non-null, or toString() throws
	 * before any loading starts.
	 */
	public final void loadFriendEntryPhoto(FriendEntry user, ImageLoader imageLoader) {
		Bitmap bitmap;
		
		long dd = System.currentTimeMillis();
		bitmap = imageLoader.loadBitmap(user.getProfileImageUrl().toString());
		long now = System.currentTimeMillis();
		//控制一下， 防止线程跑的太快。
		if(now - dd < 50) {
			try {
				Thread.sleep(100);
			} catch(Exception e) {
				e.printStackTrace();
			}
		} else if(now - dd < 100) {
			try {
				Thread.sleep(50);
			} catch(Exception e) {
				e.printStackTrace();
			}
		}
		if(bitmap != null) {
			user.setPhoto(bitmap);
			handler.post(new StatusPhotoUpdater(SinaWeiboFollowedActivity.this, user, imageLoader));
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sina_friends_list);
		newApiClient = NewApiClient.getInstance();
		titleTextView = (TextView)findViewById(R.id.titleTexView);
		titleTextView.setText(AppUrls.sessionKey);
		sideBarMenuImageView = (ImageView)findViewById(R.id.sideBarMenuImageView);
		sideBarMenuImageView.setVisibility(View.GONE);
		iconImageView = (ImageView)findViewById(R.id.iconImageView);
		iconImageView.getLayoutParams().width = DimensionUtil.getItemHeight();
		iconImageView.getLayoutParams().height = DimensionUtil.getItemHeight();
		ViewGroup.LayoutParams layoutParams = titleTextView.getLayoutParams();
		layoutParams.height = DimensionUtil.getItemHeight() - DimensionUtil.getItemWidth();
		titleTextView.setLayoutParams(layoutParams);
		titleBarTextView = (TextView)findViewById(R.id.titleBarTextView);
		contentLayout = (LinearLayout)findViewById(R.id.serverDownLinearLayout);
		listView = new ListView(SinaWeiboFollowedActivity.this);
		listView.setLayoutParams(listLayoutParams);
		// A cache color hint of 0 turns off the list's solid-color scrolling cache.
		listView.setCacheColorHint(0);
		listView.setBackgroundColor(Color.WHITE);
		listView.setDivider(getResources().getDrawable(R.drawable.xdiv_home));
		listView.setSelector(R.drawable.xchat_selected_backgroud);
		listView.setClickable(true);
		listView.setFocusable(true);
		listView.setFastScrollEnabled(true);
		listView.setDrawSelectorOnTop(true);
		adapter = new FollowedFriendsAdapter(SinaWeiboFollowedActivity.this);
		listView.setAdapter(adapter);
		listView.setOnScrollListener(new FollowedScrollListener(this));
		contentLayout.addView(listView);
		titleBarTextView.setText(R.string.followed);
		initBaseViews();
		// Only 103 is remapped. Any other currentScreen value is kept as it is.
		if(currentScreen == 103) {
			currentScreen = 126;
		}
	}

	
	
	/**
	 * Photos loaded into friendEntries are recycled here, before super. The isRecycled check keeps
	 * a bitmap from being recycled twice. After this, no view may draw these bitmaps.
	 */
	@Override
	public void onDestroy() {
		//回收单个微薄用户的头像
		if(friendEntries != null && friendEntries.size() > 0) {
			for(FriendEntry entry : friendEntries) {
				if(entry.getPhoto() != null && !entry.getPhoto().isRecycled()) {
					entry.getPhoto().recycle();
				}
			}
		}
		super.onDestroy();
	}
	
}
