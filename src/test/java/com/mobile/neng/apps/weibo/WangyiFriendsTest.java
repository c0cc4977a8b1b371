package com.mobile.neng.apps.weibo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.widget.EditText;

import com.mobile.neng.apps.R;
import com.mobile.neng.apps.activity.CurrentUserInfoActivity;
import com.mobile.neng.apps.activity.WangyiWeiboLoginActivity;
import com.mobile.neng.apps.weibo.wangyi.activity.WangyiWeiboFollowedActivity;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class WangyiFriendsTest {

	@Test
	public void signsInToNetEaseShowsWhoUsesTheAppAddsOneAndInvitesAnother() throws Exception {
		CurrentUserInfoActivity profile = WeiboPhone.profile();
		profile.findViewById(R.id.wangyi_weibo_layout).performClick();
		WangyiWeiboLoginActivity login = WeiboPhone.open(profile, WangyiWeiboLoginActivity.class);
		((EditText) login.findViewById(R.id.account_input)).setText("alice@163.example");
		((EditText) login.findViewById(R.id.password_input)).setText("alice123");
		login.findViewById(R.id.login_button).performClick();
		int asked = WeiboPhone.asked("wangyi", "statuses/friends.json", "cursor").size();
		// Bob N signed in to the app as Zhou: he shows with his app name; Carol N gets an invite
		WangyiWeiboFollowedActivity followed = WeiboPhone.openWhileTapping(login, WangyiWeiboFollowedActivity.class, "Carol N");
		// she follows 26 (24 fans too): scrolled to the end, each page of 20 is asked for once, and each friend shows once
		List<String> names = WeiboPhone.scrollToEnd(followed, R.id.followed_wait_pb, R.id.user_name);
		List<String> pages = WeiboPhone.asked("wangyi", "statuses/friends.json", "cursor");
		assertEquals(Arrays.asList("0", "20"), pages.subList(asked, pages.size()));
		assertEquals(WeiboPhone.followed(24, "Zhou", "Carol N"), names);
		WeiboPhone.list(followed.getWindow().getDecorView()).setSelection(0);
		WeiboPhone.shown(followed, "Zhou");
		WeiboPhone.text(WeiboPhone.row(followed, "Zhou"), "添加好友").performClick();
		WeiboPhone.toastContaining("Zhou");
		WeiboPhone.text(WeiboPhone.row(followed, "Carol N"), "发送邀请").performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		WeiboPhone.toast("发送邀请成功！");
		// the invite is Alice's post on the weibo, naming Carol and the app's user who sent it
		assertTrue(WeiboPhone.lastBy("wangyi", "posts", "6001").startsWith("@Carol N:Sun邀请您加入能助手"));
	}
}
