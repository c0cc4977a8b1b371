/*
 * Feedback screen that wires its submit and cancel buttons to listeners and builds a device report
 * to send with the user's text. Views, preferences and listeners are looked up again on every
 * onResume, so they exist only after the first resume. buildDeviceInfo is static and reads only
 * the given context, shared AppUrls values and Build.
 */
package com.mobile.neng.apps.activity;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.widget.Button;
import android.widget.EditText;

import com.mobile.neng.apps.R;
import com.mobile.neng.apps.config.AppUrls;
import com.mobile.neng.apps.util.prefs.PreferenceHelper;

import java.lang.reflect.Field;
import java.util.HashMap;

/**
 * 
 * 用户反馈
 *
 */
public class FeedBacksActivity extends BaseActivity{
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.feedbacks);

	}

	EditText contactEdit;

	EditText contentEdit;

	private String userPhoto;

	private PreferenceHelper prefs;
    
	private Button submitButton;
	private Button cancelButton;
	@Override
	public void onResume() {
		super.onResume();
		prefs = new PreferenceHelper(this, "USERINFO");
		submitButton = (Button)findViewById(R.id.btnfeedbacksubmit);
		cancelButton = (Button)findViewById(R.id.btnfeedbackcancel);
		contactEdit = (EditText) findViewById(R.id.txtcontact);
		contentEdit = (EditText) findViewById(R.id.txtfeedbackcontent);
		// Null when the user has no stored photo.
		userPhoto = prefs.getString("userphoto", null);
		submitButton.setOnClickListener(new FeedBackSubmitClickListener(this));
		cancelButton.setOnClickListener(new FeedBackCloseClickListener(this));
	}
	
	private Bitmap avatar = null;

	String pendingText;
	
	/**
	 * Produces "key=value" lines: nickname (or device model when blank), app version name and
	 * code, SDK level and release; then subscriber and device ids; then every declared Build
	 * field; then a dashed separator and the text itself.
	 */
	static String buildDeviceInfo(Context context, String text) {
		StringBuffer buffer = new StringBuffer();
		// If the package lookup throws, the version lines are skipped and the report continues.
		try {
			PackageManager manager = context.getPackageManager();
			PackageInfo info = manager.getPackageInfo(context.getPackageName(), PackageManager.GET_ACTIVITIES);
			if (null != info) {
				buffer.append("petName=").append( (AppUrls.nickname != null && ! "".equals(AppUrls.nickname)) ? AppUrls.nickname : android.os.Build.MODEL).append("\n");
					buffer.append("versionName=").append(info.versionName == null ? "not set" : info.versionName).append("\n");
					buffer.append("versionCode=").append(info.versionCode).append("\n");
					buffer.append("SDK_VERSION=").append(android.os.Build.VERSION.SDK_INT).append("\n");
					buffer.append("RELEASE=").append(android.os.Build.VERSION.RELEASE).append("\n");
			}
		} catch (Exception ignore) {}
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		WifiManager wm = (WifiManager)context.getSystemService(Context.WIFI_SERVICE);
		WifiInfo wfi = wm.getConnectionInfo();
		if (tm != null) {
			String serialNum = tm.getSubscriberId() != null ? tm.getSubscriberId() : "unknow";
			// When the device id is null, falls back to the Wi-Fi MAC address, then to "unknow".
			String imei = tm.getDeviceId() != null ? tm.getDeviceId() : (wfi.getMacAddress() != null ? wfi.getMacAddress() : "unknow") ;
			buffer.append("imsi").append("=").append(serialNum).append("\n");
			buffer.append("imei").append("=").append(imei).append("\n");
		}
		// Reflection reaches all declared fields of Build; get(null) works for the static ones,
		// and any field that throws is left out of the report.
		Field[] fields = Build.class.getDeclaredFields();
		for (Field field : fields) {
		    try {
		        field.setAccessible(true);
				buffer.append(field.getName() + "=").append(field.get(null)).append("\n");
		    } catch (Exception e) {}
		}
		buffer.append("----------").append("\n");
		buffer.append(text);
		return buffer.toString();
	}
	
	Handler handler = new FeedBackResultHandler(this);
	
	HashMap<String, String> extraInfo = new HashMap<String, String>();
}
