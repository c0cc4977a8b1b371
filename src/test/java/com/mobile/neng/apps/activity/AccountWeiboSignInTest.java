package com.mobile.neng.apps.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.mobile.neng.apps.R;
import com.mobile.neng.apps.api.LoginInfoParser;
import com.mobile.neng.apps.config.AppUrls;
import com.mobile.neng.apps.vo.LoginInfoVO;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Sign in to Neng through Sina, Tencent, Renren and NetEase weibo from the login screen. */
@RunWith(RobolectricTestRunner.class)
public class AccountWeiboSignInTest {

	/**
	 * Weibo sign-ins save the account in USERINFO; clearing it keeps later tests starting as
	 * guests.
	 */
	@After
	public void forgetTheAccount() {
		AccountPhone.forget();
	}


	/** The login screen's row for a weibo opens that weibo's screen. */
	private static <T extends android.app.Activity> T weiboScreen(int row, Class<T> type) throws Exception {
		// Every weibo test starts from a guest home, because only a guest's avatar leads to the
		// login screen.
		UserLoginActivity login = AccountPhone.loginScreen(AccountPhone.home());
		login.findViewById(row).performClick();
		Intent next = Shadows.shadowOf(login).getNextStartedActivity();
		assertTrue(String.valueOf(next), AccountPhone.isFor(next, type));
		return AccountPhone.open(type, next);
	}

	/**
	 * A first sign-in asks for the profile: it loads the account the sign-in made, in the session the
	 * sign-in opened, and saves it with an e-mail. The stand-in then holds the e-mail and the name.
	 */
	private static void completeProfile(Intent next, String nick) throws Exception {
		final UpdateUserInfoActivity profile = AccountPhone.open(UpdateUserInfoActivity.class, next);
		// The profile loads the account in the session the sign-in opened; a non-null nickname
		// shows that the load has finished.
		assertTrue(AccountPhone.waitFor(new AccountPhone.Condition() {
			public boolean holds() {
				return profile.nickname != null;
			}
		}));
		assertEquals(nick, profile.usernameView.getText().toString());
		String email = "newcomer" + System.nanoTime() + "@example.com";
		profile.emailView.setText(email);
		profile.findViewById(R.id.btn_save_profile).performClick();
		Intent home = AccountPhone.started(profile);
		assertTrue(home + " " + ShadowToast.getTextOfLatestToast(), AccountPhone.isFor(home, MainActivity.class));
		assertEquals("更新用户信息成功！", ShadowToast.getTextOfLatestToast());
		LoginInfoVO saved = LoginInfoParser.parseLoginInfo(AccountPhone.backend(AppUrls.userInfoUrl));
		assertEquals(AppUrls.userId, saved.getUserId());
		assertEquals(email, saved.getLogEmail());
		assertEquals(nick, saved.getNickName());
		assertEquals("1", saved.getUserStatus());
	}

