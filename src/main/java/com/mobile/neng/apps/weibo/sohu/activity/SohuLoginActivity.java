/*
 * Sohu login screen with username and password fields and a login button handled by
 * LoginClickListener. LoginThread calls authorize in the background and sends its result to
 * handler, a LoginHandler created in the constructor; authorize exchanges the credentials for an
 * access token and saves it.
 */
package com.mobile.neng.apps.weibo.sohu.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.mobile.neng.apps.R;
import com.mobile.neng.apps.weibo.sohu.SohuApi;
import com.mobile.neng.apps.weibo.sohu.oauth.SohuAccessToken;
import com.mobile.neng.apps.weibo.sohu.oauth.SohuAuth;

/**
 * 搜狐登录
 */
public class SohuLoginActivity extends Activity {

	/**
	 * Receives LoginThread's messages: what 100 on success, 101 on failure.
	 */
	Handler handler;
	
	/**
	 * Set by LoginThread's constructor when it shows the progress dialog.
	 */
	ProgressDialog progressDialog;//请求进度
	
	EditText usernameField;
	EditText passwordField;
	private Button loginButton;
	
	public SohuLoginActivity(){
		super();
		handler = new LoginHandler(this);
		
	}
	
	void showToast(String text){
		Toast.makeText(getApplicationContext(), text, Toast.LENGTH_LONG).show();
	}
	
	/**
	 * params[0] is the username and params[1] the password; fewer than two throw
	 * ArrayIndexOutOfBoundsException, which the catch turns into false. Returns true only if a
	 * token comes back and saveAccessToken reports success; any exception also gives false.
	 */
	final boolean authorize(String... params){
		boolean res = false;
		try {        
			SohuAuth.getInstance();
			SohuApi api = SohuAuth.getApi();
            SohuAccessToken accessToken = api.requestAccessToken(params[0], params[1], "client_auth");
            System.out.println("=========SohuAccessToken========"+(accessToken != null));
            if(accessToken == null){
            	//登录不成功
            	System.out.println("=======失败！！！！==========");
            }else{
            	System.out.println("=======getScreenName===="+accessToken.getScreenName());
            	System.out.println("=======getUserId===="+accessToken.getUserId());
            	//登录成功时
            	res = SohuApi.saveAccessToken(SohuLoginActivity.this, accessToken);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
		return res;
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_login);
		
		loginButton = (Button)findViewById(R.id.login_button);
		
		usernameField = (EditText)findViewById(R.id.username_field);
		passwordField = (EditText)findViewById(R.id.password_field);
        
		loginButton.setOnClickListener(new LoginClickListener(this));
	}
	
	/**
	 * Back finishes and consumes the key. Every other key goes to super, and what super decided
	 * is returned.
	 */
	@Override
	public boolean onKeyDown(final int keyCode, final KeyEvent event) {
		boolean retVal = true;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			finish();
			break;
		default:
			retVal = super.onKeyDown(keyCode, event);
			break;
		}
		return retVal;
	}
	
}
