/*
 * Shows a message thread with another user whose id, name and icon URL come from the "toUserId",
 * "name" and "icon-url" extras; without an id it shows a toast and finishes. The flow's one page
 * is the input layout, whose list stacks from the bottom and is filled through UserMessageAdapter.
 * LeaveMessageLoadThread loads messages, with a null time for the first screen or the create time
 * of the last item for more, and either starts only when loadingMore is false and the adapter
 * exists. loadIconByUrl keeps the avatar in a soft reference and posts ProfileImageRunnable to
 * handler.
 */
package com.mobile.neng.apps.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.mobile.neng.apps.R;
import com.mobile.neng.apps.components.UserIconView;
import com.mobile.neng.apps.components.ViewFlow;
import com.mobile.neng.apps.net.BitmapCache;
import com.mobile.neng.apps.util.prefs.PreferenceHelper;
import com.mobile.neng.apps.vo.UserMsgContent;

import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.List;

public class CurrentUserLeaveMessageActivity extends BaseActivity {

	private ViewFlow viewFlow;

	private LinearLayout inputView;
	ListView messageListView;
	LinearLayout footerView;
	LinearLayout headerView;

	EditText messageInput;
	private ImageView sendButton;
	UserIconView userIconView;

	SoftReference<Bitmap> iconBitmapRef;

	UserMessageAdapter messageAdapter;

	WeakReference<CurrentUserLeaveMessageActivity> activityRef;
	String unusedText;
	boolean loadingMore;

	public Handler handler = new LeaveMessageHandler(this);

	private ViewFlow.OnScreenChangeListener screenChangeListener = new FirstScreenSwitchListener(
			this);

	String userName;
	String userIconUrl;
	String toUserId;

	// 以最后一条留言的时间加载更多留言
	void loadMoreMessages() {
		// Skipped while loadingMore is set, and before onCreate builds the adapter, which it never
		// does when toUserId was empty.
		if (!loadingMore && messageAdapter != null) {
			List list = messageAdapter.getItems();
			Date createTime = null;
			// With no items createTime stays null, so the thread starts just as in
			// refreshFirstScreen, only without clearing the items first.
			if (list != null && list.size() > 0) {
				UserMsgContent content = (UserMsgContent) list
						.get(list.size() - 1);
				if (content != null) {
					createTime = content.getCreateTime();
				}
			}
			new LeaveMessageLoadThread(this, this, toUserId, createTime)
					.start();
		}
	}

	// 刷新第一屏：清空后重新加载最新的留言
	void refreshFirstScreen() {
		if (!loadingMore && messageAdapter != null) {
			// LeaveMessageHandler appends to the items it finds, so they are dropped first.
			messageAdapter.setItems(null);
			new LeaveMessageLoadThread(this, this, toUserId, null).start();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.friend_info_flow);
		// 获得发送的UserId
		Intent intent = getIntent();
		toUserId = intent.getStringExtra("toUserId");
		userName = intent.getStringExtra("name");
		userIconUrl = intent.getStringExtra("icon-url");
		// TextUtils.isEmpty covers both a missing and an empty id; prefs, views and the adapter
		// are set up only on this branch.
		if (!TextUtils.isEmpty(toUserId)) {
			prefs = new PreferenceHelper(this, "USERINFO");
			// 绑定viewflow
			viewFlow = (ViewFlow) findViewById(R.id.viewflow);
			viewFlow.setCurrentScreen(0);
			viewFlow.setBackgroundColor(Color.BLACK);
			viewFlow.setOnScreenChangeListener(screenChangeListener);
			// 初始化用户头像
			userIconView = (UserIconView) findViewById(R.id.my_user_icon);
			// 更新头像
			new LeaveMessageLoadThread2(this).start();
			// 用户名称
			TextView myUserName = (TextView) findViewById(R.id.my_user_name);
			myUserName.setText(userName);

			headerView = (LinearLayout) layoutInflater.inflate(
					R.layout.user_message_header, null);
			footerView = (LinearLayout) layoutInflater.inflate(
					R.layout.user_message_footer, null);
			inputView = (LinearLayout) layoutInflater.inflate(
					R.layout.user_message_input, null);
			messageListView = (ListView) inputView
					.findViewById(R.id.message_list);
			// Stacking from the bottom with always-scroll transcript mode keeps the newest row in
			// view as rows are added.
			messageListView.setStackFromBottom(true);
			messageListView.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
			messageListView.setDividerHeight(0);

			messageAdapter = new UserMessageAdapter(this, toUserId);
			messageAdapter.setListView(messageListView);
			// The user_message_header layout is attached as the list footer, before setAdapter.
			messageListView.addFooterView(headerView);
			messageListView.setAdapter(messageAdapter);

			// The input layout, holding the list, the text field and the send button, is the
			// flow's only page.
			viewFlow.addView(inputView);
			messageInput = (EditText) inputView.findViewById(R.id.input_comment);
			sendButton = (ImageView) inputView.findViewById(R.id.send_comment);
			sendButton.setOnClickListener(new LeaveMessageSendClickListener(
					this));
		} else {
			// The activity finishes with no views, prefs or adapter set up.
			Toast.makeText(context, "用户的帐号信息不存在！", Toast.LENGTH_SHORT).show();
			finish();
		}
	}

	/**
	 * Fetches on the calling thread, keeps the bitmap only in a soft reference and posts
	 * ProfileImageRunnable; a null fetch posts nothing.
	 */
	public final void loadIconByUrl(final String topId,
			final BitmapCache bitmapHelper) {
		Bitmap bitmap = bitmapHelper.fetchBitmap(topId);

		if (bitmap != null) {
			iconBitmapRef = new SoftReference<Bitmap>(bitmap);
			handler.post(new ProfileImageRunnable(this, topId, bitmapHelper));
		}

	}

}
