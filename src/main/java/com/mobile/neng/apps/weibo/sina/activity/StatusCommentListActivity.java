/*
 * Lists the comments on one status, whose id comes from the "statusId" extra. In onCreate it takes
 * the shared Weibo instance, wires the list, the send button and the close button, and inflates a
 * footer view. It then starts a CommentLoadThread for the current page. The paging state kept here
 * (page, hasMore, refreshing, loadingMore, pendingLoad) belongs to this activity, and the scroll
 * listener, load thread and handler are all given the activity itself.
 */
package com.mobile.neng.apps.weibo.sina.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.mobile.neng.apps.R;
import com.mobile.neng.apps.weibo.sina.Weibo;
import com.mobile.neng.apps.weibo.sina.adapter.CommentAdapter;
import com.mobile.neng.apps.weibo.sina.http.SinaHttpHelper;

/**
 * 短微博的评论列表界面
 */
public class StatusCommentListActivity extends Activity {

	private Button sendButton;
	private LayoutInflater layoutInflater;

	Weibo weibo;
	String statusId;
	ListView listView;
	CommentAdapter commentAdapter;
	RelativeLayout contentLayout;
	LinearLayout loadingLayout;
	LinearLayout footerView;
	
	boolean refreshing;
	boolean loadingMore;

	/**
	 * Set when the list reached its end while scrolling; the next page loads once it rests.
	 */
	boolean pendingLoad;
	boolean hasMore = true;
	/**
	 * Pages are counted from 1; the first CommentLoadThread is started with this value.
	 */
	int page = 1;
	
	Handler handler = new StatusCommentHandler(this);
		
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sina_status_comment_list);
		
		statusId = getIntent().getStringExtra("statusId");
		SinaHttpHelper.getInstance();
		weibo = SinaHttpHelper.getWeibo();
		listView = (ListView)findViewById(R.id.commentListView);
		listView.setOnScrollListener(new StatusCommentScrollListener(this, this));
		
		sendButton = (Button) findViewById(R.id.commentAddImageButton);
		contentLayout = (RelativeLayout) findViewById(R.id.commentRelativeLayout);
		loadingLayout = (LinearLayout)findViewById(R.id.loadingLinearLayout);
		
		layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		// The footer is inflated with no parent, so at this point it is not attached to the list
		// or any other view.
		footerView = (LinearLayout) layoutInflater.inflate(R.layout.listview_footer, null);
		sendButton.setOnClickListener(new StatusCommentSendListener(this));
		Button closeButton = (Button)findViewById(R.id.commentCloseButton);
		closeButton.setOnClickListener(new StatusCommentCloseListener(this));
		
		// The id is trimmed before the check, so a null, empty or whitespace-only id starts no
		// load and the list stays empty.
		if(statusId != null && !"".equals(statusId.trim())) {
			new CommentLoadThread(this, statusId, page).start();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;
		// Back finishes the activity and consumes the key; other keys get the default behaviour.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.finish();
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		// 是否触发键盘事件
		return result;
	}
	
}
