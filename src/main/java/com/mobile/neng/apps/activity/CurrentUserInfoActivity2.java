/*
 * Builds another profile screen for the current user: a ViewFlow opening on screen 0 with an info
 * page, a friend panel and one user list, plus a title bar. The list is filled by UserListAdapter
 * and watched by a LoadMoreScrollListener, with a progress layout as its footer. An avatar thread
 * is started from onCreate, and loadIconByUrl keeps the fetched bitmap in a soft reference and
 * posts ImageLoadRunnable to handler.
 */
package com.mobile.neng.apps.activity;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.mobile.neng.apps.NengApplication;
import com.mobile.neng.apps.R;
import com.mobile.neng.apps.components.TitleBar;
import com.mobile.neng.apps.components.UserIconView;
import com.mobile.neng.apps.components.ViewFlow;
import com.mobile.neng.apps.config.AppUrls;
import com.mobile.neng.apps.net.BitmapCache;
import com.mobile.neng.apps.util.prefs.PreferenceHelper;

import java.lang.ref.SoftReference;

public class CurrentUserInfoActivity2 extends BaseActivity {

	private ViewFlow viewFlow;

	// 分页参数
	int pageIndex = 1;
	int pageOffset = 0;
	/**
	 * Page size is an int here: 20 items per page.
	 */
	int pageSize = 20;

	boolean canLoadMore;
	boolean keepLoading;

	LinearLayout headerView;
	LinearLayout footerView;

	UserInfoView2 infoPage;
	private UserInfoPanel friendPage;
	ListView listView;
	TitleBar titleBar;
	UserIconView userIconView;

	SoftReference<Bitmap> iconBitmapRef;

	UserListAdapter adapter;
	/**
	 * Created with the activity, so Runnables posted from loadIconByUrl run on the thread that
	 * built it.
	 */
	Handler handler = new UserInfoHandler(this);

	/** 载入对话框，UserInfoHandler收到99时关闭 */
	ProgressDialog loadingDialog;

	private ViewFlow.OnScreenChangeListener screenChangeListener = new UserInfoScreenListener(
			this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_info_flow);

		prefs = new PreferenceHelper(this, "USERINFO");
		if (AppUrls.screenHeight == 0 || AppUrls.screenWidth == 0) {
			this.getApplication();
			NengApplication.recordScreenSize(this);
		}

		// 动态创建加载页脚
		headerView = (LinearLayout) layoutInflater.inflate(
				R.layout.user_list_progress, null);
		// footerView gets the user_list_header layout; it is headerView, from user_list_progress,
		// that is attached as the list footer below.
		footerView = (LinearLayout) layoutInflater.inflate(
				R.layout.user_list_header, null);
		// 绑定viewflow
		viewFlow = (ViewFlow) findViewById(R.id.viewflow);
		// Always opens on screen 0; no intent extra chooses the page.
		viewFlow.setCurrentScreen(0);
		viewFlow.setBackgroundColor(Color.BLACK);
		viewFlow.setOnScreenChangeListener(screenChangeListener);
		// 初始化用户头像
		userIconView = (UserIconView) findViewById(R.id.my_user_icon);
		// 更新头像
		new UserPhotoLoadThread(this).start();
		// 用户名称
		TextView myUserName = (TextView) findViewById(R.id.my_user_name);
		String userName = prefs.getString("username", "");
		myUserName.setText(userName);
		infoPage = new UserInfoView2(this, viewFlow);
		viewFlow.addView(infoPage);
		friendPage = new UserInfoPanel(this, viewFlow);
		viewFlow.addView(friendPage);

		// 设置listview
		listView = new ListView(this);
		listView.setCacheColorHint(0);
		listView.setBackgroundColor(Color.WHITE);
		listView.setDivider(this.getResources().getDrawable(
				R.drawable.divider_color));
		listView.setSelector(R.drawable.list_item_bg);
		listView.setClickable(true);
		listView.setFocusable(true);
		listView.setFastScrollEnabled(true);
		listView.setDrawSelectorOnTop(true);
		adapter = new UserListAdapter(this);
		adapter.setListView(listView);
		// The footer is added before setAdapter, which older Android versions require for footers.
		listView.addFooterView(headerView);
		listView.setAdapter(adapter);

		listView.setOnScrollListener(new LoadMoreScrollListener(this, this));
		viewFlow.addView(listView);
		listView.setOnItemClickListener(new UserInfoItemClickListener(this));

		// 初始化标题栏
		titleBar = (TitleBar) findViewById(R.id.title_bar);

		if (null != titleBar) {
			titleBar.setSelector(1);
			titleBar.setTitles(getResources().getStringArray(
					R.array.user_info_titles));
			titleBar.setViewFlow(viewFlow);

		}
	}

	/**
	 * Fetches on the calling thread, keeps the bitmap only in a soft reference and posts the view
	 * update; a null fetch posts nothing.
	 */
	public final void loadIconByUrl(final String topId,
			final BitmapCache bitmapHelper) {
		Bitmap bitmap = bitmapHelper.fetchBitmap(topId);

		if (bitmap != null) {
			iconBitmapRef = new SoftReference<Bitmap>(bitmap);
			handler.post(new ImageLoadRunnable(this, topId, bitmapHelper));
		}

	}

}
