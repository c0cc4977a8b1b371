/*
 * Opens feedback from the settings screen and submits once with txtcontact empty, checking that
 * the contact-required toast shows and the screen stays open. It then fills txtcontact and checks
 * that the sent toast shows and the screen finishes.
 */
package com.mobile.neng.apps.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import com.mobile.neng.apps.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = { SoundFilePlayer.class, SoundFile.class })
public class FeedbackTest {

	@Test
	public void feedbackFromTheSettingsIsSentAndAnEmptyTextIsAskedFor() throws Exception {
		SupportPhone.downloadService();
		MainActivity main = SupportPhone.startMain(null);
		SettingPreferenceActivity settings = Robolectric
				.buildActivity(SettingPreferenceActivity.class, SupportPhone.menu(main, R.id.menu_settings)).setup().get();
		SupportPhone.tap(settings, "settings_feedbacks");
		// The settings item starts FeedBacksActivity, and that intent is used to build the screen.
		Intent intent = SupportPhone.started(settings);
		assertEquals(FeedBacksActivity.class.getName(), intent.getComponent().getClassName());
		final FeedBacksActivity feedback = Robolectric.buildActivity(FeedBacksActivity.class, intent).setup().get();

		// the email alone: the text is asked for, nothing is sent
		((EditText) feedback.findViewById(R.id.txtfeedbackcontent)).setText("lee@example.com");
		feedback.findViewById(R.id.btnfeedbacksubmit).performClick();
		SupportPhone.idle();
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.feedback_contact_required), ShadowToast.getTextOfLatestToast());
		assertFalse(feedback.isFinishing());

		// Clearing the toast record keeps the earlier refusal from satisfying the wait below.
		ShadowToast.reset();
		((EditText) feedback.findViewById(R.id.txtcontact)).setText("The search finds nothing for chess");
		feedback.findViewById(R.id.btnfeedbacksubmit).performClick();
		// Sending completes asynchronously, so the test waits for any toast before checking which
		// one it is.
		assertTrue(SupportPhone.waitFor(new SupportPhone.Condition() {
			public boolean holds() {
				return ShadowToast.getTextOfLatestToast() != null;
			}
		}));
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.feedback_sent), ShadowToast.getTextOfLatestToast());
		assertTrue(feedback.isFinishing());
	}
}
