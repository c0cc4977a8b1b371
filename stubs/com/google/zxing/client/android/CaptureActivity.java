// Stand-in for com.google.zxing.client.android.CaptureActivity, the barcode scanner screen of
// the ZXing Android client (no jar provides it). The app only starts it and reads no result;
// this screen says that no camera scanner is available.
package com.google.zxing.client.android;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class CaptureActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView text = new TextView(this);
		text.setGravity(Gravity.CENTER);
		text.setPadding(32, 32, 32, 32);
		text.setText("No camera is available here: barcode scanning is not possible.");
		setContentView(text);
	}
}
