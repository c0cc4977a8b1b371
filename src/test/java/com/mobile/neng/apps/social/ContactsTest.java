/*
 * Robolectric test of friend search through the phone's contacts. It seeds PhoneContacts before
 * the app starts, walks the find-friends menu into QueryFriendByConstactActivity, then checks the
 * order of the result rows, the SMS invitation for the unmatched contact and the toast from the
 * matched contact's tagged button.
 */
package com.mobile.neng.apps.social;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;

import com.mobile.neng.apps.R;
import com.mobile.neng.apps.activity.MainActivity;
import com.mobile.neng.apps.activity.QueryFriendByConstactActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Friends among the phone's contacts (find-friends menu, "contacts"), and an SMS invitation. */
@RunWith(RobolectricTestRunner.class)
public class ContactsTest {

	@Test
	public void contactsMatchedAndInvited() throws Exception {
		// Installed and filled before SocialPhone.start, so the app's contacts query reads these
		// two rows.
		PhoneContacts contacts = PhoneContacts.install();
		// The test expects only this contact to match a Neng user, shown as Wang in the first row.
		// The other one stays an invitee.
		contacts.put("Wang Mobile", "138-0000-0002", null);
		contacts.put("Aunt May", "13900000099", null);
		MainActivity zhao = SocialPhone.start("zhao@example.com");
		GridView sources = FindFriendTest.sources(zhao);
		SocialPhone.clickRow(sources, "从手机通讯录中添加或邀请好友");
		QueryFriendByConstactActivity q = SocialPhone.open(zhao, QueryFriendByConstactActivity.class);
		// Waits until the second contact's row shows, so both children exist before the list is
		// indexed.
		SocialPhone.waitFor(SocialPhone.shows(q, "Aunt May"));
		ListView list = (ListView) ((android.view.ViewGroup) q.findViewById(R.id.query_result)).getChildAt(0);
		// the Neng user comes first, as his nickname; the other contact as name and number
		assertEquals("Wang", ((android.widget.TextView) list.getChildAt(0).findViewById(R.id.user_nick)).getText().toString());
		View invite = list.getChildAt(1).findViewById(R.id.al_action);
		invite.performClick();
		// Pops the intent started by the invite click. Its data URI must carry the contact's
		// number exactly as stored.
		Intent sms = shadowOf(q).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		assertEquals("smsto:13900000099", sms.getDataString());
		// The tag is the matched user's id followed by lookfd. The expected toast is a resource
		// string formatted with the contact's display name.
		list.findViewWithTag("1002lookfd").performClick();
		SocialPhone.waitFor(SocialPhone.toast(q.getString(2131166009, "Wang Mobile")));
	}
}
