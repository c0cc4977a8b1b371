/*
 * Simulates shaking the phone by sending one accelerometer event to the sensor listeners, then
 * checks which dialogs the app opens. Both tests add an accelerometer before the app starts, so
 * shake's getDefaultSensor finds one. The first, on a known Wi-Fi access point, shows that a shake
 * on the home page opens no dialog and a shake on the shake page lists nearby users. The second,
 * on an unknown access point, expects a message that closes by itself. dialogShows lays out each
 * shown dialog before searching it, and holds walks every TextView whether visible or not.
 */
package com.mobile.neng.apps.nearby;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;

import com.mobile.neng.apps.R;
import com.mobile.neng.apps.activity.MainActivity;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;

/** Shake to find friends works on the shake page only. */
@RunWith(RobolectricTestRunner.class)
public class ShakeTest {

	static void shake() throws Exception {
		SensorManager sm = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
		Sensor accelerometer = sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		// Only this one reading is sent; the app must count a single event as a shake.
		SensorEvent event = SensorEventBuilder.newBuilder(accelerometer, new float[] { 14f, 3f, 9.8f }).build();
		shadowOf(sm).sendSensorEventToListeners(event);
		// Idling for 200 lets the app handle the event and start its lookup before anything is
		// checked.
		NearbyPhone.idle(200);
	}

	/** A dialog shows the text; or showed it, when it may close by itself (another, such as the first start's shortcut offer, may open later). */
	static Callable<Boolean> dialogShows(final String text, final boolean closes) {
		return new Callable<Boolean>() {
			public Boolean call() {
				for (Dialog d : ShadowDialog.getShownDialogs()) {
					// A closed dialog is skipped unless closing is expected, because a
					// self-closing message may already be gone when the condition is polled.
					if (!d.isShowing() && !closes) {
						continue;
					}
					android.view.View root = d.getWindow().getDecorView();
					// The dialog's views are given an exact 480 by 800 size and position so they
					// have bounds before the text search.
					root.measure(android.view.View.MeasureSpec.makeMeasureSpec(480, android.view.View.MeasureSpec.EXACTLY),
							android.view.View.MeasureSpec.makeMeasureSpec(800, android.view.View.MeasureSpec.EXACTLY));
					root.layout(0, 0, 480, 800);
					// For a closing dialog, holds ignores visibility, while NearbyPhone.text is
					// used when the dialog must still be shown.
					if (closes ? holds(root, text) : NearbyPhone.text(root, text) != null) {
						return true;
					}
				}
				return false;
			}
		};
	}

	/** Some TextView under the root has the text, shown or not. */
	static boolean holds(android.view.View root, String text) {
		// Matching uses contains, so part of a longer line such as a name inside a sentence is
		// enough.
		if (root instanceof android.widget.TextView && ((android.widget.TextView) root).getText().toString().contains(text)) {
			return true;
		}
		if (root instanceof android.view.ViewGroup) {
			for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
				if (holds(((android.view.ViewGroup) root).getChildAt(i), text)) {
					return true;
				}
			}
		}
		return false;
	}

	@After
	public void forgetLocation() {
		// The location is static and shared by the tests' phones, so it is reset after each test.
		NearbyPhone.forgetLocation();
	}

	@Test
	public void shakingOnTheShakePageFindsPeopleNearby() throws Exception {
		SensorManager sm = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
		shadowOf(sm).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		NearbyPhone.onWifiAt(NearbyPhone.CAFE_MAC);
		MainActivity lee = NearbyPhone.start("lee@example.com");
		// The shake results depend on Lee's located position, so the test waits for the lookup to
		// set latitude 39.9087 before shaking.
		NearbyPhone.waitFor(NearbyPhone.located("39.9087"));
		// on the home page shaking is paused
		shake();
		// No dialog at all may have opened, which proves the shake on the home page was ignored.
		assertNull(ShadowDialog.getLatestDialog());
		lee.findViewById(R.id.my_download_btn).performClick();
		NearbyPhone.view(lee, R.id.apps_item4).performClick();
		// Idling gives the shake page time to open and start listening before the shake.
		NearbyPhone.idle(300);
		shake();
		NearbyPhone.waitFor(dialogShows("Wang", false));
		NearbyPhone.waitFor(dialogShows("Chen", false));
	}

	@Test
	public void shakingWithNobodyNearbyAsksToShakeAgain() throws Exception {
		SensorManager sm = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
		shadowOf(sm).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
		NearbyPhone.onWifiAt(NearbyPhone.UNKNOWN_MAC);
		MainActivity zhao = NearbyPhone.start("zhao@example.com");
		zhao.findViewById(R.id.my_download_btn).performClick();
		NearbyPhone.view(zhao, R.id.apps_item4).performClick();
		NearbyPhone.idle(300);
		shake();
		// the "no match" dialog closes itself after 3 s
		NearbyPhone.waitFor(dialogShows("无匹配", true));
	}
}
