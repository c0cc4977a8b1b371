package com.mobile.neng.apps.social;

import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.GridView;

import com.mobile.neng.apps.R;
import com.mobile.neng.apps.activity.CommonUserFollowingActivity;
import com.mobile.neng.apps.activity.FriendGridAdapter;
import com.mobile.neng.apps.activity.MainActivity;
import com.mobile.neng.apps.activity.OtherUserInfoActivity;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 33: another user's profile (my friends, the friend's inline profile with his friends, its avatar): about, shared apps, follow lists. */
@RunWith(RobolectricTestRunner.class)
public class OtherUserTest {

	/** My friends page (state 115), the friend's row (inline profile, state 110), then the top avatar. */
	static OtherUserInfoActivity openFriend(MainActivity main, String name) throws Exception {
		GridView list = FriendListsTest.page(main, R.id.main_body_bottom_list_title2, FriendGridAdapter.class);
		SocialPhone.clickRow(list, name);
		SocialPhone.idle(500);
		main.findViewById(R.id.main_top_user_icon).performClick();
		return SocialPhone.open(main, OtherUserInfoActivity.class);
	}

	@Test
	public void profileSharesAndFollowLists() throws Exception {
		final MainActivity lee = SocialPhone.start("lee@example.com");
		SocialPhone.clickRow(FriendListsTest.page(lee, R.id.main_body_bottom_list_title2, FriendGridAdapter.class), "Wang");
		// Wang's inline profile shows his friends, Lee and Chen, on the friend strip
		final View strip = lee.findViewById(R.id.main_top_user_friend_list);
		SocialPhone.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				SocialPhone.layout(lee);
				return SocialPhone.onScreen(strip.findViewWithTag("1001")) && SocialPhone.onScreen(strip.findViewWithTag("1004"));
			}
		});
		lee.findViewById(R.id.main_top_user_icon).performClick();
		OtherUserInfoActivity wang = SocialPhone.open(lee, OtherUserInfoActivity.class);
		SocialPhone.waitFor(SocialPhone.shows(wang, "wang@example.com"));
		wang.findViewById(R.id.share_count_layout).performClick();
		SocialPhone.waitFor(SocialPhone.shows(wang, "Chess Club"));
		assertNotNull(SocialPhone.text(wang.getWindow().getDecorView(), "Weather Now"));
		wang.findViewById(R.id.attention_count_layout).performClick();
		CommonUserFollowingActivity follows = SocialPhone.open(wang, CommonUserFollowingActivity.class);
		SocialPhone.waitFor(SocialPhone.shows(follows, "Nexus One"));
	}
}
