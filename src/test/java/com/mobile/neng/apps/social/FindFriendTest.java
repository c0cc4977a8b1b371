/*
 * Robolectric tests of the find-friends menu and search by account e-mail. sources() and
 * searchPage() are navigation helpers that other tests reuse, and both return the main body grid
 * in which each page is shown. One test finds an existing user, checks the shared-app count and
 * sends a request. The other checks the address-pattern toast and the message shown when nobody is
 * found.
 */
package com.mobile.neng.apps.social;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.mobile.neng.apps.R;
import com.mobile.neng.apps.activity.MainActivity;
import com.mobile.neng.apps.api.FriendRequests;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The find-friends menu, search by account e-mail, and a friend request from the result. */
@RunWith(RobolectricTestRunner.class)
public class FindFriendTest {

	/** The find-friends menu (state 125), from the query-friend button and the menu's first row. */
	static GridView sources(MainActivity main) throws Exception {
		// Waits for the menu title before tapping its first item, which lists the sources
		// including the account search row.
		main.findViewById(R.id.main_user_top_btn_query_friend).performClick();
		SocialPhone.waitFor(SocialPhone.shows(main, "Find friends"));
		main.findViewById(R.id.apps_item1).performClick();
		// The grid is returned as is. Callers find the search form and results inside it.
		GridView list = (GridView) main.findViewById(R.id.main_body_bottom_list);
		SocialPhone.waitFor(SocialPhone.shows(main, "输入能助手帐户来添加好友"));
		return list;
	}

	static GridView searchPage(MainActivity main) throws Exception {
		GridView list = sources(main);
		// The search form opens inside the same grid, so the returned reference stays valid.
		SocialPhone.clickRow(list, "输入能助手帐户来添加好友");
		SocialPhone.waitFor(SocialPhone.shows(main, "Neng account (e-mail)"));
		return list;
	}

	@Test
	public void searchByEmailAndSendARequest() throws Exception {
		MainActivity zhang = SocialPhone.start("zhang@example.com");
		GridView list = searchPage(zhang);
		((EditText) list.findViewById(R.id.email_suffix_value)).setText("chen@example.com");
		list.findViewById(R.id.search_email_button).performClick();
		SocialPhone.waitFor(SocialPhone.shows(zhang, "Chen"));
		// Chen shares one app
		assertEquals("1个应用", ((TextView) list.findViewById(R.id.featured_syncapps_textview)).getText().toString());
		// Tapping this box on the result sends the friend request.
		list.findViewById(R.id.darenstatus_box).performClick();
		// Chen has not answered: the request waits, and asking again finds it waiting
		SocialPhone.waitFor(SocialPhone.toast("Waiting for Chen to reply"));
		// Asking again through the API for user 1004 returns the waiting state, which shows the
		// first request was stored.
		assertEquals("waitReple", FriendRequests.addFriend(zhang, "1004", "1", 0));
	}

	@Test
	public void unknownOrMalformedAddressFindsNobody() throws Exception {
		MainActivity wang = SocialPhone.start("wang@example.com");
		GridView list = searchPage(wang);
		EditText input = (EditText) list.findViewById(R.id.email_suffix_value);
		input.setText("nobody");
		list.findViewById(R.id.search_email_button).performClick();
		// A malformed address is rejected at once with the pattern toast, read without waiting.
		assertEquals(wang.getString(R.string.email_pattern), ShadowToast.getTextOfLatestToast());
		input.setText("nobody@example.com");
		list.findViewById(R.id.search_email_button).performClick();
		// A well-formed but unknown address goes through the search and shows the no-user text.
		SocialPhone.waitFor(SocialPhone.shows(wang, "无用户信息"));
	}
}
