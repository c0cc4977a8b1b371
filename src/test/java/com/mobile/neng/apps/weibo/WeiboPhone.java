package com.mobile.neng.apps.weibo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mobile.neng.apps.Device;
import com.mobile.neng.apps.R;
import com.mobile.neng.apps.activity.CurrentUserInfoActivity;
import com.mobile.neng.apps.activity.MainActivity;
import com.mobile.neng.apps.activity.OtherUserInfoActivity;
import com.mobile.neng.apps.config.AppUrls;

import java.io.InputStreamReader;
import java.net.URL;
import java.time.Duration;
import java.util.concurrent.Callable;

import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

/**
 * The phone for the weibo tests: a signed-in user, the profiles he reaches from the home screen,
 * waiting while the app's threads work, and what the weibo stand-in then holds.
 */
final class WeiboPhone extends Device {

	private WeiboPhone() {
	}

	/** Starts the app as sun@example.com, as a new process with no weibo friends kept, and returns the home screen. */
	static MainActivity start() throws Exception {
		AppUrls.tencentList.clear();
		AppUrls.sinaNewApiList.clear();
		return start("sun@example.com");
	}

	/**
	 * The profile of the account with this e-mail, reached from the home screen as the user does:
	 * find friends, search by e-mail, the found user's row (his profile in the home screen), then
	 * the top avatar. One's own opens the profile centre, another's OtherUserInfoActivity.
	 */
	static <T extends Activity> T profileOf(MainActivity main, String email, Class<T> type) throws Exception {
		main.findViewById(R.id.main_user_top_btn_query_friend).performClick();
		shown(main, "Find friends");
		main.findViewById(R.id.apps_item1).performClick();
		clickRow(main, "输入能助手帐户来添加好友");
		shown(main, "Neng account (e-mail)");
		((TextView) main.findViewById(R.id.email_suffix_value)).setText(email);
		main.findViewById(R.id.search_email_button).performClick();
		clickRow(main, "机型：");
		idle(500);
		main.findViewById(R.id.main_top_user_icon).performClick();
		return open(main, type);
	}

	/** The user's own profile centre with its weibo rows. */
	static CurrentUserInfoActivity profile() throws Exception {
		return profileOf(start(), "sun@example.com", CurrentUserInfoActivity.class);
	}

	/** Back on the screen: it finishes and is destroyed. */
	static void back(Activity a) {
		a.onBackPressed();
		ShadowInstrumentation.getInstrumentation().callActivityOnDestroy(a);
	}

