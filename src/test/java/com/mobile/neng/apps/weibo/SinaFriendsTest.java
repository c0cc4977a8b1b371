package com.mobile.neng.apps.weibo;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.widget.EditText;

import com.mobile.neng.apps.R;
import com.mobile.neng.apps.activity.CurrentUserInfoActivity;
import com.mobile.neng.apps.activity.SinaWeiboLoginActivity;
import com.mobile.neng.apps.weibo.sina.activity.SinaWeiboFollowedActivity;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SinaFriendsTest {

	@Test
	public void signsInToSinaShowsWhoUsesTheAppAddsOneAndInvitesAnother() throws Exception {
		CurrentUserInfoActivity profile = WeiboPhone.profile();
		profile.findViewById(R.id.weibo_layout).performClick();
		SinaWeiboLoginActivity login = WeiboPhone.open(profile, SinaWeiboLoginActivity.class);
		((EditText) login.findViewById(R.id.username_input)).setText("alice@sina.example");
		((EditText) login.findViewById(R.id.password_input)).setText("alice123");
		login.findViewById(R.id.login_button).performClick();
		int asked = WeiboPhone.asked("sina", "friendships/friends.json", "cursor").size();
		// Bob signed in to the app as Ma: he comes first, with his app name; the others get an invite
		SinaWeiboFollowedActivity followed = WeiboPhone.openWhileTapping(login, SinaWeiboFollowedActivity.class, "Carol");
		// she follows 202 (198 fans too): scrolled to the end, each page of 200 is asked for once, and each friend shows once
		List<String> names = WeiboPhone.scrollToEnd(followed, R.id.load_more_layout_text, R.id.item_name_text);
		List<String> pages = WeiboPhone.asked("sina", "friendships/friends.json", "cursor");
		assertEquals(Arrays.asList("0", "200"), pages.subList(asked, pages.size()));
		List<String> friends = WeiboPhone.followed(198, "Ma", "Carol", "Dave");
		// the team's account, which the sign-in follows, comes last
		friends.add("能助手团队");
		assertEquals(friends, names);
		WeiboPhone.list(followed.getWindow().getDecorView()).setSelection(0);
		WeiboPhone.shown(followed, "Ma");
		WeiboPhone.text(WeiboPhone.row(followed, "Ma"), "添加好友").performClick();
		WeiboPhone.toastContaining("Ma");
		WeiboPhone.text(WeiboPhone.row(followed, "Carol"), "发送邀请").performClick();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		WeiboPhone.toast("发送邀请成功");
		// the invite is Alice's post on the weibo, naming Carol and the app's user who sent it
		assertTrue(WeiboPhone.lastBy("sina", "posts", "1001").startsWith("@Carol:Sun邀请您加入"));
		// Back and opened again from the profile centre: the whole list kept, each friend once, with no load-more row and no request
		WeiboPhone.back(followed);
		profile.findViewById(R.id.weibo_layout).performClick();
		followed = WeiboPhone.openWhileTapping(profile, SinaWeiboFollowedActivity.class, "Carol");
		assertEquals(friends, WeiboPhone.scrollToEnd(followed, R.id.load_more_layout_text, R.id.item_name_text));
		assertEquals(pages.size(), WeiboPhone.asked("sina", "friendships/friends.json", "cursor").size());
	}

	@Test
	public void aWrongPasswordOrAnAccountThatIsNoEmailIsRefused() throws Exception {
		CurrentUserInfoActivity profile = WeiboPhone.profile();
		profile.findViewById(R.id.weibo_layout).performClick();
		SinaWeiboLoginActivity login = WeiboPhone.open(profile, SinaWeiboLoginActivity.class);
		((EditText) login.findViewById(R.id.username_input)).setText("alice");
		((EditText) login.findViewById(R.id.password_input)).setText("alice123");
		login.findViewById(R.id.login_button).performClick();
		WeiboPhone.toast(login.getString(R.string.weibo_account_invalid));
		((EditText) login.findViewById(R.id.username_input)).setText("alice@sina.example");
		((EditText) login.findViewById(R.id.password_input)).setText("wrong");
		login.findViewById(R.id.login_button).performClick();
		WeiboPhone.toast(login.getString(R.string.weibo_login_failed));
		assertNull(shadowOf(login).getNextStartedActivity());
	}
}