	/**
	 * Returns 0 when no sign-in has stored a type, so a sign-in that writes nothing fails the type
	 * asserts.
	 */
	private static int lastLoginType() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("USERINFO", 0).getInt("last_login_type", 0);
	}

	@Test
	public void sinaAccountSignsIn() throws Exception {
		NengSinaLoginActivity sina = weiboScreen(R.id.sina_layout, NengSinaLoginActivity.class);
		// Fills the screen's name and password fields by their ids, then taps its login button.
		AccountPhone.signIn(sina, R.id.editTextUserName, R.id.editTextPassword, R.id.loginbutton, "newcomer@sina.example", "newcomer1");
		Intent next = AccountPhone.started(sina);
		assertTrue(next + " " + ShadowToast.getTextOfLatestToast(), AccountPhone.isFor(next, MainActivity.class));
		assertEquals("你已成功登录！", ShadowToast.getTextOfLatestToast());
		assertEquals(2, lastLoginType());
		// the main screen's avatar upload reaches the account the sign-in made
		MainActivity main = AccountPhone.open(MainActivity.class, next);
		// As on the profile test, the first tap opens the profile page and the second, after the
		// looper runs, offers a new avatar.
		main.findViewById(R.id.main_top_user_icon).performClick();
		Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
		main.findViewById(R.id.main_top_user_icon).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.gallery).performClick();
		AccountPhone.answerPicture(main, AccountPhone.croppedPicture());
		// Waits past the sign-in toast, so only the upload's answer can end the wait.
		assertEquals("头像上传成功！", AccountPhone.toastAfter("你已成功登录！"));
		LoginInfoVO account = LoginInfoParser.parseLoginInfo(AccountPhone.backend(AppUrls.userInfoUrl));
		assertEquals(AppUrls.userId, account.getUserId());
		assertEquals(AppUrls.iconPath, account.getIconPath());
	}

	@Test
	public void tencentAccountSignsInOnTheAuthorizePage() throws Exception {
		NengTencentOauthActivity oauth = weiboScreen(R.id.tencent_layout, NengTencentOauthActivity.class);
		String page = AccountPhone.loadedUrl(oauth.webView);
		// The authorize address already carries a request token, so the OAuth request step
		// finished before the page loaded.
		assertTrue(page, page.startsWith(System.getProperty("neng.weibo.tencent.baseUrl") + "/cgi-bin/authorize?oauth_token="));
		String callback = AccountPhone.signInOnPage(page, "newcomer_qq", "newcomer1");
		// True means the client keeps the callback for itself instead of loading it, and it starts
		// NengTencentMainActivity with the result.
		assertTrue(Shadows.shadowOf(oauth.webView).getWebViewClient().shouldOverrideUrlLoading(oauth.webView, callback));
		Intent back = Shadows.shadowOf(oauth).getNextStartedActivity();
		assertTrue(String.valueOf(back), AccountPhone.isFor(back, NengTencentMainActivity.class));
		NengTencentMainActivity tencent = AccountPhone.open(NengTencentMainActivity.class, back);
		// The Tencent main screen finishes the sign-in and starts the next screen, which decides
		// the path below.
		Intent next = AccountPhone.started(tencent);
		// newcomer_qq has no Neng account yet: the first sign-in makes one and asks for the profile
		assertNull(AccountPhone.seededUser(4, "newcomer_qq"));
		assertTrue(next + " " + ShadowToast.getTextOfLatestToast(), AccountPhone.isFor(next, UpdateUserInfoActivity.class));
		assertEquals(4, lastLoginType());
		completeProfile(next, "Newcomer Q");
	}

	@Test
	public void tencentAuthorizePageOpensAnAddressWithoutAHost() throws Exception {
		NengTencentOauthActivity oauth = weiboScreen(R.id.tencent_layout, NengTencentOauthActivity.class);
		// An address without a host is not taken as the callback: the client returns false and the
		// view loads it.
		assertFalse(Shadows.shadowOf(oauth.webView).getWebViewClient().shouldOverrideUrlLoading(oauth.webView, "about:blank"));
		assertEquals("about:blank", Shadows.shadowOf(oauth.webView).getLastLoadedUrl());
	}

	@Test
	public void renrenAccountSignsInOnTheLoginDialog() throws Exception {
		UserLoginActivity login = AccountPhone.loginScreen(AccountPhone.home());
		login.findViewById(R.id.renren_layout).performClick();
		// Renren signs in inside a dialog on the login screen; its WebView is found in the
		// dialog's view tree.
		android.webkit.WebView web = AccountPhone.webView(ShadowDialog.getLatestDialog().getWindow().getDecorView());
		String page = AccountPhone.loadedUrl(web);
		// The dialog opens the Renren authorize address taken from the neng.weibo.renren.authUrl
		// property.
		assertTrue(page, page.startsWith(System.getProperty("neng.weibo.renren.authUrl")));
		String done = AccountPhone.signInOnPage(page, "bob@renren.example", "bob123");
		// The client handles the finished address itself, and the login screen then starts the
		// next activity.
		assertTrue(Shadows.shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, done));
		Intent next = AccountPhone.started(login);
		// bob's Renren account is linked to a Neng account of the backend seed: he comes back as that user
		assertTrue(next + " " + ShadowToast.getTextOfLatestToast(), AccountPhone.isFor(next, MainActivity.class));
		// The user id the app keeps equals the seed user linked to bob's Renren account, so no new
		// account was made.
		assertEquals(AccountPhone.seededUser(6, "200002"), AppUrls.userId);
		assertEquals(6, lastLoginType());
	}

	@Test
	public void neteaseAccountSignsInAndCompletesItsProfileFirst() throws Exception {
		// newcomer@163 has no Neng account yet: the first sign-in makes one and asks for the profile
		assertNull(AccountPhone.seededUser(7, "6101"));
		NengWangyiLoginActivity wangyi = weiboScreen(R.id.wangyi_layout, NengWangyiLoginActivity.class);
		// NetEase's form uses its own field and button ids, passed to the same native-form helper
		// as Sina.
		AccountPhone.signIn(wangyi, R.id.sn_livewrite_username, R.id.sn_livewrite_password, R.id.login_netease_button, "newcomer@163.example", "newcomer1");
		Intent next = AccountPhone.started(wangyi);
		assertTrue(next + " " + ShadowToast.getTextOfLatestToast(), AccountPhone.isFor(next, UpdateUserInfoActivity.class));
		assertEquals(7, lastLoginType());
		completeProfile(next, "Newcomer N");
	}
}
