/*
 * Shows the signed-in user's status timeline in a pull-to-refresh list, one page at a time.
 * initViews builds a new adapter and new listeners, resets page to 0 and calls loadData, which
 * requests page 1 on a StatusListLoadThread2. initViews runs from onCreate, from onNewIntent when
 * the "init" extra is true, and from reloadStatuses. The title opens a filter popup through
 * showFilterPopup. The dismissed and pendingRefresh flags, shared by showFilterPopup and
 * reloadStatuses, allow at most one reload each time the popup opens. The handler and the
 * listeners are each given this activity.
 */
package com.mobile.neng.apps.weibo.sina.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.mobile.neng.apps.R;
import com.mobile.neng.apps.weibo.common.widget.PullToRefreshListView;
import com.mobile.neng.apps.weibo.sina.Weibo;
import com.mobile.neng.apps.weibo.sina.http.SinaHttpHelper;
import com.mobile.neng.apps.weibo.sina.model.Comment;
import com.mobile.neng.apps.weibo.sina.model.Status;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * 短微博的列表
 * 
 * 
 */
public class StatusListActivity extends Activity {
	
	StatusListAdapter adapter;
	PullToRefreshListView refreshListView;
	
	Weibo weibo;
	List<Status> 	statuses;
	List<Status> 	cachedStatuses;
	/**
	 * Holds the number of the last page requested, so 0 means none yet; loadData raises it before
	 * each request.
	 */
	public int page = 0;
	
	TextView errorText;
	TextView statusText;
	private TextView nickText;
	
	LinearLayout loadingLayout;
	LinearLayout titleLayout;
	private Button menuButton;
	ImageView titleArrow;
	
	/**
	 * showFilterPopup sets these to false and true. reloadStatuses acts only in that state and
	 * then sets dismissed to true, so a second call does nothing until the popup opens again.
	 */
	boolean dismissed = false;
	boolean pendingRefresh = false;

	/**
	 * True while a page of statuses is being loaded.
	 */
	boolean loading;

	/**
	 * Whether the menu button and the title may reload the list.
	 */
	boolean refreshable = true;
    List<Comment> comments = new LinkedList<Comment>();
    List<Comment> cachedComments = new LinkedList<Comment>();
    
    /**
     * One shared format that gives month-day and time without a year, for example "03-05 14:07".
     */
    DateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");
    
    Handler handler = new StatusListHandler(this);
	
	PopupWindow popupWindow;
	ListView popupListView;
	
	private View.OnClickListener refreshClickListener = new RefreshClickListener(this);
	private AdapterView.OnItemClickListener itemClickListener = new StatusItemClickListener(this); 
	
	public static void start(Context context) {
		Intent intent = new Intent(context, StatusListActivity.class);
		// With REORDER_TO_FRONT an instance that already exists is brought forward instead of
		// created again, and onNewIntent then sees init=true and rebuilds the list.
		intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		intent.putExtra("init", true);
		context.startActivity(intent);
	}
	
	final void initViews() {
		// Resetting to 0 makes loadData's pre-increment request page 1. For example, after pages 1
		// to 3 page is 3; initViews sets it to 0 and the next load asks for page 1 again.
		page = 0;
		this.refreshListView = (PullToRefreshListView) findViewById(R.id.statusListView);
		
		// Each call builds a new adapter, which replaces the one from any earlier call.
		adapter = new StatusListAdapter(this, this);
		
		adapter.setListView(refreshListView);
		refreshListView.setOnItemClickListener(itemClickListener);
		refreshListView.setCacheColorHint(0);
		refreshListView.setFastScrollEnabled(true);
		refreshListView.setOnRefreshListener(new ListLoadListener(this));
		
		loadingLayout = (LinearLayout)findViewById(R.id.statusListLoadingLayout);
		// The loading layout is shown again on every rebuild, before the first page is requested.
		loadingLayout.setVisibility(View.VISIBLE);
		
		errorText = (TextView)findViewById(R.id.noNewStatusText);
		statusText = (TextView)findViewById(R.id.statusUpdateText);
		// The load thread is started before the menu button, title and nickname are wired, so
		// those setup steps run while the page loads.
		loadData();
		
		menuButton = (Button)findViewById(R.id.statusMenuButton);
		menuButton.setOnClickListener(refreshClickListener);
		
		titleLayout = (LinearLayout)findViewById(R.id.statusTitleLayout);
		titleArrow = (ImageView)findViewById(R.id.statusTitleArrow);
		titleArrow.setBackgroundResource(R.drawable.right_arrow);
		nickText = (TextView)findViewById(R.id.nickNameText);
		((Button)findViewById(R.id.statusNewButton)).setOnClickListener(new NewWeiboClickListener(this));
		
		/**
		 * 登录的用户
		 */
		Map<String, String> accessToken = Weibo.loadAccount(StatusListActivity.this);
		// The nickname is set only from a non-empty account map; a null or empty map leaves the
		// text as it was.
		if(accessToken != null && accessToken.size() > 0) {
			nickText.setText(accessToken.get("nick"));
		}
		
		titleLayout.setOnClickListener(new FilterToggleListener(this));
	}
	
