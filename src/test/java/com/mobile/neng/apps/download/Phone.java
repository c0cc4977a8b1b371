package com.mobile.neng.apps.download;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.mobile.neng.apps.activity.MainActivity;
import com.mobile.neng.apps.activity.WelcomeActivity;
import com.mobile.neng.apps.config.AppUrls;
import com.mobile.neng.apps.vo.ResumeDownloadTaskVO;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * The phone side of the download tests: starts the app as the launcher does, runs the services the
 * app starts as the system would (the start intent goes through a parcel, one instance per service),
 * and waits for what the app's threads do.
 */
final class Phone {

	private final Map<String, ServiceController<? extends Service>> services = new HashMap<String, ServiceController<? extends Service>>();
	private int startId;

	Phone() {
		// the phone's media player plays the app's sounds
		ShadowMediaPlayer.setMediaInfoProvider(new ShadowMediaPlayer.MediaInfoProvider() {
			public ShadowMediaPlayer.MediaInfo get(DataSource source) {
				return new ShadowMediaPlayer.MediaInfo();
			}
		});
	}

	/** Empties the app's static download queues, which outlive a test in this JVM. */
	static void freshQueues() {
		AppUrls.resumeTaskList.clear();
		AppUrls.resumeTaskQueue.clear();
		AppUrls.resumeTaskPending.clear();
	}

	/** WelcomeActivity, then the MainActivity it starts once its auto-login is done. */
	MainActivity startMain() throws Exception {
		Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		Intent next = null;
		for (int i = 0; i < 100 && next == null; i++) {
			idle();
			next = shadowOf(welcome).getNextStartedActivity();
		}
		assertNotNull("welcome screen never went on", next);
		return Robolectric.buildActivity(MainActivity.class, next).setup().get();
	}

	/** Runs the main looper a little, letting the app's background threads work. */
	void idle() throws InterruptedException {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		Thread.sleep(30);
	}

	/** Delivers every service start the app made since the last call, as the system does. */
	void deliverServiceStarts() throws Exception {
		Intent i;
		while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
			Parcel p = Parcel.obtain();
			i.writeToParcel(p, 0);
			p.setDataPosition(0);
			Intent delivered = Intent.CREATOR.createFromParcel(p);
			p.recycle();
			delivered.setExtrasClassLoader(RuntimeEnvironment.getApplication().getClassLoader());
			String name = delivered.getComponent().getClassName();
			ServiceController<? extends Service> c = services.get(name);
			if (c == null) {
				c = Robolectric.buildService(Class.forName(name).asSubclass(Service.class), delivered).create();
				services.put(name, c);
			}
			c.withIntent(delivered).startCommand(0, ++startId);
		}
	}

	private static boolean running() {
		synchronized (AppUrls.resumeTaskList) {
			for (ResumeDownloadTaskVO t : AppUrls.resumeTaskList) {
				if (t.getDownloadState() == 0 || t.getDownloadState() == 1) {
					return true;
				}
			}
		}
		return false;
	}

	@SuppressWarnings("unchecked")
	<T extends Service> T service(Class<T> type) {
		ServiceController<? extends Service> c = services.get(type.getName());
		return c == null ? null : (T) c.get();
	}

	/** Delivers a system broadcast to the receivers the manifest declares for it, as the system does. */
	void systemBroadcast(Intent intent) throws Exception {
		for (BroadcastReceiver r : shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(intent)) {
			r.onReceive(RuntimeEnvironment.getApplication(), intent);
		}
		idle();
	}

	/** Stops the services this phone ran (their worker threads end), once no download is running. */
	void shutDown() throws InterruptedException {
		for (int i = 0; i < 100 && running(); i++) {
			Thread.sleep(50);
		}
		for (ServiceController<? extends Service> c : services.values()) {
			c.destroy();
		}
		services.clear();
	}

	/** Waits (up to 10 s, delivering service starts) for the app to start an activity with this action; null if it never does. */
	Intent awaitStartedActivity(String action) throws Exception {
		for (int i = 0; i < 300; i++) {
			deliverServiceStarts();
			idle();
			Intent next;
			while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
				if (action.equals(next.getAction())) {
					return next;
				}
			}
		}
		return null;
	}

	/** Views under root with this id, in layout order. */
	static List<View> find(View root, int id) {
		List<View> out = new ArrayList<View>();
		collect(root, id, out);
		return out;
	}

	private static void collect(View v, int id, List<View> out) {
		if (v.getId() == id) {
			out.add(v);
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				collect(((ViewGroup) v).getChildAt(i), id, out);
			}
		}
	}

	/** The view with id whose row (parent) shows text (at the end, after any numbering) in the view textId; waits for the rows to load. */
	View inRowOf(Activity activity, int id, int textId, String text) throws Exception {
		for (int i = 0; i < 200; i++) {
			for (View v : find(activity.getWindow().getDecorView(), id)) {
				for (View t : find((View) v.getParent(), textId)) {
					if (((TextView) t).getText().toString().endsWith(text)) {
						return v;
					}
				}
			}
			// a list shows only the rows on screen: move on through it
			scrollLists(activity.getWindow().getDecorView(), i);
			idle();
		}
		StringBuilder seen = new StringBuilder();
		for (View t : find(activity.getWindow().getDecorView(), textId)) {
			seen.append(((TextView) t).getText()).append("; ");
		}
		throw new AssertionError("no row showing " + text + " among " + seen);
	}

	private static void scrollLists(View v, int step) {
		if (v instanceof AbsListView && v.isShown()) {
			AbsListView list = (AbsListView) v;
			list.setSelection(step % Math.max(1, list.getCount()));
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				scrollLists(((ViewGroup) v).getChildAt(i), step);
			}
		}
	}

	/** The bytes the stand-in serves at this URL path. */
	static byte[] served(String path) throws Exception {
		InputStream in = new URL(System.getProperty("neng.baseUrl") + path).openStream();
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		int n;
		while ((n = in.read(buf)) > 0) {
			b.write(buf, 0, n);
		}
		in.close();
		return b.toByteArray();
	}
}
