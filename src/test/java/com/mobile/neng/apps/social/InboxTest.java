/*
 * Robolectric test of a message round trip between two accounts in one run. Lee writes to Wang
 * from Wang's profile, and Wang replies from his inbox. Lee's inbox then shows the reply as the
 * conversation's line. conversation() walks from the profile centre through the inbox to the row.
 * The final check reads the backend's message list and requires the reply to go from 1002 to 1001.
 */
package com.mobile.neng.apps.social;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.mobile.neng.apps.R;
import com.mobile.neng.apps.activity.CurrentUserInboxActivity;
import com.mobile.neng.apps.activity.CurrentUserInfoActivity;
import com.mobile.neng.apps.activity.CurrentUserLeaveMessageActivity;
import com.mobile.neng.apps.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** My inbox of private messages (profile centre, messages) and the conversation it opens. */
@RunWith(RobolectricTestRunner.class)
public class InboxTest {

	/** From the profile centre's messages row, opens the inbox's conversation whose row shows the text. */
	private static CurrentUserLeaveMessageActivity conversation(MainActivity main, String email, String profile, String text) throws Exception {
		// profile is text expected on the profile centre. Waiting for it makes sure the messages
		// row is tapped after loading.
		CurrentUserInfoActivity me = MyProfileTest.open(main, email);
		SocialPhone.waitFor(SocialPhone.shows(me, profile));
		me.findViewById(R.id.more_message).performClick();
		CurrentUserInboxActivity inbox = SocialPhone.open(me, CurrentUserInboxActivity.class);
		SocialPhone.waitFor(SocialPhone.shows(inbox, text));
		((android.view.View) SocialPhone.text(inbox.getWindow().getDecorView(), text).getParent()).performClick();
		CurrentUserLeaveMessageActivity chat = SocialPhone.open(inbox, CurrentUserLeaveMessageActivity.class);
		SocialPhone.waitFor(SocialPhone.shows(chat, text));
		return chat;
	}

	@Test
	public void aReplyFromTheInboxReachesTheSender() throws Exception {
		MainActivity lee = SocialPhone.start("lee@example.com");
		// Reuses ConversationTest.chat to open Lee's conversation with Wang.
		CurrentUserLeaveMessageActivity chat = ConversationTest.chat(lee, "Wang", "wang@example.com");
		SocialPhone.waitFor(SocialPhone.shows(chat, "Wang"));
		((EditText) chat.findViewById(R.id.input_comment)).setText("Race tonight?");
		chat.findViewById(R.id.send_comment).performClick();
		SocialPhone.waitFor(SocialPhone.shows(chat, "Race tonight?"));

		// A fresh start as Wang. His profile text and Lee's message identify the inbox row to
		// open.
		CurrentUserLeaveMessageActivity reply = conversation(SocialPhone.start("wang@example.com"), "wang@example.com", "Tools first", "Race tonight?");
		((EditText) reply.findViewById(R.id.input_comment)).setText("At eight, bring the car");
		reply.findViewById(R.id.send_comment).performClick();
		SocialPhone.waitFor(SocialPhone.shows(reply, "At eight, bring the car"));

		// Lee's inbox shows Wang's reply as the conversation's last line, and the conversation holds it
		conversation(SocialPhone.start("lee@example.com"), "lee@example.com", "I like games", "At eight, bring the car");
		// Holds the sender and receiver ids, joined by >, of the message whose content matches. It
		// stays null if there is none.
		String found = null;
		// Fetches the message list for user 1002 straight from the backend and walks its
		// contentResults array.
		for (com.google.gson.JsonElement m : com.google.gson.JsonParser.parseString(SocialPhone.backend(com.mobile.neng.apps.config.AppUrls.userMsgContentUrl, "user-id", "1002")).getAsJsonObject()
				.getAsJsonArray("contentResults")) {
			if ("At eight, bring the car".equals(m.getAsJsonObject().get("content").getAsString())) {
				found = m.getAsJsonObject().get("fromUserId").getAsString() + ">" + m.getAsJsonObject().get("toUserId").getAsString();
			}
		}
		// The ids 1002 and 1001 are Wang and Lee, as tagged in the other tests. This order shows
		// the reply went from Wang to Lee.
		assertEquals("1002>1001", found);
	}
}
