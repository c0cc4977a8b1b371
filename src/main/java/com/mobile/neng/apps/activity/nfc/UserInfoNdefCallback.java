/*
 * Builds the NDEF message pushed to another phone. It fills a card with the current user's id,
 * icon path and nickname from AppUrls, serializes it through NfcHelper and wraps it in a single
 * record under an app-specific MIME type. That card type is the only class NfcHelper.deserialize
 * accepts.
 */
package com.mobile.neng.apps.activity.nfc;

import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.nfc.NfcEvent;

import com.google.nfc.data.NFCUserInfoVO;
import com.mobile.neng.apps.config.AppUrls;

final class UserInfoNdefCallback implements NfcAdapter.CreateNdefMessageCallback {
	private NfcHelper helper;

	UserInfoNdefCallback(NfcHelper helper) {
		this.helper = helper;
	}

	@Override
	public final NdefMessage createNdefMessage(NfcEvent event) {
		NFCUserInfoVO userInfo = new NFCUserInfoVO();
		userInfo.setUserId(AppUrls.userId);
		userInfo.setIconPath(AppUrls.iconPath);
		userInfo.setNickname(AppUrls.nickname);
		byte[] payload = NfcHelper.serialize(userInfo);
		NdefRecord[] records = new NdefRecord[1];
		records[0] = NfcHelper.createMimeRecord("application/com.neng.android.userinfo", payload);
		NdefMessage ndefMessage = new NdefMessage(records);
		return ndefMessage;
	}
}
