/*
 * Reaches the register screen from the login screen a guest sees, then checks two outcomes. In
 * one, a full registration with an album avatar lands on the main screen with the avatar and
 * e-mail saved. In the other, the form refuses bad input and the server refuses an address already
 * taken.
 */
package com.mobile.neng.apps.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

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

/** Register a Neng account, with an avatar, from the login screen's register button. */
@RunWith(RobolectricTestRunner.class)
public class AccountRegisterTest {

	/**
	 * Clears the saved e-mail and login statics that a successful registration leaves, so the next
	 * test starts as a guest.
	 */
	@After
	public void forgetTheAccount() {
		AccountPhone.forget();
	}


	/**
	 * home() starts as a guest, so the avatar opens the login screen, and its register button
	 * leads to UserRegistActivity.
	 */
	private static UserRegistActivity registerScreen() throws Exception {
		UserLoginActivity login = AccountPhone.loginScreen(AccountPhone.home());
		login.findViewById(R.id.register_button_newline).performClick();
		Intent next = Shadows.shadowOf(login).getNextStartedActivity();
		assertTrue(String.valueOf(next), AccountPhone.isFor(next, UserRegistActivity.class));
		return AccountPhone.open(UserRegistActivity.class, next);
	}

	/**
	 * All three fields are set on each call, so no earlier attempt's value carries over into the
	 * next check.
	 */
	private static void fill(UserRegistActivity regist, String email, String password, String again) {
		regist.emailInput.setText(email);
		regist.passwordInput.setText(password);
		regist.confirmInput.setText(again);
	}

	@Test
	public void newUserRegistersWithAnAvatarFromTheAlbum() throws Exception {
		final UserRegistActivity regist = registerScreen();
		regist.avatarView.performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.choose_from_album_layout).performClick();
		// The album choice asks for content; answerPicture supplies the cropped picture and
		// returns the request, which the next line checks.
		Intent asked = AccountPhone.answerPicture(regist, AccountPhone.croppedPicture());
		assertEquals(Intent.ACTION_GET_CONTENT, asked.getAction());
		assertEquals("头像上传成功！", AccountPhone.toastAfter(null));
		assertTrue(regist.avatarPath.startsWith(System.getProperty("neng.baseUrl") + "/avatars/"));
		assertEquals(View.VISIBLE, regist.avatarView.getVisibility());

		// a new address (the stand-in keeps its accounts for the whole test run)
		String email = "new" + System.nanoTime() + "@example.com";
		// "secret6" has seven characters, so it passes the length check that "short" (five) fails
		// below.
		fill(regist, email, "secret6", "secret6");
		regist.findViewById(R.id.register_button_newline).performClick();
		Intent next = AccountPhone.started(regist);
		assertTrue(next + " " + ShadowToast.getTextOfLatestToast(), AccountPhone.isFor(next, MainActivity.class));
		assertEquals("您已注册成功！", ShadowToast.getTextOfLatestToast());
		// Registration hands the uploaded avatar to the session's icon path and saves the new
		// e-mail, so the next start can log in with it.
		assertEquals(regist.avatarPath, AppUrls.iconPath);
		assertEquals(email, RuntimeEnvironment.getApplication().getSharedPreferences("USERINFO", 0).getString("email", null));
	}

	@Test
	public void formErrorsAndATakenAddressAreRefused() throws Exception {
		UserRegistActivity regist = registerScreen();
		// Each fill breaks one rule and keeps the others valid, so each toast can only come from
		// the rule under test.
		fill(regist, "lee@example", "secret6", "secret6");
		regist.findViewById(R.id.register_button_newline).performClick();
		assertEquals("邮箱格式不正确！", ShadowToast.getTextOfLatestToast());
		fill(regist, "lee@example.com", "short", "short");
		regist.findViewById(R.id.register_button_newline).performClick();
		assertEquals("密码不能少于6位！", ShadowToast.getTextOfLatestToast());
		fill(regist, "lee@example.com", "secret6", "secret7");
		regist.findViewById(R.id.register_button_newline).performClick();
		assertEquals("两次输入的密码不一致！", ShadowToast.getTextOfLatestToast());
		// the stand-in answers 412 for an address already registered
		fill(regist, "lee@example.com", "secret6", "secret6");
		regist.findViewById(R.id.register_button_newline).performClick();
		assertEquals("帐号已经注册！", AccountPhone.toastAfter("两次输入的密码不一致！"));
		// A refused registration starts nothing and leaves the form open.
		assertNull(Shadows.shadowOf(regist).getNextStartedActivity());
	}
}
