/*
 * Screen listing the Tencent Weibo accounts the user follows, built on QueryFriendBaseActivity.
 * onCreate restores the client session, sizes the title bar and adds a ListView with
 * TencentFriendsAdapter and a scroll listener. Loader threads read and set its paging and status
 * fields and fill the shared friends list. Two photo helpers load an image, pad fast loads with a
 * sleep, store the bitmap and post a task to redraw it; onDestroy recycles the friend photos still
 * held.
 */
package com.mobile.neng.apps.weibo.tencent.activity;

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
import com.mobile.neng.apps.weibo.tencent.TencentWeiboClient2;
import com.mobile.neng.apps.weibo.tencent.friends.FriendInfo;

import java.util.ArrayList;

/**
 * 已关注的人
 *
 */
public class TencentWeiboFollowedActivity extends QueryFriendBaseActivity {
	ListView listView;
	TencentFriendsAdapter adapter;
	TencentWeiboClient2 api;
	TitleBar titleBar;
	AlertDialog alertDialog;
	int selectedIndex = -1;
	

	private ViewFlow.OnScreenChangeListener screenChangeListener = new ScreenChangeListener(
			this);

	/**
	 * 加载更多是否已完成
	 */
	boolean canLoadMore = true;

	/**
	 * 当前没有正在进行的加载
	 */
	boolean notLoading = true;

	/**
	 * Set by FriendsLoader when a page fails to load.
	 */
	boolean loadFailed = false;

	/**
	 * 第几页
	 */
	int page = 1;

	/**
	 * 每一页的大小
	 */
	int pageSize = 20;

	int hasNext = 1;

	/**
	 * 是第一页
	 */
	boolean firstPage = true;

	/**
	 * Backing list that FriendsLoader stores in AppUrls.tencentList after a page loads, so the
	 * cache and this screen hold the same list object.
	 */
	ArrayList<FriendInfo> friends = new ArrayList<FriendInfo>();

	int endFlag = 1;

	/**
	 * Blocks while loading and for up to 100 ms of sleep, so it is meant to run off the UI thread.
	 * The bitmap is stored on the friend first, and the redraw is posted after.
	 */
	public final void loadFriendPhoto(FriendInfo friendList, ImageLoader imageLoader) {
		// PHOTO
		Bitmap userPhoto = null;
		long startTime = System.currentTimeMillis();
		userPhoto = imageLoader.loadBitmap(friendList.getHeadUrl().toString());
		long endTime = System.currentTimeMillis();
		try {
			// A load under 50 ms is followed by 100 ms of sleep, 50 to 99 ms by 50 ms, and slower
			// loads by none; a 70 ms load, for example, sleeps 50 ms.
			if ((endTime - startTime) < 50) {
				Thread.sleep(100);
			} else if ((endTime - startTime) < 100) {
				Thread.sleep(50);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// A failed load posts no redraw.
		if (userPhoto != null) {
			friendList.setPhoto(userPhoto);
			handler.post(new LoadItemImageTask(this, friendList, imageLoader));
		}
	}
	
	/**
	 * Same pacing as loadFriendPhoto, but for the icon path of a server user record, with the
	 * redraw done by LoadPhotoTask.
	 */
	public final void loadUserPhoto(WeiboFriendsVO userModel, ImageLoader imageLoader) {
        // PHOTO
        long startTime = System.currentTimeMillis();
        Bitmap userPhoto = imageLoader.loadBitmap(userModel.getIconPath());
        long endTime = System.currentTimeMillis();
        try {
            if ((endTime - startTime) < 50) {
                Thread.sleep(100);
            } else if ((endTime - startTime) < 100) {
                Thread.sleep(50);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (userPhoto != null) {
            userModel.setUserPhoto(userPhoto);
            handler.post(new LoadPhotoTask(this, userModel, imageLoader));
        }
    }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.title_listview);

		api = TencentWeiboClient2.getInstance();
		api.restoreSession(this);

		nameView = (TextView) findViewById(R.id.title_text);
		nameView.setText(AppUrls.nickname);
		arrowIcon = (ImageView) findViewById(R.id.title_right_icon);
		arrowIcon.setVisibility(View.GONE);
		backgroundView = (ImageView) findViewById(R.id.title_icon);
		// The title icon is made square at the item height.
		backgroundView.getLayoutParams().width = DimensionUtil.getItemHeight();
		backgroundView.getLayoutParams().height = DimensionUtil.getItemHeight();

		ViewGroup.LayoutParams layoutParams = nameView.getLayoutParams();
		layoutParams.height = DimensionUtil.getItemHeight() - DimensionUtil.getItemWidth();
		nameView.setLayoutParams(layoutParams);

		headerText = (TextView) findViewById(R.id.subtitle);
		container = (LinearLayout) findViewById(R.id.list_container);
		
		listView = new ListView(this);
        listView.setLayoutParams(fillParams);
        // A cache color hint of 0 keeps the list from drawing a solid fill behind rows while
        // scrolling over the white background.
        listView.setCacheColorHint(0);
        listView.setBackgroundColor(Color.WHITE);
        listView.setDivider(getResources().getDrawable(
                R.drawable.list_divider));
        listView.setSelector(R.drawable.btn_title_back);
        
        listView.setClickable(true);
        listView.setFocusable(true);
        listView.setFastScrollEnabled(true);
        listView.setDrawSelectorOnTop(true);
        adapter = new TencentFriendsAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(new ListScrollListener(this));
        container.addView(listView);
		headerText.setText(R.string.followed_you_count);
		initHorizontalList();
        if (this.previousState == 103) {
            previousState = 126;
        }
	}

	@Override
	public void onDestroy() {
	    // Photos are held through soft references, so getPhoto may already be null; bitmaps that
	    // are already recycled are skipped so none is recycled twice.
	    if (this.friends != null && this.friends.size() > 0) {
	        for (FriendInfo friend : friends) {
                if(friend.getPhoto() != null && !friend.getPhoto().isRecycled()) {
                    friend.getPhoto().recycle();
                }
            }
	    }
		super.onDestroy();
	}
}
