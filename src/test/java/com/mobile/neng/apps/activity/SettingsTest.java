/*
 * Drives the settings screen, reached through the main screen's options menu, and checks what its
 * preferences change: the download service's worker count, the Wi-Fi radio, the floating-ball
 * service and its stored flags, the cache folder, the backup sound and the content level the
 * server accepts. Each test that opens settings first calls SupportPhone.downloadService(), which
 * registers the service's binder so the screen's bind succeeds. The class runs with
 * SoundFilePlayer and SoundFile as shadows so the app's resource sounds can load. Results are read
 * back from named SharedPreferences files through prefs().
 */
package com.mobile.neng.apps.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.SoundPool;
import android.net.wifi.WifiManager;
import android.preference.ListPreference;
import android.widget.CheckBox;

import com.mobile.neng.apps.NengApplication;
import com.mobile.neng.apps.R;
import com.mobile.neng.apps.config.AppUrls;
import com.mobile.neng.apps.service.FloatService;
import com.mobile.neng.apps.service.NengApkDownloadService;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = { SoundFilePlayer.class, SoundFile.class })
public class SettingsTest {

	// Goes from the menu item to the settings screen: it checks that the menu started
	// SettingPreferenceActivity, builds it from that same intent, and idles so anything posted
	// during setup has run before the caller touches it.
	private SettingPreferenceActivity open(String email) throws Exception {
		MainActivity main = SupportPhone.startMain(email);
		Intent settings = SupportPhone.menu(main, R.id.menu_settings);
		assertEquals(SettingPreferenceActivity.class.getName(), settings.getComponent().getClassName());
		SettingPreferenceActivity activity = Robolectric.buildActivity(SettingPreferenceActivity.class, settings).setup().get();
		SupportPhone.idle();
		return activity;
	}

