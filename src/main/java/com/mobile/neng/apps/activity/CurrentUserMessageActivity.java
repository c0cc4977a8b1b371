/*
 * Builds the current user's message list screen: a ViewFlow opening on screen 0 whose one page is
 * a ListView filled by MessageAdapter and watched by MessageScrollListener. A title bar uses the
 * user_message_titles array with selector 2. UserPhotoLoadThread5 is started from onCreate for the
 * avatar, and loadIconByUrl keeps the fetched bitmap in a soft reference and posts
 * ImageLoadRunnable2 to handler.
 */
package com.mobile.neng.apps.activity;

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

import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;

public class CurrentUserMessageActivity extends BaseActivity {

	private ViewFlow viewFlow;
	ListView messageListView;
	MessageAdapter messageAdapter;
	private LinearLayout footerView;
	LinearLayout headerView;

	WeakReference<CurrentUserMessageActivity> activityRef;
	/**
	 * Paging starts at page 1, offset 0; canLoadMore and loadingMore start false.
	 */
	int pageIndex = 1;
	int pageOffset = 0;
	boolean canLoadMore;
	boolean loadingMore;

	/**
	 * Created with the activity, so Runnables posted from loadIconByUrl run on the thread that
	 * built it.
	 */
	public Handler handler = new UserMessageHandler(this);
	private ViewFlow.OnScreenChangeListener screenChangeListener = new ScreenChangeListener6(
			this);

	UserIconView userIconView;
	SoftReference<Bitmap> iconBitmapRef;
	TitleBar titleBar;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_info_flow);
		prefs = new PreferenceHelper(this, "USERINFO");
		// 绑定viewflow
		viewFlow = (ViewFlow) findViewById(R.id.viewflow);
		viewFlow.setCurrentScreen(0);
		viewFlow.setBackgroundColor(Color.BLACK);
		viewFlow.setOnScreenChangeListener(screenChangeListener);
		// 初始化用户头像
		userIconView = (UserIconView) findViewById(R.id.my_user_icon);
		// 更新头像
		new UserPhotoLoadThread5(this).start();
		// 用户名称
		TextView myUserName = (TextView) findViewById(R.id.my_user_name);
		String userName = prefs.getString("username", "");
		myUserName.setText(userName);
		// This progress layout is the one attached as the list footer below.
		headerView = (LinearLayout) layoutInflater.inflate(
				R.layout.user_list_progress, null);
		footerView = (LinearLayout) layoutInflater.inflate(
				R.layout.user_list_header, null);

		messageListView = new ListView(this);

		// The scroll listener is set before the adapter, and the footer is added before
		// setAdapter, as older Android versions require.
		messageListView.setOnScrollListener(new MessageScrollListener(this,
				this));
		messageAdapter = new MessageAdapter(this);
		messageAdapter.setListView(messageListView);
		messageListView.addFooterView(headerView);
		messageListView.setAdapter(messageAdapter);
		// 设置 divider
		messageListView.setDivider(this.getResources().getDrawable(
				R.drawable.divider_color));
		// 设置listcache
		messageListView.setCacheColorHint(0);
		// 设置背景色
		messageListView.setBackgroundColor(Color.WHITE);
		// The message list is the flow's only page.
		viewFlow.addView(messageListView);

		// 初始化标题栏
		titleBar = (TitleBar) findViewById(R.id.title_bar);
		
		if (null != titleBar) {
			titleBar.setSelector(2);
			titleBar.setTitles(getResources().getStringArray(
					R.array.user_message_titles));
			titleBar.setViewFlow(viewFlow);

		}

	}

	/**
	 * Fetches on the calling thread, keeps the bitmap only in a soft reference and posts
	 * ImageLoadRunnable2; a null fetch changes nothing.
	 */
	public final void loadIconByUrl(final String topId,
			final BitmapCache bitmapHelper) {
		Bitmap bitmap = bitmapHelper.fetchBitmap(topId);

		if (bitmap != null) {
			iconBitmapRef = new SoftReference<Bitmap>(bitmap);
			handler.post(new ImageLoadRunnable2(this, topId, bitmapHelper));
		}

	}

}
