/*
 * Signs in, signs out from the popup of the top query-friend button, and follows each screen by
 * building its activity from the intent the previous one started. On the sign-in screen, Back must
 * finish it and start the showcase. The showcase is laid out until a row naming another user's
 * apps appears; Back then opens an exit dialog that cancelling closes, and the showcase's sign-in
 * button starts the sign-in screen and finishes the showcase.
 */
package com.mobile.neng.apps.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.mobile.neng.apps.R;
import com.mobile.neng.apps.activity.MainActivity;
import com.mobile.neng.apps.activity.RegistAppSyncActivity;
import com.mobile.neng.apps.activity.UserLoginActivity;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** After signing out, Back on the sign-in screen shows what other users are using; Back there asks to exit; its button goes back to sign in. */
@RunWith(RobolectricTestRunner.class)
public class GuestShowcaseTest {

	@Test
	public void backFromSignInAfterLogoutShowsTheShowcaseWhichLeadsToSignIn() throws Exception {
		MainActivity main = SyncPhone.start("lee@example.com");
		main.findViewById(R.id.main_user_top_btn_query_friend).performClick();
		SyncPhone.idle(200);
		// The logout button lives in the popup the query-friend click opened, taken as the latest
		// popup after the idle.
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.logoutButton).performClick();
		Intent signIn = SyncPhone.started(main, UserLoginActivity.class);
		assertNotNull(signIn);

		UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class, signIn).setup().get();
		// onKeyDown is called directly, so the key reaches the activity's own handler.
		login.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(login.isFinishing());
		Intent showcase = SyncPhone.started(login, RegistAppSyncActivity.class);
		assertNotNull(showcase);

		final RegistAppSyncActivity guest = Robolectric.buildActivity(RegistAppSyncActivity.class, showcase).setup().get();
		// the list is laid out again and again while its rows load
		SyncPhone.layout(guest);
		// The condition looks for a user_name view with exactly this text; relayoutUntil keeps
		// laying the list out until it holds.
		SyncPhone.relayoutUntil((android.widget.AbsListView) guest.findViewById(R.id.mainlist), new SyncPhone.Condition() {
			public boolean holds() {
				for (View v : SyncPhone.views(guest.getWindow().getDecorView())) {
					if (v.getId() == R.id.user_name && "Wang正在使用的应用程序".equals(((TextView) v).getText().toString())) {
						return true;
					}
				}
				return false;
			}
		});

		// Back asks whether to exit; cancelling keeps the showcase
		guest.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(exit.isShowing());
		assertNotNull(SyncPhone.text(exit.getWindow().getDecorView(), "Exit Neng Apps now?"));
		exit.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// Idled so the cancel's dismissal runs before isShowing is read.
		SyncPhone.idle();
		assertFalse(exit.isShowing());
		assertFalse(guest.isFinishing());

		guest.findViewById(R.id.synclogin_btn).performClick();
		// The next started activity must be the sign-in screen, and the showcase finishes itself.
		assertEquals(UserLoginActivity.class.getName(), shadowOf(guest).getNextStartedActivity().getComponent().getClassName());
		assertTrue(guest.isFinishing());
	}
}
