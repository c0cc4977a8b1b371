package com.mobile.neng.apps;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.TextView;

import com.mobile.neng.apps.activity.MainActivity;
import com.mobile.neng.apps.activity.WelcomeActivity;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSystemClock;

/**
 * Sets up the phone the app runs on: a Wi-Fi connection named as a real device names it, the app
 * started from its launcher, and waits while the app's threads work. The test packages' phones extend it.
 */
public class Device {

	public interface Condition {
		boolean holds();
	}

	protected Device() {
	}

	public static void onWifi() {
		NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
				NetworkInfo.State.CONNECTED);
		ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(wifi);
	}

	public static void offline() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(null);
	}

	/** Starts the app as the user with this e-mail (password "secret") and returns the home screen. */
	public static MainActivity start(String email) throws Exception {
		onWifi();
		RuntimeEnvironment.getApplication().getSharedPreferences("USERINFO", Context.MODE_PRIVATE).edit().putString("email", email)
				.putString("password", "secret").putInt("last_login_type", 1).commit();
		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		MainActivity main = Robolectric.buildActivity(MainActivity.class, started(welcome, MainActivity.class)).setup().get();
		idle(500);
		return main;
	}

	/** Runs the main looper until the condition holds (at most 10 s); false if it never did. */
	public static boolean waitFor(Condition c) throws InterruptedException {
		for (int i = 0; i < 100; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
			if (c.holds()) {
				return true;
			}
			Thread.sleep(50);
		}
		return false;
	}

	/** Runs the main looper until the condition holds; fails after 10 s. */
	public static void waitFor(Callable<Boolean> done) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (!done.call()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
			Thread.sleep(50);
		}
	}

	/** The next activity the given one starts, waiting for its threads; null if none within 10 s. */
	public static Intent started(final Activity activity) throws InterruptedException {
		final Intent[] next = new Intent[1];
		waitFor(new Condition() {
			public boolean holds() {
				next[0] = shadowOf(activity).getNextStartedActivity();
				return next[0] != null;
			}
		});
		return next[0];
	}

	/** Runs the main looper until the activity starts one of the given class (fails after 10 s). */
	public static Intent started(final Activity from, final Class<?> type) throws Exception {
		final Intent[] found = new Intent[1];
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				Intent i;
				while ((i = shadowOf(from).getNextStartedActivity()) != null) {
					if (i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) {
						found[0] = i;
					}
				}
				return found[0] != null;
			}
		});
		return found[0];
	}

	/** Builds the activity the other one started and lets it load. */
	public static <T extends Activity> T open(Activity from, Class<T> type) throws Exception {
		T a = Robolectric.buildActivity(type, started(from, type)).setup().get();
		idle(300);
		return a;
	}

	/**
	 * Opens the screen the other one started and, while its list's rows load, keeps tapping the
	 * list's first row (see tapWhileLoading) until the screen shows the text.
	 */
	public static <T extends Activity> T openWhileTapping(Activity from, Class<T> type, String text) throws Exception {
		return openWhileTapping(started(from, type), type, text);
	}

	/** Opens the screen the intent names, tapping its list while the rows load (see tapWhileLoading). */
	public static <T extends Activity> T openWhileTapping(Intent intent, Class<T> type, String text) throws Exception {
		ShadowChoreographer.setPaused(true);
		try {
			T a = Robolectric.buildActivity(type, intent).setup().get();
			tapWhileLoading(a, text);
			return a;
		} finally {
			ShadowChoreographer.setPaused(false);
		}
	}

	/**
	 * While the screen's list on show loads its rows, keeps tapping the list's first row, as one
	 * does, until the list shows the text. Each tap lays the rows out and comes before the app's
	 * next message or frame is handled: a list whose rows changed without its being told throws
	 * there. (The screen's frames wait for the clock, which moves on only while nothing else is
	 * due; the screen is drawn as it moves.) A row with no height takes no tap; for it the list's
	 * own check stands in: the rows it knows of are the adapter's.
	 */
	public static void tapWhileLoading(final Activity a, final String text) throws Exception {
		tapWhileLoading(a, new Condition() {
			public boolean holds() {
				AbsListView list = list(a.getWindow().getDecorView());
				return list != null && text(list, text) != null;
			}
		});
	}

	/** The same, until the condition holds. */
	public static void tapWhileLoading(Activity a, Condition done) throws Exception {
		boolean paused = ShadowChoreographer.isPaused();
		ShadowChoreographer.setPaused(true);
		try {
			ShadowLooper looper = shadowOf(Looper.getMainLooper());
			long end = System.currentTimeMillis() + 10000;
			View root = a.getWindow().getDecorView();
			for (AbsListView list = list(root); !done.holds(); list = list(root)) {
				if (System.currentTimeMillis() > end) {
					throw new AssertionError("timed out");
				} else if (looper.isIdle()) {
					Thread.sleep(5);
					ShadowSystemClock.advanceBy(Duration.ofMillis(10));
					draw(a);
					continue;
				}
				tap(list);
				told(list);
				if (!done.holds()) {
					looper.runOneTask();
				}
			}
		} finally {
			ShadowChoreographer.setPaused(paused);
		}
	}

	/**
	 * Lays the list out again at its size before each of the app's messages is handled, as frames
	 * come while its rows load (the screen is drawn as the clock moves), until it shows the text. A
	 * list whose rows changed without its being told fails there.
	 */
	public static void relayoutUntil(final AbsListView list, final String text) throws Exception {
		relayoutUntil(list, new Condition() {
			public boolean holds() {
				return text(list, text) != null;
			}
		});
	}

	/** The same, until the condition holds. */
	public static void relayoutUntil(AbsListView list, Condition done) throws Exception {
		boolean paused = ShadowChoreographer.isPaused();
		ShadowChoreographer.setPaused(true);
		try {
			ShadowLooper looper = shadowOf(Looper.getMainLooper());
			long end = System.currentTimeMillis() + 10000;
			while (!done.holds()) {
				if (System.currentTimeMillis() > end) {
					throw new AssertionError("timed out");
				}
				told(list);
				list.requestLayout();
				list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
						View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
				list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
				if (looper.isIdle()) {
					Thread.sleep(5);
					ShadowSystemClock.advanceBy(Duration.ofMillis(10));
					draw(list.getRootView());
				} else {
					looper.runOneTask();
				}
			}
		} finally {
			ShadowChoreographer.setPaused(paused);
		}
	}

	/** Fails when the list's rows changed without its being told: the rows it knows of are not the adapter's. */
	private static void told(AbsListView list) {
		if (list != null && list.getAdapter() != null && list.getCount() != list.getAdapter().getCount()) {
			throw new AssertionError("the list's rows changed without its being told: " + list.getCount() + " known, "
					+ list.getAdapter().getCount() + " in the adapter");
		}
	}

	/** The first list under the view that shows most of its width on the screen (not one a ViewFlow slides out), or null. */
	public static AbsListView list(View root) {
		android.graphics.Rect shown = new android.graphics.Rect();
		if (root instanceof AbsListView && root.isShown() && root.getGlobalVisibleRect(shown) && 2 * shown.width() > root.getWidth()) {
			return (AbsListView) root;
		}
		for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
			AbsListView l = list(((ViewGroup) root).getChildAt(i));
			if (l != null) {
				return l;
			}
		}
		return null;
	}

	/** A finger's tap on the list's first row, if it has one. */
	public static void tap(AbsListView list) {
		if (list == null || list.getChildCount() == 0) {
			return;
		}
		float x = list.getWidth() / 2f;
		float y = list.getChildAt(0).getTop() + list.getChildAt(0).getHeight() / 2f;
		long t = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
	}

	/**
	 * Fills a sign-in form as the user sees it: the account field on top, the password below it
	 * (shown hidden), the button below both; then taps the button.
	 */
	public static void signIn(Activity a, int account, int password, int button, String name, String secret) {
		layout(a);
		android.widget.EditText user = (android.widget.EditText) a.findViewById(account);
		android.widget.EditText pass = (android.widget.EditText) a.findViewById(password);
		android.view.View go = a.findViewById(button);
		if (!(onScreen(user) && user.getBottom() <= pass.getTop() && pass.getBottom() <= go.getTop() && onScreen(go))) {
			throw new AssertionError("the form does not read account, password, button from the top");
		}
		if (!(pass.getTransformationMethod() instanceof android.text.method.PasswordTransformationMethod)) {
			throw new AssertionError("the password shows");
		}
		user.setText(name);
		pass.setText(secret);
		go.performClick();
	}

	/** Lays the view tree out on a phone-sized screen, so lists make their rows. */
	public static void layout(Activity a) {
		View root = a.getWindow().getDecorView();
		root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 480, 800);
	}

	/** Draws the screen as the phone does each frame (drawing runs the views' scrollers: a ViewFlow moves between its screens so). */
	public static void draw(Activity a) {
		draw(a.getWindow().getDecorView());
	}

	private static void draw(View root) {
		root.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
				android.graphics.Bitmap.Config.ARGB_8888)));
	}

	/** Whether some of the view lies within the laid-out screen (not pushed off it or scrolled out). */
	public static boolean onScreen(View v) {
		return v != null && v.isShown() && v.getGlobalVisibleRect(new android.graphics.Rect());
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
	}

	public static void idle(long ms) throws Exception {
		for (long t = 0; t < ms; t += 100) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Thread.sleep(20);
		}
	}

	/** The first shown TextView under the root whose text contains the given text, or null. */
	public static TextView text(View root, String text) {
		if (root instanceof TextView && root.isShown() && ((TextView) root).getText().toString().contains(text)) {
			return (TextView) root;
		}
		if (root instanceof ViewGroup) {
			ViewGroup g = (ViewGroup) root;
			for (int i = 0; i < g.getChildCount(); i++) {
				TextView t = text(g.getChildAt(i), text);
				if (t != null) {
					return t;
				}
			}
		}
		return null;
	}

	/** The first WebView under the view, or null. */
	public static WebView webView(View root) {
		if (root instanceof WebView) {
			return (WebView) root;
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				WebView w = webView(((ViewGroup) root).getChildAt(i));
				if (w != null) {
					return w;
				}
			}
		}
		return null;
	}

	/** Waits until the WebView was asked to load a page, and returns it. */
	public static String loadedUrl(final WebView web) throws InterruptedException {
		waitFor(new Condition() {
			public boolean holds() {
				return shadowOf(web).getLastLoadedUrl() != null;
			}
		});
		return shadowOf(web).getLastLoadedUrl();
	}

	/** Answers the picture request the activity made (gallery, camera or crop) as the picker would. */
	public static Intent answerPicture(Activity activity, android.os.Bundle extras) {
		org.robolectric.shadows.ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
		if (asked == null) {
			throw new AssertionError("no picture was asked for");
		}
		shadowOf(activity).getNextStartedActivity();
		Intent answer = new Intent();
		if (extras != null) {
			answer.putExtras(extras);
		}
		shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, answer);
		return asked.intent;
	}

	/** What a crop answers with return-data: the cropped 150 x 150 bitmap under "data". */
	public static android.os.Bundle croppedPicture() {
		android.os.Bundle b = new android.os.Bundle();
		android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(150, 150, android.graphics.Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(0xFF3366CC);
		b.putParcelable("data", bitmap);
		return b;
	}

	/** What the backend stand-in answers the app's session for this URL (one of AppUrls'), sent with these header name/value pairs. */
	public static String backend(String url, String... headers) {
		java.util.HashMap<String, String> h = new java.util.HashMap<String, String>();
		for (int i = 0; i + 1 < headers.length; i += 2) {
			h.put(headers[i], headers[i + 1]);
		}
		com.mobile.neng.apps.net.RequestParcelable request = new com.mobile.neng.apps.net.RequestParcelable(url);
		request.setHeaders(h);
		com.mobile.neng.apps.net.EncryptedHttpRequest answer = new com.mobile.neng.apps.net.EncryptedHttpRequest(request);
		answer.execute();
		return answer.getContent();
	}

	/**
	 * The user signs in on a weibo's authorize page that a WebView shows: the form is posted with
	 * the account and password, and the redirect it answers is the URL the WebView would go to next.
	 */
	public static String signInOnPage(String page, String account, String password) throws java.io.IOException {
		java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(page).openConnection();
		c.setInstanceFollowRedirects(false);
		c.setRequestMethod("POST");
		c.setDoOutput(true);
		c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		c.getOutputStream().write(("account=" + java.net.URLEncoder.encode(account, "UTF-8") + "&password="
				+ java.net.URLEncoder.encode(password, "UTF-8")).getBytes("UTF-8"));
		int status = c.getResponseCode();
		String next = c.getHeaderField("Location");
		c.disconnect();
		if (status / 100 != 3 || next == null) {
			throw new AssertionError("the sign-in page answered " + status + " for " + account);
		}
		return next;
	}
}
