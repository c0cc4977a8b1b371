/*
 * Contacts screen of the friend search. onCreate builds the shared header from the base class and
 * puts a styled list with a ContactListAdapter2 into the result container. It loads contacts if a
 * phone number is known, and otherwise asks for one through a country-code dialog. saveTelephone
 * records a number in both AppUrls and preferences, and filterFriends pushes friend-state changes
 * to the adapters. The recent-friend strip is set up last, after which a previous state of 103
 * becomes 125.
 */
package com.mobile.neng.apps.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.mobile.neng.apps.R;
import com.mobile.neng.apps.components.UserIconView;
import com.mobile.neng.apps.components.ViewFlow;
import com.mobile.neng.apps.config.AppUrls;
import com.mobile.neng.apps.config.DialogFactory;
import com.mobile.neng.apps.util.DimensionUtil;
import com.mobile.neng.apps.util.prefs.PreferenceHelper;

/**
 * @Description: 查找好友页面
 * 
 */
public class QueryFriendByConstactActivity extends QueryFriendBaseActivity {

	UserIconView userIconView;
	Bitmap avatarBitmap;
	/**
	 * Adapter of the contact list, created once in onCreate.
	 */
	private ContactListAdapter2 contactAdapter;

	ListView friendListView;
	private WeiboListViewAdapter weiboAdapter;
	private ContactListAdapter emailAdapter;

	private PreferenceHelper userInfoPrefs;
	private ListView contactListView;

	private int scrollPos = 0; 
	private int lastPos = 0;
	
	MayKnowFriendsAdapter mayKnowAdapter;
	
	LinearLayout rootLayout;
	LinearLayout listHolder;

	private ViewFlow viewFlow;
	
	QueryFriendByConstactActivity self = this;
	/**
	 * Handler given to setup in place of the base class's handler.
	 */
	private Handler handler2 = new FriendQueryHandler(this);

	private String []emailSuffixes={"@gmail.com","@hotmail.com","@msn.com","@163.com","@sina.com",
			 "@tom.com","@126.com","@139.com","@qq.com","@sohu.com",
			 "@yahoo.com","@vip.sina.com"};

	public final void refreshContacts() {
		if (contactAdapter != null) {
			contactAdapter.loadContacts();
		}
	}
	
	/**
	 * Stores the number in the shared AppUrls.telephone, which onCreate checks, and in the USERINFO
	 * preferences. userInfoPrefs is only created in onCreate.
	 */
	public final void saveTelephone(String name){
		AppUrls.telephone = name;
		userInfoPrefs.putString("telephone", name);
	}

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
		// Runs before requestWindowFeature and setContentView and passes this screen's own
		// handler.
		super.setup(savedInstanceState, handler2);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.query_friend_base);

		// Must exist before saveTelephone is called, since that method writes through it.
		userInfoPrefs = new PreferenceHelper(this,"USERINFO");
		
		nameView = (TextView)findViewById(R.id.avatar_name);
		nameView.setText(AppUrls.nickname);
		
		arrowIcon = (ImageView)findViewById(R.id.arrow_icon);
		arrowIcon.setVisibility(View.GONE);
		
		backgroundView = (ImageView)findViewById(R.id.avatar_icon);
		// The avatar is a square whose side is the DimensionUtil item height.
		backgroundView.getLayoutParams().width = DimensionUtil.getItemHeight();
		backgroundView.getLayoutParams().height = DimensionUtil.getItemHeight();
		
		ViewGroup.LayoutParams layoutParams = nameView.getLayoutParams();
		// The name label gets what is left of item height after item width, so 120 and 90 give it
		// 30 pixels.
		layoutParams.height = DimensionUtil.getItemHeight()-DimensionUtil.getItemWidth();
		nameView.setLayoutParams(layoutParams);
		
		headerText = (TextView)findViewById(R.id.title_text);
		container = (LinearLayout)findViewById(R.id.query_result);
		contactListView = new ListView(this);
		// A zero cache color hint stops the list from painting a cached solid color while it
		// scrolls.
		contactListView.setCacheColorHint(0);
		contactListView.setBackgroundColor(0xFFFFFFFF);
		contactListView.setDivider(getResources().getDrawable(R.drawable.horizontal_divider));
		contactListView.setSelector(R.drawable.list_selector);
		contactListView.setClickable(true);
		contactListView.setFocusable(true);
		contactListView.setLayoutParams(fillParams);
		contactListView.setFastScrollEnabled(true);
		contactListView.setDrawSelectorOnTop(true);
		// Always true on a fresh onCreate, and the adapter is given the list it fills.
		if (contactAdapter == null) {
			contactAdapter = new ContactListAdapter2(this, contactListView, viewFlow);
			contactListView.setAdapter(contactAdapter);
		}

		TelephonyManager tm = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE); 
			
		// Contacts load only when a phone number is known, either from the SIM line number or from
		// an earlier AppUrls.telephone. A non-blank one wins; the SIM number fills it only
		// when it is blank.
		boolean flag = false;
		// Trace: a blank SIM number with a number already in AppUrls.telephone gives flag true and
		// keeps the stored number. Both blank gives flag false.
		if((tm.getLine1Number() != null && !"".equals(tm.getLine1Number().trim())) 
				|| (AppUrls.telephone != null && !"".equals(AppUrls.telephone.trim()))){
			if(tm.getLine1Number() != null && !"".equals(tm.getLine1Number().trim()) && 
				(AppUrls.telephone == null || "".equals(AppUrls.telephone.trim()))){
				AppUrls.telephone = tm.getLine1Number();
			}
			flag = true;
		}

		if(!flag){
			// With no number no contacts load, and the dialog opens instead.
			AlertDialog dialog = DialogFactory.createCountryCodeDialog((Context) self);
			dialog.show();
		}else{
			// Contacts start loading before the list is attached to the container.
			refreshContacts();	
		}
		container.addView(contactListView);
		headerText.setText("通讯录");


		// Needs the views of query_friend_base, so it follows setContentView, and it fills
		// previousState.
		initHorizontalList();
		
		// Only the missing-extra default 103 is remapped; an explicit state from the intent is
		// kept.
		if(previousState == 103){
			previousState = 125;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// The avatar bitmap is recycled at most once and the field cleared.
		if (avatarBitmap != null && !avatarBitmap.isRecycled()) {
			avatarBitmap.recycle();
			avatarBitmap = null;
		}

		if (contactAdapter != null) {
			// Closes the hint of each adapter that exists.
			contactAdapter.dismissHint();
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
