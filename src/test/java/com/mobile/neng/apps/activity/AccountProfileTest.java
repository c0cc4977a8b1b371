package com.mobile.neng.apps.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.os.Process;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.content.Intent;

import com.mobile.neng.apps.R;
import com.mobile.neng.apps.config.AppUrls;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Complete the profile after a first sign-in, and change the avatar and the introduction from the main screen. */
@RunWith(RobolectricTestRunner.class)
public class AccountProfileTest {

	/**
	 * Clears USERINFO and the login statics, so threads left running from this test cannot log
	 * back in as its user.
	 */
	@After
	public void forgetTheAccount() {
		AccountPhone.forget();
	}



	private static String avatars() {
		return System.getProperty("neng.baseUrl") + "/avatars/";
	}

	@Test
	public void firstSignInCompletesTheProfileWithAnAvatar() throws Exception {
		// this Renren account has no Neng account yet
		assertNull(AccountPhone.seededUser(6, "200101"));
		// The null seed lookup above guarantees the first-time path, so the app goes to the
		// profile screen rather than the main screen.
		Intent next = AccountPhone.renrenSignIn("newcomer@renren.example", "newcomer1");
		assertTrue(String.valueOf(next), AccountPhone.isFor(next, UpdateUserInfoActivity.class));
		final UpdateUserInfoActivity profile = AccountPhone.open(UpdateUserInfoActivity.class, next);
		// The profile screen loads the new account in the background; a non-null nickname shows
		// that the load has finished and the fields are filled.
		assertTrue(AccountPhone.waitFor(new AccountPhone.Condition() {
			public boolean holds() {
				return profile.nickname != null;
			}
		}));

		profile.avatarView.performClick();
		// The album row leads to the picture request; answerPicture answers it and returns the
		// intent that asked for it.
		tapRow(ShadowDialog.getLatestDialog(), "From the album");
		assertEquals(Intent.ACTION_GET_CONTENT, AccountPhone.answerPicture(profile, AccountPhone.croppedPicture()).getAction());
		// Waits past the toast the screen shows on opening, so only the upload's answer can end
		// the wait.
		assertEquals("头像上传成功！", AccountPhone.toastAfter("请完善你的信息。"));
		assertTrue(profile.iconPath, profile.iconPath.startsWith(avatars()));
		// Kept to check that the save carries the uploaded avatar into the session and the
		// preferences.
		String icon = profile.iconPath;

		// a weibo account has no e-mail yet: the profile asks for one
		profile.findViewById(R.id.btn_save_profile).performClick();
		assertEquals(profile.getString(R.string.profile_email_required), ShadowToast.getTextOfLatestToast());
		profile.emailView.setText("newcomer" + System.nanoTime() + "@example.com");
		profile.findViewById(R.id.btn_save_profile).performClick();
		Intent home = AccountPhone.started(profile);
		assertTrue(home + " " + ShadowToast.getTextOfLatestToast(), AccountPhone.isFor(home, MainActivity.class));
		assertEquals("更新用户信息成功！", ShadowToast.getTextOfLatestToast());
		// The save copies the avatar into AppUrls.iconPath and the userphoto preference, the value
		// the main screen reads.
		assertEquals(icon, AppUrls.iconPath);
		assertEquals(icon, RuntimeEnvironment.getApplication().getSharedPreferences("USERINFO", 0).getString("userphoto", null));

		// his account page shows the avatar: its loader thread does not crash the app
		MainActivity main = AccountPhone.open(MainActivity.class, home);
		main.findViewById(R.id.main_top_user_icon).performClick();
		AccountPhone.idle();
		final View avatar = main.findViewById(R.id.headIcon);
		// Ends either when the avatar bitmap is set or when Robolectric records a process kill;
		// the result is not asserted, because the next two lines tell the two cases apart.
		AccountPhone.waitFor(new AccountPhone.Condition() {
			public boolean holds() {
				return ShadowProcess.wasKilled(Process.myPid()) || ReflectionHelpers.getField(avatar, "photoMap") != null;
			}
		});
		assertFalse("the app crashed", ShadowProcess.wasKilled(Process.myPid()));
		assertNotNull(ReflectionHelpers.getField(avatar, "photoMap"));
		// the frame laid over the photo is clear in the middle: the photo shows through
		AccountPhone.draw(main);
		Bitmap frame = ReflectionHelpers.getField(avatar, "photobiankuangMap");
		// Samples the centre pixel, for example (40, 40) on an 80 by 80 frame; alpha 0 means the
		// photo shows through there.
		assertEquals(0, Color.alpha(frame.getPixel(frame.getWidth() / 2, frame.getHeight() / 2)));
	}

