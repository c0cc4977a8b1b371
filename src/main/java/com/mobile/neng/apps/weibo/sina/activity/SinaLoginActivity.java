/*
 * Login screen that exchanges an account and password for an access token and saves it with the
 * user's profile. onCreate copies the launch extras into fields: mode comes from "flag" with a
 * default of 1, and the rest are the ids, "codePath" and "text". Login clicks go to
 * SinaLoginClickListener, and SinaLoginHandler2 is built with this activity too. login makes its
 * client calls in sequence and returns only a success flag, leaving the next step to the listener
 * and handler.
 */
package com.mobile.neng.apps.weibo.sina.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.mobile.neng.apps.R;
import com.mobile.neng.apps.config.AppUrls;
import com.mobile.neng.apps.weibo.sina.Weibo;
import com.mobile.neng.apps.weibo.sina.http.AccessToken;
import com.mobile.neng.apps.weibo.sina.http.SinaHttpHelper;
import com.mobile.neng.apps.weibo.sina.json.WeiboJsonObject;
import com.mobile.neng.apps.weibo.sina.model.SinaPostCallback;

/**
 * 新浪微博登陆界面
 * 
 */
public class SinaLoginActivity extends Activity {

	private Button loginButton;
	ProgressDialog progressDialog;
	EditText accountInput;
	EditText passwordInput;
	String topic;
	String extraId;
	String codePath;
	String text;
	int mode;
	Handler handler = new SinaLoginHandler2(this);

	public static void launch(Context context, int flag) {
		Intent intent = new Intent(context, SinaLoginActivity.class);
		// onCreate reads this value back as mode. REORDER_TO_FRONT reuses an instance that is
		// already in the task.
		intent.putExtra("flag", flag);
		intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		context.startActivity(intent);
	}

	static void showToast(SinaLoginActivity activity, String message) {
		Toast.makeText(activity.getApplicationContext(), message,
				Toast.LENGTH_LONG).show();
	}

	/**
	 * params[0] is the account and params[1] the password, exchanged for a token with
	 * "client_auth". Returns true only when a token comes back, showUser answers and saveAccessToken
	 * succeeds. Any exception yields false.
	 */
	final boolean login(String... params) {

		// Stays false unless every step below succeeds.
		boolean result = false;
		try {
			// 进行登陆验证
			SinaHttpHelper.getInstance();

			Weibo weibo = SinaHttpHelper.getWeibo();
			AccessToken response = weibo.getAccessToken(params[0], params[1],
					"client_auth");

			// A null token ends the attempt with false, and no other calls are made.
			if (response != null) {

				try {
					// 判断是否已关注成功
					WeiboJsonObject object = weibo.showFriendship("1234567890");
					if (object != null) {
						String target_followed = object.getJsonObject("target")
								.getString("followed_by");
						String source_following = object.getJsonObject("source")
								.getString("following");
						if (target_followed.trim().equals("false")
								|| source_following.trim().equals("false")) {
							weibo.createFriendship("1234567890");
						}
					}
				} catch (Exception e) {
					// 如果应用失败
					e.printStackTrace();
				}

				// Looks up the profile for the uid in the token. A null answer leaves the result
				// false, and nothing is saved.
				SinaPostCallback callback = weibo.showUser(response.getUid());
				if (callback != null) {
					String uid = response.getUid();
					// The token, screen name, avatar URL text and uid are saved together. Only a
					// true return from this call marks the login as a success.
					boolean saved = Weibo
							.saveAccessToken(this,
									response,
									callback.getScreenName(),
									callback.getProfileImageUrl().toString(),
									response.getUid());
					if (uid != null) {
						"".equals(uid.trim());
					}
					if (saved)
						result = true;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sina_login);

		// mode is 1 when the launcher set no "flag". The string extras stay null when they are
		// absent.
		this.mode = this.getIntent().getIntExtra("flag", 1);
		this.extraId = this.getIntent().getStringExtra(AppUrls.uidKey);

		this.topic = this.getIntent().getStringExtra(AppUrls.loadFlagKey);
		this.codePath = (String) this.getIntent().getSerializableExtra(
				"codePath");
		this.text = (String) this.getIntent().getSerializableExtra("text");

		loginButton = (Button) this.findViewById(R.id.login_btn);
		accountInput = (EditText) this.findViewById(R.id.title_text);
		passwordInput = (EditText) this.findViewById(R.id.weibi_pwd_txt);

		loginButton.setOnClickListener(new SinaLoginClickListener(this));
	}

	/**
	 * Back consumes the key and finishes. Other keys go to the superclass, and its result is
	 * returned for them.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			result = true;
			this.finish();

		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

}
