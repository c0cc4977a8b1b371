/*
 * Login screen offering account and password sign-in plus Sina, Renren, Tencent and wangyi
 * buttons. onCreate reads loginFlag and backType from the intent, binds the inputs and attaches
 * listeners that each receive this activity. The Sina and Renren auth callbacks are held in fields
 * and also get the activity. When backType is 0, the back key leaves for RegistAppSyncActivity
 * instead of simply returning.
 */
package com.mobile.neng.apps.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mobile.neng.apps.R;
import com.mobile.neng.apps.util.prefs.PreferenceHelper;
import com.mobile.neng.apps.vo.ServiceResponse;
import com.mobile.neng.apps.weibo.renren.Renren;
import com.mobile.neng.apps.weibo.renren.auth.RenrenAuthCallback;
import com.mobile.neng.apps.weibo.sina.newapi.NewApiClient;
import com.mobile.neng.apps.weibo.sina.newapi.SinaAuthCallback;

public class UserLoginActivity extends Activity {
	
	ProgressDialog waitDialog;
	ProgressDialog progressDialog;
	ProgressDialog loginDialog;
	
	private Button registerButton;
	private Button loginButton;
	
	private RelativeLayout sinaLayout;
	private RelativeLayout renrenLayout;
	private RelativeLayout tencentLayout;
	private RelativeLayout wangyiLayout;
	
	Renren renren;
	
	private TextView forgotView;
	
	ArrayAdapter<String> emailAdapter;
	
	AutoCompleteTextView accountInput;
	EditText passwordInput;
	
	String account = "";
	String password = "";
	
	PreferenceHelper prefs;
	
	ServiceResponse response;
	
	int loginType = 1;
	
	/**
	 * Read from the "backType" extra. 0, the default, makes the back key finish this screen and
	 * launch RegistAppSyncActivity; any other value leaves back to super.
	 */
	private int backType = 0;
	
	String[] emailSuffixes = {
			"@gmail.com", "@hotmail.com", "@msn.com", 
			"@163.com", "@sina.com", "@tom.com", "@126.com", 
			"@139.com", "@qq.com", "@sohu.com", "@yahoo.com", 
			"@vip.sina.com"
		};
	
	/**
	 * Cleared just before the back key finishes this screen for RegistAppSyncActivity.
	 */
	boolean exitOnBack = true;
	
	private int loginFlag = 0;
	
	private int pendingFlag = 0;
	
	UserLoginActivity self = this;
	
	Handler handler = new UserLoginHandler(this);
	
	NewApiClient sinaApi;
	
	/**
	 * Both callbacks are created when the fields are initialized, so they exist before any login
	 * button can be clicked.
	 */
	final SinaAuthCallback sinaCallback = new SinaAuthListener(this);
	final RenrenAuthCallback renrenCallback = new RenrenAuthListener(this);
	
	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		this.setContentView(R.layout.login_layout);
		
		sinaApi = NewApiClient.getInstance();
		
		// Defaults to 0 when the intent carries no "loginFlag" extra.
		loginFlag = this.getIntent().getIntExtra("loginFlag", 0);
		
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		
		// 获得返回类型
		if(getIntent() != null){
			backType = getIntent().getIntExtra("backType", 0);
		}
		
		prefs = new PreferenceHelper(this, "USERINFO");
		
		loginButton = (Button)this.findViewById(R.id.login_button_newline);
		registerButton = (Button)this.findViewById(R.id.register_button_newline);
		
		accountInput = (AutoCompleteTextView)this.findViewById(R.id.account_input_newline);
		// 绑定Email自动补全
		accountInput.addTextChangedListener(new EmailSuggestionWatcher(this));
		
		passwordInput = (EditText)this.findViewById(R.id.password_input_newline);
		
		accountInput.setOnFocusChangeListener(new UsernameFocusListener(this));
		
		passwordInput.setOnFocusChangeListener(new PasswordFocusListener(this));
		
		forgotView = (TextView)this.findViewById(R.id.forgot_password_newline);
		forgotView.setOnClickListener(new AccountDialogClickListener(this));
		
		registerButton.setOnClickListener(new RegisterClickListener(this));
		
		sinaLayout = (RelativeLayout)this.findViewById(R.id.sina_layout);
		renrenLayout = (RelativeLayout)this.findViewById(R.id.renren_layout);
		tencentLayout = (RelativeLayout)this.findViewById(R.id.tencent_layout);
		
		// Sina微博登录点击事件处理
		sinaLayout.setOnClickListener(new SinaLoginClickListener2(this));
		// Renren人人网登录点击事件处理
		renrenLayout.setOnClickListener(new RenrenLoginClickListener3(this));
		// Tencent腾讯微博登录点击事件处理
		tencentLayout.setOnClickListener(new TencentLoginClickListener(this));
		// NetEase网易微博登录点击事件处理
		wangyiLayout = (RelativeLayout)this.findViewById(R.id.wangyi_layout);
		wangyiLayout.setOnClickListener(new NengWangyiLoginClickListener(this));
		
		loginButton.setOnClickListener(new LoginClickListener4(this));
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(event.getAction() == KeyEvent.ACTION_DOWN && KeyEvent.KEYCODE_BACK == keyCode && backType == 0){
			// finish only marks the activity to close, so launching RegistAppSyncActivity from it
			// afterwards still works.
			exitOnBack = false;
			this.finish();
			RegistAppSyncActivity.launch(this);
		}
		// The search key is consumed so it never reaches super; this check does not look at the
		// event's action.
		if(KeyEvent.KEYCODE_SEARCH == keyCode){
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
