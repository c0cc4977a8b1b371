/*
 * Builds a profile panel that shows the logged-in user's details and linked-account states, and
 * wires the click handlers for editing them. The constructor inflates one scroll view, adds it as
 * the panel's only child, looks up the detail views and then calls bindLoginStatus, which reads
 * saved login flags from the USERINFO preferences. bindLoginInfo later fills the detail texts from
 * a LoginInfoVO and caches sex, birthday parts and email in package-visible fields. The listener
 * objects are built with this panel and can read those fields. refreshAvatar reloads the photo at
 * any time.
 */
package com.mobile.neng.apps.activity;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.mobile.neng.apps.R;
import com.mobile.neng.apps.components.CommonIconImageView;
import com.mobile.neng.apps.components.ViewFlow;
import com.mobile.neng.apps.config.AppUrls;
import com.mobile.neng.apps.util.prefs.PreferenceHelper;
import com.mobile.neng.apps.vo.LoginInfoVO;
import com.mobile.neng.apps.vo.ServiceResponse;
import com.mobile.neng.apps.weibo.kaixin.callback.ResultCallback;
import com.mobile.neng.apps.weibo.renren.Renren;
import com.mobile.neng.apps.weibo.renren.auth.RenrenAuthListener;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 用户详细信息展示及编辑面板
 *
 */
public final class UserInfoPanel extends LinearLayout  {
	Context context;
	int sex=1;         //性别，1为男，2为女，其他值为其他
	Date birthday; //生日
	LayoutInflater inflater;
	private ScrollView scrollView;
	LoginInfoVO loginInfo;
	PreferenceHelper prefs;
	TextView signatureView, emailView,genderView,birthdayView,telephoneView,usernameView;
	private TextView avatarNameView;
	private CommonIconImageView avatarView;
	private TextView contactsStatusView,emailStatusView,weiboStatusView,renrenStatusView,tencentStatusView,wangyiStatusView,sohuStatusView,kaixinStatusView;   //账号匹配状态
	private LinearLayout genderRow,signatureRow,avatarRow,telephoneRow;
	private RelativeLayout contactsRow,emailRow,weiboRow,tencentRow,renrenRow,wangyiRow,sohuRow,kaixinRow;
	/**
	 * Year, zero-based month and day of the birthday, filled by bindLoginInfo; when no birthday is
	 * known they hold the date of that call, not zeros.
	 */
	int birthYear,birthMonth,birthDay;
	ServiceResponse serviceResponse;
	Renren renren;
	private ImageView contactsIcon,emailIcon,weiboIcon,renrenIcon,tencentIcon,wangyiIcon,sohuIcon,kaixinIcon;
	AlertDialog dialog;
	String accountName,newPassword,avatarUrl,nickname,email;
	private ViewFlow viewFlow;
	/**
	 * Loaded from the last_login_type preference in bindLoginStatus, which the constructor calls
	 * first, so bindLoginInfo sees the saved value when it decides whether genderRow is clickable.
	 */
	private int lastLoginType = 1;//用户上次登录方式，默认值为1
	Handler handler = new ProfileUpdateHandler(this);
	// 开心网登陆回调
	ResultCallback kaixinListener = new KaixinLoginCallback(this);
	// 人人登陆回调
	final RenrenAuthListener renrenListener = new RenrenLoginCallback(this);
	/**
	 * Field initializers run before the constructor body, so this callback exists before any date
	 * picker can be opened.
	 */
	DatePickerDialog.OnDateSetListener birthdayListener = new BirthdayPickerListener(this);


