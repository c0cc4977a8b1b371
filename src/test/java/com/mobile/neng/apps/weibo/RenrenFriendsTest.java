package com.mobile.neng.apps.weibo;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.webkit.WebView;

import com.mobile.neng.apps.R;
import com.mobile.neng.apps.activity.CurrentUserInfoActivity;
import com.mobile.neng.apps.weibo.renren.friends.RenrenFriendsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class RenrenFriendsTest {

	@Test
	public void authorizesRenrenShowsWhoUsesTheAppAddsOneAndInvitesAnother() throws Exception {
		CurrentUserInfoActivity profile = WeiboPhone.profile();
		profile.findViewById(R.id.renren_weibo_layout).performClick();
		WebView page = WeiboPhone.webView(ShadowDialog.getLatestDialog().getWindow().getDecorView());
		WeiboPhone.loadedUrl(page);
		WeiboPhone.signInOnPage(page, "alice@renren.example", "alice123");
		// Bob R signed in to the app as Feng: he shows with his app name; Carol R gets an invite
		RenrenFriendsActivity friends = WeiboPhone.openWhileTapping(profile, RenrenFriendsActivity.class, "Carol R");
		WeiboPhone.shown(friends, "Feng");
		WeiboPhone.shown(friends, "Carol R");
		WeiboPhone.text(WeiboPhone.row(friends, "Feng"), "添加好友").performClick();
		WeiboPhone.toastContaining("Feng");
		WeiboPhone.text(WeiboPhone.row(friends, "Carol R"), "发送邀请").performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		WeiboPhone.toast("发送成功");
		// the invite is Alice's status on the weibo, naming Carol and the app's user who sent it
		assertTrue(WeiboPhone.lastBy("renren", "posts", "200001").startsWith("@Carol R(200003) :Sun邀请您加入能助手"));
	}
}
