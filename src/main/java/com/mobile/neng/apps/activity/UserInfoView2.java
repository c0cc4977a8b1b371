/*
 * Builds the profile screen as a vertical LinearLayout that holds the inflated user_detail_layout
 * scroll view. The constructor finds the count, device, city, version and avatar views, reads the
 * stored name and photo, attaches listeners to the rows and starts an AppsCountThread.
 * bindUserInfo later fills the counts and text from a UserDeatailInfoVO. handler is an
 * OwnerHandler bound to this view.
 */
package com.mobile.neng.apps.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.mobile.neng.apps.R;
import com.mobile.neng.apps.components.ViewFlow;
import com.mobile.neng.apps.config.AppUrls;
import com.mobile.neng.apps.util.prefs.PreferenceHelper;
import com.mobile.neng.apps.vo.UserDeatailInfoVO;

public final  class UserInfoView2 extends LinearLayout {

	/**
	 * Preference store named USERINFO, read for the saved username and photo.
	 */
	private PreferenceHelper prefs;
	/**
	 * The last detail passed to bindUserInfo, which may be null.
	 */
	private UserDeatailInfoVO userInfo;
	private ScrollView scrollView;
	private LayoutInflater inflater;
	private TextView favoritesCountView;
	private TextView constantCountView;
	private TextView attentionCountView;
	private TextView fansCountView;
	private TextView versionView;
	private TextView messageCountView;
	private TextView dcCountView;
	/**
	 * Package-visible, unlike the other count views, so code in the same package can set it
	 * directly.
	 */
	TextView appsCountView;
	private TextView deviceView;
	private TextView cityView;
	private ImageView avatar;
	private LinearLayout attentionLayout;
	private LinearLayout fansLayout;
	private LinearLayout messageLayout;
	private LinearLayout dcLayout;
	private LinearLayout appsLayout;
	private LinearLayout photoLayout;
	private LinearLayout deviceLayout;
	private LinearLayout cityLayout;
	private RelativeLayout headerLayout;
	/**
	 * Copied from AppUrls.userId once at construction, so later changes to AppUrls.userId do not
	 * reach it.
	 */
	String currentUserId;
	Context context;
	TextView nameView;
	ViewFlow viewFlow;
	String username;
	String userPhoto;
	/**
	 * Created during field initialization, before the constructor body runs.
	 */
	Handler handler = new OwnerHandler(this);
	
