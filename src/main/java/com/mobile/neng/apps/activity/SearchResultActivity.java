/*
 * Reads a search query from the launching intent, runs the search on a SearchAppsThread2, and
 * shows the results inside contentView, which lives as a page in a ViewFlow. handleIntent first
 * shows a loading view; initShowResult later replaces it with a new result list and adapter, and
 * addShowResult only notifies that adapter. The keyword field deduplicates searches: a new intent
 * starts a search only when its query differs from the last keyword, and refreshResults clears
 * keyword to force a rerun. onResume loads the user photo on its own thread, starts a sign-in
 * thread when there is no session, and wires the header buttons. onDestroy recycles the bitmaps
 * held by the results.
 */
package com.mobile.neng.apps.activity;

import android.app.SearchManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.provider.SearchRecentSuggestions;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.mobile.neng.apps.R;
import com.mobile.neng.apps.components.MarqueeTextView;
import com.mobile.neng.apps.components.ViewFlow;
import com.mobile.neng.apps.config.AppUrls;
import com.mobile.neng.apps.vo.AppsInfo;
import com.mobile.neng.apps.vo.AppsPageVO;

import java.util.Queue;
import java.util.Vector;

/**
 * 搜索结果Activity
 */
public class SearchResultActivity extends BaseActivity {

	private LinearLayout rootLayout;
	private TextView userNameView;
	Bitmap userPhoto;
	private String userPhotoUrl;
	private ViewFlow viewFlow;
	/** 搜索结果页面显示的view */
	protected View contentView;

	protected int searchType = 0;
	/** 搜索结果页码 */
	protected int pageNumber = 1;
	/** 是否加载中 */
	protected boolean loading = false;

	ListView resultList;
	SearchResultAdapter resultAdapter;

	String keyword;

	Vector<AppsInfo> searchResults;
	AppsPageVO pageInfo;

	public Handler handler = new SearchResultHandler(this);

	String query = "";
	private Queue<Bitmap> bitmapQueue;

	public Handler refreshHandler = new SearchResultHandler2(this);

	/** 显示关键字提示 */
	final void showKeywordHint(String keyword) {
		LinearLayout linear = 
				(LinearLayout) layoutInflater
				.inflate(R.layout.view_listview_loading_nosearch, null);
		TextView txtView = (TextView) linear.findViewById(R.id.tltle);
		// Appends the keyword to the text already in the inflated layout, so the hint reads as
		// that text followed by the keyword.
		String newStr = txtView.getText() + keyword;
		txtView.setText(newStr);
		LinearLayout container = (LinearLayout) contentView
				.findViewById(R.id.mainlist_bottom_layout);
		container.setGravity(Gravity.TOP);
		container.removeAllViews();
		container.addView(linear);
	}

