/*
 * Sina Weibo login screen: a username and password form whose button is handled by
 * LoginClickListener2, with results reported through handler and showToast. login exchanges the
 * credentials for an access token and makes sure the account follows a fixed user id. It then
 * fetches the user's profile, saves the login, and copies the token into the API v2 client.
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
import com.mobile.neng.apps.weibo.sina.Weibo;
import com.mobile.neng.apps.weibo.sina.http.AccessToken;
import com.mobile.neng.apps.weibo.sina.http.SinaHttpHelper;
import com.mobile.neng.apps.weibo.sina.json.WeiboJsonObject;
import com.mobile.neng.apps.weibo.sina.model.SinaPostCallback;
import com.mobile.neng.apps.weibo.sina.newapi.NewApiClient;
import com.mobile.neng.apps.weibo.sina.newapi.NewApiClient2;

public class SinaWeiboLoginActivity extends Activity {
	private Button loginButton;
	EditText usernameInput;
	EditText passwordInput;
	ProgressDialog progressDialog;
	Handler handler = new LoginResultHandler2(this);

	static void showToast(SinaWeiboLoginActivity activity, String message) {
		Toast.makeText(activity.getApplicationContext(), message, Toast.LENGTH_LONG).show();
	}

	/**
	 * vars[0] and vars[1] go to getAccessToken with the "client_auth" grant; fewer than two values
	 * throw, which the outer catch turns into false. The result is true only when Weibo.saveLogin
	 * succeeds.
	 */
	final boolean login(String... vars) {
		boolean loggedIn = false;
		try {
			SinaHttpHelper.init();
			Weibo weibo = SinaHttpHelper.getWeibo();
			AccessToken token = weibo.getAccessToken(vars[0], vars[1], "client_auth");
			if (token != null) {
				try {
					// 检查与该账号的关注关系，必要时关注
					WeiboJsonObject friendship = weibo.showFriendship("1234567890");
					if (friendship != null) {
						WeiboJsonObject target = friendship.getJSONObject("target");
						boolean follower = target.getString("followed_by").trim().equals("false");

						WeiboJsonObject source = friendship.getJSONObject("source");
						boolean follower2 = source.getString("following").trim().equals("false");

						if (follower || follower2) {
							weibo.createFriendship("1234567890");
						}
					}

				} catch (Exception e) {
					e.printStackTrace();
				}

				SinaPostCallback user = weibo.showUser(token.getUserId());
				if (user != null) {
					String userIcon = user.getIconUrl();

					if (Weibo.saveLogin(this, token, user.getName(), user.getId().toString(), userIcon)) {
						loggedIn = true;
					}
					// the followed list reads the API v2 session: keep the token and the user there too, as SinaLoginCallback does
					NewApiClient.getInstance().setAccessToken(new com.mobile.neng.apps.weibo.sina.newapi.AccessToken(token.getToken(), token.getTokenSecret()));
					NewApiClient2.saveFriend(this, NewApiClient.getInstance().getAccessToken(), NewApiClient2.loadFriend(this));
				}
			}
		} catch (Exception e) {
			// Any failure in the token request, profile fetch or save ends with the false result.
			e.printStackTrace();
		}
		return loggedIn;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sinaweibo_login);

		loginButton = (Button) findViewById(R.id.login_button);
		usernameInput = (EditText) findViewById(R.id.username_input);
		passwordInput = (EditText) findViewById(R.id.password_input);
		loginButton.setOnClickListener(new LoginClickListener2(this));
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
