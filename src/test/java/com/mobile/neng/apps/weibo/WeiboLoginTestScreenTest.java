/*
 * Covers the sign-in test screen LoginTestActivity and what it leads to. Its four buttons start
 * the Sina and Tencent sign-in screens, while Renren and Kaixin sign in through a WebView inside a
 * dialog. The Tencent and Kaixin tests sign in on the service's page through
 * WeiboPhone.signInOnPage, and check that the share screen rejects a start without a picture and
 * text and then closes. They then open the share screen with the file from picture() and a text,
 * and read the recorded post back from the server. screen() and picture() are package helpers that
 * other weibo tests also use.
 */
package com.mobile.neng.apps.weibo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.webkit.WebView;
import android.widget.EditText;

import com.mobile.neng.apps.R;
import com.mobile.neng.apps.weibo.kaixin.activity.PostRecordActivity;
import com.mobile.neng.apps.weibo.sina.activity.SinaLoginActivity;
import com.mobile.neng.apps.weibo.tencent.activity.TencentMainActivity;
import com.mobile.neng.apps.weibo.tencent.activity.TencentOauthActivity;
import com.mobile.neng.apps.weibo.tencent.activity.TencentUploadStatusActivity;
import com.mobile.neng.apps.weibo.test.LoginTestActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The weibo sign-in test screen (nothing in the app opens it: a developer's harness) and the posts it leads to. */
@RunWith(RobolectricTestRunner.class)
public class WeiboLoginTestScreenTest {

	/**
	 * Device.onWifi is called before the screen is built, and setup() takes the screen through
	 * create, start and resume.
	 */
	static LoginTestActivity screen() throws Exception {
		com.mobile.neng.apps.Device.onWifi();
		return Robolectric.buildActivity(LoginTestActivity.class).setup().get();
	}

	@Test
	public void itsFourButtonsOpenTheSignInOfSinaTencentRenrenAndKaixin() throws Exception {
		LoginTestActivity screen = screen();
		screen.findViewById(R.id.sina_login_button).performClick();
		// The Sina and Tencent buttons start activities, so the check looks at what the screen
		// started rather than at a dialog.
		assertNotNull(WeiboPhone.started(screen, SinaLoginActivity.class));
		screen.findViewById(R.id.tencent_login_button).performClick();
		assertNotNull(WeiboPhone.started(screen, TencentOauthActivity.class));
		screen.findViewById(R.id.renren_login_button).performClick();
		// Renren signs in inside a dialog, so its WebView is searched for in the latest dialog's
		// decor view.
		WebView renren = WeiboPhone.webView(ShadowDialog.getLatestDialog().getWindow().getDecorView());
		WeiboPhone.loadedUrl(renren);
		// Only the authorize path is checked, so the host and query parameters can change without
		// breaking the test.
		assertTrue(org.robolectric.Shadows.shadowOf(renren).getLastLoadedUrl().contains("/renren/oauth/authorize"));
		screen.findViewById(R.id.kaixin_login_button).performClick();
		WebView kaixin = WeiboPhone.webView(ShadowDialog.getLatestDialog().getWindow().getDecorView());
		WeiboPhone.loadedUrl(kaixin);
		assertTrue(org.robolectric.Shadows.shadowOf(kaixin).getLastLoadedUrl().contains("/kaixin/oauth2/authorize"));
	}

	/** A picture on the phone to share, as the app's share screens are given one. */
	static String picture() throws Exception {
		// Writes a 32x32 PNG as shot.png in the app's files directory and returns its path; each
		// call overwrites the same file.
		java.io.File f = new java.io.File(org.robolectric.RuntimeEnvironment.getApplication().getFilesDir(), "shot.png");
		java.io.FileOutputStream out = new java.io.FileOutputStream(f);
		android.graphics.Bitmap.createBitmap(32, 32, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		return f.getPath();
	}

	@Test
	public void postsOnTencentAfterAuthorizing() throws Exception {
		LoginTestActivity screen = screen();
		screen.findViewById(R.id.tencent_login_button).performClick();
		TencentOauthActivity oauth = WeiboPhone.open(screen, TencentOauthActivity.class);
		WebView page = (WebView) oauth.findViewById(R.id.webview);
		WeiboPhone.loadedUrl(page);
		WeiboPhone.signInOnPage(page, "alice_qq", "alice123");
		TencentMainActivity main = WeiboPhone.open(oauth, TencentMainActivity.class);
		// the test screen gives the share screen no picture and text: it says so and closes
		TencentUploadStatusActivity empty = WeiboPhone.open(main, TencentUploadStatusActivity.class);
		WeiboPhone.toast("参数错误，请重试！");
		assertTrue(empty.isFinishing());
		// signed in, a share with a picture and a text posts them
		TencentUploadStatusActivity.start(screen, picture(), "Trying the new app store");
		TencentUploadStatusActivity upload = WeiboPhone.open(screen, TencentUploadStatusActivity.class);
		upload.findViewById(R.id.upload_status_share_button).performClick();
		WeiboPhone.toast("分享成功！");
		// The post is looked up by the Tencent account name alice_qq, which the server records as
		// its user.
		com.google.gson.JsonObject post = WeiboPhone.last("tencent", "posts", "alice_qq");
		assertEquals("Trying the new app store", post.get("text").getAsString());
		assertTrue(post.has("pic"));
	}

	@Test
	public void postsAKaixinRecordAfterAuthorizing() throws Exception {
		LoginTestActivity screen = screen();
		screen.findViewById(R.id.kaixin_login_button).performClick();
		WebView page = WeiboPhone.webView(ShadowDialog.getLatestDialog().getWindow().getDecorView());
		WeiboPhone.loadedUrl(page);
		WeiboPhone.signInOnPage(page, "alice@kaixin.example", "alice123");
		// After the Kaixin sign-in, the screen starts PostRecordActivity without extras, which
		// makes the record screen show the same error and close.
		PostRecordActivity empty = WeiboPhone.open(screen, PostRecordActivity.class);
		WeiboPhone.toast("参数错误，请重试！");
		assertTrue(empty.isFinishing());
		// signed in, a record with a picture and a text (as AppDetailsActivity's PostRecordCallback opens it)
		android.content.Intent intent = new android.content.Intent(screen, PostRecordActivity.class).putExtra("codePath", picture()).putExtra("text",
				"A record from the app");
		// This intent carries the codePath and text extras that the record screen needs in order
		// to post.
		PostRecordActivity record = Robolectric.buildActivity(PostRecordActivity.class, intent).setup().get();
		record.findViewById(R.id.submit_btn).performClick();
		WeiboPhone.toast("记录发表成功！");
		// The Kaixin account is recorded on the server under id 300001.
		com.google.gson.JsonObject post = WeiboPhone.last("kaixin", "posts", "300001");
		assertEquals("A record from the app", post.get("text").getAsString());
		assertTrue(post.has("pic"));
	}
}
