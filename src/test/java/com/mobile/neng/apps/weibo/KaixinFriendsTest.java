package com.mobile.neng.apps.weibo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.webkit.WebView;

import com.mobile.neng.apps.R;
import com.mobile.neng.apps.activity.CurrentUserInfoActivity;
import com.mobile.neng.apps.weibo.kaixin.activity.KaixinFriendsActivity;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class KaixinFriendsTest {

	@Test
	public void authorizesKaixinShowsWhoUsesTheAppAddsOneAndInvitesAnother() throws Exception {
		CurrentUserInfoActivity profile = WeiboPhone.profile();
		profile.findViewById(R.id.kaixin_weibo_layout).performClick();
		WebView page = WeiboPhone.webView(ShadowDialog.getLatestDialog().getWindow().getDecorView());
		WeiboPhone.loadedUrl(page);
		WeiboPhone.signInOnPage(page, "alice@kaixin.example", "alice123");
		int asked = WeiboPhone.asked("kaixin", "friends/me.json", "start").size();
		// Bob K signed in to the app as Zheng: he shows with his app name; Carol K gets an invite.
		// Each page (20 friends from start) is asked for once, and each friend shows once.
		KaixinFriendsActivity friends = WeiboPhone.openWhileTapping(profile, KaixinFriendsActivity.class, "Carol K");
		WeiboPhone.goneWhileRelayout(friends, "正在加载...");
		List<String> pages = WeiboPhone.asked("kaixin", "friends/me.json", "start");
		assertEquals(Arrays.asList("0", "20"), pages.subList(asked, pages.size()));
		assertEquals(1, WeiboPhone.count(friends.getWindow().getDecorView(), "Zheng"));
		assertEquals(1, WeiboPhone.count(friends.getWindow().getDecorView(), "Carol K"));
		WeiboPhone.text(WeiboPhone.row(friends, "Zheng"), "添加好友").performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		WeiboPhone.toastContaining("Zheng");
		WeiboPhone.text(WeiboPhone.row(friends, "Carol K"), "发送邀请").performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		WeiboPhone.toast("发送邀请成功！");
		// the invite is Alice's record on the weibo, naming Carol and the app's user who sent it
		assertTrue(WeiboPhone.lastBy("kaixin", "posts", "300001").startsWith("Carol K:Sun邀请您加入能助手"));
	}
}
