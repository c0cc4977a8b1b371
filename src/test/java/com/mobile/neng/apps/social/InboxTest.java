package com.mobile.neng.apps.social;

import static org.junit.Assert.assertNotNull;

import android.widget.EditText;

import com.mobile.neng.apps.R;
import com.mobile.neng.apps.activity.CurrentUserInboxActivity;
import com.mobile.neng.apps.activity.CurrentUserInfoActivity;
import com.mobile.neng.apps.activity.CurrentUserLeaveMessageActivity;
import com.mobile.neng.apps.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 35: my inbox of private messages (profile centre, messages) and the conversation it opens. */
@RunWith(RobolectricTestRunner.class)
public class InboxTest {

	@Test
	public void inboxOpensTheConversation() throws Exception {
		MainActivity lee = SocialPhone.start("lee@example.com");
		CurrentUserLeaveMessageActivity chat = ConversationTest.chat(lee, "Wang", "wang@example.com");
		SocialPhone.waitFor(SocialPhone.shows(chat, "Wang"));
		((EditText) chat.findViewById(R.id.input_comment)).setText("Race tonight?");
		chat.findViewById(R.id.send_comment).performClick();
		SocialPhone.waitFor(SocialPhone.shows(chat, "Race tonight?"));

		MainActivity wang = SocialPhone.start("wang@example.com");
		CurrentUserInfoActivity me = MyProfileTest.open(wang, "wang@example.com");
		SocialPhone.waitFor(SocialPhone.shows(me, "Tools first"));
		me.findViewById(R.id.more_message).performClick();
		CurrentUserInboxActivity inbox = SocialPhone.open(me, CurrentUserInboxActivity.class);
		SocialPhone.waitFor(SocialPhone.shows(inbox, "Race tonight?"));
		((android.view.View) SocialPhone.text(inbox.getWindow().getDecorView(), "Race tonight?").getParent()).performClick();
		CurrentUserLeaveMessageActivity reply = SocialPhone.open(inbox, CurrentUserLeaveMessageActivity.class);
		SocialPhone.waitFor(SocialPhone.shows(reply, "Race tonight?"));
		assertNotNull(reply);
	}
}
