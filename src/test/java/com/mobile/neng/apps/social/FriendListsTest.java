/*
 * Robolectric tests of the friends and followers pages on the main screen. page() opens each page
 * from the avatar and a title tab, then lays the grid out until the expected adapter is bound and
 * a remove label shows. Each test removes one user through the tagged row button. It then checks
 * the success toast, and uses SysMsgTest.friendIds to check that the id is gone.
 */
package com.mobile.neng.apps.social;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.GridView;

import com.mobile.neng.apps.R;
import com.mobile.neng.apps.activity.FriendGridAdapter;
import com.mobile.neng.apps.activity.MainActivity;
import com.mobile.neng.apps.activity.UserGridAdapter;
import com.mobile.neng.apps.api.FriendRequests;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** My friends (state 115) and my followers (state 116), from the avatar's profile page; removing a friend from each. */
@RunWith(RobolectricTestRunner.class)
public class FriendListsTest {

	/**
	 * title is the tab's view id, and adapter is the class expected once that tab's rows are
	 * bound. The grid is shared by several pages, so both are checked.
	 */
	static GridView page(MainActivity main, int title, final Class<?> adapter) throws Exception {
		main.findViewById(R.id.main_top_user_icon).performClick();
		// A short idle lets the avatar click switch the main body before the tab is tapped.
		SocialPhone.idle(300);
		final GridView list = (GridView) main.findViewById(R.id.main_body_bottom_list);
		main.findViewById(title).performClick();
		// the list is laid out again and again while its rows load
		SocialPhone.relayoutUntil(list, new SocialPhone.Condition() {
			public boolean holds() {
				// The adapter test alone is not enough, because the rows arrive later. It also
				// waits for at least one remove label.
				return adapter.isInstance(list.getAdapter()) && SocialPhone.text(list, "移除好友") != null;
			}
		});
		return list;
	}

	@Test
	public void removeAFriendFromMyFriends() throws Exception {
		MainActivity chen = SocialPhone.start("chen@example.com");
		GridView list = page(chen, R.id.main_body_bottom_list_title2, FriendGridAdapter.class);
		assertTrue(SocialPhone.text(list, "Wang") != null);
		list.findViewWithTag("1002lookfd").performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		SocialPhone.waitFor(SocialPhone.toast(chen.getString(R.string.followDeleteOneSuccessTips, "Wang")));
		// The backend's list, read as user 1004, must no longer hold the removed id 1002.
		assertFalse(SysMsgTest.friendIds(chen, "1004").contains("1002"));
	}

	@Test
	public void removeAFriendFromMyFollowers() throws Exception {
		MainActivity zhao = SocialPhone.start("zhao@example.com");
		// Sets up the relation with user 1005 through the API before the page opens, so the
		// followers page lists Liu.
		FriendRequests.addFriend(zhao, "1005", "1", 1);
		GridView list = page(zhao, R.id.main_body_bottom_list_title3, UserGridAdapter.class);
		assertTrue(SocialPhone.text(list, "Liu") != null);
		list.findViewWithTag("1005lookfd").performClick();
		SocialPhone.waitFor(SocialPhone.toast(zhao.getString(R.string.followDeleteOneSuccessTips, "Liu")));
		assertFalse(SysMsgTest.friendIds(zhao, "1006").contains("1005"));
	}
}
