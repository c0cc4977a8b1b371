package com.mobile.neng.apps.weibo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.PixelFormat;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.AbsListView;

import com.mobile.neng.apps.R;
import com.mobile.neng.apps.activity.CurrentUserInfoActivity;
import com.mobile.neng.apps.activity.TencentWeiboMainActivity;
import com.mobile.neng.apps.activity.TencentWeiboOauthActivity;
import com.mobile.neng.apps.weibo.tencent.activity.TencentWeiboFollowedActivity;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class TencentFriendsTest {

	@Test
	public void authorizesTencentShowsWhoUsesTheAppAddsOneAndInvitesAnother() throws Exception {
		CurrentUserInfoActivity profile = WeiboPhone.profile();
		TencentWeiboMainActivity main = signIn(profile);
		int asked = WeiboPhone.asked("tencent", "api/friends/idollist", "startindex").size();
		// Bob Q signed in to the app as Qian: he shows with his app name; Carol Q gets an invite
		TencentWeiboFollowedActivity followed = WeiboPhone.openWhileTapping(main, TencentWeiboFollowedActivity.class, "Carol Q");
		// she follows 27 (24 fans too): scrolled to the end, each page of 20 is asked for once, and each friend shows once
		List<String> names = WeiboPhone.scrollToEnd(followed, R.id.followed_wait_pb, R.id.friend_nick);
		List<String> pages = WeiboPhone.asked("tencent", "api/friends/idollist", "startindex");
		assertEquals(Arrays.asList("0", "20"), pages.subList(asked, pages.size()));
		List<String> friends = WeiboPhone.followed(24, "Qian", "Carol Q");
		// the app's account, which the sign-in follows, comes last
		friends.add("Sample");
		assertEquals(friends, names);
		AbsListView list = WeiboPhone.list(followed.getWindow().getDecorView());
		list.setSelection(0);
		WeiboPhone.shown(followed, "Qian");
		// a tap on his row leaves it readable: once the finger is up, the list's selector draws nothing over it
		View qian = WeiboPhone.row(followed, "Qian");
		float x = qian.getLeft() + 8, y = qian.getTop() + qian.getHeight() / 2f;
		list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
		WeiboPhone.idle();
		assertEquals(PixelFormat.TRANSPARENT, list.getSelector().getCurrent().getOpacity());
		WeiboPhone.text(WeiboPhone.row(followed, "Qian"), "添加好友").performClick();
		WeiboPhone.toastContaining("Qian");
		WeiboPhone.text(WeiboPhone.row(followed, "Carol Q"), "发送邀请").performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		WeiboPhone.toast("发送邀请成功！");
		// the invite is Alice's post on the weibo, naming Carol and the app's user who sent it
		assertTrue(WeiboPhone.lastBy("tencent", "posts", "alice_qq").startsWith("@carol_qq：Sun邀请您加入能助手"));
	}

	@Test
	public void opensTheListAgainAndScrollsToItsEndFromWhereItWasLeft() throws Exception {
		CurrentUserInfoActivity profile = WeiboPhone.profile();
		TencentWeiboMainActivity main = signIn(profile);
		List<String> friends = WeiboPhone.followed(24, "Qian", "Carol Q");
		friends.add("Sample");
		// the first screen only (page 1 of 2), then Back; opened again, the end of the list asks for page 2 once
		WeiboPhone.back(WeiboPhone.openWhileTapping(main, TencentWeiboFollowedActivity.class, "Carol Q"));
		int asked = WeiboPhone.asked("tencent", "api/friends/idollist", "startindex").size();
		profile.findViewById(R.id.tencent_weibo_layout).performClick();
		TencentWeiboFollowedActivity followed = WeiboPhone.openWhileTapping(profile, TencentWeiboFollowedActivity.class, "Carol Q");
		assertEquals(friends, WeiboPhone.scrollToEnd(followed, R.id.followed_wait_pb, R.id.friend_nick));
		List<String> pages = WeiboPhone.asked("tencent", "api/friends/idollist", "startindex");
		assertEquals(Arrays.asList("20"), pages.subList(asked, pages.size()));
		// the whole list kept, Back and again: every friend once, with no loading row and no request
		WeiboPhone.back(followed);
		profile.findViewById(R.id.tencent_weibo_layout).performClick();
		followed = WeiboPhone.openWhileTapping(profile, TencentWeiboFollowedActivity.class, "Carol Q");
		assertEquals(friends, WeiboPhone.scrollToEnd(followed, R.id.followed_wait_pb, R.id.friend_nick));
		assertEquals(pages.size(), WeiboPhone.asked("tencent", "api/friends/idollist", "startindex").size());
	}

	/** Alice signs in to Tencent from the profile centre; returns the screen that opens her followed list. */
	private static TencentWeiboMainActivity signIn(CurrentUserInfoActivity profile) throws Exception {
		profile.findViewById(R.id.tencent_weibo_layout).performClick();
		TencentWeiboOauthActivity oauth = WeiboPhone.open(profile, TencentWeiboOauthActivity.class);
		WebView page = (WebView) oauth.findViewById(R.id.tencent_oauth_webview);
		WeiboPhone.loadedUrl(page);
		WeiboPhone.signInOnPage(page, "alice_qq", "alice123");
		return WeiboPhone.open(oauth, TencentWeiboMainActivity.class);
	}
}