	/**
	 * A view URI with host "details" or "market.android.com" reads parameter "id", host "search"
	 * reads "q", ACTION_SEARCH reads SearchManager.QUERY, and otherwise the "search_content" extra
	 * is used. When no branch matches, query keeps its earlier value and so equals keyword, and no
	 * search runs.
	 */
	private void handleIntent() {

		Intent intent = getIntent();
		if (intent != null) {
			if (Intent.ACTION_VIEW.equals(intent.getAction())) {
				String host;
				if (intent.getData() != null) {
					host = intent.getData().getHost();
					if ("details".equals(host)) {
						query = intent.getData().getQueryParameter("id");
					} else if ("search".equals(host)) {
						query = intent.getData().getQueryParameter("q");
						if (query != null) {
							// Strips the prefix, so "q=pname:foo" searches for "foo".
							query = query.replace("pname:", "");
						}
					}else if ("market.android.com".equals(host)) {
						query = intent.getData().getQueryParameter("id");
					}
				}
			} else if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
				query = intent.getStringExtra(SearchManager.QUERY);
			} else if (intent.getExtras() != null
					&& intent.getExtras().getString("search_content") != null) {
				query = intent.getExtras().getString("search_content");
			}
			// A null query skips everything. On the first intent with no query, "" differs from
			// the null keyword, so keyword becomes "" and the hint is shown.
			if (query != null && !query.equals(keyword)) {
				pageNumber = 1;// 页面号重置
				keyword = query;
				// A keyword made only of '%' characters, such as "%%", is empty after the replace
				// and gets the hint instead of a search.
				if (keyword == null || "".equals(keyword)
						|| "".equals(keyword.replace("%", ""))) {
					showKeywordHint(keyword);
				} else {
					// Old results are dropped before the adapter is notified, so the list does not
					// keep showing the previous search.
					searchResults = new Vector<AppsInfo>();
					if (resultAdapter != null) {
						resultAdapter.notifyDataSetChanged();
					}
					LinearLayout container = (LinearLayout) contentView
							.findViewById(R.id.mainlist_bottom_layout);
					container.removeAllViews();
					container.addView(layoutInflater.inflate(
							R.layout.nengapp_listview_loading, null));

					TextView tv = (TextView) contentView
							.findViewById(R.id.loading_info);
					tv.setText(getString(R.string.app_common_applist_loading_loading));

					// The search runs on its own thread. The loading view added above stays until
					// initShowResult clears the container.
					new SearchAppsThread2(this, keyword,
							String.valueOf(pageNumber)).start();
					// The authority must match the declared suggestion provider, and the mode
					// value must match the mode that provider was set up with.
					SearchRecentSuggestions suggestions = new SearchRecentSuggestions(
							this, "com.mobile.neng.apps.provider.SearchSuggestionProvider",
							1);
					suggestions.saveRecentQuery(keyword, null);
				}

			}
		}
	}

	/** 创建搜索结果列表并替换加载提示 */
	static void initShowResult(SearchResultActivity activity) {
		LinearLayout container = (LinearLayout) activity.contentView
				.findViewById(R.id.mainlist_bottom_layout);
		container.removeAllViews();
		activity.resultList = new SearchResultListView(activity, activity);
		activity.resultList.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		activity.resultList.setCacheColorHint(0);
		activity.resultList.setClickable(true);
		activity.resultList.setFocusable(true);
		activity.resultList.setFastScrollEnabled(true);
		activity.resultList.setDivider(activity.getResources().getDrawable(R.drawable.line));
		activity.resultList.setOnItemClickListener(new SearchResultItemClickListener(activity));
		activity.resultList.setOnItemLongClickListener(new ItemLongClickConsumer(activity));
		activity.resultAdapter = new SearchResultAdapter(activity);
		activity.resultList.setAdapter(activity.resultAdapter);
		activity.resultList.setOnScrollListener(new ScrollLoadListener2(activity));
		container.addView(activity.resultList);
	}

	static void addShowResult(SearchResultActivity activity) {
		if (activity.resultAdapter != null) {
			activity.resultAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Runs the search of the current intent again from page 1.
	 */
	final void refreshResults() {
		keyword = null;
		handleIntent();
	}

	/**
	 * Does nothing while userPhoto is null, leaving the current image in place.
	 */
	public final void refreshUserPhoto() {
		ImageView userPhotoView = (ImageView) rootLayout
				.findViewById(R.id.user_photo_btn);
		if (userPhoto != null) {
			userPhotoView.setImageBitmap(userPhoto);
		}

	}

	@Override
	/** 初始化hoemflow view 等搜索页面 */
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.nengapps_oper);
		rootLayout = (LinearLayout) findViewById(R.id.home_ll);
		viewFlow = (ViewFlow) findViewById(R.id.viewflow);
		viewFlow.setLockFirstChildState(true);
		viewFlow.setCurrentScreen(0);

		LayoutInflater btflator = LayoutInflater.from(context);
		contentView = btflator.inflate(R.layout.activity_search_result, null);
		// contentView must be in place before handleIntent, which looks up the loading container
		// and loading text inside it.
		viewFlow.addView(contentView);// 向viewFlow中添加contentView

		handleIntent();
	}

	@Override
	public void onDestroy() {

		// Each result recycles its own bitmaps before the list is dropped.
		if (searchResults != null) {
			for (AppsInfo app : searchResults) {
				if (app != null) {
					app.recycleBitmap();
				}
			}
			searchResults=null;
		}
		try {
			if (bitmapQueue != null && bitmapQueue.size() > 0) {
				Bitmap mbmp = null;
				int queuesize = bitmapQueue.size();
				// The size is captured before the loop because every poll shrinks the queue.
				for (int i = 0; i < queuesize; i++) {
					mbmp = bitmapQueue.poll();
					if (mbmp != null && !mbmp.isRecycled()) {
						mbmp.recycle();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCoder, KeyEvent event) {
		if (keyCoder == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCoder, event);
	}

	@Override
	public void onNewIntent(Intent intent) {
		// Replaces the stored intent, because handleIntent reads it through getIntent.
		setIntent(intent);
		handleIntent();
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
		rootLayout.setVisibility(View.VISIBLE);
		userPhotoUrl = prefs.getString("userphoto", (String) null);

		// A blank or missing photo URL starts no load thread, and any photo already shown stays.
		if (userPhotoUrl != null && !"".equals(userPhotoUrl.trim())) {
			SearchResultImageLoadThread image=new SearchResultImageLoadThread(this, userPhotoUrl);
			image.start();
		}

		titleView = (MarqueeTextView) rootLayout
				.findViewById(R.id.home_title_text);

		// Signs in again only while there is no session yet.
		if (AppUrls.sessionId == null || AppUrls.sessionId.length() == 0)
			new ServiceRequestThread2(this).start();

		// One variable is reused for each header button; the null checks skip buttons a layout
		// does not contain.
		ImageView searchButton = (ImageView) rootLayout
				.findViewById(R.id.home_search_btn);
		if (searchButton != null)
			searchButton.setOnClickListener(new SearchButtonListener(this));
		searchButton = (ImageView) rootLayout
				.findViewById(R.id.home_search_reload);
		if (searchButton != null)
			searchButton
					.setOnClickListener(new SearchResultRefreshListener(this));
		searchButton = (ImageView) rootLayout.findViewById(R.id.home_search_qr);
		if (searchButton != null)
			searchButton.setOnClickListener(new QrScanClickListener(this));
		searchButton = (ImageView) rootLayout.findViewById(R.id.home_mailbox);
		if (searchButton != null)
			searchButton.setOnClickListener(new NoOpClickListener10(this));
		searchButton = (ImageView) rootLayout.findViewById(R.id.option_menu);
		if (searchButton != null)
			searchButton
					.setOnClickListener(new SearchPopupToggleListener(this));
		userNameView = (TextView) rootLayout.findViewById(R.id.user_name);
		String userName = prefs.getString("username", (String) null);
		if (userName != null && !"".equals(userName.trim())) {
			userNameView.setText(userName);
		}
		ImageView photoImage = (ImageView) rootLayout
				.findViewById(R.id.user_photo_btn);
		photoImage.setOnClickListener(new OpenUserInfoClickListener4(this));
	}

}
