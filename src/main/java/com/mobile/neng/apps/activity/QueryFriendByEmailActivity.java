/*
 * E-mail screen of the friend search. onCreate shares the header setup of the contacts screen,
 * then puts a list backed by a ContactListAdapter into the result container. It starts loading at
 * once, with no phone-number check. The recent-friend strip follows, and a previous state of 103
 * becomes 125. filterFriends passes friend-state changes to the adapters that are set, and
 * onDestroy releases the avatar bitmap and closes adapter hints.
 */
package com.mobile.neng.apps.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.mobile.neng.apps.R;
import com.mobile.neng.apps.components.TitleBar;
import com.mobile.neng.apps.components.UserIconView;
import com.mobile.neng.apps.components.ViewFlow;
import com.mobile.neng.apps.config.AppUrls;
import com.mobile.neng.apps.util.DimensionUtil;
import com.mobile.neng.apps.util.prefs.PreferenceHelper;

/**
 * @Description: 查找好友页面
 * 
 */
public class QueryFriendByEmailActivity extends QueryFriendBaseActivity {

	UserIconView userIconView;
	Bitmap avatarBitmap;
	private ContactListAdapter2 contactAdapter;

	ListView friendListView;
	private WeiboListViewAdapter weiboAdapter;
	ContactListAdapter emailAdapter;
	private PreferenceHelper userInfoPrefs;
	ListView contactListView;
	protected TitleBar titleBar;

	private int scrollPos = 0; 
	private int lastPos = 0;
	
	MayKnowFriendsAdapter mayKnowAdapter;
	
	LinearLayout rootLayout;
	LinearLayout listHolder;
	/** Footers of the friend list while it loads, and when it is empty. */
	View loadingFooter;
	View emptyFooter;

	private ViewFlow.OnScreenChangeListener screenChangeListener = new FriendScreenChangeListener(this);
	
	QueryFriendByEmailActivity self = this;
	/**
	 * This screen's handler, passed to setup in onCreate.
	 */
	private Handler handler3 = new QueryFriendHandler4(this);

	private String []emailSuffixes={"@gmail.com","@hotmail.com","@msn.com","@163.com","@sina.com",
			 "@tom.com","@126.com","@139.com","@qq.com","@sohu.com",
			 "@yahoo.com","@vip.sina.com"};


	/**
	 * 刷新好友状态
	 * */	
	public final void filterFriends(String sourceAccount, String nengNumber) {
		if (contactAdapter != null) {
			contactAdapter.updateFriendState(sourceAccount, nengNumber);
		}

		if (weiboAdapter != null) {
			weiboAdapter.updateFriendStatus(sourceAccount, nengNumber);
		}
	}
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Must come before requestWindowFeature and setContentView, as on the other query screens.
		super.setup(savedInstanceState, handler3);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.query_friend_base);

		userInfoPrefs = new PreferenceHelper(this,"USERINFO");
		
		nameView = (TextView)findViewById(R.id.avatar_name);
		nameView.setText(AppUrls.nickname);
		
		arrowIcon = (ImageView)findViewById(R.id.arrow_icon);
		arrowIcon.setVisibility(View.GONE);
		
		backgroundView = (ImageView)findViewById(R.id.avatar_icon);
		backgroundView.getLayoutParams().width = DimensionUtil.getItemHeight();
		backgroundView.getLayoutParams().height = DimensionUtil.getItemHeight();
		
		ViewGroup.LayoutParams layoutParams = nameView.getLayoutParams();
		// The label height is item height minus item width, so 120 minus 90 gives 30 pixels.
		layoutParams.height = DimensionUtil.getItemHeight()-DimensionUtil.getItemWidth();
		nameView.setLayoutParams(layoutParams);
		
		headerText = (TextView)findViewById(R.id.title_text);
		container = (LinearLayout)findViewById(R.id.query_result);
		
		contactListView = new ListView(this);
		contactListView.setLayoutParams(fillParams);
		contactListView.setDivider(getResources().getDrawable(R.drawable.horizontal_divider));
		// A transparent cache hint keeps scrolling from painting a cached solid color over the
		// white list background.
		contactListView.setCacheColorHint(0x00000000);
		contactListView.setFastScrollEnabled(true);
		contactListView.setBackgroundColor(0xFFFFFFFF);
		
		// The adapter is told which list it fills.
		emailAdapter = new ContactListAdapter(this, contactListView);
		contactListView.setAdapter(emailAdapter);
		// Loading starts before the list is attached to the container.
		emailAdapter.loadContacts();
		container.addView(contactListView);
		headerText.setText("电子邮箱");

		// Must follow setContentView because it looks up views in query_friend_base, and it also
		// sets previousState.
		initHorizontalList();
		
		// 103 is the default for a missing extra, so only that case is remapped.
		if(previousState == 103){
			previousState = 125;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// Recycled at most once, then dropped so it can be collected.
		if (avatarBitmap != null && !avatarBitmap.isRecycled()) {
			avatarBitmap.recycle();
			avatarBitmap = null;
		}

		if (contactAdapter != null) {
			contactAdapter.dismissHint();
		}

		// onCreate always sets emailAdapter, so its tip is closed whenever onCreate completed.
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
