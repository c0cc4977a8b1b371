/*
 * Checks that a search run on the main screen is stored by the app's search suggestion provider
 * and removed when the user exits with the clear-history box ticked. The suggestions helper
 * queries the provider's suggestion URI through the content resolver and counts the rows. The test
 * waits for the search results before counting, then leaves through two Back presses and the exit
 * dialog.
 */
package com.mobile.neng.apps.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.SearchManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.view.KeyEvent;
import android.widget.CheckBox;

import com.mobile.neng.apps.R;
import com.mobile.neng.apps.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A search from the app is kept as a suggestion; clearing the history from the app's exit dialog removes it. */
@RunWith(RobolectricTestRunner.class)
public class SearchHistoryTest {

	private static int suggestions(String typed) {
		Uri uri = Uri.parse("content://com.mobile.neng.apps.provider.SearchSuggestionProvider/" + SearchManager.SUGGEST_URI_PATH_QUERY);
		// The selection " ?" takes the typed prefix as its argument, so "wea" must match the saved
		// "weather".
		Cursor cursor = RuntimeEnvironment.getApplication().getContentResolver().query(uri, null, " ?", new String[] { typed }, null);
		// The cursor is closed right after counting, so no cursor stays open between the two
		// queries.
		int n = cursor.getCount();
		cursor.close();
		return n;
	}

	@Test
	public void searchIsSavedAndTheExitDialogClearsIt() throws Exception {
		MainActivity main = Phone.startApp();
		Phone.mainController.newIntent(new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "weather"));
		SearchAppsTest.results(main);
		assertEquals(1, suggestions("wea"));

		// Back leaves the results for the home list; Back on the home list asks whether to exit
		assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		Phone.idle();
		// After the first Back, currentState must hold 118 before the second Back opens the exit
		// dialog.
		assertEquals(118, MainActivity.currentState);
		main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog exit = (AlertDialog) ShadowDialog.getLatestDialog();
		((CheckBox) exit.findViewById(R.id.clear_history)).setChecked(true);
		exit.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		// Idling lets the history clearing run before the provider is queried again.
		Phone.idle();
		assertEquals(0, suggestions("wea"));
		assertTrue(main.isFinishing());
	}
}
