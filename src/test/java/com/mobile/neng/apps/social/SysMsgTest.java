/*
 * Two users each get a session from SocialPhone.start. The first sends a friend request through
 * the FriendRequests API, and the second finds it among the system messages on the home screen and
 * accepts or ignores it by clicking. Each result is then checked twice: by the toast the app
 * shows, and by the friend IDs the API returns, which friendIds joins into one string.
 */
package com.mobile.neng.apps.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.GridView;
import android.widget.TextView;

import com.mobile.neng.apps.R;
import com.mobile.neng.apps.activity.MainActivity;
import com.mobile.neng.apps.api.FriendRequests;
import com.mobile.neng.apps.vo.UserInfoPageVO;
import com.mobile.neng.apps.vo.UserInfoVO;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** System messages on the home screen's message page; a friend request accepted or ignored. */
@RunWith(RobolectricTestRunner.class)
public class SysMsgTest {

	@Test
	public void acceptingARequestMakesFriends() throws Exception {
		MainActivity liu = SocialPhone.start("liu@example.com");
		// The request goes straight through the API, not through the screens; the assert pins the
		// status string it returns.
		assertEquals("waitReple", FriendRequests.addFriend(liu, "1006", "1", 0));

		// Zhao's home header counts the request that waits for her
		final MainActivity zhao = SocialPhone.start("zhao@example.com");
		SocialPhone.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return "1".equals(((TextView) zhao.findViewById(R.id.main_user_top_msg_number)).getText().toString());
			}
		});
		zhao.findViewById(R.id.main_user_top_btn_msg).performClick();
		final GridView list = (GridView) zhao.findViewById(R.id.main_body_bottom_list);
		SocialPhone.waitFor(SocialPhone.shows(zhao, "Liu wants to add you"));
		// The Accept button is found by its text inside the message grid; its click opens a
		// dialog, and only the positive button confirms.
		SocialPhone.text(list, "Accept").performClick();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		SocialPhone.waitFor(SocialPhone.toast("You and Liu are now friends"));
		assertTrue(friendIds(zhao, "1006").contains("1005"));
	}

	@Test
	public void ignoringARequestLeavesNoFriendship() throws Exception {
		MainActivity chen = SocialPhone.start("chen@example.com");
		assertEquals("waitReple", FriendRequests.addFriend(chen, "1005", "1", 0));

		MainActivity liu = SocialPhone.start("liu@example.com");
		liu.findViewById(R.id.main_user_top_btn_msg).performClick();
		SocialPhone.waitFor(SocialPhone.shows(liu, "Chen wants to add you"));
		SocialPhone.text(liu.findViewById(R.id.main_body_bottom_list), "Ignore").performClick();
		SocialPhone.waitFor(SocialPhone.toast("Request ignored"));
		// Laid out again so the grid drops the answered row; text returns null once no view shows
		// the request.
		SocialPhone.layout(liu);
		assertEquals(null, SocialPhone.text(liu.findViewById(R.id.main_body_bottom_list), "Chen wants to add you"));
		assertTrue(!friendIds(liu, "1005").contains("1004"));
	}

	static String friendIds(MainActivity a, String user) {
		UserInfoPageVO page = FriendRequests.fetchFriendPage(a, "1", "20", user, 1);
		StringBuilder b = new StringBuilder();
		// Null entries and entries without an ID are skipped; each ID is followed by a space, so
		// contains checks a substring of the whole string.
		for (UserInfoVO u : page.getResults()) {
			if (u != null && u.getId() != null) {
				b.append(u.getId()).append(' ');
			}
		}
		return b.toString();
	}
}