	/**
	 * Loads the next page: page is incremented before the thread starts.
	 */
	final void loadData() {
		// The pre-increment sends the new value; for example, page 0 becomes 1 and the thread is
		// started with 1.
		new StatusListLoadThread2(StatusListActivity.this, ++page).start();
	}

	/**
	 * 在标题下方弹出过滤菜单
	 */
	final void showFilterPopup() {
		ListView view = (ListView) ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE))
				.inflate(R.layout.weibo_sina_popwindow_list, null, true);
		// Each row is a map with the single key "title", and the SimpleAdapter below binds that
		// key into R.id.list_item. The five rows appear in the order they are added here.
		List<Map<String, String>> list = new ArrayList<Map<String, String>>();
		Map<String, String> map = new HashMap<String, String>();
		map.put("title", "我的首页");
		list.add(map);
		Map<String, String> map1 = new HashMap<String, String>();
		map1.put("title", "我的微博");
		list.add(map1);
		Map<String, String> map2 = new HashMap<String, String>();
		map2.put("title", "提到我的");
		list.add(map2);
		Map<String, String> map3 = new HashMap<String, String>();
		map3.put("title", "我的评论");
		list.add(map3);
		Map<String, String> map4 = new HashMap<String, String>();
		map4.put("title", "能助手微博");
		list.add(map4);
		String[] from = {"title"};
		int[] to = {R.id.list_item};
		SimpleAdapter simpleAdapter = new SimpleAdapter(this, list, R.layout.weibo_sina_popwindow_list_item, from, to);
		popupListView = (ListView) view.findViewById(R.id.list);
		popupListView.setAdapter(simpleAdapter);
		popupListView.requestFocus();
		popupListView.setOnItemClickListener(new FilterItemClickListener(this));
		popupListView.setOnKeyListener(new BackKeyListener(this));
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// The popup is half the screen width; a display 720 pixels wide gives 360.
		int width = metrics.widthPixels / 2;
		// Passing true for focusable lets the popup list take key events, which the
		// BackKeyListener receives.
		popupWindow = new PopupWindow(view, width, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		// The popup is placed centred at the top, lowered by the measured height of the title
		// layout's parent plus 12 pixels; a parent measured at 96 gives 108. The measured height
		// is 0 if the parent has not been measured yet.
		popupWindow.showAtLocation((View) findViewById(R.id.statusTitleLayout), Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0,
				((View) titleLayout.getParent()).getMeasuredHeight() + 12);
		popupWindow.update();
		// The next choice in this popup reloads the list once.
		dismissed = false;
		pendingRefresh = true;
	}
	
	/**
	 * 清空当前列表并重新加载
	 */
	final void reloadStatuses() {
		// pendingRefresh becomes true only in showFilterPopup, after popupWindow is assigned, so
		// the dismiss call at the end always has a popup to close.
		if(!dismissed && pendingRefresh) {
			errorText.setVisibility(View.INVISIBLE);
			statusText.setVisibility(View.INVISIBLE);
			// The old items are cleared and the adapter told of the change, so the list empties
			// before the new adapter replaces the old one.
			if(adapter != null && adapter.getItems() != null && adapter.getItems().size() > 0) {
				adapter.getItems().clear();
				adapter.notifyDataSetChanged();
			}
			if(adapter != null && adapter.getComments() != null && adapter.getComments().size() > 0) {
				adapter.getComments().clear();
			}
			// Dropping the adapter here leaves initViews to build a new one and request page 1
			// again.
			adapter = null;
			initViews();
			dismissed = true;
			popupWindow.dismiss();
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sina_status_list);
		
		SinaHttpHelper.getInstance();
		this.weibo = SinaHttpHelper.getWeibo();
		initViews();
	}
	
	@Override
	protected void onDestroy() {
		
		// A popup still showing when the activity is destroyed is dismissed first, so its window
		// does not outlive the activity.
		if(popupWindow != null && popupWindow.isShowing()) {
			popupWindow.dismiss();
		}
		popupWindow = null;
		super.onDestroy();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.finish();
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		// 是否触发键盘事件
		return result;
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		
		// The extra defaults to false, so an intent without "init" leaves the current list as it
		// is.
		boolean init = intent.getBooleanExtra("init", false);
		if(init) {
			initViews();
		}
	}
}