	@Test
	public void aWrongOldPasswordIsRefusedByTheServer() throws Exception {
		assertNull(AccountPhone.seededUser(6, "200102"));
		Intent next = AccountPhone.renrenSignIn("newcomer2@renren.example", "newcomer2");
		final UpdateUserInfoActivity profile = AccountPhone.open(UpdateUserInfoActivity.class, next);
		assertTrue(AccountPhone.waitFor(new AccountPhone.Condition() {
			public boolean holds() {
				return profile.nickname != null;
			}
		}));
		// In this screen the birthday row opens the password dialog, with fields for the old
		// password, the new one and its confirmation.
		profile.findViewById(R.id.lb_birthday_layout).performClick();
		AlertDialog tooShort = (AlertDialog) ShadowDialog.getLatestDialog();
		((EditText) tooShort.findViewById(R.id.old_psw_edit)).setText("not-her-password");
		((EditText) tooShort.findViewById(R.id.new_psw_edit)).setText("abc");
		tooShort.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		// a new password that the dialog refuses is not shown in the password row
		assertEquals("", profile.birthdayValueView.getText().toString());
		// Clears the toasts the refused dialog raised, so the later wait can only end on the
		// server's answer to the save.
		ShadowToast.reset();
		profile.findViewById(R.id.lb_birthday_layout).performClick();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.old_psw_edit)).setText("not-her-password");
		((EditText) dialog.findViewById(R.id.new_psw_edit)).setText("secret9");
		((EditText) dialog.findViewById(R.id.confirom_edit)).setText("secret9");
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		// The accepted new password is held on the activity until the save sends it with the old
		// one.
		assertEquals("secret9", profile.newPassword);
		profile.emailView.setText("newcomer" + System.nanoTime() + "@example.com");
		profile.findViewById(R.id.btn_save_profile).performClick();
		// the stand-in answers 410: the old password is not the account's
		assertEquals("原始密码不正确！", AccountPhone.toastAfter("请完善你的信息。"));
		// A refused save starts no activity and leaves the profile open, so the user can correct
		// the old password.
		assertNull(Shadows.shadowOf(profile).getNextStartedActivity());
		assertFalse(profile.isFinishing());
	}

	@Test
	public void loggedInUserChangesTheAvatarAndIntroductionOnTheMainScreen() throws Exception {
		MainActivity main = AccountPhone.homeAs("zhang@example.com", "secret");
		// the first tap opens the profile page (state 114), the second offers a new avatar there
		main.findViewById(R.id.main_top_user_icon).performClick();
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		main.findViewById(R.id.main_top_user_icon).performClick();
		tapRow(ShadowDialog.getLatestDialog(), "From the album");
		AccountPhone.answerPicture(main, AccountPhone.croppedPicture());
		// Passing null accepts any first toast, since this test has raised none before.
		assertEquals("头像上传成功！", AccountPhone.toastAfter(null));
		assertTrue(AppUrls.iconPath, AppUrls.iconPath.startsWith(avatars()));

		// the introduction row opens an editor holding the introduction; saving sends the new one
		main.findViewById(R.id.tv_signature).performClick();
		AlertDialog intro = (AlertDialog) ShadowDialog.getLatestDialog();
		EditText text = (EditText) intro.findViewById(R.id.modify_user_signature);
		// The editor starts out holding the row's current text, so an unchanged save would send
		// the same introduction back.
		assertEquals(((TextView) main.findViewById(R.id.tv_signature)).getText().toString(), text.getText().toString());
		text.setText("Plays chess on Sundays");
		intro.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Waits past the upload toast left over from the avatar step.
		assertEquals("更新简介成功！", AccountPhone.toastAfter("头像上传成功！"));
		assertEquals("Plays chess on Sundays", ((TextView) main.findViewById(R.id.tv_signature)).getText().toString());
	}

	/** Taps the dialog's row that shows the label, once the row is on the screen. */
	private static void tapRow(Dialog dialog, String label) {
		// Lets pending work run so the dialog's rows are laid out before onScreen is checked.
		AccountPhone.idle();
		// The label's parent is the clickable row; a tap on the text alone would not take the
		// row's action.
		TextView text = AccountPhone.text(dialog.getWindow().getDecorView(), label);
		assertTrue(label, AccountPhone.onScreen(text));
		((View) text.getParent()).performClick();
	}
}
