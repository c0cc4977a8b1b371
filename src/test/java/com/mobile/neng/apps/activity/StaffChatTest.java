/*
 * Follows a signed-in user from the profile centre through the inbox into the staff chat, then
 * sends, checks and deletes messages in LeaveMessageToNengActivity. The NengMessageAdapter behind
 * the chat list holds the conversation. Its items are null until the first fetch, and with no
 * conversation they hold one welcome entry. Each sent message adds two entries: the user's line
 * and a reply from "neng". Steps that depend on the server poll the adapter or the latest toast
 * with SupportPhone.waitFor.
 */
package com.mobile.neng.apps.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.mobile.neng.apps.R;
import com.mobile.neng.apps.config.AppUrls;
import com.mobile.neng.apps.social.MyProfileTest;
import com.mobile.neng.apps.vo.UserMsgContent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StaffChatTest {

	@Test
	public void theStaffRowOfTheInboxOpensTheChatWhereMessagesAreSentAndDeleted() throws Exception {
		// the profile centre's messages row opens the inbox; its "Neng team" row opens the chat
		MainActivity main = SupportPhone.start("zhang@example.com");
		CurrentUserInfoActivity me = MyProfileTest.open(main, "zhang@example.com");
		// Waits until the profile screen shows its loaded text before its messages row is used.
		SupportPhone.waitFor(SupportPhone.shows(me, "Chess!"));
		me.findViewById(R.id.more_message).performClick();
		CurrentUserInboxActivity inbox = SupportPhone.open(me, CurrentUserInboxActivity.class);
		SupportPhone.waitFor(SupportPhone.shows(inbox, "Neng team"));
		((View) SupportPhone.text(inbox.getWindow().getDecorView(), "Neng team").getParent()).performClick();
		Intent intent = SupportPhone.started(inbox, LeaveMessageToNengActivity.class);

		final LeaveMessageToNengActivity chat = Robolectric.buildActivity(LeaveMessageToNengActivity.class, intent).setup().get();
		final NengMessageAdapter messages = (NengMessageAdapter) chat.messageList.getAdapter();
		assertTrue(SupportPhone.waitFor(new SupportPhone.Condition() {
			public boolean holds() {
				return messages.getItems() != null;
			}
		}));
		// no conversation yet: the welcome line
		assertEquals(1, messages.getItems().size());

		// an empty message is not sent
		chat.findViewById(R.id.btnSendMsg).performClick();
		// This toast is checked without waiting: the empty-text check fires at once, before any
		// request.
		assertEquals("请填写留言信息！", ShadowToast.getTextOfLatestToast());

		// two messages sent within one second both show: the fetch after the second asks from the first one's second
		while (System.currentTimeMillis() % 1000 > 100) {
			Thread.sleep(5);
		}
		((EditText) chat.findViewById(R.id.nengMsgContent)).setText("How do I move apps to the SD card?");
		chat.findViewById(R.id.btnSendMsg).performClick();
		assertTrue(SupportPhone.waitFor(new SupportPhone.Condition() {
			public boolean holds() {
				return messages.getItems().size() == 3;
			}
		}));
		((EditText) chat.findViewById(R.id.nengMsgContent)).setText("And the sound?");
		chat.findViewById(R.id.btnSendMsg).performClick();
		assertTrue(SupportPhone.waitFor(new SupportPhone.Condition() {
			public boolean holds() {
				return messages.getItems().size() == 5;
			}
		}));
		// Index 0 is the welcome entry; the user's two messages sit at 1 and 3, each followed by a
		// reply.
		UserMsgContent mine = messages.getItems().get(1);
		assertEquals("How do I move apps to the SD card?", mine.getContent());
		assertEquals(AppUrls.userId, mine.getFromUserId());
		assertEquals("neng", messages.getItems().get(2).getFromUserId());
		assertEquals("And the sound?", messages.getItems().get(3).getContent());
		assertEquals("neng", messages.getItems().get(4).getFromUserId());

		// long press on my message, confirm: it is deleted
		View row = messages.getView(1, null, chat.messageList);
		assertEquals(View.VISIBLE, row.findViewById(R.id.other_send).getVisibility());
		row.findViewById(R.id.other_send).performLongClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		assertTrue(SupportPhone.waitFor(new SupportPhone.Condition() {
			public boolean holds() {
				return messages.getItems().size() == 4;
			}
		}));
		assertEquals("删除消息成功！", ShadowToast.getTextOfLatestToast());
		// With the user's message gone, the reply that followed it moves up to index 1.
		assertEquals("neng", messages.getItems().get(1).getFromUserId());
	}
}
