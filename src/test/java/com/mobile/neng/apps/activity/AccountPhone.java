package com.mobile.neng.apps.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.mobile.neng.apps.Device;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The phone the account tests run on: the app started from its launcher, its login screen, pictures and weibo sign-ins. */
final class AccountPhone extends Device {

	private AccountPhone() {
	}

	static <T extends Activity> T open(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/**
	 * After a test: the account it used is forgotten, as if the app's process ended. Threads the
	 * app leaves running (BannerLoader keeps posting to the main screen) may log in again later with
	 * the saved account when a request is answered 421; with nothing saved they stay guests.
	 */
	static void forget() {
		RuntimeEnvironment.getApplication().getSharedPreferences("USERINFO", Context.MODE_PRIVATE).edit().clear().commit();
		synchronized (com.mobile.neng.apps.api.LoginManager.getInstance()) {
			com.mobile.neng.apps.config.AppUrls.userId = null;
			com.mobile.neng.apps.config.AppUrls.loginInfo = null;
		}
	}

	/** Starts the app from its launcher activity and returns the main screen it goes on to. */
	static MainActivity home() throws InterruptedException {
		onWifi();
		// a fresh process: no one logged in yet (the test JVM keeps statics from earlier tests). A
		// re-login an earlier test's thread still runs (with that test's account) ends first.
		synchronized (com.mobile.neng.apps.api.LoginManager.getInstance()) {
			com.mobile.neng.apps.config.AppUrls.userId = null;
			com.mobile.neng.apps.config.AppUrls.sessionId = null;
			com.mobile.neng.apps.config.AppUrls.loginInfo = null;
		}
		Activity welcome = open(WelcomeActivity.class, new Intent(Intent.ACTION_MAIN));
		Intent next = started(welcome);
		if (next == null || !MainActivity.class.getName().equals(next.getComponent().getClassName())) {
			throw new AssertionError("the welcome screen went to " + next);
		}
		return open(MainActivity.class, next);
	}

	/** Starts the app with an account saved, as after an earlier login, so the welcome screen logs it in. */
	static MainActivity homeAs(String email, String password) throws InterruptedException {
		RuntimeEnvironment.getApplication().getSharedPreferences("USERINFO", Context.MODE_PRIVATE).edit().putString("email", email)
				.putString("password", password).commit();
		return home();
	}

	/** From the main screen as a guest: the top avatar asks to log in. */
	static UserLoginActivity loginScreen(MainActivity main) throws InterruptedException {
		main.findViewById(com.mobile.neng.apps.R.id.main_top_user_icon).performClick();
		Intent next = started(main);
		if (next == null || !UserLoginActivity.class.getName().equals(next.getComponent().getClassName())) {
			throw new AssertionError("the avatar went to " + next + " as user " + com.mobile.neng.apps.config.AppUrls.userId);
		}
		return open(UserLoginActivity.class, next);
	}

	/** The user taps into a field: it takes the focus (Robolectric's activity keeps its own current focus). */
	static void tapInto(android.view.View field) {
		field.requestFocus();
		shadowOf((Activity) field.getContext()).setCurrentFocus(field);
	}

	/** The text of the latest toast once one other than the given text shows (at most 10 s). */
	static String toastAfter(final String before) throws InterruptedException {
		waitFor(new Condition() {
			public boolean holds() {
				String t = org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
				return t != null && !t.equals(before);
			}
		});
		return org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
	}

	/** From the app's start, signs in through Renren's login dialog on the login screen; returns where the app goes next. */
	static Intent renrenSignIn(String account, String password) throws Exception {
		UserLoginActivity login = loginScreen(home());
		login.findViewById(com.mobile.neng.apps.R.id.renren_layout).performClick();
		android.webkit.WebView web = webView(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView());
		String done = signInOnPage(loadedUrl(web), account, password);
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, done);
		return started(login);
	}

	/** Whether the backend stand-in has ended the session: a request in it is answered error 421. */
	static boolean sessionEnded(String session) {
		try {
			java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(System.getProperty("neng.baseUrl")
					+ "/client/userInfo;jsessionid=" + session).openConnection();
			boolean ended = "error".equals(c.getHeaderField("result")) && "421".equals(c.getHeaderField("error-code"));
			c.disconnect();
			return ended;
		} catch (java.io.IOException e) {
			return false;
		}
	}

	/** The id of the backend seed's user linked to this weibo account (ssoCode, uid), or null. */
	static String seededUser(int ssoCode, String signCode) throws java.io.IOException {
		java.io.Reader in = new java.io.InputStreamReader(new java.io.FileInputStream("stubs/backend/seed.json"), "UTF-8");
		com.google.gson.JsonObject seed = com.google.gson.JsonParser.parseReader(in).getAsJsonObject();
		in.close();
		for (com.google.gson.JsonElement e : seed.getAsJsonArray("users")) {
			com.google.gson.JsonObject u = e.getAsJsonObject();
			if (u.has("signCode") && signCode.equals(u.get("signCode").getAsString()) && String.valueOf(ssoCode).equals(u.get("ssoCode").getAsString())) {
				return u.get("userId").getAsString();
			}
		}
		return null;
	}

	static boolean isFor(Intent intent, Class<?> type) {
		return intent != null && intent.getComponent() != null && type.getName().equals(intent.getComponent().getClassName());
	}
}
