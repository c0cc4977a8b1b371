package com.mobile.neng.apps.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.mobile.neng.apps.R;
import com.mobile.neng.apps.activity.CommonUserFollowingActivity;
import com.mobile.neng.apps.activity.FriendGridAdapter;
import com.mobile.neng.apps.activity.MainActivity;
import com.mobile.neng.apps.activity.OtherUserInfoActivity;
import com.mobile.neng.apps.api.FriendRequests;
import com.mobile.neng.apps.config.AppUrls;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

/** Another user's profile (my friends, the friend's inline profile with his friends, its avatar): about, shared apps, follow lists. */
@RunWith(RobolectricTestRunner.class)
public class OtherUserTest {

	/** My friends page (state 115), then the friend's row: his inline profile (state 110). */
	static void inlineProfile(MainActivity main, String name) throws Exception {
		GridView list = FriendListsTest.page(main, R.id.main_body_bottom_list_title2, FriendGridAdapter.class);
		SocialPhone.clickRow(list, name);
		SocialPhone.idle(500);
	}

	/** The friend's inline profile, then its top avatar. */
	static OtherUserInfoActivity openFriend(MainActivity main, String name) throws Exception {
		inlineProfile(main, name);
		main.findViewById(R.id.main_top_user_icon).performClick();
		return SocialPhone.open(main, OtherUserInfoActivity.class);
	}

	/** Waits until the screen shows the view tagged so (an app's icon is tagged with its record's id). */
	static View tagged(final Activity a, final String tag) throws Exception {
		SocialPhone.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				SocialPhone.layout(a);
				SocialPhone.draw(a);
				return a.getWindow().getDecorView().findViewWithTag(tag) != null;
			}
		});
		return a.getWindow().getDecorView().findViewWithTag(tag);
	}

	@Test
	public void profileSharesAndFollowLists() throws Exception {
		final MainActivity lee = SocialPhone.start("lee@example.com");
		// the inline profile lists the apps Wang shows: Weather Now and Chess Club
		inlineProfile(lee, "Wang");
		// and his friends, Lee and Chen, on the friend strip
		final View strip = lee.findViewById(R.id.main_top_user_friend_list);
		SocialPhone.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				SocialPhone.layout(lee);
				return SocialPhone.onScreen(strip.findViewWithTag("1001")) && SocialPhone.onScreen(strip.findViewWithTag("1004"));
			}
		});
		assertNotNull(tagged(lee, "1002-101"));
		assertNotNull(tagged(lee, "1002-103"));
		lee.findViewById(R.id.main_top_user_icon).performClick();
		OtherUserInfoActivity wang = SocialPhone.open(lee, OtherUserInfoActivity.class);
		SocialPhone.waitFor(SocialPhone.shows(wang, "wang@example.com"));
		// his page's greet, add-friend and weibo buttons each show whole: as wide as their labels ask
		SocialPhone.layout(wang);
		for (int id : new int[] { R.id.btn_greet, R.id.btn_friend, R.id.btn_chat }) {
			Button b = (Button) wang.findViewById(id);
			int shown = b.getWidth();
			b.measure(0, 0);
			assertTrue(b.getText() + " is cut to " + shown, shown >= b.getMeasuredWidth());
		}
		// each list's rows load while the user taps it
		wang.findViewById(R.id.share_count_layout).performClick();
		SocialPhone.tapWhileLoading(wang, "Chess Club");
		assertNotNull(SocialPhone.text(wang.getWindow().getDecorView(), "Weather Now"));
		// his apps page: an app's menu likes it
		wang.findViewById(R.id.current_apps_count_layout).performClick();
		SocialPhone.waitFor(SocialPhone.slidOff(wang, "Chess Club"));
		final View root = wang.getWindow().getDecorView();
		SocialPhone.tapWhileLoading(wang, new SocialPhone.Condition() {
			public boolean holds() {
				return SocialPhone.onScreen(root.findViewWithTag("1002-103"));
			}
		});
		tagged(wang, "1002-103").performClick();
		Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.app_install).performClick();
		SocialPhone.waitFor(SocialPhone.toast("操作成功"));
		// an app he does not show cannot be liked
		assertFalse(FriendRequests.updateFocusInfo(wang, "1002", "105", 1, ""));
		wang.findViewById(R.id.attention_count_layout).performClick();
		SocialPhone.openWhileTapping(wang, CommonUserFollowingActivity.class, "Nexus One");
		// and those who follow him, Lee and Chen
		wang.findViewById(R.id.fans_count_layout).performClick();
		SocialPhone.openWhileTapping(wang, CommonUserFollowingActivity.class, "Xperia");
	}

	@Test
	public void addFriendButtonPutsHimInTheGroupChosen() throws Exception {
		// Qiu has no friends yet: the app experts tab lists Chen, whose profile offers 添加好友
		MainActivity qiu = SocialPhone.start("qiu@example.com");
		qiu.findViewById(R.id.main_btn_daren).performClick();
		SocialPhone.waitFor(SocialPhone.shows(qiu, "Chen"));
		SocialPhone.clickRow((GridView) qiu.findViewById(R.id.main_body_bottom_list), "Chen");
		SocialPhone.idle(500);
		qiu.findViewById(R.id.main_top_user_icon).performClick();
		OtherUserInfoActivity chen = SocialPhone.open(qiu, OtherUserInfoActivity.class);
		final TextView add = (TextView) chen.findViewById(R.id.btn_friend);
		SocialPhone.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return "添加好友".equals(add.getText().toString());
			}
		});
		add.performClick();
		AlertDialog groups = (AlertDialog) ShadowDialog.getLatestDialog();
		Shadows.shadowOf(groups).clickOnItem(1);
		groups.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		SocialPhone.waitFor(SocialPhone.toast("Chen已添加到我的好友！"));
		assertEquals("我的好友", add.getText().toString());
		// the stand-in holds him as her friend, in the group chosen (the second: Family)
		assertTrue(SysMsgTest.friendIds(qiu, "1014").contains("1004"));
		assertTrue(SocialPhone.backend(AppUrls.socialUserDetailInfoUrl, "user-id", "1004").contains("\"groupID\":\"2\""));
		// his profile again: the friend button changes his group, the dialog opening at Family
		qiu.findViewById(R.id.main_top_user_icon).performClick();
		chen = SocialPhone.open(qiu, OtherUserInfoActivity.class);
		final TextView friend = (TextView) chen.findViewById(R.id.btn_friend);
		SocialPhone.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return friend.getText().toString().matches("我的好友|已相互关注");
			}
		});
		friend.performClick();
		groups = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals(1, groups.getListView().getCheckedItemPosition());
		Shadows.shadowOf(groups).clickOnItem(0);
		groups.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		SocialPhone.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return SocialPhone.backend(AppUrls.socialUserDetailInfoUrl, "user-id", "1004").contains("\"groupID\":\"1\"");
			}
		});
	}
}
