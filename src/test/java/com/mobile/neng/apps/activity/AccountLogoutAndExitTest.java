package com.mobile.neng.apps.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.SearchManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.SearchRecentSuggestions;
import android.view.KeyEvent;
import android.widget.CheckBox;

import com.mobile.neng.apps.R;
import com.mobile.neng.apps.config.AppUrls;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** Log out from the main screen's panel, and exit and clear the cache with Back on the home page. */
@RunWith(RobolectricTestRunner.class)
public class AccountLogoutAndExitTest {

	/**
	 * Runs after every test, failing ones too, because the test JVM keeps the login statics and
	 * USERINFO between tests and the next one must start as a guest.
	 */
	@After
	public void forgetTheAccount() {
		AccountPhone.forget();
	}



	/**
	 * One authority serves both the save in the exit test and the read in history(), so both go to
	 * the same provider.
	 */
	private static final String SUGGESTIONS = "com.mobile.neng.apps.provider.SearchSuggestionProvider";

	@Test
	public void logoutFromTheMorePanelEndsTheSession() throws Exception {
		MainActivity main = AccountPhone.homeAs("wang@example.com", "secret");
		// Logout and exit clear the login statics, so the id is copied first; the later poll needs
		// the old session.
		final String session = AppUrls.sessionId;
		// The session is live before the action, so the later check shows that the action ended
		// it.
		assertFalse(AccountPhone.sessionEnded(session));
		// the title bar's more button opens the panel with the account's items
		main.findViewById(R.id.more_btn).performClick();
		assertTrue(main.popupWindow.isShowing());
		assertEquals(main.getResources().getDimensionPixelSize(R.dimen.headerMorePopupWindowWidth), main.popupWindow.getWidth());
		assertEquals(main.getResources().getDimensionPixelSize(R.dimen.headerMorePopupWindowHeight), main.popupWindow.getHeight());
		// every row of the panel shows, down to its last two (a row with no height is not on screen)
		AccountPhone.idle();
		assertTrue(AccountPhone.onScreen(main.loginPanelView.findViewById(R.id.settingButton)));
		assertTrue(AccountPhone.onScreen(main.loginPanelView.findViewById(R.id.userButton)));
		main.loginPanelView.findViewById(R.id.logoutButton).performClick();
		// The started intent is taken here; a second call would not return it again.
		Intent next = Shadows.shadowOf(main).getNextStartedActivity();
		assertTrue(String.valueOf(next), AccountPhone.isFor(next, UserLoginActivity.class));
		assertTrue(main.isFinishing());
		assertNull(AppUrls.userId);
		assertNull(RuntimeEnvironment.getApplication().getSharedPreferences("USERINFO", 0).getString("password", null));
		assertTrue(AccountPhone.waitFor(new AccountPhone.Condition() {
			public boolean holds() {
				return AccountPhone.sessionEnded(session);
			}
		}));
	}

	@Test
	public void theFriendSearchIconOpensThePanelAtItsSize() throws Exception {
		MainActivity main = AccountPhone.homeAs("wang@example.com", "secret");
		main.findViewById(R.id.main_user_top_btn_query_friend).performClick();
		assertTrue(main.popupWindow.isShowing());
		assertEquals(main.getResources().getDimensionPixelSize(R.dimen.home_more_popup_width), main.popupWindow.getWidth());
		assertEquals(main.getResources().getDimensionPixelSize(R.dimen.home_more_popup_height), main.popupWindow.getHeight());
	}

	@Test
	public void backOnTheHomePageExitsAndClearsTheSearchHistory() throws Exception {
		MainActivity main = AccountPhone.homeAs("wang@example.com", "secret");
		final String session = AppUrls.sessionId;
		// Mode 1 is DATABASE_MODE_QUERIES: only the query text is stored, with no second line.
		SearchRecentSuggestions searches = new SearchRecentSuggestions(main, SUGGESTIONS, 1);
		searches.saveRecentQuery("weather", null);
		// saveRecentQuery writes on a background thread; the hidden waitForSave blocks until the
		// row is stored, so history() sees it.
		ReflectionHelpers.callInstanceMethod(searches, "waitForSave");
		assertEquals(1, history());

		// Back is sent straight to the activity's key handler, which here raises the exit dialog
		// that getLatestDialog reads.
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		((CheckBox) dialog.findViewById(R.id.clear_history)).setChecked(true);
		dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		// Runs what the click posted to the main looper, so the finish and the history clear have
		// happened before the asserts.
		Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
		assertTrue(main.isFinishing());
		assertEquals(0, history());
		assertTrue(AccountPhone.waitFor(new AccountPhone.Condition() {
			public boolean holds() {
				return AccountPhone.sessionEnded(session);
			}
		}));
	}

	/**
	 * Counts the recent queries the provider matches for "wea"; the saved "weather" gives 1, and
	 * after the clear it gives 0.
	 */
	private static int history() {
		// The suggestion query path under the authority, the address a recent-suggestions provider
		// answers lookups on.
		Uri uri = Uri.parse("content://" + SUGGESTIONS + "/" + SearchManager.SUGGEST_URI_PATH_QUERY);
		// SearchRecentSuggestionsProvider builds its own filter from the first selection argument,
		// so only "wea" matters here.
		Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(uri, null, " ?", new String[] { "wea" }, null);
		int n = c.getCount();
		c.close();
		return n;
	}
}
