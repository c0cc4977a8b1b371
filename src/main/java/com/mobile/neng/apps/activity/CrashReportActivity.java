/*
 * Shows a feedback form with content and email fields, and builds the device report text that goes
 * with a message. onCreate inflates the layout, finds the two buttons and the two text fields,
 * pre-fills the email, and gives each button a listener built with this activity. The fields
 * without an access modifier can be reached by other classes in the same package. buildDeviceInfo
 * is static and reads only the given Context, AppUrls and android.os.Build, so it can be called
 * without an activity instance.
 */
package com.mobile.neng.apps.activity;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import com.mobile.neng.apps.R;
import com.mobile.neng.apps.config.AppUrls;
import com.mobile.neng.apps.util.prefs.PreferenceHelper;

import java.lang.reflect.Field;

public class CrashReportActivity extends BaseActivity {

	EditText	contentEdit;
	EditText	emailEdit;
	private String	userEmail;
	private Button	sendButton;
	private Button	cancelButton;

	private PreferenceHelper	preferences;

	String	message;

	/**
	 * Created with this activity during field initialisation, so it already exists when onCreate
	 * runs.
	 */
	Handler	handler	= new CrashReportResultHandler(this);

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.setContentView(R.layout.app_feedback);
		preferences = new PreferenceHelper(this, "USERINFO");
		sendButton = (Button)this.findViewById(R.id.feedback_btn_send_id);
		cancelButton = (Button)this.findViewById(R.id.feedback_btn_cancel_id);
		contentEdit = (EditText)this.findViewById(R.id.feedback_content_id);
		emailEdit = (EditText)this.findViewById(R.id.feedback_email_id);
		// Read under the "email" key of the "USERINFO" preferences; null when nothing was saved.
		userEmail = preferences.getString("email", null);

		// A non-blank AppUrls.email wins over the saved email. Whitespace-only values count as
		// blank, and when both are blank the field keeps its layout text.
		if (AppUrls.email != null && AppUrls.email.trim().equals("") == false) {
			emailEdit.setText(AppUrls.email);
		} else {
			if (userEmail != null && userEmail.trim().equals("") == false) {
				emailEdit.setText(userEmail);
			}

		}
		sendButton.setOnClickListener(new WelcomeClickListener(this));
		cancelButton.setOnClickListener(new FeedbackSubmitListener(this));
	}

	/**
	 * 构造一个包含设备信息的字符串
	 */
	static String buildDeviceInfo(final Context context, final String msg) {
		// Builds the report as key=value lines, each ending in a newline: the app and OS header,
		// then the phone ids, then every declared Build field, then a dashed separator followed by
		// msg, e.g. "versionCode=12\n...----------\n" + msg.
		StringBuffer stringBuffer = new StringBuffer();
		String versionName = "";
		int versionCode = 0;
		PackageManager packageManager = null;
		PackageInfo packageInfo = null;
		// Any exception in this block drops the whole header, but the sections after it are still
		// appended.
		try {

			packageManager = context.getPackageManager();
			packageInfo = packageManager.getPackageInfo(context.getPackageName(), 1);
			if (packageInfo != null) {
				versionName = packageInfo.versionName;
				versionCode = packageInfo.versionCode;
				// petName uses AppUrls.nickname when it is non-null and non-empty, and otherwise
				// the device model.
				stringBuffer
				        .append("petName=")
				        .append(
				                AppUrls.nickname != null && !"".equals(AppUrls.nickname) ? AppUrls.nickname
				                        : android.os.Build.MODEL)
				        .append("\n")
				        .append("versionName=")
				        .append(versionName == null ? "not set" : versionName)
				        .append("\n")
				        .append("versionCode=")
				        .append(versionCode)
				        .append("\n")
				        .append("SDK_VERSION=")
				        .append(android.os.Build.VERSION.SDK_INT)
				        .append("\n")
				        .append("RELEASE=")
				        .append(android.os.Build.VERSION.RELEASE)
				        .append("\n");
			}

		} catch (Exception e) {

		}
		TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
		WifiManager wifiManager = (WifiManager)context.getSystemService(Context.WIFI_SERVICE);
		// Read before the telephony check, but used only as the imei fallback.
		WifiInfo wifiInfo = wifiManager.getConnectionInfo();
		String imsi = "";
		String imei = "";
		// Without a telephony service, the imsi and imei lines are left out entirely.
		if (telephonyManager != null) {
			imsi = telephonyManager.getSubscriberId() == null ? "unknow" : telephonyManager.getSubscriberId();
			// Fallback order is the device id, then the Wi-Fi MAC address, then "unknow".
			imei =
			        telephonyManager.getDeviceId() == null ? (wifiInfo.getMacAddress() == null ? "unknow" : wifiInfo
			                .getMacAddress()) : telephonyManager.getDeviceId();
			stringBuffer.append("imsi=").append(imsi).append("\n").append("imei=").append(imei).append("\n");
		}

		// Static Build fields are read with get(null). A field whose access or read throws is
		// skipped silently, so the set of lines depends on the platform's Build class.
		Field[] fields = android.os.Build.class.getDeclaredFields();
		for (Field field : fields) {
			try {
				field.setAccessible(true);
				stringBuffer.append(field.getName() + "=").append(field.get(null)).append("\n");
			} catch (Exception e) {
			}
		}
		// The caller's message always comes last, after the separator line.
		stringBuffer.append("----------").append("\n").append(msg);
		return stringBuffer.toString();
	}

}
