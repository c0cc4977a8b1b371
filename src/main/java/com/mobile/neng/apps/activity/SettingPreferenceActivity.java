/*
 * Settings screen built from a preference XML, backed by three PreferenceHelper stores: the
 * default one, "USERINFO" and "neng_config". onCreate seeds missing sync and update keys, maps the
 * two float-view flags in "neng_config" onto the list value, and attaches listener objects to the
 * preferences. updateFloatService starts or stops FloatService from those same flags. The download
 * service is bound in each onStart, and onStop unbinds it only when bound is set.
 */
package com.mobile.neng.apps.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.widget.CheckBox;

import com.mobile.neng.apps.R;
import com.mobile.neng.apps.service.FloatService;
import com.mobile.neng.apps.service.NengApkDownloadService;
import com.mobile.neng.apps.util.prefs.PreferenceHelper;

import java.io.File;

public class SettingPreferenceActivity extends PreferenceActivity {
	private PreferenceHelper defaultPrefs;
	PreferenceHelper configPrefs;
	
	PreferenceHelper userPrefs;

	boolean bound = false;

	int syncCountValue = 1;

	int updateCountValue = 1;

	private int requestCodeA = 7;

	WifiManager wifiManager;
	NengApkDownloadService downloadService;

	CheckBox wifiCheckBox;
	CheckBox autoCheckBox;
	CheckBox floatCheckBox;
	CheckBox onlyHomeCheckBox;
	CheckBox syncCheckBox;

	/** 内容过滤级别对话框中的五个选项 */
	CheckBox firstLevelBox;
	CheckBox secondLevelBox;
	CheckBox thirdLevelBox;
	CheckBox fourthLevelBox;
	CheckBox fifthLevelBox;

	/** 选定的内容过滤级别、语言代码及设置结果 */
	int contentLevel = 4;
	int languageCode = 1;
	String result;

	private int requestCodeB = 8;

	Context context = this;

	String currentPath;
	AlertDialog dialog;
	CheckBoxPreference soundBackupPref;
	CheckBoxPreference soundUpdatePref;
	CheckBoxPreference soundDownloadPref;

	Handler handler = new ContentLevelHandler(this);

	private ServiceConnection serviceConnection = new SettingServiceConnection(this);

	/**
	 * Recurses into subdirectories and deletes only files: for path/a.txt and path/sub/b.txt both
	 * files go, while path and sub remain. A path that does not exist is ignored.
	 */
	private void deleteRecursively(String path) {
		File file = new File(path);
		if (file.exists()) {
			for (File childFile : file.listFiles()) {
				if (childFile != null && childFile.isDirectory()) {
					deleteRecursively(childFile.getAbsolutePath());
				} else
					childFile.delete();
			}
		}
	}

	/**
	 * Clears the cache: deletes everything below path (SettingUpdateThread).
	 */
	static void update(SettingPreferenceActivity activity, String path) {
		activity.deleteRecursively(path);
	}

	/**
	 * The context argument only builds the intent; starting and stopping go through this activity.
	 * The only-home flag is passed as an extra only when the float view is shown.
	 */
	public final void updateFloatService(Context context) {

		boolean settings_is_show_float = configPrefs.getBoolean("settings_is_show_float", true);
		boolean onlyHomeShowFloatView = configPrefs.getBoolean("settings_is_only_home_show_float_view", false);
		Intent service = new Intent(context, FloatService.class);
		
		if (settings_is_show_float) {
			service.putExtra("onlyHomeShowFloatView", onlyHomeShowFloatView);
			startService(service);
		} else {
			stopService(service);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		addPreferencesFromResource(R.xml.setting_preference);
		userPrefs = new PreferenceHelper(this, "USERINFO");
		defaultPrefs = new PreferenceHelper(this);
		configPrefs = new PreferenceHelper(this, "neng_config");
		wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);

		// Each default is written only when its key is absent, so values the user has chosen are
		// never overwritten.
		if (!defaultPrefs.contains("settings_sync_auto")) {
			defaultPrefs.putBoolean("settings_sync_auto", false);
		}
		if (!defaultPrefs.contains("settings_sync_time")) {
			defaultPrefs.putString("settings_sync_time", "10:00");
		}
		if (!defaultPrefs.contains("settings_sync_period")) {
			defaultPrefs.putString("settings_sync_period", "127");
		}
		if (!defaultPrefs.contains("settings_check_update_period")) {
			defaultPrefs.putString("settings_check_update_period", "0");
		}

		Preference connectionPref = findPreference("settings_net_wifi");
		connectionPref.setOnPreferenceChangeListener(new WifiPreferenceChangeListener(this));

		ListPreference listPreference = (ListPreference) findPreference("settings_float_view");
		if (listPreference != null) {
			boolean settings_is_show_float = configPrefs.getBoolean("settings_is_show_float", true);
			boolean onlyHomeShowFloatView = configPrefs.getBoolean("settings_is_only_home_show_float_view", false);
			// Shown on every screen gives "1", shown only on the home screen gives "2", and hidden
			// gives "3". With no stored flags, the defaults (true, false) give "1".
			if (settings_is_show_float) {
				if (!onlyHomeShowFloatView) {
					listPreference.setValue("1");
				} else {
					listPreference.setValue("2");
				}
			} else {
				listPreference.setValue("3");
			}
			listPreference.setOnPreferenceChangeListener(new FloatViewPreferenceChangeListener(this));
		}

		findPreference("settings_download_synccount").setOnPreferenceChangeListener(new AutoRefreshPreferenceChangeListener(this));
		findPreference("settings_feedbacks").setOnPreferenceClickListener(new FeedbackPreferenceClickListener(this));

		findPreference("settings_version_code").setSummary("版本：v7.11");

		findPreference("settings_content_level").setOnPreferenceClickListener(new ContentLevelPreferenceClickListener(this));
		findPreference("settings_cache_clear_all").setOnPreferenceClickListener(new ConfirmDialogPreferenceClickListener(this));

		soundBackupPref = (CheckBoxPreference) findPreference("settings_sound_backup");
		soundBackupPref.setOnPreferenceChangeListener(new SoundBackupPreferenceChangeListener(this));

		soundUpdatePref = (CheckBoxPreference) findPreference("settings_sound_update");
		soundUpdatePref.setOnPreferenceChangeListener(new SoundUpdatePreferenceListener(this));

		soundDownloadPref = (CheckBoxPreference) findPreference("settings_sound_download");
		soundDownloadPref.setOnPreferenceChangeListener(new SoundDownloadPreferenceListener(this));

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Binds again on every start. The bound flag gates the unbind in onStop and is cleared
		// there, so a connection is not unbound twice.
		bindService(new Intent().setClass(this, NengApkDownloadService.class), serviceConnection, Context.BIND_AUTO_CREATE);
	}

	@Override
	protected void onStop() {
		super.onStop();
		if (bound) {
			unbindService(serviceConnection);
			bound = false;
		}
	}
}
