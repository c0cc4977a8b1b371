/*
 * Shows a pull-to-refresh list of statuses chosen by a topic and id passed in the launching
 * intent. onCreate gets the shared Weibo client and reads the intent extras, then initViews wires
 * the list, adapter and listeners and starts a StatusListLoader for the first page while the
 * progress layout is visible. The loader, handler and listener classes receive the activity itself
 * and work on its package-visible fields, such as page, adapter and the item lists. A new intent
 * carrying a true "init" extra runs initViews again, which restarts paging from page 1.
 */
package com.mobile.neng.apps.weibo.sina.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mobile.neng.apps.R;
import com.mobile.neng.apps.config.AppUrls;
import com.mobile.neng.apps.weibo.common.widget.PullToRefreshListView;
import com.mobile.neng.apps.weibo.sina.Weibo;
import com.mobile.neng.apps.weibo.sina.http.SinaHttpHelper;
import com.mobile.neng.apps.weibo.sina.model.Comment;
import com.mobile.neng.apps.weibo.sina.model.Status;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.LinkedList;
import java.util.List;

public class CommonStatusListActivity extends Activity {
	PullToRefreshListView listView;
	LinearLayout progressLayout;
	TextView titleText;
	private Button actionButton;
	private Button backButton;

	TextView headerText;
	TextView countText;
	StatusListAdapter2 adapter;

	/**
	 * Number of the last page requested. initViews resets it to 0 and pre-increments it, so the
	 * first loader asks for page 1.
	 */
	public int page = 0;
	boolean loading = false;

	List<Status> statuses;
	List<Comment> items = new LinkedList<Comment>();
	List<Comment> newItems = new LinkedList<Comment>();

	Weibo weibo;
	DateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");

	List<Status> cachedStatuses = null;
	String topic;

	String extraId;
	/**
	 * The handler and both listeners below are field initializers, so they exist before onCreate
	 * runs. Each is built with this activity.
	 */
	Handler handler = new CommonStatusHandler(this);

	private View.OnClickListener clickListener = new CommonStatusReloadListener(
			this);
	private AdapterView.OnItemClickListener itemClickListener = new CommonStatusItemClickListener(
			this);

	/**
	 * Static and package-visible so helper classes can drop the adapter. initViews builds a fresh
	 * one whenever it runs again.
	 */
	static void clearAdapter(CommonStatusListActivity activity) {
		activity.adapter = null;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.common_status_list);

		// 初始化微博相关
		SinaHttpHelper.getInstance();
		weibo = SinaHttpHelper.getWeibo();

		Intent intent = this.getIntent();
		// When there is no intent, topic and extraId stay null, and they are passed to the loader
		// as they are.
		if (intent != null) {
			topic = intent.getStringExtra(AppUrls.loadFlagKey);
			this.extraId = intent.getStringExtra(AppUrls.uidKey);
		}

		initViews();
	}

	final void initViews() {
		// Resets paging so that a rerun from onNewIntent starts again at the first page.
		page = 0;
		listView = (PullToRefreshListView) findViewById(R.id.list_view);

		// Every call creates a new adapter and replaces any earlier one.
		adapter = new StatusListAdapter2(this, this);
		adapter.setListView(listView);

		listView.setOnItemClickListener(itemClickListener);
		listView.setCacheColorHint(0);
		listView.setFastScrollEnabled(true);
		listView.setOnRefreshListener(new CommonStatusRefreshListener(this));
		progressLayout = (LinearLayout) findViewById(R.id.progress);
		progressLayout.setVisibility(View.VISIBLE);

		headerText = (TextView) findViewById(R.id.statuses_title);
		countText = (TextView) findViewById(R.id.statuses_count);

		// After the reset above, ++page makes this a request for page 1. The loader runs on its
		// own thread.
		new StatusListLoader(CommonStatusListActivity.this, ++page, topic, extraId)
				.start();

		actionButton = (Button) this.findViewById(R.id.refresh_button);
		actionButton.setOnClickListener(clickListener);

		titleText = (TextView) this.findViewById(R.id.title_text);
		// The constant comes first, so a null topic does not throw and the title keeps its layout
		// text.
		if (AppUrls.trendKey.equals(topic)) {
			titleText.setText("热门话题");
		}

		backButton = (Button) this.findViewById(R.id.back_button);
		backButton.setOnClickListener(new CommonStatusCloseListener(this));

	}

	/**
	 * Back consumes the key and finishes. Other keys go to the superclass, and its result is
	 * returned for them.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			result = true;
			this.finish();

		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		// The extra defaults to false, so an intent without it brings the existing activity
		// forward without reloading.
		boolean isInit = intent.getBooleanExtra("init", false);
		if (isInit) {
			this.initViews();
		}
	}

}
