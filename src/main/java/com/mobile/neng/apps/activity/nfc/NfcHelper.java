/*
 * Shares the user's card between phones over NFC. The constructor checks once per process whether
 * NFC is usable and caches the answer in AppUrls.nfcState. When NFC is usable, it registers
 * UserInfoNdefCallback to build the outgoing message and NdefPushCompleteListener for finished
 * pushes, both on the given activity. The static helpers turn an object into bytes and back with
 * Java serialization, and wrap bytes in a MIME-typed NDEF record.
 */
package com.mobile.neng.apps.activity.nfc;

import android.app.Activity;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.os.Build;

import com.google.nfc.data.NFCUserInfoVO;
import com.mobile.neng.apps.config.AppUrls;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.nio.charset.Charset;

public final class NfcHelper {
	private Activity activity;
	private NfcAdapter.CreateNdefMessageCallback createCallback;
	/**
	 * Stays false unless the cached state is 1, and no callbacks are registered in that case.
	 */
	private boolean enabled = false;
	private NfcAdapter nfcAdapter;
	private NfcAdapter.OnNdefPushCompleteCallback pushCompleteCallback;

	private static NfcHelper instance = null;

	public NfcHelper(Activity activity) {
		// -1: not checked yet; 1: NFC available and enabled; 0: otherwise
		if (AppUrls.nfcState == -1) {
			boolean supportNFC = false;
			// Devices below API level 14, or without an enabled adapter, count as unsupported.
			if (Integer.parseInt(Build.VERSION.SDK) >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
				NfcAdapter nfcAdapter = NfcAdapter.getDefaultAdapter(activity);
				if (nfcAdapter != null && nfcAdapter.isEnabled()) {
					supportNFC = true;
				}
			}
			if (!supportNFC) {
				AppUrls.nfcState = 0;
			} else {
				AppUrls.nfcState = 1;
			}
		}
		// Any state other than 1, including 0, takes the default branch.
		switch (AppUrls.nfcState) {
		default:
			enabled = false;
			break;
		case 1:
			enabled = true;
			this.activity = activity;
			nfcAdapter = NfcAdapter.getDefaultAdapter(activity);
			createCallback = new UserInfoNdefCallback(this);
			pushCompleteCallback = new NdefPushCompleteListener(this);
			nfcAdapter.setNdefPushMessageCallback(createCallback, activity);
			nfcAdapter.setOnNdefPushCompleteCallback(pushCompleteCallback, activity);
			break;
		}
	}

	public static NdefRecord createMimeRecord(String mimeType, byte[] payload) {
		byte[] typeBytes = mimeType.getBytes(Charset.forName("US-ASCII"));
		byte[] emptyId = new byte[0];
		// Type 2 is NdefRecord.TNF_MIME_MEDIA. The type field holds the MIME string as ASCII
		// bytes, and the record id is left empty.
		return new NdefRecord((short) 2, typeBytes, emptyId, payload);
	}

	/**
	 * Returns null when the bytes can't be read or contain a class that is not the card type.
	 */
	public static Object deserialize(byte[] data) {
		ByteArrayInputStream byteInput = new ByteArrayInputStream(data);
		Object result = null;
		try {
			// Only a friend card is read; any other class in the stream is refused before it is built.
			ObjectInputStream objectInput = new ObjectInputStream(byteInput) {
				@Override
				protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
					if (!NFCUserInfoVO.class.getName().equals(desc.getName())) {
						throw new InvalidClassException(desc.getName(), "not a friend card");
					}
					return super.resolveClass(desc);
				}
			};
			result = objectInput.readObject();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Returns null if writing fails, so the caller never gets partial bytes.
	 */
	public static byte[] serialize(Object object) {
		ByteArrayOutputStream byteOutput = new ByteArrayOutputStream();
		byte[] bytes = null;
		try {
			new ObjectOutputStream(byteOutput).writeObject(object);
			bytes = byteOutput.toByteArray();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return bytes;
	}
}
