package com.mobile.neng.apps.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.speech.RecognizerIntent;
import android.widget.AbsListView;
import android.widget.TextView;

import com.mobile.neng.apps.Device;
import com.mobile.neng.apps.R;
import com.mobile.neng.apps.activity.AppDetailsActivity;
import com.mobile.neng.apps.activity.MainActivity;
import com.mobile.neng.apps.activity.SearchResultActivity;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

/** Searching the catalogue by text (search tab), by voice and from a market link. */
@RunWith(RobolectricTestRunner.class)
public class SearchAppsTest {

	/** Waits for the search results list and returns the names it shows. */
	static String results(MainActivity main) throws Exception {
		// The same list id holds the results in every test, so other tests in the package
		// (SearchHistoryTest) reuse this helper to wait for a finished search.
		final AbsListView list = (AbsListView) main.findViewById(R.id.main_body_bottom_list);
		assertTrue("search results shown", Phone.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// Requiring an apps_name view in the first row skips rows without one, such as the
				// no-results row with load_text, so the wait ends only when real matches are
				// drawn.
				return list.getChildCount() > 0 && list.getChildAt(0).findViewById(R.id.apps_name) != null;
			}
		}));
		// currentState is static on MainActivity, so it is checked only after the rows have
		// appeared.
		assertEquals(109, MainActivity.currentState);
		StringBuilder names = new StringBuilder();
		// Only rows that are currently children are read, and rows without apps_name are skipped;
		// one match yields a single entry such as "1.Chess Club;", always with the trailing
		// semicolon.
		for (int i = 0; i < list.getChildCount(); i++) {
			if (list.getChildAt(i).findViewById(R.id.apps_name) != null) {
				names.append(((TextView) list.getChildAt(i).findViewById(R.id.apps_name)).getText()).append(";");
			}
		}
		return names.toString();
	}

	@Test
	public void textSearchFromTheSearchTabShowsMatchesAndOpensDetails() throws Exception {
		MainActivity main = Phone.startApp();
		main.findViewById(R.id.main_btn_search).performClick();
		// the system's search box sends what the user typed back to the searchable main screen
		Phone.mainController.newIntent(new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "board games"));
		// Exactly one catalogue entry matches "board games", and its name carries its rank prefix.
		assertEquals("1.Chess Club;", results(main));

		AbsListView list = (AbsListView) main.findViewById(R.id.main_body_bottom_list);
		assertEquals("Version: 4.0 官方正版", ((TextView) list.getChildAt(0).findViewById(R.id.version_name)).getText().toString());
		// Clicking position 0 must start the details screen with the app's id as a string extra,
		// here "103".
		list.performItemClick(list.getChildAt(0), 0, 0);
		Activity details = Phone.next(main);
		assertTrue(details instanceof AppDetailsActivity);
		assertEquals("103", details.getIntent().getStringExtra("appId"));
	}

	@Test
	public void searchScreenShowsTheCatalogueSizeAndDate() throws Exception {
		Phone.startApp();
		// nothing in the app starts this screen: a search intent opens it
		final Activity search = Robolectric.buildActivity(SearchResultActivity.class,
				new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "board games")).setup().get();
		// The decor view is used because the size and date views are searched on the whole window,
		// not a list.
		final android.view.View root = search.getWindow().getDecorView();
		assertTrue("search results shown", Phone.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// Each poll lays the screen out again, so views added after the search returns are
				// measured and can be found.
				Device.layout(search);
				return root.findViewById(R.id.app_date) != null;
			}
		}));
		// The size label includes its trailing " | " separator, so the expected text keeps it.
		assertEquals("Size: 12.40M | ", ((TextView) root.findViewById(R.id.app_size)).getText().toString());
		assertEquals("Date: 2026-02-14", ((TextView) root.findViewById(R.id.app_date)).getText().toString());
	}

	@Test
	public void voiceResultIsSearched() throws Exception {
		MainActivity main = Phone.startApp();
		// Registering a resolver for the recognize intent makes a recognizer appear installed;
		// without it the voice button shows an offer dialog instead, as the last test checks.
		Intent recognize = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
		ResolveInfo recognizer = new ResolveInfo();
		recognizer.activityInfo = new ActivityInfo();
		recognizer.activityInfo.packageName = "com.example.voice";
		recognizer.activityInfo.name = "Recognizer";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(recognize, recognizer);

		main.findViewById(R.id.main_user_top_btn_voice).performClick();
		// The app asks for the recognizer's result, and the test answers that same request with
		// RESULT_OK and a list of heard phrases.
		ShadowActivity.IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
		assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, asked.intent.getAction());
		ArrayList<String> heard = new ArrayList<String>();
		heard.add("torch");
		shadowOf(main).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, heard));
		// The app turns the heard "torch" into an intent with search_content, which is only
		// recorded, so the test delivers it to the main screen itself.
		Intent search = shadowOf(main).getNextStartedActivity();
		assertEquals("torch", search.getStringExtra("search_content"));
		Phone.mainController.newIntent(search);
		assertEquals("1.Bright Torch;", results(main));
	}

	@Test
	public void marketLinkSearchesThePackage() throws Exception {
		MainActivity main = Phone.startApp();
		// Both link forms, details?id= and search?q=pname:, must lead to the one app with that
		// package name.
		Phone.mainController.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.notes")));
		assertEquals("1.Note Pad;", results(main));
		Phone.mainController.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pname:com.example.chat")));
		assertEquals("1.Quick Chat;", results(main));
	}

	@Test
	public void marketSearchLinkWithoutAQueryLeavesTheScreenWorking() throws Exception {
		MainActivity main = Phone.startApp();
		// A search link with no q parameter comes first; the test asks only that a later valid
		// link still shows its match.
		Phone.mainController.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search")));
		Phone.mainController.newIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pname:com.example.chat")));
		assertEquals("1.Quick Chat;", results(main));
	}

	@Test
	public void searchWithNoMatchSaysSoAndAsksForNoMorePages() throws Exception {
		final MainActivity main = Phone.startApp();
		Phone.mainController.newIntent(new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "spreadsheet"));
		final AbsListView list = (AbsListView) main.findViewById(R.id.main_body_bottom_list);
		assertTrue("the no-results row shown", Phone.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// The single row must be the status row with its spinner gone, meaning loading has
				// ended with nothing found.
				return list.getChildCount() == 1 && list.getChildAt(0).findViewById(R.id.load_text) != null
						&& list.getChildAt(0).findViewById(R.id.progress_small).getVisibility() == android.view.View.GONE;
			}
		}));
		// The message is formatted with the query, so it shows "spreadsheet".
		assertEquals(main.getString(R.string.no_search_results, "spreadsheet"),
				((TextView) list.getChildAt(0).findViewById(R.id.load_text)).getText().toString());
		// the empty page takes the load-more row away: the list asks for no further page (its page number stays)
		int next = ReflectionHelpers.getField(list.getAdapter(), "initialPage");
		// Twelve idle passes give the list room to ask for another page; if it did, initialPage
		// would change and the assertion below would fail.
		for (int i = 0; i < 12; i++) {
			Phone.idle();
		}
		assertEquals(next, (int) ReflectionHelpers.getField(list.getAdapter(), "initialPage"));
	}

	@Test
	public void searchWithTwoPagesShowsBothInOrderAsTheUserScrolls() throws Exception {
		MainActivity main = Phone.startApp();
		// every app of the catalogue has an "a": seven on the first page, the eighth on the second
		Phone.mainController.newIntent(new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "a"));
		AbsListView list = (AbsListView) main.findViewById(R.id.main_body_bottom_list);
		// the list is laid out (its scroll listener told) again and again while the first page loads
		Device.relayoutUntil(list, "1.Weather Now");
		// Keys are adapter positions, so a row seen on several passes is stored once and the names
		// come out in list order; for example position 7 always gives "8.Daily Planner".
		java.util.TreeMap<Integer, CharSequence> shown = new java.util.TreeMap<Integer, CharSequence>();
		for (int i = 0; i < 30; i++) {
			for (int c = 0; c < list.getChildCount(); c++) {
				if (list.getChildAt(c).findViewById(R.id.apps_name) != null) {
					shown.put(list.getFirstVisiblePosition() + c, ((TextView) list.getChildAt(c).findViewById(R.id.apps_name)).getText());
				}
			}
			// Selecting the position after the last visible row, clamped to count - 1, moves one
			// screenful down per pass, which reaches the load-more row and brings in page two.
			list.setSelection(Math.min(list.getLastVisiblePosition() + 1, list.getCount() - 1));
			Phone.idle();
		}
		StringBuilder names = new StringBuilder();
		for (CharSequence name : shown.values()) {
			names.append(name).append(";");
		}
		assertEquals("1.Weather Now;2.Bright Torch;3.Chess Club;4.Street Racer;5.Quick Chat;6.Note Pad;7.Photo Album;8.Daily Planner;",
				names.toString());
		// pages 1, 2 and the empty third were each asked for once: the next page number is 4
		assertEquals(4, (int) ReflectionHelpers.getField(list.getAdapter(), "initialPage"));
	}

	@Test
	public void searchTabOfflineAndVoiceWithoutARecognizerExplain() throws Exception {
		MainActivity main = Phone.startApp();
		com.mobile.neng.apps.Device.offline();
		main.findViewById(R.id.main_btn_search).performClick();
		// With the device offline, the search tab shows a toast instead of opening search.
		assertEquals("网络不可用", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

		main.findViewById(R.id.main_user_top_btn_voice).performClick();
		// No recognizer is registered in this test, so the voice button offers an alternative in a
		// dialog.
		android.app.AlertDialog offer = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
		assertTrue(offer.isShowing());
		offer.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
		Phone.idle();
		Intent market = shadowOf(main).getNextStartedActivity();
		// Accepting the offer starts MainActivity itself with a search term, so it becomes a
		// catalogue search inside the app.
		assertEquals(MainActivity.class.getName(), market.getComponent().getClassName());
		assertEquals("语音搜索", market.getStringExtra("search_content"));
	}
}
