/*
 * Add-friend-by-e-mail screen. onCreate builds the shared header and inflates an e-mail input view
 * into the result container. It wires a suffix text watcher and an add button to that input, and
 * defers focus handling by posting a runnable. The current-query, last-query, friend-status and
 * result-count fields hold state shared across button presses. refreshUserInfo writes a found
 * user's nickname into the input view, and filterFriends passes friend-state changes to any
 * adapter that is set.
 */
package com.mobile.neng.apps.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.mobile.neng.apps.R;
import com.mobile.neng.apps.components.TitleBar;
import com.mobile.neng.apps.components.UserIconView;
import com.mobile.neng.apps.components.ViewFlow;
import com.mobile.neng.apps.config.AppUrls;
import com.mobile.neng.apps.friend.FriendRequestThread;
import com.mobile.neng.apps.friend.OnFriendResultListener;
import com.mobile.neng.apps.util.DimensionUtil;
import com.mobile.neng.apps.util.prefs.PreferenceHelper;
import com.mobile.neng.apps.vo.UserInfoVO;

/**
 * @Description: 查找好友页面
 * 
 */
public class QueryFriendByUserEmailActivity extends QueryFriendBaseActivity {

	UserIconView userIconView;
	Bitmap avatarBitmap;
	private ContactListAdapter2 searchAdapter;

	private WeiboListViewAdapter weiboAdapter;
	private ContactListAdapter emailAdapter;
	private PreferenceHelper userInfoPrefs;
	ListView suggestionList;
	protected TitleBar titleBar;

	String emailAddress;
	String emailDomain;
	FriendRequestThread emailLoader;
	private int scrollPos = 0;
	private int lastPos = 0;

	MayKnowFriendsAdapter mayKnowAdapter;

	LinearLayout rootLayout;
	LinearLayout listHolder;
	/** Footers of the friend list while it loads, and when it is empty. */
	View loadingFooter;
	View emptyFooter;
	View emailInputView;
	AutoCompleteTextView emailInput;
	TextView hintView;
	Button addButton;

	private ViewFlow.OnScreenChangeListener screenChangeListener = new QueryScreenChangeListener2(this);

	QueryFriendByUserEmailActivity self = this;

	String[] emailSuffixes = { "@gmail.com", "@hotmail.com", "@msn.com", "@163.com", "@sina.com", "@tom.com",
			"@126.com", "@139.com", "@qq.com", "@sohu.com", "@yahoo.com", "@vip.sina.com" };

	int suffixIndex;

	/**
	 * The query of the add button: currentQuery is the text just entered, lastQuery the one sent
	 * before. friendStatus takes pendingStatus (1) once the friend request went out, so repeating
	 * that query only shows a toast.
	 */
	String currentQuery;
	String lastQuery;
	int friendStatus;
	int pendingStatus = 1;
	/** How many users the last e-mail query found. */
	int resultCount;

	private OnFriendResultListener suggestListener = new EmptyFriendUpdateListener(this);

	/**
	 * 刷新好友状态
	 * */
	/**
	 * Shows the nickname of the user just asked as a friend next to the e-mail input.
	 */
	final void refreshUserInfo(UserInfoVO user) {
		// Does nothing before onCreate has inflated the input view, or when the user is null.
		if (emailInputView != null && user != null) {
			// The lookup is scoped to the input view, so it finds that view's own avatar_name and
			// not the header label with the same id.
			TextView nameView = (TextView) emailInputView.findViewById(R.id.avatar_name);
			if (nameView != null) {
				nameView.setText(user.getNickName());
			}
		}
	}

	public final void filterFriends(String sourceAccount, String nengNumber) {
		if (searchAdapter != null) {
			searchAdapter.updateFriendState(sourceAccount, nengNumber);
		}

		if (weiboAdapter != null) {
			weiboAdapter.updateFriendStatus(sourceAccount, nengNumber);
		}
	}

	/**
	 * Field initialisers run at construction, so this handler exists by the time onCreate passes
	 * it to setup, even though it is declared below the methods.
	 */
	public Handler handler4 = new QueryFriendHandler2(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.setup(savedInstanceState, handler4);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.query_friend_base);

		userInfoPrefs = new PreferenceHelper(this, "USERINFO");

		// The input view is not yet in the layout at this point, so this finds the header's
		// avatar_name.
		nameView = (TextView) findViewById(R.id.avatar_name);
		nameView.setText(AppUrls.nickname);

		arrowIcon = (ImageView) findViewById(R.id.arrow_icon);
		arrowIcon.setVisibility(View.GONE);

		backgroundView = (ImageView) findViewById(R.id.avatar_icon);
		backgroundView.getLayoutParams().width = DimensionUtil.getItemHeight();
		backgroundView.getLayoutParams().height = DimensionUtil.getItemHeight();

		ViewGroup.LayoutParams layoutParams = nameView.getLayoutParams();
		layoutParams.height = DimensionUtil.getItemHeight() - DimensionUtil.getItemWidth();
		nameView.setLayoutParams(layoutParams);

		headerText = (TextView) findViewById(R.id.title_text);
		container = (LinearLayout) findViewById(R.id.query_result);

		// Inflated with a null parent, so the XML root's layout params are dropped and must be set
		// by hand below.
		emailInputView = LayoutInflater.from(this).inflate(R.layout.email_input_view, null);
		hintView = (TextView) emailInputView.findViewById(R.id.input_hint);

		Runnable runnable = new QueryFocusRunnable(this);
		// Posted so the runnable runs later on the UI thread instead of during onCreate.
		emailInputView.post(runnable);

		addButton = (Button) emailInputView.findViewById(R.id.add_button);

		emailInput = (AutoCompleteTextView) emailInputView.findViewById(R.id.input_email);
		// The watcher receives the field it watches along with the activity.
		emailInput.addTextChangedListener(new EmailSuffixWatcher2(this, emailInput));
		// The add button may be absent from the inflated layout, in which case no click listener
		// is set.
		if (addButton != null) {
			addButton.setOnClickListener(new QueryClickListener(this));
		}

		// Replaces the params lost at inflation so the input view fills the container.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		emailInputView.setLayoutParams(params);
		container.addView(emailInputView);
		headerText.setText("添加好友");

		// Runs last. Unlike the contacts and e-mail screens, previousState stays at 103 when the
		// extra is missing.
		initHorizontalList();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// The bitmap is recycled at most once.
		if (avatarBitmap != null && !avatarBitmap.isRecycled()) {
			avatarBitmap.recycle();
			avatarBitmap = null;
		}

		// Hints are closed only for adapters that exist.
		if (searchAdapter != null) {
			searchAdapter.dismissHint();
		}

		if (emailAdapter != null) {
			emailAdapter.closeTip();
		}

		finish();
	}

	@Override
	public void onResume() {
		super.onResume();

	}
}
