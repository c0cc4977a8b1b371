package com.mobile.neng.apps.weibo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.mobile.neng.apps.Device;
import com.mobile.neng.apps.activity.CurrentUserInfoActivity;
import com.mobile.neng.apps.activity.MainActivity;

import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The phone for the weibo tests: a signed-in user, his profile page, and waiting while the app's threads work. */
final class WeiboPhone extends Device {

	private WeiboPhone() {
	}

	/** Starts the app as sun@example.com and returns the home screen. */
	static MainActivity start() throws Exception {
		return start("sun@example.com");
	}

	/** The user's own profile with its account rows, opened as OtherUserInfoActivity.launch opens it for oneself. */
	static CurrentUserInfoActivity profile() throws Exception {
		MainActivity main = start();
		Intent intent = new Intent(main, CurrentUserInfoActivity.class).putExtra("index", 1);
		CurrentUserInfoActivity profile = Robolectric.buildActivity(CurrentUserInfoActivity.class, intent).setup().get();
		idle(300);
		return profile;
	}

	/** Waits until the screen shows the text and returns its view. */
	static TextView shown(final Activity a, final String text) throws Exception {
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				layout(a);
				return text(a.getWindow().getDecorView(), text) != null;
			}
		});
		return text(a.getWindow().getDecorView(), text);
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
	 * Sina account), opened as OtherUserInfoActivity.launch opens it; its weibo button; the Sina
	 * sign-in as Alice; Bob's statuses; the first of them.
	 */
	static com.mobile.neng.apps.weibo.sina.activity.StatusDetailActivity sinaStatus() throws Exception {
		com.mobile.neng.apps.activity.MainActivity main = start();
		Intent intent = new Intent(main, com.mobile.neng.apps.activity.OtherUserInfoActivity.class).putExtra("userId", "1008").putExtra("name", "Ma")
				.putExtra("index", 1);
		final Activity profile = Robolectric.buildActivity(com.mobile.neng.apps.activity.OtherUserInfoActivity.class, intent).setup().get();
		waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return profile.findViewById(com.mobile.neng.apps.R.id.btn_chat).isEnabled();
			}
		});
		text(profile.getWindow().getDecorView(), "Sina weibo").performClick();
		Activity login = open(profile, com.mobile.neng.apps.weibo.sina.activity.SinaLoginActivity.class);
		((android.widget.EditText) login.findViewById(com.mobile.neng.apps.R.id.title_text)).setText("alice@sina.example");
		((android.widget.EditText) login.findViewById(com.mobile.neng.apps.R.id.weibi_pwd_txt)).setText("alice123");
		login.findViewById(com.mobile.neng.apps.R.id.login_btn).performClick();
		Activity done = open(login, com.mobile.neng.apps.weibo.sina.activity.SinaLoginSuccessActivity.class);
		done.findViewById(com.mobile.neng.apps.R.id.continue_btn).performClick();
		Activity statuses = open(done, com.mobile.neng.apps.weibo.sina.activity.CommonStatusListActivity.class);
		clickRow(statuses, "Just found a great app");
		com.mobile.neng.apps.weibo.sina.activity.StatusDetailActivity detail = open(statuses, com.mobile.neng.apps.weibo.sina.activity.StatusDetailActivity.class);
		shown(detail, "Just found a great app");
		return detail;
	}

	/** From a Sina status (see sinaStatus) back to the signed-in user's own timeline, as its back button goes. */
	static com.mobile.neng.apps.weibo.sina.activity.StatusListActivity sinaTimeline() throws Exception {
		com.mobile.neng.apps.weibo.sina.activity.StatusDetailActivity detail = sinaStatus();
		detail.findViewById(com.mobile.neng.apps.R.id.backImageButton).performClick();
		com.mobile.neng.apps.weibo.sina.activity.StatusListActivity timeline = open(detail, com.mobile.neng.apps.weibo.sina.activity.StatusListActivity.class);
		shown(timeline, "Just found a great app");
		return timeline;
	}
}