	/**
	 * 构造函数，用于初始化对象
	 */
	public UserInfoPanel(Context context,ViewFlow viewFlow) {
		super(context);
		this.context = context;
		this.viewFlow =viewFlow;
		inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The layout is inflated without a parent and then added as the only child, so every later
		// findViewById in this class searches scrollView rather than the panel itself.
		scrollView = (ScrollView) inflater.inflate(R.layout.current_userinfo_detail, null);
		addView(scrollView);
		// This preference file supplies the username, saved photo URL, account login flags and
		// last login type read below.
		prefs = new PreferenceHelper(context, "USERINFO");
		signatureView  = (TextView) scrollView.findViewById(R.id.user_signature);
		emailView  = (TextView) scrollView.findViewById(R.id.user_email);
		genderView = (TextView) scrollView.findViewById(R.id.user_sex);
		birthdayView  = (TextView) scrollView.findViewById(R.id.user_birthday);
		avatarNameView = (TextView) scrollView.findViewById(R.id.user_password);
		telephoneView = (TextView) scrollView.findViewById(R.id.user_mobile);
		usernameView  = (TextView) scrollView.findViewById(R.id.user_name);
		avatarView = (CommonIconImageView) scrollView.findViewById(R.id.user_photo);
		// Starts from AppUrls.iconPath even when it is empty. refreshAvatar adds the fallback
		// to the saved photo.
		avatarView.setPhotoUrl(AppUrls.iconPath);
		contactsStatusView = (TextView) scrollView.findViewById(R.id.user_contacts_text);
		emailStatusView = (TextView) scrollView.findViewById(R.id.user_email_text);
		weiboStatusView = (TextView) scrollView.findViewById(R.id.user_sinaweibo_text);
		tencentStatusView = (TextView) scrollView.findViewById(R.id.tencent_weibo_text);
		renrenStatusView = (TextView) scrollView.findViewById(R.id.renren_weibo_text);
		signatureRow=(LinearLayout)scrollView.findViewById(R.id.user_sex_layout);
		telephoneRow=(LinearLayout)scrollView.findViewById(R.id.user_birthday_layout);
		avatarRow=(LinearLayout)scrollView.findViewById(R.id.user_email_layout);
		genderRow=(LinearLayout)scrollView.findViewById(R.id.user_modify_email_layout);
		// Must run after scrollView is inflated, since it looks up its own views there; it also
		// loads lastLoginType before any bindLoginInfo call.
		bindLoginStatus();
	}
	
	/**
	 * 重新设置头像，优先使用当前地址，否则使用保存的头像地址
	 */
	public final void refreshAvatar(){
		// The current AppUrls.iconPath wins; only when it is null or empty is the saved userphoto
		// preference used, and if that is empty too the previous photo URL is left as it was.
		if(!TextUtils.isEmpty(AppUrls.iconPath) ){
			avatarView.setPhotoUrl(AppUrls.iconPath);
		}else{
			String userPhotoUrl = prefs.getString("userphoto","");
			if(!TextUtils.isEmpty(userPhotoUrl)  ){
				avatarView.setPhotoUrl(userPhotoUrl);
	        }
		}
	}
	
