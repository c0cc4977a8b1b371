package com.mobile.neng.apps.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.mobile.neng.apps.R;
import com.mobile.neng.apps.activity.CurrentUserInfoActivity;
import com.mobile.neng.apps.activity.MainActivity;
import com.mobile.neng.apps.activity.QueryFriendActivity;
import com.mobile.neng.apps.api.FriendRequests;
import com.mobile.neng.apps.components.ViewFlow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The profile centre's contacts row opens the query-friend screen, whose weibo list asks for the Sina account, lists the friends followed there and invites one by a status. */
@RunWith(RobolectricTestRunner.class)
public class QueryFriendTest {

	@Test
	public void contactsRowOpensTheWeiboFriendList() throws Exception {
		MainActivity lee = SocialPhone.start("lee@example.com");
		CurrentUserInfoActivity me = MyProfileTest.open(lee, "lee@example.com");
		me.findViewById(R.id.contacts_layout).performClick();
		QueryFriendActivity query = SocialPhone.open(me, QueryFriendActivity.class);
		SocialPhone.layout(query);
		ViewFlow flow = (ViewFlow) query.findViewById(R.id.viewflow);
		ListView list = (ListView) flow.getChildAt(0);
		assertTrue(list.isShown());
		assertEquals(1, list.getAdapter().getCount());
		// no Sina account bound yet: the list asks for one
		AlertDialog login = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(login.isShowing());
		((EditText) login.findViewById(R.id.account)).setText("alice@sina.example");
		((EditText) login.findViewById(R.id.password)).setText("alice123");
		login.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// signed in: the people she follows on Sina; Bob is Ma on Neng (a friend to add), Carol is not (to invite)
		SocialPhone.waitFor(SocialPhone.shows(query, "Carol"));
		TextView carol = button(list, "Carol");
		assertEquals("邀请好友", carol.getText().toString());
		carol.performClick();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// the invite is posted as a status on the Sina stand-in, which answers it
		SocialPhone.waitFor(SocialPhone.toast("发送成功！"));
		TextView ma = button(list, "Ma");
		assertEquals("添加好友", ma.getText().toString());
		ma.performClick();
		// the group to put him in, then the request goes to the backend (WeiboShareThread)
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Ma has not answered yet: the request waits (the code's toast for any answer but "friends now")
		SocialPhone.waitFor(SocialPhone.toast("已添加到我的好友！"));
		assertEquals("waitReple", FriendRequests.addFriend(query, "1008", "1", 0));
	}

	@Test
	public void weiboListShowsTheLastFollowedPerson() throws Exception {
		MainActivity lee = SocialPhone.start("lee@example.com");
		CurrentUserInfoActivity me = MyProfileTest.open(lee, "lee@example.com");
		me.findViewById(R.id.contacts_layout).performClick();
		QueryFriendActivity query = SocialPhone.open(me, QueryFriendActivity.class);
		SocialPhone.layout(query);
		ListView list = (ListView) ((ViewFlow) query.findViewById(R.id.viewflow)).getChildAt(0);
		AlertDialog login = (AlertDialog) ShadowDialog.getLatestDialog();
		((EditText) login.findViewById(R.id.account)).setText("bob@sina.example");
		((EditText) login.findViewById(R.id.password)).setText("bob123");
		login.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Bob follows Alice and then the Neng account on Sina: both rows are there, the last one too
		SocialPhone.waitFor(SocialPhone.shows(query, "Alice"));
		assertEquals("邀请好友", button(list, "Alice").getText().toString());
		assertEquals("邀请好友", button(list, "能助手").getText().toString());
	}

	/** The add/invite button of the row that shows the name. */
	static TextView button(ListView list, String name) {
		for (int i = 0; i < list.getChildCount(); i++) {
			if (SocialPhone.text(list.getChildAt(i), name) != null) {
				return (TextView) list.getChildAt(i).findViewById(R.id.main_weibo_user_yaoqing);
			}
		}
		throw new AssertionError("no row shows " + name);
	}
}
