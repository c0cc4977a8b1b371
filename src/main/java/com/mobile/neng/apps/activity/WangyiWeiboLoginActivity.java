/*
 * Username and password login screen. onCreate binds the two inputs and gives the login button a
 * WangyiLoginClickListener holding this activity. progressDialog, handler and the static showToast
 * helper are package-visible, so code receiving the activity can use them. The back key finishes
 * the screen.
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

public class WangyiWeiboLoginActivity extends Activity {
	
	private Button loginButton;
	
	EditText usernameInput;
	
	EditText passwordInput;
	
	ProgressDialog progressDialog;
	
	Handler handler = new WangyiLoginHandler2(this);
	
	// 显示提示信息
	static void showToast(WangyiWeiboLoginActivity activity, String message) {
		// Uses the application context, so the toast holds no reference to this activity.
		Toast.makeText(activity.getApplicationContext(), message, Toast.LENGTH_LONG).show();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.wangyi_login_layout);
		
		loginButton = (Button)this.findViewById(R.id.login_button);
		
		usernameInput = (EditText)this.findViewById(R.id.account_input);
		passwordInput = (EditText)this.findViewById(R.id.password_input);
		
		// 设置点击事件
		loginButton.setOnClickListener(new WangyiLoginClickListener(this));
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean consumed = false;
		// Back finishes the screen and is reported as consumed, so super never handles it.
		if (KeyEvent.KEYCODE_BACK == keyCode) {// 点击返回键
			this.finish();
			consumed = true;
		} else {
			// Other keys go to super, and its result is returned.
			consumed = super.onKeyDown(keyCode, event);
		}
		return consumed;
	}
}
