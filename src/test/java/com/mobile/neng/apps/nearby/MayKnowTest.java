package com.mobile.neng.apps.nearby;

import static org.junit.Assert.assertEquals;

import android.widget.GridView;
import android.widget.TextView;

import com.mobile.neng.apps.R;
import com.mobile.neng.apps.activity.MainActivity;
import com.mobile.neng.apps.api.FriendRequests;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** People you may know (friends of friends) and a friend request from that list. */
@RunWith(RobolectricTestRunner.class)
public class MayKnowTest {

	@Test
	public void friendsOfFriendsAreSuggestedAndAdded() throws Exception {
		MainActivity zhang = NearbyPhone.start("zhang@example.com");
		zhang.findViewById(R.id.my_download_btn).performClick();
		NearbyPhone.view(zhang, R.id.apps_item6).performClick();
		GridView list = (GridView) zhang.findViewById(R.id.main_body_bottom_list);
		// Wang is a friend of Zhang's friend Lee; Lee, already a friend, is not suggested
		NearbyPhone.waitFor(NearbyPhone.shows(zhang, "共同好友1个"));
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("Wang", ((TextView) list.getChildAt(0).findViewById(R.id.nick_name)).getText().toString());
		list.getChildAt(0).findViewById(R.id.add_friend_button).performClick();
		NearbyPhone.waitFor(NearbyPhone.toast("Wang"));
		// the list adds directly (is-direct 1): they are friends now
		assertEquals("added", FriendRequests.addFriend(zhang, "1002", "1", 0));
	}
}
