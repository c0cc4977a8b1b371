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
	
	ArrayList<FriendEntry> friends = new ArrayList<FriendEntry>();

	/**
	 * Cursor of the next page of the followed list: 0 before the first page, -1 after the last.
	 */
	int cursor;
	int nextCursor;
	int totalNumber;

	/**
	 * 1 while a further page may follow: the list then ends with a load-more row.
	 */
	int hasMore = 1;

	/**
	 * False while a FollowedListLoader runs, and until the rows it loaded are added.
	 */
	boolean fetching = true;

	/**
	 * Set when the followed list came back empty: the list then shows the promotion row.
	 */
	boolean noFriends;

	/**
	 * False while the list flings; avatars are loaded when it rests.
	 */
	boolean refreshEnabled = true;

	boolean friendsLoaded;
	int currentScreen;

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
	
	/**
	 * Makes sure the shared Sina client is at hand before a page is fetched.
	 */
	final void ensureLogin() {
		if (newApiClient == null) {
			newApiClient = NewApiClient.getInstance();
		}
	}

	/**
	 * The followed list is empty: the list shows the promotion row instead.
	 */
	final void setPromotionView() {
		noFriends = true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sina_friends_list);
		newApiClient = NewApiClient.getInstance();
		nameView = (TextView)findViewById(R.id.titleTexView);
		nameView.setText(AppUrls.nickname);
		arrowIcon = (ImageView)findViewById(R.id.sideBarMenuImageView);
		arrowIcon.setVisibility(View.GONE);
		backgroundView = (ImageView)findViewById(R.id.iconImageView);
		backgroundView.getLayoutParams().width = DimensionUtil.getItemHeight();
		backgroundView.getLayoutParams().height = DimensionUtil.getItemHeight();
		ViewGroup.LayoutParams layoutParams = nameView.getLayoutParams();
		layoutParams.height = DimensionUtil.getItemHeight() - DimensionUtil.getItemWidth();
		nameView.setLayoutParams(layoutParams);
		headerText = (TextView)findViewById(R.id.titleBarTextView);
		container = (LinearLayout)findViewById(R.id.serverDownLinearLayout);
		listView = new ListView(SinaWeiboFollowedActivity.this);
		listView.setLayoutParams(fillParams);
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
		container.addView(listView);
		headerText.setText(R.string.followed);
		initHorizontalList();
		// Only 103 is remapped. Any other previousState value is kept as it is.
		if(previousState == 103) {
			previousState = 126;
		}
	}

	
	
	/**
	 * Photos loaded into friendEntries are recycled here, before super. The isRecycled check keeps
	 * a bitmap from being recycled twice. After this, no view may draw these bitmaps.
	 */
	@Override
	public void onDestroy() {
		//回收单个微薄用户的头像
		if(friends != null && friends.size() > 0) {
			for(FriendEntry entry : friends) {
				if(entry.getPhoto() != null && !entry.getPhoto().isRecycled()) {
					entry.getPhoto().recycle();
				}
			}
		}
		super.onDestroy();
	}
	
}
