/*
 * A LinearLayout that inflates an account page into a ScrollView, keeps references to its profile
 * fields and rows, and shows which outside accounts are matched, using flags from the "USERINFO"
 * preferences. The constructor binds the views and then calls refreshLoginStatus, which reads the
 * flags and last_login_type and attaches the row click listeners. showLoginInfo must be called
 * afterwards to fill the profile fields from a LoginInfoVO and attach the edit listeners. Each
 * helper listener and thread gets this view and reads or writes its package-private fields
 * (passwords, birth date parts, sex, loginInfo), so those fields are the state shared with that
 * code.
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
import com.mobile.neng.apps.config.AppUrls;
import com.mobile.neng.apps.util.prefs.PreferenceHelper;
import com.mobile.neng.apps.vo.LoginInfoVO;
import com.mobile.neng.apps.vo.ServiceResponse;
import com.mobile.neng.apps.weibo.kaixin.callback.ResultCallback;
import com.mobile.neng.apps.weibo.renren.Renren;
import com.mobile.neng.apps.weibo.renren.auth.RenrenAuthListener;
import com.mobile.neng.apps.weibo.sina.newapi.SinaAuthCallback;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public final class AccountInfoView extends LinearLayout {
    AlertDialog dialog;
    
    /**
     * Year, month and day-of-month taken from birthday in showLoginInfo; birthMonth is zero-based
     * as Calendar.MONTH returns it, so March gives 2.
     */
    int birthYear;

    int birthMonth;

    int birthDay;

    /**
     * Replaced by the current date in showLoginInfo when the profile has none, so it is non-null
     * after that method has run with a birthday view present.
     */
    Date birthday;
	/** 新密码 */
	String newPassword;
	/** 确认密码 */
	String confirmPassword;
	
	/**
	 * Set together with newPassword and confirmPassword by ChangePasswordListener when validation
	 * passes, and cleared by ClearPasswordListener.
	 */
	String oldPassword;

	String draftValue;

	/**
	 * Only updated when the profile has a non-empty email; an empty email leaves the earlier value
	 * in place.
	 */
	String logEmail;

	/**
	 * The profile last passed to showLoginInfo; ChangePasswordListener copies its fields into the
	 * update request, so it must be non-null before a password change is confirmed.
	 */
	LoginInfoVO loginInfo;

	ServiceResponse serverResponse;

	/** 人人网客户端 */
	Renren renrenClient;

	private ImageView contactsIcon;

	private ImageView emailIcon;

	private ImageView weiboIcon;

	private ImageView tencentIcon;

	private ImageView renrenIcon;


	private RelativeLayout rowContacts;

	private RelativeLayout rowEmail;

	private RelativeLayout rowWeibo;

	private RelativeLayout rowTencent;

	private RelativeLayout rowRenren;

	
	/**
	 * 1 is shown as male, 2 as female and any other value as other; showLoginInfo overwrites it
	 * from the profile.
	 */
	int sex = 1;
	
	/**
	 * Read from last_login_type with default 1 in refreshLoginStatus; showLoginInfo disables
	 * rowPassword when it is 1, so refreshLoginStatus must have run first, as the constructor
	 * makes sure.
	 */
	private int lastLoginType = 1;

	/**
	 * Created once per view, each with a back-reference to this view so it can reach the shared
	 * fields.
	 */
	Handler handler = new ProfileUpdateHandler2(this);

	private ResultCallback kaixinListener = new KaixinLoginCallback2(this);
	
	final RenrenAuthListener renrenListener = new RenrenLoginCallback2(this);

	final SinaAuthCallback sinaListener = new SinaLoginCallback(this);
	
	DatePickerDialog.OnDateSetListener dateSetListener = new BirthdaySetListener(this); 
	
	Context context;
	
	LayoutInflater inflater;
	
	private ScrollView scrollView;
	
	/**
	 * Preferences file "USERINFO": login flags, last_login_type and username are read here, and
	 * ChangePasswordListener reads the stored "password" from it.
	 */
	PreferenceHelper prefs;
	
	TextView signatureText;

	TextView emailText;

	TextView sexText;

	TextView birthdayText;

	private TextView  nickNameText;

	TextView telephoneText;

	TextView usernameText;

	private CommonIconImageView avatar;

	private TextView contactsStatus;

	private TextView emailStatus;

	private TextView weiboStatus;

	private TextView tencentStatus;

	private TextView renrenStatus;

	private LinearLayout rowSex;

	private LinearLayout rowBirthday;

	private LinearLayout rowNickName;
	
	private LinearLayout rowPassword;
	
	public AccountInfoView(Context context) {
		super(context);
		this.context=context;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated with a null root, so the layout_* attributes of the layout's root are not
		// applied before it is added to this view.
		scrollView = (ScrollView)inflater.inflate(R.layout.account_info_page2, null);
		addView(scrollView);
		prefs = new PreferenceHelper(context, "USERINFO");
		signatureText = (TextView) scrollView.findViewById(R.id.tv_signature);
		emailText = (TextView) scrollView.findViewById(R.id.tv_email);
		sexText = (TextView) scrollView.findViewById(R.id.sex);
		birthdayText = (TextView) scrollView.findViewById(R.id.birthdayinfo);
		nickNameText = (TextView) scrollView.findViewById(R.id.tv_nick_name);
		telephoneText = (TextView) scrollView.findViewById(R.id.tv_telephone);
		usernameText = (TextView) scrollView.findViewById(R.id.username_info);
		avatar=(CommonIconImageView) scrollView.findViewById(R.id.headIcon);
		// The avatar URL is taken from AppUrls.iconPath once, at construction; later changes to it
		// are not picked up by this view.
		avatar.setPhotoUrl(AppUrls.iconPath);
		contactsStatus= (TextView) scrollView.findViewById(R.id.login_contact_status);
		emailStatus= (TextView) scrollView.findViewById(R.id.login_email_status);
		weiboStatus= (TextView) scrollView.findViewById(R.id.login_weibo_status);
		tencentStatus= (TextView) scrollView.findViewById(R.id.login_tencent_status);
		renrenStatus= (TextView) scrollView.findViewById(R.id.login_renren_status);
		rowSex = (LinearLayout) scrollView.findViewById(R.id.rl_user_gender);
		rowBirthday = (LinearLayout) scrollView.findViewById(R.id.rl_user_birthday);
		rowNickName = (LinearLayout) scrollView.findViewById(R.id.rl_user_nick_name);
		rowPassword = (LinearLayout) scrollView.findViewById(R.id.rl_user_email);
		// Called last because it needs both scrollView and prefs to be set.
		refreshLoginStatus();
	}
	
	/**
	 * Looks the icons and rows up again on each call and reads each flag with default false, so a
	 * missing key shows as unmatched.
	 */
	public final void refreshLoginStatus(){
		this.contactsIcon = (ImageView) scrollView.findViewById(R.id.login_contact_ico);
		this.emailIcon = (ImageView) scrollView.findViewById(R.id.login_email_ico);
		this.weiboIcon = (ImageView) scrollView.findViewById(R.id.login_weibo_ico);
		this.tencentIcon = (ImageView) scrollView.findViewById(R.id.login_tencent_ico);
		this.renrenIcon = (ImageView) scrollView.findViewById(R.id.login_renren_ico);

		this.rowContacts = (RelativeLayout) scrollView.findViewById(R.id.row_login_contact);
		this.rowEmail = (RelativeLayout) scrollView.findViewById(R.id.row_login_email);
		this.rowWeibo = (RelativeLayout) scrollView.findViewById(R.id.row_login_weibo);
		this.rowTencent = (RelativeLayout) scrollView.findViewById(R.id.row_login_tencent);
		this.rowRenren = (RelativeLayout) scrollView.findViewById(R.id.row_login_renren);

		boolean loginEmail = prefs.getBoolean("user_email_login", false);
		boolean loginContats = prefs.getBoolean("user_contacts_login", false);
		boolean loginWeibo = prefs.getBoolean("user_weibo_login", false);
		boolean loginTencent = prefs.getBoolean("user_tencent_login", false);
		prefs.getBoolean("user_sohu_login", false);
		prefs.getBoolean("user_wangyi_login", false);
		boolean loginRenren = prefs.getBoolean("user_renren_login", false);
		prefs.getBoolean("user_kaixin_login", false);
		lastLoginType = prefs.getInt("last_login_type", 1);

		// Each service follows the same rule: a true flag shows icon_money with "已匹配", false shows
		// icon_none with "未匹配".
		if (loginWeibo) {
			this.weiboIcon.setImageResource(R.drawable.icon_money);
			this.weiboStatus.setText("已匹配");
		} else {
			this.weiboIcon.setImageResource(R.drawable.icon_none);
			this.weiboStatus.setText("未匹配");
		}
		if (loginTencent) {
			this.tencentIcon.setImageResource(R.drawable.icon_money);
			this.tencentStatus.setText("已匹配");
		} else {
			this.tencentIcon.setImageResource(R.drawable.icon_none);
			this.tencentStatus.setText("未匹配");
		}
		if (loginRenren) {
			this.renrenIcon.setImageResource(R.drawable.icon_money);
			this.renrenStatus.setText("已匹配");
		} else {
			this.renrenIcon.setImageResource(R.drawable.icon_none);
			this.renrenStatus.setText("未匹配");
		}
		if (loginEmail) {
			this.emailIcon.setImageResource(R.drawable.icon_money);
			this.emailStatus.setText("已匹配");
		} else {
			this.emailIcon.setImageResource(R.drawable.icon_none);
			this.emailStatus.setText("未匹配");
		}
		if (loginContats) {
			this.contactsIcon.setImageResource(R.drawable.icon_money);
			this.contactsStatus.setText("已匹配");
		} else {
			this.contactsIcon.setImageResource(R.drawable.icon_none);
			this.contactsStatus.setText("未匹配");
		}
		// New listener instances are attached on every call and replace the ones set earlier.
		this.rowContacts.setOnClickListener(new ContactsMatchClickListener(this));
		this.rowTencent.setOnClickListener(new TencentWeiboClickListener2(this));
		this.rowWeibo.setOnClickListener(new SinaWeiboClickListener2(this));
		this.rowRenren.setOnClickListener(new RenrenLoginClickListener2(this));
		this.rowEmail
				.setOnClickListener(new QueryByEmailClickListener(this));
	}
	
	/**
	 * Stores the argument before the null check, so passing null clears loginInfo and leaves every
	 * view unchanged.
	 */
	public final void showLoginInfo(LoginInfoVO loginInfo) {
		this.loginInfo=loginInfo;
		if (loginInfo != null) {
			if (signatureText != null) {
				if (TextUtils.isEmpty(loginInfo.getSignature())) {
					signatureText.setText("点击此处输入你的个性签名");
				} else {
					// The empty-string concatenation turns the value into a String for setText.
					signatureText.setText(loginInfo.getSignature() + "");
				}
			}
			if (emailText != null) {
				if (TextUtils.isEmpty(loginInfo.getLogEmail())) {
					emailText.setText("点击此处输入你的邮箱");
				} else {
					emailText.setText(loginInfo.getLogEmail() + "");
					logEmail = loginInfo.getLogEmail();
				}
			}
			if (sexText != null) {
				// sex is only updated when sexText exists; otherwise the previous value, 1 by
				// default, is kept.
				sex = loginInfo.getSex();
				if (sex == 1) {
					sexText.setText("男");
				} else if (sex == 2) {
					sexText.setText("女");
				} else {
					sexText.setText("其他");
				}
			}

			if (birthdayText != null) {
				Calendar cal = Calendar.getInstance();
				birthday = loginInfo.getBirthday();
				if (birthday == null) {
					birthdayText.setText("点击此处输入你的出生日期");
				} else {
					// Formats as year-month-day, for example 1990-03-15 becomes "1990-03-15".
					DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
					birthdayText.setText(dateFormat.format(birthday));
				}
				// Done after the label is set, so the placeholder text still shows while the date
				// parts fall back to today.
				if(birthday==null){
					birthday = new Date();
				}
				// For 1990-03-15 this gives birthYear 1990, birthMonth 2 and birthDay 15.
				cal.setTime(birthday);
				birthYear = cal.get(Calendar.YEAR);
				birthMonth = cal.get(Calendar.MONTH);
				birthDay = cal.get(Calendar.DATE);
			}

			if (telephoneText != null) {
				if (TextUtils.isEmpty(loginInfo.getTelephone())) {
					// A missing phone number is filled from AppUrls.telephone and written back
					// into loginInfo, so the profile sent on a password change carries it.
					if (!TextUtils.isEmpty(AppUrls.telephone)) {
						loginInfo.setTelephone(AppUrls.telephone);
						telephoneText.setText(loginInfo.getTelephone());
					} else {
						telephoneText.setText("");
						telephoneText.setHint("请输入您本人的手机号码");
					}
				} else {
					telephoneText.setText(loginInfo.getTelephone() + "");
				}
			}

			if (usernameText != null) {
				// Shows the username stored in preferences, not one from loginInfo; empty when
				// none is stored.
				usernameText.setText(prefs.getString(
						"username", ""));
			}

			signatureText.setOnClickListener(new IntroEditClickListener(this, loginInfo));
			rowSex.setOnClickListener(new GenderChoiceClickListener(this, loginInfo));
			usernameText.setOnClickListener(new UsernameChangeClickListener(this, loginInfo));
			// With last_login_type 1 the rl_user_email row is disabled; any other value attaches
			// EmailChangeClickListener.
			if (lastLoginType != 1) {
				rowPassword.setOnClickListener(new EmailChangeClickListener(this, loginInfo));
			} else {
				rowPassword.setEnabled(false);
			}
			rowBirthday.setOnClickListener(new BirthDateClickListener(this));
			nickNameText.setOnClickListener(new PasswordChangeClickListener(this));
			telephoneText.setOnClickListener(new EditTextDialogClickListener(this));
		}
	}

}
