/*
 * A vertical layout wrapping a scrolling profile panel that shows a user's follow, fan, app and
 * share counts along with device, city and version text. The constructor inflates the panel, looks
 * up its views and attaches a click listener to each of the four count areas, each listener
 * getting this view. bindUserInfo later fills the text from a detail object. The user id, city,
 * version and viewFlow passed in are kept in package-visible fields.
 */
package com.mobile.neng.apps.activity;

import com.mobile.neng.apps.R;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.mobile.neng.apps.components.ViewFlow;
import com.mobile.neng.apps.vo.UserDeatailInfoVO;

public final class UserDetailView extends LinearLayout {
	
	Context context;
	
	private LayoutInflater inflater;
	
	ViewFlow viewFlow;
	
	private ScrollView scrollView;
	
	private TextView attentionView;
	
	private TextView fansView;
	
	private TextView appsView;
	
	private TextView shareView;
	
	private LinearLayout attentionLayout;
	
	private LinearLayout fansLayout;
	
	private LinearLayout appsLayout;
	
	private LinearLayout shareLayout;
	
	/**
	 * Set from the constructor; bindUserInfo does not read these three fields.
	 */
	String userId;
	String cityName;
	String versionName;
	
	private ImageView sexIcon;
	private TextView cityView;
	private TextView versionView;
	private TextView deviceView;

	public UserDetailView(Context context, ViewFlow viewFlow, String userId, String cityName, String versionName) {
		super(context);
		this.context = context;
		this.setOrientation(LinearLayout.VERTICAL);
		this.viewFlow = viewFlow;
		this.userId = userId;
		this.cityName = cityName;
		this.versionName = versionName;
		
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		// The panel is inflated without a parent, so its layout params are set here before it is
		// added.
		scrollView = (ScrollView)inflater.inflate(R.layout.viewflow_a, null);
		scrollView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
		addView(scrollView);
		this.setBackgroundColor(Color.WHITE);
		
		// Each view is looked up inside the inflated panel, and bindUserInfo checks every one for
		// null before writing to it.
		attentionView = (TextView)scrollView.findViewById(R.id.attention_count);
		fansView = (TextView)scrollView.findViewById(R.id.fans_count_sign);
		appsView = (TextView)scrollView.findViewById(R.id.current_apps_count_sign);
		shareView = (TextView)scrollView.findViewById(R.id.share_count_sign);
		attentionLayout = (LinearLayout)scrollView.findViewById(R.id.attention_count_layout);
		fansLayout = (LinearLayout)scrollView.findViewById(R.id.fans_count_layout);
		appsLayout = (LinearLayout)scrollView.findViewById(R.id.current_apps_count_layout);
		shareLayout = (LinearLayout)scrollView.findViewById(R.id.share_count_layout);
		sexIcon = (ImageView)scrollView.findViewById(R.id.user_sex_icon);
		cityView = (TextView)scrollView.findViewById(R.id.user_city);
		versionView = (TextView)scrollView.findViewById(R.id.user_nengapps_version);
		deviceView = (TextView)scrollView.findViewById(R.id.user_device);
		
		appsLayout.setOnClickListener(new ProfileTabClickListener2(this));
		shareLayout.setOnClickListener(new ProfileTabClickListener(this));
		attentionLayout.setOnClickListener(new FollowingClickListener(this));
		fansLayout.setOnClickListener(new OpenFollowingClickListener(this));
	}
	
	/**
	 * Does nothing for a null argument. The four counts are always written; device, city and
	 * version are written only when non-empty, so otherwise the earlier text stays.
	 */
	public final void bindUserInfo(UserDeatailInfoVO info) {
		if(info != null) {
			if(attentionView != null) {
				attentionView.setText(info.getAttentionCount() + "");
			}
			if(fansView != null) {
				fansView.setText(info.getFansCount() + "");
			}
			if(appsView != null) {
				appsView.setText(info.getAppsCount() + "");
			}
			if(shareView != null) {
				shareView.setText(info.getShareCount() + "");
			}
			// The device name uses a trimmed check, so whitespace alone counts as empty; city and
			// version use TextUtils.isEmpty, which lets whitespace through.
			if(deviceView != null && (info.getDeviceName() != null && !"".equals(info.getDeviceName().trim()))) {
				deviceView.setText("机型：" + info.getDeviceName());
			}
			if(cityView != null && !TextUtils.isEmpty(info.getCityName())) {
				cityView.setText("所在地：" + info.getCityName());
			}
			if(versionView != null && !TextUtils.isEmpty(info.getNengVersion())) {
				versionView.setText("软件版本：" + info.getNengVersion());
			}
			if(sexIcon != null && info.getSex() != 1) {
				info.getSex();
			}
		}
	}
	
}
