/*
 * Lists the signed-in user's comments in a pull-to-refresh list. onCreate starts a
 * MyCommentListLoadThread for page 1 while the progress layout is visible. The handler, listener
 * and loader classes receive the activity and work on its package-visible fields, such as page,
 * adapter, comments and initialized. showMenuPopup builds a drop-down menu of five entries under
 * the header, and clicks and keys on that menu go to CommentMenuItemClickListener and
 * CommentMenuKeyListener. onDestroy dismisses the popup if it is still showing.
 */
package com.mobile.neng.apps.weibo.sina.activity;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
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
import com.mobile.neng.apps.weibo.sina.model.CommentItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 评论信息类
 * 
 */
public class MyCommentListActivity extends Activity {

	PullToRefreshListView listView;
	LinearLayout progressLayout;
	private Button refreshButton;

	LinearLayout headerLayout;
	ImageView avatarView;
	private TextView nickText;

	CommentListAdapter adapter;

	public int page = 0;
	String pageSize = "20";
	/**
	 * Starts false and is set to true only through setInitialized.
	 */
	boolean initialized = false;

	Weibo weibo;
	List<CommentItem> comments;
	List<CommentItem> newComments;

	LayoutInflater inflater;
	/**
	 * Holds the current popup so onDestroy can dismiss it. Each showMenuPopup call replaces it
	 * with a new one.
	 */
	PopupWindow menuPopup;
	ListView menuList;
	ListView popupView;

	Handler handler = new MyCommentListHandler(this);
	private View.OnClickListener clickListener = new CommentRefreshClickListener(
			this);
	private AdapterView.OnItemClickListener itemClickListener = new CommentItemClickListener(
			this);

	/**
	 * Static so the helper classes in this package can mark the activity as initialized.
	 */
	static void setInitialized(MyCommentListActivity activity) {
		activity.initialized = true;
	}

	// 在标题栏下方弹出菜单
	static void showMenuPopup(MyCommentListActivity activity) {
		// The inflater, popup view and menu list are rebuilt on every call and stored on the
		// activity, replacing any earlier ones.
		activity.inflater = (LayoutInflater) activity
				.getSystemService("layout_inflater");
		activity.popupView = (ListView) activity.inflater.inflate(R.layout.weibo_sina_popwindow_list,
				null, true);
		// Each entry is a map with one "title" key, which SimpleAdapter binds to R.id.list_item.
		// Insertion order gives the positions 0 to 4 that CommentMenuItemClickListener receives.
		List<Map<String, String>> menuItems = new ArrayList<Map<String, String>>();
		Map<String, String> homeItem = new HashMap<String, String>();
		homeItem.put("title", "我的首页");
		menuItems.add(homeItem);
		Map<String, String> weiboItem = new HashMap<String, String>();
		weiboItem.put("title", "我的微博");
		menuItems.add(weiboItem);
		Map<String, String> mentionItem = new HashMap<String, String>();
		mentionItem.put("title", "提到我的");
		menuItems.add(mentionItem);
		Map<String, String> commentItem = new HashMap<String, String>();
		commentItem.put("title", "我的评论");
		menuItems.add(commentItem);
		Map<String, String> assistantItem = new HashMap<String, String>();
		assistantItem.put("title", "能助手微博");
		menuItems.add(assistantItem);
		String[] from = { "title" };
		int[] to = { R.id.list_item };
		SimpleAdapter menuAdapter = new SimpleAdapter(activity, menuItems,
				R.layout.weibo_sina_popwindow_list_item, from, to);
		activity.menuList = (ListView) activity.popupView
				.findViewById(R.id.list);
		activity.menuList.setAdapter(menuAdapter);
		// Focus goes to the list so that its key listener receives key events while the popup is
		// up.
		activity.menuList.requestFocus();
		activity.menuList
				.setOnItemClickListener(new CommentMenuItemClickListener(activity));
		activity.menuList.setOnKeyListener(new CommentMenuKeyListener(activity));
		DisplayMetrics metrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// The popup is half the screen width. For example, a 720-pixel-wide display gives 360.
		int widthPixels = metrics.widthPixels;
		// The final true makes the popup focusable, so it takes input until it is dismissed.
		activity.menuPopup = new PopupWindow(activity.popupView,
				widthPixels / 2, -2, true);
		activity.menuPopup.setBackgroundDrawable(new BitmapDrawable());
		// The popup is placed relative to the header layout and pushed down by the measured height
		// of the header's parent plus 12. For example, a 96-pixel parent gives 108. The parent
		// must already be measured, because before layout its height reads 0 and the offset would
		// be only 12.
		activity.menuPopup.showAtLocation(
				(View) activity.findViewById(R.id.comment_header_layout), 49, 0,
				((View) activity.headerLayout.getParent()).getMeasuredHeight() + 12);
		activity.menuPopup.update();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_comment_list);

		// 初始化微博相关
		SinaHttpHelper.getInstance();
		weibo = SinaHttpHelper.getWeibo();

		// 初始化数据
		page = 0;

		// The adapter is built before the list is looked up, then attached to it with setListView.
		adapter = new CommentListAdapter(this, this);

		listView = (PullToRefreshListView) findViewById(R.id.list_view);
		adapter.setListView(listView);

		listView.setOnItemClickListener(itemClickListener);
		listView.setCacheColorHint(0);
		listView.setFastScrollEnabled(true);
		// ++page makes this the request for page 1. The thread starts before progressLayout and
		// the header views below are assigned.
		new MyCommentListLoadThread(this, ++page).start();
		progressLayout = (LinearLayout) this.findViewById(R.id.progress);
		progressLayout.setVisibility(View.VISIBLE);

		refreshButton = (Button) this.findViewById(R.id.refresh_button);
		refreshButton.setOnClickListener(clickListener);

		avatarView = (ImageView) this.findViewById(R.id.personal_icon);
		// Default avatar, shown until something else sets the image.
		avatarView.setBackgroundResource(R.drawable.user_male_icon);

		Button postButton = (Button) this.findViewById(R.id.new_weibo_button);
		postButton.setOnClickListener(new CommentPostClickListener(this));

		headerLayout = (LinearLayout) this
				.findViewById(R.id.comment_header_layout);
		// Clicks on the header go to CommentFilterToggleListener. This same header is the anchor
		// for the menu popup.
		headerLayout.setOnClickListener(new CommentFilterToggleListener(this));

		// Pull-to-refresh goes through CommentRefreshWrapper, which is built with this activity
		// like the other listeners.
		listView.setOnRefreshListener(new CommentRefreshWrapper(this));

		nickText = (TextView) this.findViewById(R.id.title_text);
		// If loadAccount gives null or an empty map, the title keeps its layout text.
		HashMap<String, String> userInfMap = Weibo.loadAccount(this);
		if (userInfMap != null && userInfMap.size() > 0) {
			nickText.setText(userInfMap.get("nick"));
		}
	}

	@Override
	protected void onDestroy() {
		// A popup that is still showing is dismissed before the activity goes away, and the
		// reference is cleared either way.
		if (null != menuPopup && menuPopup.isShowing())
			menuPopup.dismiss();
		menuPopup = null;
		super.onDestroy();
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
}
