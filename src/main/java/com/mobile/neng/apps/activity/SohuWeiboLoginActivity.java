/*
 * Sohu Weibo login form: SohuLoginClickListener handles the button and reports through handler,
 * and showMessage shows a long toast. Back finishes the screen.
 */
package com.mobile.neng.apps.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.mobile.neng.apps.R;

/** 客户端登陆窗口 */
public class SohuWeiboLoginActivity extends Activity {
	private Button loginButton;
	EditText usernameInput;
	EditText passwordInput;
	ProgressDialog progressDialog;
	Handler handler = new SohuLoginHandler(this);

	/**
	 * Uses the application context, so the toast is not tied to this activity.
	 */
	static void showMessage(SohuWeiboLoginActivity activity, String message) {
		Toast.makeText(activity.getApplicationContext(), message, Toast.LENGTH_LONG).show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sohuweibo_login);

		loginButton = (Button) findViewById(R.id.login_button);
		usernameInput = (EditText) findViewById(R.id.username_input);
		passwordInput = (EditText) findViewById(R.id.password_input);
		loginButton.setOnClickListener(new SohuLoginClickListener(this));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