	public UserInfoView2(Context context, ViewFlow viewFlow) {
		super(context);
		this.context = context;
		this.setOrientation(LinearLayout.VERTICAL);
		this.viewFlow = viewFlow;
		prefs = new PreferenceHelper(this.context, "USERINFO");
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated without a parent, so the XML's own layout parameters are dropped; match_parent
		// is set explicitly on the next line.
		scrollView = (ScrollView) inflater.inflate(R.layout.user_detail_layout, null);
		scrollView.setLayoutParams(new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		this.addView(scrollView);
		this.setBackgroundColor(Color.WHITE);
		this.currentUserId = AppUrls.userId;
		// Both values default to "" when nothing is stored.
		this.username = prefs.getString("username", "");
		this.userPhoto = prefs.getString("userphoto", "");
		attentionCountView = (TextView) scrollView.findViewById(R.id.more_attention_count);
		fansCountView = (TextView) scrollView.findViewById(R.id.more_fans_count);
		messageCountView = (TextView) scrollView.findViewById(R.id.more_message_count);
		dcCountView = (TextView) scrollView.findViewById(R.id.more_dcinfo_count);
		appsCountView = (TextView) scrollView.findViewById(R.id.more_apps_count);
		nameView = (TextView) scrollView.findViewById(R.id.more_user_name);
		constantCountView = (TextView) scrollView.findViewById(R.id.more_constant_count);
		favoritesCountView = (TextView) scrollView.findViewById(R.id.more_favorites_count);
		attentionLayout = (LinearLayout) scrollView.findViewById(R.id.more_attention);
		fansLayout = (LinearLayout) scrollView.findViewById(R.id.more_fans);
		messageLayout = (LinearLayout) scrollView.findViewById(R.id.more_message);
		dcLayout = (LinearLayout) scrollView.findViewById(R.id.more_dcinfo);
		photoLayout = (LinearLayout) scrollView.findViewById(R.id.more_neng_photo);
		deviceLayout = (LinearLayout) scrollView.findViewById(R.id.more_user_device);
		appsLayout = (LinearLayout) scrollView.findViewById(R.id.more_my_apps);
		cityLayout = (LinearLayout) scrollView.findViewById(R.id.more_location);
		avatar = (ImageView) scrollView.findViewById(R.id.more_user_image);
		cityView = (TextView) scrollView.findViewById(R.id.more_user_city);
		versionView = (TextView) scrollView.findViewById(R.id.more_version);
		deviceView = (TextView) scrollView.findViewById(R.id.more_device);
		headerLayout = (RelativeLayout) scrollView.findViewById(R.id.more_header);
		// The header is made non-clickable, and only the rows below it get listeners.
		headerLayout.setClickable(false);
		deviceLayout.setOnClickListener(new NoOpClickListener42(this));
		cityLayout.setOnClickListener(new NoOpClickListener1(this));
		messageLayout.setOnClickListener(new InboxTypeOneClickListener(this));
		dcLayout.setOnClickListener(new InboxTypeZeroClickListener(this));
		appsLayout.setOnClickListener(new NoOpClickListener22(this));
		photoLayout.setOnClickListener(new NoOpClickListener32(this));
		attentionLayout.setOnClickListener(new JumpToScreen2ClickListener(this));
		fansLayout.setOnClickListener(new JumpToScreen3ClickListener(this));
		// Started last, after every view field has been assigned.
		new AppsCountThread(this).start();
	}

	/**
	 * Stores the detail first, even when it is null, then fills each view that was found. Each
	 * view is null-checked because findViewById returns null when the layout lacks the id. Counts
	 * become text by string concatenation, so a count of 0 shows as "0".
	 */
	public final void bindUserInfo(final UserDeatailInfoVO userDetail) {
		this.userInfo = userDetail;
		if (null != userDetail) {
			if (null != favoritesCountView) {
				favoritesCountView.setText(userInfo.getFavoritesCount() + "");
			}
			if (null != constantCountView) {
				// This count comes from AppUrls.syncedAppCount, not from userDetail.
				constantCountView.setText(AppUrls.syncedAppCount + "");
			}
			if (null != attentionCountView) {
				attentionCountView.setText(userInfo.getAttentionCount() + "");
			}
			if (null != fansCountView) {
				fansCountView.setText(userInfo.getFansCount() + "");
			}
			if (null != appsCountView) {
				appsCountView.setText(userInfo.getAppsCount() + "");
			}
			if (null != messageCountView) {
				messageCountView.setText(userInfo.getMessageCount() + "");
			}
			if (null != dcCountView) {
				dcCountView.setText(userInfo.getDcCount() + "");
			}
			// The device name is shown only when it is non-blank after trimming; otherwise the
			// view keeps its layout text.
			if (null != deviceView && null != userInfo.getDeviceName()
					&& !"".equals(userInfo.getDeviceName().trim())) {
				deviceView.setText("机型：" + userInfo.getDeviceName());
			}
			// TextUtils.isEmpty rejects both null and "", so city and version skip missing values
			// but, unlike the device name, accept whitespace.
			if (null != cityView && !TextUtils.isEmpty(userInfo.getCityName())) {
				cityView.setText("所在地：" + userInfo.getCityName());
			}
			if(null != versionView && !TextUtils.isEmpty(userInfo.getNengVersion())) {
				versionView.setText("软件版本：" + userInfo.getNengVersion());
			}
			if (null != avatar) {
				if (userDetail.getSex() == 1) {
				} else if (userDetail.getSex() == 0) {
				}
			}
		} else {
			// A null detail only shows a long toast, and the views keep their previous values.
			Toast.makeText(context, "获取用户信息失败！", Toast.LENGTH_LONG).show();
		}
	}
	
	
}
