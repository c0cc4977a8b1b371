package com.mobile.neng.apps.nearby;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.mobile.neng.apps.R;
import com.mobile.neng.apps.activity.MainActivity;
import com.mobile.neng.apps.api.FriendRequests;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app experts tab lists the users who share apps, and follows one. */
@RunWith(RobolectricTestRunner.class)
public class DarenTest {

	@Test
	public void expertsTabListsSharersAndFollowsOne() throws Exception {
		MainActivity liu = NearbyPhone.start("liu@example.com");
		liu.findViewById(R.id.main_btn_daren).performClick();
		GridView list = (GridView) liu.findViewById(R.id.main_body_bottom_list);
		NearbyPhone.waitFor(NearbyPhone.shows(liu, "Zhang"));
		// Wang shares two apps, Zhang and Chen one each; Lee and Zhao share none
		assertEquals(3, list.getAdapter().getCount());
		assertEquals("2个应用", ((TextView) NearbyPhone.row(list, "Wang").findViewById(R.id.user_apps)).getText().toString());
		assertEquals(-1, NearbyPhone.rowIndex(list, "Lee"));
		View follow = NearbyPhone.row(list, "Zhang").findViewById(R.id.add_friend_btn);
		follow.performClick();
		NearbyPhone.waitFor(NearbyPhone.toast("Waiting for Zhang to reply"));
		assertEquals("waitReple", FriendRequests.addFriend(liu, "1003", "1", 0));
	}
}
