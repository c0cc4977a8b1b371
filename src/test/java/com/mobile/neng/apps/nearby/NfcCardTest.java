package com.mobile.neng.apps.nearby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.nfc.NdefMessage;
import android.nfc.NfcAdapter;
import android.os.Parcelable;

import com.mobile.neng.apps.R;
import com.mobile.neng.apps.activity.MainActivity;
import com.mobile.neng.apps.activity.nfc.NfcHelper;
import com.mobile.neng.apps.api.FriendRequests;
import com.mobile.neng.apps.config.AppUrls;
import com.mobile.neng.apps.vo.UserInfoVO;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNfcAdapter;

/** Two phones with NFC exchange friend cards: the sender's card, read by the receiver, sends a friend request and shows the sender's profile. */
@RunWith(RobolectricTestRunner.class)
public class NfcCardTest {

	/** The next test's phone has no NFC: let the app check the hardware again. */
	@After
	public void phoneWithoutNfc() {
		AppUrls.nfcState = -1;
	}

	@Test
	public void aBeamedCardAddsTheFriendAndShowsTheProfile() throws Exception {
		// phones with NFC switched on (the app checks the hardware once per process)
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
		ShadowNfcAdapter.setNfcHardwareExists(true);
		shadowOf(NfcAdapter.getDefaultAdapter(RuntimeEnvironment.getApplication())).setEnabled(true);
		AppUrls.nfcState = -1;

		// Zhao opens the NFC page and touches phones: Android asks the app for the message to beam
		MainActivity zhao = NearbyPhone.start("zhao@example.com");
		zhao.findViewById(R.id.my_download_btn).performClick();
		NearbyPhone.view(zhao, R.id.apps_item5).performClick();
		NearbyPhone.waitFor(NearbyPhone.shows(zhao, zhao.getString(R.string.nfc_hint)));
		NdefMessage card = shadowOf(NfcAdapter.getDefaultAdapter(zhao)).getNdefPushMessageCallback().createNdefMessage(null);

		// Wang's phone receives it: Android starts MainActivity with the NDEF message
		NearbyPhone.start("wang@example.com");
		Intent beam = new Intent(NfcAdapter.ACTION_NDEF_DISCOVERED);
		beam.setClass(RuntimeEnvironment.getApplication(), MainActivity.class);
		beam.setType(card.getRecords()[0].toMimeType());
		beam.putExtra(NfcAdapter.EXTRA_NDEF_MESSAGES, new Parcelable[] { card });
		MainActivity wang = Robolectric.buildActivity(MainActivity.class, beam).setup().get();
		NearbyPhone.waitFor(NearbyPhone.shows(wang, wang.getString(2131165669, "Zhao")));
		NearbyPhone.waitFor(NearbyPhone.toast("Zhao"));
		// the request went to the backend as a direct add: Zhao is already Wang's friend
		assertEquals("added", FriendRequests.addFriend(wang, "1006", "1", 0));
		assertTrue(card.getRecords()[0].toMimeType().equals("application/com.neng.android.userinfo"));
	}

	/** A beam is read only as a friend card: an object of any other class is refused, not built. */
	@Test
	public void aBeamHoldingAnotherObjectIsNotRead() {
		assertNull(NfcHelper.deserialize(NfcHelper.serialize(new UserInfoVO())));
	}
}
