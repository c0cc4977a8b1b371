/*
 * Signs in to Sohu weibo from the profile centre and checks the followed list the app builds from
 * it. Friends who use the app show under their app name with an add button, and the others get an
 * invite. The test counts the friends.json requests made before the list opens, so that only the
 * list's own page requests are compared. After the add and the invite are confirmed in their
 * dialogs, it checks the toasts and the invite post recorded on the server.
 */
package com.mobile.neng.apps.weibo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.widget.EditText;

import com.mobile.neng.apps.R;
import com.mobile.neng.apps.activity.CurrentUserInfoActivity;
import com.mobile.neng.apps.activity.SohuWeiboLoginActivity;
import com.mobile.neng.apps.weibo.sohu.activity.SohuWeiboFollowedActivity;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SohuFriendsTest {

	@Test
	public void signsInToSohuShowsWhoUsesTheAppAddsOneAndInvitesAnother() throws Exception {
		CurrentUserInfoActivity profile = WeiboPhone.profile();
		profile.findViewById(R.id.sohu_weibo_layout).performClick();
		SohuWeiboLoginActivity login = WeiboPhone.open(profile, SohuWeiboLoginActivity.class);
		((EditText) login.findViewById(R.id.username_input)).setText("alice@sohu.example");
		((EditText) login.findViewById(R.id.password_input)).setText("alice123");
		login.findViewById(R.id.login_button).performClick();
		// Requests made during the sign-in are counted here so that the page check below looks
		// only at the list's own requests.
		int asked = WeiboPhone.asked("sohu", "statuses/friends.json", "cursor").size();
		// Bob S signed in to the app as Wu: he shows with his app name; Carol S gets an invite
		SohuWeiboFollowedActivity followed = WeiboPhone.openWhileTapping(login, SohuWeiboFollowedActivity.class, "Carol S");
		// Waits until no view with the headTitle id is on screen, relaying the list out as frames
		// come, so a row that starts a load each time it is bound still loads only once.
		WeiboPhone.goneWhileRelayout(followed, R.id.headTitle);
		// each page is asked for once, and each friend shows once
		List<String> pages = WeiboPhone.asked("sohu", "statuses/friends.json", "cursor");
		// Exactly two pages, with cursors -1 and then 2, each asked for once; a repeated load
		// would add an entry.
		assertEquals(Arrays.asList("-1", "2"), pages.subList(asked, pages.size()));
		// count matches exact texts of shown views only, so 1 means the friend's row appears once
		// and is not duplicated across pages.
		assertEquals(1, WeiboPhone.count(followed.getWindow().getDecorView(), "Wu"));
		assertEquals(1, WeiboPhone.count(followed.getWindow().getDecorView(), "Carol S"));
		WeiboPhone.shown(followed, "Wu");
		WeiboPhone.text(WeiboPhone.row(followed, "Wu"), "添加好友").performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idling the main looper runs the add's result, so that its toast can appear.
		shadowOf(Looper.getMainLooper()).idle();
		WeiboPhone.toastContaining("Wu");
		WeiboPhone.text(WeiboPhone.row(followed, "Carol S"), "发送邀请").performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		WeiboPhone.toast("发送邀请成功！");
		// the invite is Alice's post on the weibo, naming Carol and the app's user who sent it
		assertTrue(WeiboPhone.lastBy("sohu", "posts", "5001").startsWith("@Carol S:Sun邀请您加入能助手"));
	}
}
