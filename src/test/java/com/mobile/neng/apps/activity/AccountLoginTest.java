/*
 * Exercises the Neng account login screen reached from the home screen. It covers a successful
 * login that is saved and signs in again automatically on the next start, refusals for empty
 * fields and a wrong password, and the forgot-password dialog. Each test drives UserLoginActivity
 * through AccountPhone helpers and checks toasts, the USERINFO preferences and AppUrls.userId.
 */
package com.mobile.neng.apps.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.mobile.neng.apps.R;
import com.mobile.neng.apps.config.AppUrls;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Log in with a Neng account from the main screen's avatar, its error answers, a forgotten password. */
@RunWith(RobolectricTestRunner.class)
public class AccountLoginTest {

	/**
	 * Clears the saved account after each test, so one test's login cannot make the next test
	 * start already signed in.
	 */
	@After
	public void forgetTheAccount() {
		AccountPhone.forget();
	}



	@Test
	public void guestLogsInFromTheMainScreenAvatar() throws Exception {
		UserLoginActivity login = AccountPhone.loginScreen(AccountPhone.home());
		AccountPhone.tapInto(login.accountInput);
		// her name has a "+" and a "%": the sign-in answers send it URL-encoded, as their readers decode it
		login.accountInput.setText("qiu@example.com");
		login.passwordInput.setText("secret");
		login.findViewById(R.id.login_button_newline).performClick();
		// Waits for the screen that the login click launches; a successful login must lead to
		// MainActivity.
		Intent next = AccountPhone.started(login);
		assertTrue(String.valueOf(next), AccountPhone.isFor(next, MainActivity.class));
		assertEquals("你已成功登录！", ShadowToast.getTextOfLatestToast());
		assertEquals("qiu@example.com", RuntimeEnvironment.getApplication().getSharedPreferences("USERINFO", 0).getString("email", null));
		assertEquals("Qiu+Ren 100%", ((TextView) AccountPhone.open(MainActivity.class, next).findViewById(R.id.main_top_user_name)).getText().toString());
		// the next start signs her in again (the welcome screen's auto-login) and shows her name
		MainActivity again = AccountPhone.home();
		assertEquals("1014", AppUrls.userId);
		assertEquals("Qiu+Ren 100%", ((TextView) again.findViewById(R.id.main_top_user_name)).getText().toString());
	}

	@Test
	public void emptyFieldsAndAWrongPasswordAreRefused() throws Exception {
		UserLoginActivity login = AccountPhone.loginScreen(AccountPhone.home());
		AccountPhone.tapInto(login.accountInput);
		login.findViewById(R.id.login_button_newline).performClick();
		// The account field is checked first, then the password, each with its own toast before
		// anything is sent.
		assertEquals(login.getString(R.string.tip_login_no_account), ShadowToast.getTextOfLatestToast());
		login.accountInput.setText("lee@example.com");
		login.findViewById(R.id.login_button_newline).performClick();
		assertEquals(login.getString(R.string.tip_login_no_password), ShadowToast.getTextOfLatestToast());
		login.passwordInput.setText("wrong-secret");
		login.findViewById(R.id.login_button_newline).performClick();
		// the stand-in answers error 415 for a wrong password
		assertEquals("用户名或密码错误！", AccountPhone.toastAfter(login.getString(R.string.tip_login_no_password)));
		// A refused login must start no activity and must leave AppUrls.userId null or empty.
		assertNull(Shadows.shadowOf(login).getNextStartedActivity());
		assertTrue(AppUrls.userId == null || AppUrls.userId.length() == 0);
	}

	@Test
	public void forgottenPasswordIsSentToAKnownAddressOnly() throws Exception {
		UserLoginActivity login = AccountPhone.loginScreen(AccountPhone.home());
		String sent = login.getString(R.string.email_binding_success);
		String unknown = login.getString(R.string.email_binding_fail11);
		askNewPassword(login, "nobody@example.com");
		// An unknown address gives the failure toast; the known address then gives the success
		// toast.
		assertEquals(unknown, AccountPhone.toastAfter(null));
		askNewPassword(login, "wang@example.com");
		assertEquals(sent, AccountPhone.toastAfter(unknown));
		// The progress dialog must no longer be showing once the answer has been handled.
		assertTrue(!login.progressDialog.isShowing());
	}

	/**
	 * Taps the forgot-password link, types the address into the dialog's view, which is cast to an
	 * EditText, and confirms with the positive button.
	 */
	private static void askNewPassword(UserLoginActivity login, String email) {
		login.findViewById(R.id.forgot_password_newline).performClick();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		((EditText) Shadows.shadowOf(dialog).getView()).setText(email);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
	}
}
