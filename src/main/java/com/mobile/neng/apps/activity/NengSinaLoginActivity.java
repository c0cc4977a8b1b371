/*
 * Login screen built from login_new. onCreate reads the "loginFlag" extra, opens the USERINFO
 * preference store, finds the user-name and password fields and attaches LoginClickListener3 to
 * the login button. The fields, progress dialog, flag and handler are package-visible, and
 * showToast shows a long toast on the application context.
 */
package com.mobile.neng.apps.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.mobile.neng.apps.R;
import com.mobile.neng.apps.util.prefs.PreferenceHelper;

public class NengSinaLoginActivity extends WeiBoBaseActivity
{
	private Button loginButton;
	PreferenceHelper userInfoStorage;
	EditText userNameEdit;
	EditText passwordEdit;
	ProgressDialog progressDialog;
	int loginFlag = 0;
	Handler handler = new SinaLoginHandler(this);
	
	static void showToast(NengSinaLoginActivity activity, String message)
	{
		Toast.makeText(activity.getApplicationContext(), message, Toast.LENGTH_LONG).show();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login_new);
		
		Intent passedIntent = getIntent();
		if (passedIntent != null)
		{
			// Stays 0 when the extra is absent or the intent is null.
			loginFlag = passedIntent.getIntExtra("loginFlag", 0);
		}
		userInfoStorage = new PreferenceHelper(NengSinaLoginActivity.this, "USERINFO");
		
		loginButton = (Button) findViewById(R.id.loginbutton);
		userNameEdit = (EditText) findViewById(R.id.editTextUserName);
		passwordEdit = (EditText) findViewById(R.id.editTextPassword);
		loginButton.setOnClickListener(new LoginClickListener3(this));
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// super runs first for every key. Back then finishes and returns true. Other keys return
		// the result of that single super call.
		boolean handled = super.onKeyDown(keyCode, event);
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			finish();
			return true;
		}
		else
		{
			return handled;
		}
	}
}
