/*
 * Message screen where the user writes to the service: onCreate builds a ViewFlow page with a
 * message list and an input box, starts a thread for the user's photo and requests the first
 * history page. Worker threads report back through handler. The static helpers appendMessages,
 * markNoMore and markHistoryLoaded update the list and the hasMore and historyLoaded flags.
 * loadHistory pages through history using the create time of the last listed message as its
 * cursor.
 */
package com.mobile.neng.apps.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.mobile.neng.apps.R;
import com.mobile.neng.apps.components.UserIconView;
import com.mobile.neng.apps.components.ViewFlow;
import com.mobile.neng.apps.components.ViewFlow.OnScreenChangeListener;
import com.mobile.neng.apps.net.BitmapCache;
import com.mobile.neng.apps.util.prefs.PreferenceHelper;
import com.mobile.neng.apps.vo.UserMsgContent;

import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 用于用户留言窗口
 *
 */
public class LeaveMessageToNengActivity extends BaseActivity {
	boolean historyLoaded;
	
	/**
	 * Cleared through markNoMore.
	 */
	boolean hasMore = true;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.neng_message_dialogue);
		
		prefs = new PreferenceHelper(this, "USERINFO");
		viewFlow = (ViewFlow) findViewById(R.id.nengMsg_viewflow);
		viewFlow.setCurrentScreen(0);
		viewFlow.setBackgroundColor(0xff000000);
		viewFlow.setOnScreenChangeListener(screenChangeListener);
		userIcon = (UserIconView) findViewById(R.id.nengMsg_usericon);
		LeaveMessagePhotoLoader photoLoader = new LeaveMessagePhotoLoader(this);
		photoLoader.start();

		TextView nick = (TextView) findViewById(R.id.nengMsg_username);
		nick.setText(prefs.getString("username", ""));

		inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		rootLayout = (LinearLayout) inflater.inflate(R.layout.neng_nuntal, null);
		messageList = (ListView) rootLayout.findViewById(R.id.nengMsgList);
		// Stacking from the bottom with always-scroll transcript mode keeps the latest rows in
		// view as items are added.
		messageList.setTranscriptMode(ListView.TRANSCRIPT_MODE_ALWAYS_SCROLL);
		messageList.setStackFromBottom(true);
		messageList.setDividerHeight(0);
		messageAdapter = new NengMessageAdapter(this);
		messageList.setAdapter(messageAdapter);
		inputText = (EditText) rootLayout.findViewById(R.id.nengMsgContent);

		viewFlow.addView(rootLayout);

		sendButton = (ImageView) rootLayout.findViewById(R.id.btnSendMsg);
		sendButton.setOnClickListener(new SendMessageClickListener2(this));
		
		// The first call sees an empty adapter, so the request goes out with a null date.
		loadHistory();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	// context
	Context context = this;

	ListView messageList;

	private ImageView sendButton;

	EditText inputText;

	LinearLayout rootLayout;

	private NengMessageAdapter messageAdapter;

	boolean loading;
	
	private OnScreenChangeListener screenChangeListener = new ScreenChangeListener4(this);

	PreferenceHelper prefs;

	WeakReference<LeaveMessageToNengActivity> selfRef;

	public Handler handler = new NengMessageHandler(this);

	/**
	 * Appends loaded messages to the list and scrolls to the last one.
	 */
	static void appendMessages(LeaveMessageToNengActivity activity, List<UserMsgContent> messages) {
		// A null result changes nothing.
		if (messages != null) {
			NengMessageAdapter adapter = (NengMessageAdapter) activity.messageList.getAdapter();
			List<UserMsgContent> items = adapter.getItems();
			if (items == null) {
				// The first batch becomes the adapter's list directly and must be an ArrayList;
				// later batches are appended to it.
				adapter.setItems((ArrayList<UserMsgContent>) messages);
			} else {
				items.addAll(messages);
			}
			adapter.notifyDataSetChanged();
			// Selects the last row so the list ends on the newest appended message.
			activity.messageList.setSelection(activity.messageList.getCount() - 1);
		}
	}

	static void markNoMore(LeaveMessageToNengActivity activity) {
		activity.hasMore = false;
	}

	static void markHistoryLoaded(LeaveMessageToNengActivity activity) {
		activity.historyLoaded = true;
	}

	public final void loadUserIcon(final String url, final BitmapCache cache) {
		Bitmap bm = cache.fetchBitmap(url);
		if (bm != null) {
			// The soft reference lets the garbage collector reclaim the avatar; the UI update is
			// posted only when a bitmap came back.
			iconCache = new SoftReference<Bitmap>(bm);
			handler.post(new MessageAvatarApplyRunnable(this, url, cache));
		}
	}

	SoftReference<Bitmap> iconCache;

	UserIconView userIcon;

	private ViewFlow viewFlow;

	private LayoutInflater inflater;
	
	final void loadHistory() {
		// Skips the request while loading is true; this method itself does not set that flag.
		if (! loading) {
			Date olderDate = null;
            // The create time of the last item is the date passed to the fetch thread; with no
            // items, or a null last entry, the date stays null.
            if (messageAdapter != null && messageAdapter.getItems() != null && messageAdapter.getItems().size() > 0) {
    			List<UserMsgContent> userMessage = messageAdapter.getItems();
    			UserMsgContent last = userMessage.get(userMessage.size() - 1);
    			if (null != last) {
    				olderDate = last.getCreateTime();
    			}
            }
            new LeaveMessageFetchThread(this, this, olderDate).start(); 
		}
	} 
}
