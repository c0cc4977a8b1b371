package com.mobile.neng.apps.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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

/** Job 18: after signing out, Back on the sign-in screen shows what other users are using; its button goes back to sign in. */
@RunWith(RobolectricTestRunner.class)
public class GuestShowcaseTest {

	@Test
	public void backFromSignInAfterLogoutShowsTheShowcaseWhichLeadsToSignIn() throws Exception {
		MainActivity main = SyncPhone.start("lee@example.com");
		main.findViewById(R.id.main_user_top_btn_query_friend).performClick();
		SyncPhone.idle(200);
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.logoutButton).performClick();
		Intent signIn = SyncPhone.started(main, UserLoginActivity.class);
		assertNotNull(signIn);

		UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class, signIn).setup().get();
		login.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(login.isFinishing());
		Intent showcase = SyncPhone.started(login, RegistAppSyncActivity.class);
		assertNotNull(showcase);

		final RegistAppSyncActivity guest = Robolectric.buildActivity(RegistAppSyncActivity.class, showcase).setup().get();
		SyncPhone.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				for (View v : SyncPhone.views(guest.getWindow().getDecorView())) {
					if (v.getId() == R.id.user_name && "Wang正在使用的应用程序".equals(((TextView) v).getText().toString())) {
						return true;
					}
				}
				return false;
			}
		});

		guest.findViewById(R.id.synclogin_btn).performClick();
		assertEquals(UserLoginActivity.class.getName(), shadowOf(guest).getNextStartedActivity().getComponent().getClassName());
		assertTrue(guest.isFinishing());
	}
}
