/*
 * Robolectric test of friend search through the e-mail addresses in the phone's contacts, whose
 * contacts carry no phone number. It opens QueryFriendByEmailActivity from the find-friends menu.
 * It checks that the matched user comes first, that inviting starts a chooser wrapping a mail
 * intent, and that the matched row's tagged button toasts.
 */
package com.mobile.neng.apps.social;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.mobile.neng.apps.R;
import com.mobile.neng.apps.activity.MainActivity;
import com.mobile.neng.apps.activity.QueryFriendByEmailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Friends among the e-mail addresses in the phone's contacts (find-friends menu, "e-mail"), and a mail invitation. */
@RunWith(RobolectricTestRunner.class)
public class EmailContactsTest {

	@Test
	public void emailContactsMatchedAndInvited() throws Exception {
		PhoneContacts contacts = PhoneContacts.install();
		contacts.put("Old School", null, "old@school.example");
		contacts.put("Zhang at work", null, "ZHANG@example.com");
		MainActivity liu = SocialPhone.start("liu@example.com");
		GridView sources = FindFriendTest.sources(liu);
		SocialPhone.clickRow(sources, "从电子邮箱中添加或邀请好友");
		QueryFriendByEmailActivity q = SocialPhone.open(liu, QueryFriendByEmailActivity.class);
		SocialPhone.waitFor(SocialPhone.shows(q, "old@school.example"));
		ListView list = (ListView) ((android.view.ViewGroup) q.findViewById(R.id.query_result)).getChildAt(0);
		// the Neng user first, as his nickname
		assertEquals("Zhang", ((TextView) list.getChildAt(0).findViewById(R.id.nickname_id)).getText().toString());
		list.getChildAt(1).findViewById(R.id.button_id).performClick();
		// The invite is wrapped in a chooser, so the mail intent is unpacked from its
		// EXTRA_INTENT.
		Intent chooser = shadowOf(q).getNextStartedActivity();
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("old@school.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
		// As in ContactsTest, the tag is the user id followed by lookfd.
		list.findViewWithTag("1003lookfd").performClick();
		SocialPhone.waitFor(SocialPhone.toast(q.getString(2131166009, "Zhang at work")));
	}
}
