/*
 * Receives the platform's notice that an NDEF push has finished; NfcHelper registers it for its
 * activity.
 */
package com.mobile.neng.apps.activity.nfc;

import android.nfc.NfcAdapter;
import android.nfc.NfcEvent;

final class NdefPushCompleteListener implements
		NfcAdapter.OnNdefPushCompleteCallback {
	private NfcHelper helper;

	NdefPushCompleteListener(NfcHelper helper) {
		this.helper = helper;
	}

	@Override
	public final void onNdefPushComplete(NfcEvent event) {

	}
}
