package com.mobile.neng.apps.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.mobile.neng.apps.R;
import com.mobile.neng.apps.config.AppUrls;
import com.mobile.neng.apps.vo.UserMsgContent;
import com.mobile.neng.apps.vo.UserMsgInfo;

import java.util.List;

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
		MainActivity main = SupportPhone.startMain("zhang@example.com");
		// the inbox's messages page, as the profile's message button opens it
		CurrentUserInboxActivity.start(main, AppUrls.avatarUrlValue, "", "Zhang", 1);
		final CurrentUserInboxActivity inbox = Robolectric.buildActivity(CurrentUserInboxActivity.class, SupportPhone.started(main)).setup().get();
		assertTrue(SupportPhone.waitFor(new SupportPhone.Condition() {
			public boolean holds() {
				return inbox.messageAdapter.getItems() != null;
			}
		}));
		List<UserMsgInfo> rows = inbox.messageAdapter.getItems();
		assertEquals("2", rows.get(0).getType());
		inbox.messageAdapter.getView(0, null, inbox.userListView).performClick();
		Intent intent = SupportPhone.started(inbox);
		assertEquals(LeaveMessageToNengActivity.class.getName(), intent.getComponent().getClassName());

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
		assertEquals("请填写留言信息！", ShadowToast.getTextOfLatestToast());

		((EditText) chat.findViewById(R.id.nengMsgContent)).setText("How do I move apps to the SD card?");
		chat.findViewById(R.id.btnSendMsg).performClick();
		assertTrue(SupportPhone.waitFor(new SupportPhone.Condition() {
			public boolean holds() {
				return messages.getItems().size() == 3;
			}
		}));
		UserMsgContent mine = messages.getItems().get(1);
		assertEquals("How do I move apps to the SD card?", mine.getContent());
		assertEquals(AppUrls.avatarUrlValue, mine.getFromUserId());
		assertEquals("neng", messages.getItems().get(2).getFromUserId());

		// long press on my message, confirm: it is deleted
		View row = messages.getView(1, null, chat.messageList);
		assertEquals(View.VISIBLE, row.findViewById(R.id.other_send).getVisibility());
		row.findViewById(R.id.other_send).performLongClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		assertTrue(SupportPhone.waitFor(new SupportPhone.Condition() {
			public boolean holds() {
				return messages.getItems().size() == 2;
			}
		}));
		assertEquals("删除消息成功！", ShadowToast.getTextOfLatestToast());
		assertEquals("neng", messages.getItems().get(1).getFromUserId());
	}
}
