package com.mobile.neng.apps.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.mobile.neng.apps.R;
import com.mobile.neng.apps.config.AppUrls;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 25-28: sign in to Neng through Sina, Tencent, Renren and NetEase weibo from the login screen. */
@RunWith(RobolectricTestRunner.class)
public class AccountWeiboSignInTest {

	@After
	public void forgetTheAccount() {
		AccountPhone.forget();
	}


	/** The login screen's row for a weibo opens that weibo's screen. */
	private static <T extends android.app.Activity> T weiboScreen(int row, Class<T> type) throws Exception {
		UserLoginActivity login = AccountPhone.loginScreen(AccountPhone.home());
		login.findViewById(row).performClick();
		Intent next = Shadows.shadowOf(login).getNextStartedActivity();
		assertTrue(String.valueOf(next), AccountPhone.isFor(next, type));
		return AccountPhone.open(type, next);
	}

	private static int lastLoginType() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("USERINFO", 0).getInt("last_login_type", 0);
	}

	@Test
	public void sinaAccountSignsIn() throws Exception {
		NengSinaLoginActivity sina = weiboScreen(R.id.sina_layout, NengSinaLoginActivity.class);
		AccountPhone.signIn(sina, R.id.editTextUserName, R.id.editTextPassword, R.id.loginbutton, "newcomer@sina.example", "newcomer1");
		Intent next = AccountPhone.started(sina);
		assertTrue(next + " " + ShadowToast.getTextOfLatestToast(), AccountPhone.isFor(next, MainActivity.class));
		assertEquals("你已成功登录！", ShadowToast.getTextOfLatestToast());
		assertEquals(2, lastLoginType());
		assertTrue(AppUrls.avatarUrlValue.length() > 0);
	}

	@Test
	public void tencentAccountSignsInOnTheAuthorizePage() throws Exception {
		NengTencentOauthActivity oauth = weiboScreen(R.id.tencent_layout, NengTencentOauthActivity.class);
		String page = AccountPhone.loadedUrl(oauth.webView);
		assertTrue(page, page.startsWith(System.getProperty("neng.weibo.tencent.baseUrl") + "/cgi-bin/authorize?oauth_token="));
		String callback = AccountPhone.signInOnPage(page, "newcomer_qq", "newcomer1");
		assertTrue(Shadows.shadowOf(oauth.webView).getWebViewClient().shouldOverrideUrlLoading(oauth.webView, callback));
		Intent back = Shadows.shadowOf(oauth).getNextStartedActivity();
		assertTrue(String.valueOf(back), AccountPhone.isFor(back, NengTencentMainActivity.class));
		NengTencentMainActivity tencent = AccountPhone.open(NengTencentMainActivity.class, back);
		Intent next = AccountPhone.started(tencent);
		// newcomer_qq has no Neng account yet: the first sign-in makes one and asks for the profile
		assertNull(AccountPhone.seededUser(4, "newcomer_qq"));
		assertTrue(next + " " + ShadowToast.getTextOfLatestToast(), AccountPhone.isFor(next, UpdateUserInfoActivity.class));
		assertEquals(4, lastLoginType());
		assertTrue(AppUrls.avatarUrlValue.length() > 0);
	}

	@Test
	public void renrenAccountSignsInOnTheLoginDialog() throws Exception {
		UserLoginActivity login = AccountPhone.loginScreen(AccountPhone.home());
		login.findViewById(R.id.renren_layout).performClick();
		android.webkit.WebView web = AccountPhone.webView(ShadowDialog.getLatestDialog().getWindow().getDecorView());
		String page = AccountPhone.loadedUrl(web);
		assertTrue(page, page.startsWith(System.getProperty("neng.weibo.renren.authUrl")));
		String done = AccountPhone.signInOnPage(page, "bob@renren.example", "bob123");
		assertTrue(Shadows.shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, done));
		Intent next = AccountPhone.started(login);
		// bob's Renren account is linked to a Neng account of the backend seed: he comes back as that user
		assertTrue(next + " " + ShadowToast.getTextOfLatestToast(), AccountPhone.isFor(next, MainActivity.class));
		assertEquals(AccountPhone.seededUser(6, "200002"), AppUrls.avatarUrlValue);
		assertEquals(6, lastLoginType());
	}

	@Test
	public void neteaseAccountSignsInAndCompletesItsProfileFirst() throws Exception {
		// newcomer@163 has no Neng account yet: the first sign-in makes one and asks for the profile
		assertNull(AccountPhone.seededUser(7, "6101"));
		NengWangyiLoginActivity wangyi = weiboScreen(R.id.wangyi_layout, NengWangyiLoginActivity.class);
		AccountPhone.signIn(wangyi, R.id.sn_livewrite_username, R.id.sn_livewrite_password, R.id.login_netease_button, "newcomer@163.example", "newcomer1");
		Intent next = AccountPhone.started(wangyi);
		assertTrue(next + " " + ShadowToast.getTextOfLatestToast(), AccountPhone.isFor(next, UpdateUserInfoActivity.class));
		assertEquals(7, lastLoginType());
		assertTrue(AppUrls.avatarUrlValue.length() > 0);
	}
}
