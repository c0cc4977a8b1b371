/*
 * Robolectric test of the conversation screen reached from a friend's profile through its greet
 * button. chat() is the shared route, which InboxTest also uses. The test checks the empty-input
 * toast and sends two messages. It then deletes the first by long-click and confirm, and checks
 * the message is gone after idling and laying out again.
 */
package com.mobile.neng.apps.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.ListView;

import com.mobile.neng.apps.R;
import com.mobile.neng.apps.activity.CurrentUserLeaveMessageActivity;
import com.mobile.neng.apps.activity.MainActivity;
import com.mobile.neng.apps.activity.OtherUserInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A conversation with a friend, from his profile's greet button: send, then delete a message. */
@RunWith(RobolectricTestRunner.class)
public class ConversationTest {

	/**
	 * Goes through OtherUserTest.openFriend, then waits for the friend's e-mail so the profile has
	 * loaded before greeting. It returns the activity started by the greet click.
	 */
	static CurrentUserLeaveMessageActivity chat(MainActivity main, String friend, String email) throws Exception {
		OtherUserInfoActivity other = OtherUserTest.openFriend(main, friend);
		SocialPhone.waitFor(SocialPhone.shows(other, email));
		other.findViewById(R.id.btn_greet).performClick();
		return SocialPhone.open(other, CurrentUserLeaveMessageActivity.class);
	}

	@Test
	public void sendAndDeleteAMessage() throws Exception {
		MainActivity zhang = SocialPhone.start("zhang@example.com");
		CurrentUserLeaveMessageActivity chat = chat(zhang, "Lee", "lee@example.com");
		SocialPhone.waitFor(SocialPhone.shows(chat, "你已经添加了Lee"));
		chat.findViewById(R.id.send_comment).performClick();
		// An empty message is rejected at once, so the latest toast is read without waiting.
		assertEquals("请填写留言信息！", ShadowToast.getTextOfLatestToast());
		// two messages sent within one second both show: the fetch after the second asks from the first one's second
		while (System.currentTimeMillis() % 1000 > 100) {
			// Sleeps in 5 ms steps until at most 100 ms of the current second have passed, so both
			// sends below start early in the same second.
			Thread.sleep(5);
		}
		((EditText) chat.findViewById(R.id.input_comment)).setText("Hello Lee");
		chat.findViewById(R.id.send_comment).performClick();
		SocialPhone.waitFor(SocialPhone.shows(chat, "Hello Lee"));
		((EditText) chat.findViewById(R.id.input_comment)).setText("Still there?");
		chat.findViewById(R.id.send_comment).performClick();
		SocialPhone.waitFor(SocialPhone.shows(chat, "Still there?"));
		ListView list = (ListView) chat.findViewById(R.id.message_list);
		((android.view.View) SocialPhone.text(list, "Hello Lee").getParent()).performLongClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Gives the delete request time to finish. The relayout then rebuilds the list's rows
		// before the check.
		SocialPhone.idle(1500);
		SocialPhone.layout(chat);
		// SocialPhone.text returns null when no row shows the deleted message.
		assertNull(SocialPhone.text(list, "Hello Lee"));
	}
}