	// MODE_PRIVATE by name opens the same file the app writes: the default preference file is the
	// package name plus "_preferences", while the app also keeps neng_config and USERINFO.
	private static SharedPreferences prefs(String name) {
		return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	@Test
	public void settingsFromTheMenuSetDownloadsWifiFloatBallAndClearTheCache() throws Exception {
		NengApkDownloadService downloads = SupportPhone.downloadService();
		SettingPreferenceActivity settings = open(null);
		// The screen binds the download service during setup; this holds only because
		// downloadService() registered a binder before open.
		assertTrue(settings.bound);

		// parallel downloads: the service runs that many download workers
		ListPreference parallel = (ListPreference) settings.findPreference("settings_download_synccount");
		// Calling the listener directly skips the list dialog; the value arrives as the entry's
		// string, as a choice in the list would pass it.
		parallel.getOnPreferenceChangeListener().onPreferenceChange(parallel, "2");
		// workerThreads is read by reflection; setting 2 and then 1 shows the count follows each
		// change in both directions.
		assertEquals(2, ((List<?>) ReflectionHelpers.getField(downloads, "workerThreads")).size());
		parallel.getOnPreferenceChangeListener().onPreferenceChange(parallel, "1");
		assertEquals(1, ((List<?>) ReflectionHelpers.getField(downloads, "workerThreads")).size());

		// "Turn on Wi-Fi": the radio is switched on
		WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
		// Wi-Fi is switched off first so the tap has something to change and the title shows its
		// off-state wording.
		wifi.setWifiEnabled(false);
		assertEquals("Turn on Wi-Fi", settings.findPreference("settings_net_wifi").getTitle());
		SupportPhone.tap(settings, "settings_net_wifi");
		assertTrue(wifi.isWifiEnabled());
		// The tap both switches the radio on and stores true in the default preference file.
		assertTrue(prefs(RuntimeEnvironment.getApplication().getPackageName() + "_preferences").getBoolean("settings_net_wifi", false));

		// floating ball on the home screen only: stored, and the ball's service told so
		ListPreference ball = (ListPreference) settings.findPreference("settings_float_view");
		// Clearing the recorded starts makes getNextStartedService below return the start caused
		// by this change, not one left from app start-up.
		shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
		// Choice "2" stores the home-screen-only flag and restarts FloatService with it; choice
		// "3" further down clears settings_is_show_float and stops the service.
		ball.getOnPreferenceChangeListener().onPreferenceChange(ball, "2");
		assertTrue(prefs("neng_config").getBoolean("settings_is_only_home_show_float_view", false));
		Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(FloatService.class.getName(), service.getComponent().getClassName());
		assertTrue(service.getBooleanExtra("onlyHomeShowFloatView", false));
		ball.getOnPreferenceChangeListener().onPreferenceChange(ball, "3");
		assertFalse(prefs("neng_config").getBoolean("settings_is_show_float", true));
		assertEquals(FloatService.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService().getComponent().getClassName());

		// clear the cache: the files under the app's folder go, the folders stay
		File temp = new File(((NengApplication) settings.getApplication()).getMyNengTempDir());
		// A one-byte file in the app's temp folder gives the clear-all something to delete.
		final File cached = new File(temp, "cached.png");
		FileOutputStream out = new FileOutputStream(cached);
		out.write(1);
		out.close();
		SupportPhone.tap(settings, "settings_cache_clear_all");
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		// The deletion may finish after the click returns, so waitFor polls until the file is gone
		// instead of checking at once.
		confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		assertTrue(SupportPhone.waitFor(new SupportPhone.Condition() {
			public boolean holds() {
				return !cached.exists();
			}
		}));
		// Only files are removed: the temp folder itself must still exist.
		assertTrue(temp.isDirectory());
	}

	/** The sound the app plays when a backup ends (NengApplication loads it into slot 1), counted since the app started. */
	private static int backupEndSounds() {
		// soundPool is a private field of AppUrls.soundPlayer; its shadow keeps one entry per
		// playback of R.raw.update_click for as long as that pool lives.
		SoundPool pool = ReflectionHelpers.getField(AppUrls.soundPlayer, "soundPool");
		return shadowOf(pool).getResourcePlaybacks(R.raw.update_click).size();
	}

	@Test
	public void theBackupSoundSwitchSilencesTheEndOfABackupFromTheNextStartOn() throws Exception {
		DeviceStores.sms().put("10086", "hello", 1700000000000L, 1, 1);
		assertEquals("短信备份成功", BackupPhone.backUp(BackupPhone.backupPage("lee@example.com"), R.id.sms_backup));
		// With the switch at its default, the first backup plays the end sound once.
		assertEquals(1, backupEndSounds());

		SupportPhone.downloadService();
		SupportPhone.tap(open("lee@example.com"), "settings_sound_backup");
		// the next start of the app: a new process, whose switches read as the code declares them until the app loads them
		AppUrls.backupSound = 1;
		RuntimeEnvironment.getApplication().onCreate();
		assertEquals("短信备份成功", BackupPhone.backUp(BackupPhone.backupPage("lee@example.com"), R.id.sms_backup));
		// Zero rather than one also means the restart gave AppUrls.soundPlayer a fresh pool, whose
		// playback count begins again.
		assertEquals(0, backupEndSounds());
	}

	@Test
	public void contentLevelIsKeptWhenTheServerTakesIt() throws Exception {
		SupportPhone.downloadService();
		SettingPreferenceActivity settings = open("lee@example.com");
		SupportPhone.tap(settings, "settings_content_level");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		CheckBox everyone = (CheckBox) dialog.findViewById(R.id.check_all_people);
		assertTrue(everyone.isChecked());
		// Clicking the box that is already checked leaves it checked, and check_all stays off.
		everyone.performClick();
		assertTrue(everyone.isChecked());
		assertFalse(((CheckBox) dialog.findViewById(R.id.check_all)).isChecked());
		// Reset so that waitFor sees only the toast produced by the server's answer.
		ShadowToast.reset();
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		assertTrue(SupportPhone.waitFor(new SupportPhone.Condition() {
			public boolean holds() {
				return ShadowToast.getTextOfLatestToast() != null;
			}
		}));
		assertEquals("设置内容过滤级别成功！", ShadowToast.getTextOfLatestToast());
		// The level is kept in USERINFO under content-level only after the server accepts it.
		assertEquals("1", prefs("USERINFO").getString("content-level", null));

	}

	@Test
	public void aGuestCannotSetTheContentLevel() throws Exception {
		// a phone where the app never signed in
		AppUrls.email = null;
		AppUrls.password = null;
		AppUrls.userId = null;
		SupportPhone.downloadService();
		SettingPreferenceActivity settings = open(null);
		SupportPhone.tap(settings, "settings_content_level");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		((CheckBox) dialog.findViewById(R.id.check_hight)).performClick();
		ShadowToast.reset();
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		assertTrue(SupportPhone.waitFor(new SupportPhone.Condition() {
			public boolean holds() {
				return ShadowToast.getTextOfLatestToast() != null;
			}
		}));
		assertEquals("设置内容过滤级别失败！", ShadowToast.getTextOfLatestToast());
		// After the failure, content-level is still unset.
		assertEquals(null, prefs("USERINFO").getString("content-level", null));
	}
}