	/**
	 * 用户登录信息初始化
	 */
	public final void bindLoginInfo(LoginInfoVO loginInfo){
		// The reference is stored even when null, but a null login info updates no view and
		// attaches no listener, so earlier texts remain.
		this.loginInfo = loginInfo;
		if(loginInfo != null){
			if(signatureView != null){
				if(TextUtils.isEmpty(loginInfo.getSignature())){
					signatureView.setText("暂无介绍信息");
				}else{
					// Appending an empty string turns the value into plain text before it is set.
					signatureView.setText(loginInfo.getSignature()+"");
				}
			}
			 
			 if(emailView != null){
				 if(TextUtils.isEmpty(loginInfo.getLogEmail())){
					 emailView.setText("无");
				 }else{
					 emailView.setText(loginInfo.getLogEmail()+"");
					 // email is only overwritten when the login info has one, so an empty value
					 // keeps the previously cached address.
					 email = loginInfo.getLogEmail();
				 }
			 }
			 
			 if(genderView != null) {
				 // The number is kept in the field as is, so values other than 1 and 2 display as
				 // other but keep their original number.
				 sex = loginInfo.getSex();
				 if(sex == 1){
					 genderView.setText("男");
				 }else if(sex == 2){
					 genderView.setText("女");
				 }else{
					 genderView.setText("其他");
				 }
			 }
				 
			 if(birthdayView != null){
				 birthday = loginInfo.getBirthday();
				 if(birthday==null){
					 birthdayView.setText("未知");
				 }
				 else {
					// Shows the date as zero-padded year-month-day, for example 5 March 2001
					// becomes 2001-03-05.
					DateFormat df = new SimpleDateFormat("yyyy-MM-dd");
					birthdayView.setText(df.format(birthday));
				 }
				 Calendar calendar = Calendar.getInstance();
				 // A missing birthday is replaced with the current date after the label is set, so
				 // the view still reads unknown while birthday and the three date fields describe
				 // today.
				 if(birthday == null){
					 birthday = new Date();
				 }
				 calendar.setTime(birthday);
				 birthYear = calendar.get(Calendar.YEAR);
				 // Calendar months count from 0, so March gives birthMonth 2.
				 birthMonth = calendar.get(Calendar.MONTH);
				 birthDay = calendar.get(Calendar.DATE);
			 }
			 
			 if(telephoneView != null){
				 if(TextUtils.isEmpty(loginInfo.getTelephone())){
					 telephoneView.setText("无");
				 }else{
					 telephoneView.setText(loginInfo.getTelephone()+"");
				 }
			 }

			 if(usernameView != null){
				 // The name comes from the username preference, not from loginInfo; an absent key
				 // shows an empty name.
				 usernameView.setText(prefs.getString("username",""));
			 }
			
			 // Listeners are rebuilt with the current loginInfo on every call and replace the
			 // earlier ones, so they act on the latest data.
			 signatureView.setOnClickListener(new IntroductionEditClickListener(this, loginInfo));
			 signatureRow.setOnClickListener(new PersonalInfoEditClickListener(this, loginInfo));
			 usernameView.setOnClickListener(new NicknameEditClickListener(this, loginInfo));
			 // With the default login type 1 the row is disabled and gets no listener; any other
			 // saved type makes it clickable.
			 if(this.lastLoginType!=1)
			 {
				 genderRow.setOnClickListener(new EmailEditClickListener(this, loginInfo));
			 }
			 else
			 {
				 genderRow.setEnabled(false);
			 }
			 telephoneRow.setOnClickListener(new BirthdayPickClickListener(this));
			 avatarNameView.setOnClickListener(new ChangePasswordClickListener(this));
			 telephoneView.setOnClickListener(new InputConfirmClickListener2(this));
			
		 }
	}
	
	
	/**
	 * 初始化用户账号匹配信息
	 */
	public final void bindLoginStatus(){
		// These icons, texts and rows are looked up here instead of in the constructor, so this
		// method also relies on scrollView being inflated.
		contactsIcon = (ImageView) scrollView.findViewById(R.id.user_contacts_image);
		emailIcon = (ImageView) scrollView.findViewById(R.id.user_email_image);
		weiboIcon = (ImageView) scrollView.findViewById(R.id.user_sinaweibo_image);
		tencentIcon = (ImageView) scrollView.findViewById(R.id.tencent_weibo_image);
		renrenIcon = (ImageView) scrollView.findViewById(R.id.renren_weibo_image);
		wangyiIcon = (ImageView) scrollView.findViewById(R.id.wangyi_weibo_image);
		sohuIcon = (ImageView) scrollView.findViewById(R.id.sohu_weibo_image);
		kaixinIcon = (ImageView) scrollView.findViewById(R.id.kaixin_weibo_image);
		wangyiStatusView = (TextView) scrollView.findViewById(R.id.wangyi_weibo_text);
		sohuStatusView = (TextView) scrollView.findViewById(R.id.sohu_weibo_text);
		kaixinStatusView = (TextView) scrollView.findViewById(R.id.kaixin_weibo_text);
		contactsRow = (RelativeLayout) scrollView.findViewById(R.id.contacts_layout);
		emailRow = (RelativeLayout) scrollView.findViewById(R.id.email_layout);
		weiboRow = (RelativeLayout) scrollView.findViewById(R.id.weibo_layout);
		renrenRow = (RelativeLayout) scrollView.findViewById(R.id.tencent_weibo_layout);
		tencentRow = (RelativeLayout) scrollView.findViewById(R.id.renren_weibo_layout);
		wangyiRow = (RelativeLayout) scrollView.findViewById(R.id.wangyi_weibo_layout);
		sohuRow = (RelativeLayout) scrollView.findViewById(R.id.sohu_weibo_layout);
		kaixinRow = (RelativeLayout) scrollView.findViewById(R.id.kaixin_weibo_layout);
		// Each flag defaults to false, so with no saved values every account shows as unmatched;
		// the login type defaults to 1.
		boolean emailLogin = prefs.getBoolean("user_email_login", false);
		boolean contactsLogin = prefs.getBoolean("user_contacts_login", false);
		boolean weiboLogin = prefs.getBoolean("user_weibo_login", false);
		boolean tencentLogin = prefs.getBoolean("user_tencent_login", false);
		boolean sohuLogin = prefs.getBoolean("user_sohu_login", false);
		boolean wangyiLogin = prefs.getBoolean("user_wangyi_login", false);
		boolean renrenLogin = prefs.getBoolean("user_renren_login", false);
		boolean kaixinLogin = prefs.getBoolean("user_kaixin_login", false);
		lastLoginType = prefs.getInt("last_login_type", 1);
		// All eight accounts follow one rule: a true flag shows the check_on icon with 已匹配, a
		// false flag the disabled icon with 未匹配.
		if(weiboLogin){
			weiboIcon.setImageResource(R.drawable.userinfo_btn_check_on);
			weiboStatusView.setText("已匹配");
		}else{
			weiboIcon.setImageResource(R.drawable.userinfo_btn_check_on_disable);
			weiboStatusView.setText("未匹配");
		}
		
		if(tencentLogin){
			tencentIcon.setImageResource(R.drawable.userinfo_btn_check_on);
			tencentStatusView.setText("已匹配");
		}else{
			tencentIcon.setImageResource(R.drawable.userinfo_btn_check_on_disable);
			tencentStatusView.setText("未匹配");
		}
		
		if(sohuLogin){
			sohuIcon.setImageResource(R.drawable.userinfo_btn_check_on);
			sohuStatusView.setText("已匹配");
		}else{
			sohuIcon.setImageResource(R.drawable.userinfo_btn_check_on_disable);
			sohuStatusView.setText("未匹配");
		}
		
		if(wangyiLogin){
			wangyiIcon.setImageResource(R.drawable.userinfo_btn_check_on);
			wangyiStatusView.setText("已匹配");
		}else{
			wangyiIcon.setImageResource(R.drawable.userinfo_btn_check_on_disable);
			wangyiStatusView.setText("未匹配");
		}
		
		if(renrenLogin){
			renrenIcon.setImageResource(R.drawable.userinfo_btn_check_on);
			renrenStatusView.setText("已匹配");
		}else{
			renrenIcon.setImageResource(R.drawable.userinfo_btn_check_on_disable);
			renrenStatusView.setText("未匹配");
		}
		
		if(kaixinLogin){
			kaixinIcon.setImageResource(R.drawable.userinfo_btn_check_on);
			kaixinStatusView.setText("已匹配");
		}else{
			kaixinIcon.setImageResource(R.drawable.userinfo_btn_check_on_disable);
			kaixinStatusView.setText("未匹配");
		}
		
		if(emailLogin){
			emailIcon.setImageResource(R.drawable.userinfo_btn_check_on);
			emailStatusView.setText("已匹配");
		}else{
			emailIcon.setImageResource(R.drawable.userinfo_btn_check_on_disable);
			emailStatusView.setText("未匹配");
		}
		
		if(contactsLogin){
			contactsIcon.setImageResource(R.drawable.userinfo_btn_check_on);
			contactsStatusView.setText("已匹配");
		}else{
			contactsIcon.setImageResource(R.drawable.userinfo_btn_check_on_disable);
			contactsStatusView.setText("未匹配");
		}

		// Each row gets a new listener built on this panel; setOnClickListener replaces the
		// previous one, so calling this method again refreshes the states without stacking
		// handlers.
		contactsRow.setOnClickListener(new RecommendFriendsClickListener(this));
		emailRow.setOnClickListener(new FriendListClickListener(this));
		weiboRow.setOnClickListener(new SinaWeiboClickListener(this));
		renrenRow.setOnClickListener(new TencentWeiboClickListener(this));
		wangyiRow.setOnClickListener(new WangyiWeiboClickListener(this));
		sohuRow.setOnClickListener(new SohuWeiboClickListener(this));
		tencentRow.setOnClickListener(new RenrenLoginClickListener(this));
		kaixinRow.setOnClickListener(new KaixinFriendsClickListener(this));
	}
	
}