	/** Waits until the screen shows the text and returns its view. */
	static TextView shown(final Activity a, final String text) throws Exception {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				layout(a);
				draw(a);
				return text(a.getWindow().getDecorView(), text) != null;
			}
		});
		return text(a.getWindow().getDecorView(), text);
	}

	/**
	 * Waits until the screen no longer shows the text (a list's loading row, once no page is
	 * left) while the screen lays its list out again before each of the app's messages is
	 * handled, as frames come: a row that starts a load each time it is bound starts it once.
	 */
	static void goneWhileRelayout(final Activity a, final String text) throws Exception {
		goneWhileRelayout(a, new Callable<Boolean>() {
			public Boolean call() {
				return count(a.getWindow().getDecorView(), text) > 0;
			}
		});
	}

	/** The same, for a loading row that shows no text: until no view with the id is on the screen. */
	static void goneWhileRelayout(final Activity a, final int id) throws Exception {
		goneWhileRelayout(a, new Callable<Boolean>() {
			public Boolean call() {
				return onScreen(a.getWindow().getDecorView().findViewById(id));
			}
		});
	}

	/**
	 * Scrolls the screen's list to its end as the user does, a screen down at a time while the app
	 * has nothing to do (at the end, while a page loads, a screen up and down again), laid out as
	 * goneWhileRelayout does, until its last row is on show and no row holds a view with the loading
	 * row's id; returns the text each row showed in its view with the name's id, by position.
	 */
	static java.util.List<String> scrollToEnd(final Activity a, final int loading, int name) throws Exception {
		java.util.TreeMap<Integer, String> rows = new java.util.TreeMap<Integer, String>();
		goneWhileRelayout(a, new Callable<Boolean>() {
			public Boolean call() {
				AbsListView list = list(a.getWindow().getDecorView());
				boolean shown = false;
				for (int i = 0; i < list.getChildCount(); i++) {
					shown |= list.getChildAt(i).findViewById(loading) != null;
				}
				return shown;
			}
		}, name, rows);
		return new java.util.ArrayList<String>(rows.values());
	}

	private static void goneWhileRelayout(Activity a, Callable<Boolean> loading) throws Exception {
		goneWhileRelayout(a, loading, 0, null);
	}

	private static void goneWhileRelayout(Activity a, Callable<Boolean> loading, int id, java.util.Map<Integer, String> rows) throws Exception {
		ShadowLooper looper = shadowOf(Looper.getMainLooper());
		layout(a);
		AbsListView list = list(a.getWindow().getDecorView());
		long end = System.currentTimeMillis() + 10000;
		ShadowChoreographer.setPaused(true);
		try {
			for (layout(a); seen(list, id, rows) && (loading.call() || rows != null && list.canScrollList(1)); layout(a)) {
				if (System.currentTimeMillis() > end) {
					throw new AssertionError("timed out");
				} else if (looper.isIdle() && rows != null && list.canScrollList(1)) {
					list.scrollListBy(list.getHeight());
				} else if (looper.isIdle()) {
					Thread.sleep(5);
					ShadowSystemClock.advanceBy(Duration.ofMillis(10));
					if (rows != null) {
						list.scrollListBy(-list.getHeight());
					}
				} else {
					list.requestLayout();
					layout(a);
					looper.runOneTask();
				}
			}
		} finally {
			ShadowChoreographer.setPaused(false);
		}
	}

	/** Notes the text each row on show holds in its view with the id, by position (none when rows is null); true. */
	private static boolean seen(AbsListView list, int id, java.util.Map<Integer, String> rows) {
		for (int i = 0; rows != null && i < list.getChildCount(); i++) {
			if (list.getChildAt(i).findViewById(id) != null) {
				rows.put(list.getFirstVisiblePosition() + i, ((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
			}
		}
		return true;
	}

	/** The names a list of followed users shows in order: the named ones, then the stand-in's fans (Fan 1 to Fan n). */
	static java.util.List<String> followed(int fans, String... named) {
		java.util.List<String> names = new java.util.ArrayList<String>(java.util.Arrays.asList(named));
		for (int i = 1; i <= fans; i++) {
			names.add("Fan " + i);
		}
		return names;
	}

	/** How many shown texts under the screen are exactly this one. */
	static int count(View root, String text) {
		int n = root instanceof TextView && root.isShown() && ((TextView) root).getText().toString().equals(text) ? 1 : 0;
		for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
			n += count(((ViewGroup) root).getChildAt(i), text);
		}
		return n;
	}

	static void toast(final String text) throws Exception {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return text.equals(ShadowToast.getTextOfLatestToast());
			}
		});
	}

	static void toastContaining(final String text) throws Exception {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().contains(text);
			}
		});
	}

	/**
	 * What the weibo stand-in holds of a service (its GET /held/service): "posts" (each with its
	 * "user", "text" and, for a picture, "pic" or, for a repost, "rt") and their "comments".
	 */
	static JsonObject held(String service) throws Exception {
		String base = System.getProperty("neng.weibo.kaixin.baseUrl").replaceAll("/kaixin$", "");
		InputStreamReader in = new InputStreamReader(new URL(base + "/held/" + service).openStream(), "UTF-8");
		try {
			return JsonParser.parseReader(in).getAsJsonObject();
		} finally {
			in.close();
		}
	}

	/** The text of the last post or comment ("posts" or "comments") the user made on the service. */
	static String lastBy(String service, String kind, String user) throws Exception {
		JsonObject last = last(service, kind, user);
		return last == null ? null : last.get("text").getAsString();
	}

	/** The last post or comment ("posts" or "comments") the user made on the service, or null. */
	static JsonObject last(String service, String kind, String user) throws Exception {
		JsonObject last = null;
		for (JsonElement e : held(service).getAsJsonArray(kind)) {
			if (user.equals(e.getAsJsonObject().get("user").getAsString())) {
				last = e.getAsJsonObject();
			}
		}
		return last;
	}

	/** The values of the parameter in the requests for the path that the stand-in was asked, in order. */
	static java.util.List<String> asked(String service, String path, String param) throws Exception {
		java.util.List<String> values = new java.util.ArrayList<String>();
		for (JsonElement e : held(service).getAsJsonArray("asked")) {
			JsonObject r = e.getAsJsonObject();
			if (path.equals(r.get("path").getAsString())) {
				values.add(r.getAsJsonObject("params").has(param) ? r.getAsJsonObject("params").get(param).getAsString() : "");
			}
		}
		return values;
	}

	/**
	 * Signs in on the service's page the WebView shows, as the user does: posts the account and
	 * password with the page's fields and hands the address it is sent on to the WebView's client.
	 */
	static void signInOnPage(android.webkit.WebView webView, String account, String password) throws Exception {
		String next = signInOnPage(shadowOf(webView).getLastLoadedUrl(), account, password);
		if (!shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, next)) {
			webView.loadUrl(next);
		}
	}

	/** The list row (the child of an AdapterView) on the screen that shows the text, once it does. */
	static View row(Activity a, String text) throws Exception {
		View v = shown(a, text);
		while (!(v.getParent() instanceof android.widget.AdapterView)) {
			v = (View) v.getParent();
		}
		return v;
	}

	/** Taps the list row that shows the text, as the list delivers a tap to its item listener. */
	static void clickRow(Activity a, String text) throws Exception {
		View v = row(a, text);
		android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) v.getParent();
		int pos = list.getPositionForView(v);
		list.performItemClick(v, pos, list.getItemIdAtPosition(pos));
	}

	/**
	 * From the app's start to a Sina status: the profile of Ma (who signed in to the app with Bob's
	 * Sina account), its weibo button, the Sina sign-in as Alice, Bob's statuses, the first of them.
	 */
	static com.mobile.neng.apps.weibo.sina.activity.StatusDetailActivity sinaStatus() throws Exception {
		final Activity profile = profileOf(start(), "ma@example.com", OtherUserInfoActivity.class);
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return profile.findViewById(R.id.btn_chat).isEnabled();
			}
		});
		text(profile.getWindow().getDecorView(), "Sina weibo").performClick();
		Activity login = open(profile, com.mobile.neng.apps.weibo.sina.activity.SinaLoginActivity.class);
		signIn(login, R.id.title_text, R.id.weibi_pwd_txt, R.id.login_btn, "alice@sina.example", "alice123");
		Activity done = open(login, com.mobile.neng.apps.weibo.sina.activity.SinaLoginSuccessActivity.class);
		done.findViewById(R.id.continue_btn).performClick();
		Activity statuses = open(done, com.mobile.neng.apps.weibo.sina.activity.CommonStatusListActivity.class);
		clickRow(statuses, "Just found a great app");
		com.mobile.neng.apps.weibo.sina.activity.StatusDetailActivity detail = open(statuses, com.mobile.neng.apps.weibo.sina.activity.StatusDetailActivity.class);
		shown(detail, "Just found a great app");
		return detail;
	}

	/** From a Sina status (see sinaStatus) back to the signed-in user's own timeline, as its back button goes. */
	static com.mobile.neng.apps.weibo.sina.activity.StatusListActivity sinaTimeline() throws Exception {
		com.mobile.neng.apps.weibo.sina.activity.StatusDetailActivity detail = sinaStatus();
		detail.findViewById(R.id.backImageButton).performClick();
		com.mobile.neng.apps.weibo.sina.activity.StatusListActivity timeline = open(detail, com.mobile.neng.apps.weibo.sina.activity.StatusListActivity.class);
		shown(timeline, "Just found a great app");
		return timeline;
	}
}
