package com.mobile.neng.apps.weibo;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.webkit.WebView;

import com.mobile.neng.apps.R;
import com.mobile.neng.apps.activity.CurrentUserInfoActivity;
import com.mobile.neng.apps.weibo.kaixin.activity.KaixinFriendsActivity;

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
		KaixinFriendsActivity friends = WeiboPhone.open(profile, KaixinFriendsActivity.class);
		// Bob K signed in to the app as Zheng: he shows with his app name; Carol K gets an invite
		WeiboPhone.shown(friends, "Zheng");
		WeiboPhone.shown(friends, "Carol K");
		WeiboPhone.text(WeiboPhone.row(friends, "Zheng"), "添加好友").performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		WeiboPhone.toastContaining("Zheng");
		WeiboPhone.text(WeiboPhone.row(friends, "Carol K"), "发送邀请").performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		WeiboPhone.toast("发送邀请成功！");
	}
}
