package com.mobile.neng.apps.weibo.renren.friends;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.mobile.neng.apps.R;
import com.mobile.neng.apps.activity.QueryFriendBaseActivity;
import com.mobile.neng.apps.config.AppUrls;
import com.mobile.neng.apps.util.DimensionUtil;
import com.mobile.neng.apps.vo.WeiboFriendsVO;
import com.mobile.neng.apps.weibo.image.ImageLoader;
import com.mobile.neng.apps.weibo.renren.Renren;

import java.util.ArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 人人网好友: the signed-in user's Renren friends, app users first (add as friend), the others
 * with an invite button. Pages of pageSize friends load as the loading row comes into view.
 * Started with the Renren client as the "Renren" extra.
 */
public class RenrenFriendsActivity extends QueryFriendBaseActivity {

	Renren renren;
	FriendsApi api;
	FriendsAdapter adapter;
	ListView listView;
	AlertDialog dialog;

	/** Single worker for the friends requests, so pages arrive in order. */
	private final Executor executor = Executors.newSingleThreadExecutor();

	/** Renren friends; FriendListItem rows, shared with AppUrls.renrenFriendList. */
	ArrayList<RenrenFriend> friendList = new ArrayList<RenrenFriend>();

	/** 1 before the first page, 0 while more pages follow, -1 after the last page. */
	int loadState = 1;

	/** The loading row under the list: 1 while more pages follow. */
	int footerCount = 1;

	/** Next page to request (1-based). */
	int page = 1;

	int pageSize = 100;

	/** Cleared while a page loads, so the loading row starts one request at a time. */
	boolean canLoadMore = true;

	/** Cleared during a fling, which stops avatar loading. */
	boolean canLoadAvatars = true;

	/** Set when the first page is empty: the list then shows "无关注好友". */
	boolean noFriends = false;

	/**
	 * Requests one page of friends; FriendsCallback takes the answer. Does nothing while a page is
	 * loading or after the last page.
	 */
	final void loadFriendsPage(int loadState, int page) {
		if (!this.canLoadMore || loadState == -1) {
			return;
		}
		this.canLoadMore = false;
		FriendsRequestParams params = new FriendsRequestParams();
		params.setPage(page);
		params.setCount(this.pageSize);
		this.api.getFriendsAsync(this.executor, params, new FriendsCallback(this));
	}

	/**
	 * Loads an app user's avatar on the calling (worker) thread and posts the row update. Fast
	 * loads are padded so the loop does not run too quickly.
	 */
	final void loadFriendAvatar(WeiboFriendsVO friend, ImageLoader imageLoader) {
		long start = System.currentTimeMillis();
		Bitmap bitmap = imageLoader.loadBitmap(friend.getIconPath());
		pace(System.currentTimeMillis() - start);
		if (bitmap != null) {
			friend.setUserPhoto(bitmap);
			this.handler.post(new CachedAvatarRunnable(this, friend, imageLoader));
		}
	}

	/** Same as loadFriendAvatar, for a friend who is not an app user. */
	final void loadItemAvatar(FriendListItem friend, ImageLoader imageLoader) {
		long start = System.currentTimeMillis();
		Bitmap bitmap = imageLoader.loadBitmap(friend.getAvatarUrl());
		pace(System.currentTimeMillis() - start);
		if (bitmap != null) {
			friend.setPhoto(bitmap);
			this.handler.post(new FriendAvatarRunnable(this, friend, imageLoader));
		}
	}

	private static void pace(long elapsed) {
		try {
			if (elapsed < 50) {
				Thread.sleep(100);
			} else if (elapsed < 100) {
				Thread.sleep(50);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.weibo_renren_followed_layout);

		this.renren = (Renren) getIntent().getParcelableExtra("Renren");
		if (this.renren == null) {
			this.renren = Renren.restore(this);
		}
		if (this.renren == null) {
			finish();
			return;
		}
		this.renren.init(this);
		this.api = new FriendsApi(this.renren);

		nameView = (TextView) findViewById(R.id.avatar_name);
		nameView.setText(AppUrls.nickname);
		arrowIcon = (ImageView) findViewById(R.id.arrow_icon);
		arrowIcon.setVisibility(View.GONE);
		backgroundView = (ImageView) findViewById(R.id.avatar_icon);
		backgroundView.getLayoutParams().width = DimensionUtil.getItemHeight();
		backgroundView.getLayoutParams().height = DimensionUtil.getItemHeight();
		ViewGroup.LayoutParams layoutParams = nameView.getLayoutParams();
		layoutParams.height = DimensionUtil.getItemHeight() - DimensionUtil.getItemWidth();
		nameView.setLayoutParams(layoutParams);
		headerText = (TextView) findViewById(R.id.title_text);
		container = (LinearLayout) findViewById(R.id.query_result);

		this.listView = new ListView(this);
		this.listView.setLayoutParams(fillParams);
		this.listView.setCacheColorHint(0);
		this.listView.setBackgroundColor(0xFFFFFFFF);
		this.listView.setDivider(getResources().getDrawable(R.drawable.horizontal_divider));
		this.listView.setFastScrollEnabled(true);
		this.adapter = new FriendsAdapter(this);
		this.listView.setAdapter(this.adapter);
		this.listView.setOnScrollListener(new ScrollStateListener(this));
		container.addView(this.listView);
		headerText.setText("人人网好友");
		initHorizontalList();

		// Friends loaded earlier in this process are shown again without a new request. This runs
		// at once, before the list's first layout could ask for page 1 again.
		if (AppUrls.renrenFriendList != null && AppUrls.renrenFriendList.size() > 0) {
			this.page = AppUrls.renrenFriendList.size() / this.pageSize + 1;
			this.footerCount = AppUrls.renrenCount == -1 ? 0 : 1;
			new RefreshFriendsRunnable(this).run();
			new AvatarLoadThread(this, 500).start();
		}
	}

	/**
	 * Avatars are recycled; rows check isRecycled and load them again if the screen comes back.
	 */
	@Override
	public void onDestroy() {
		if (this.friendList != null) {
			for (RenrenFriend friend : this.friendList) {
				FriendListItem item = (FriendListItem) friend;
				if (item.getPhoto() != null && !item.getPhoto().isRecycled()) {
					item.getPhoto().recycle();
				}
				WeiboFriendsVO vo = item.getWeiboFriend();
				if (vo != null && vo.getUserPhoto() != null && !vo.getUserPhoto().isRecycled()) {
					vo.getUserPhoto().recycle();
				}
			}
		}
		((ExecutorService) this.executor).shutdown();
		super.onDestroy();
	}
}
