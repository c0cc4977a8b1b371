/*
 * Login screen built on WeiBoBaseActivity. onCreate binds the account and password fields and a
 * PreferenceHelper on the "USERINFO" store, and sends login clicks to LoginClickListener.
 * SinaLoginHandler and the listener are built with this activity and use its package-visible
 * fields.
 */
package com.mobile.neng.apps.weibo.sina.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.mobile.neng.apps.R;
import com.mobile.neng.apps.activity.WeiBoBaseActivity;
import com.mobile.neng.apps.util.prefs.PreferenceHelper;

public class NengSinaLoginActivity extends WeiBoBaseActivity {

	private Button loginButton;
	EditText accountInput;
	EditText passwordInput;
	ProgressDialog progressDialog;
	PreferenceHelper prefs;

	Handler handler = new SinaLoginHandler(this);

	/**
	 * Static so the handler and listener can show a long toast. It uses the application context
	 * rather than the activity.
	 */
	static void showToast(NengSinaLoginActivity activity, String message) {
		Toast.makeText(activity.getApplicationContext(), message,
				Toast.LENGTH_LONG).show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sina_login);

		loginButton = (Button) this.findViewById(R.id.login_btn);
		accountInput = (EditText) this.findViewById(R.id.title_text);

		passwordInput = (EditText) this.findViewById(R.id.weibi_pwd_txt);
		prefs = new PreferenceHelper(this, "USERINFO");

		loginButton.setOnClickListener(new LoginClickListener(this));
	}
}
