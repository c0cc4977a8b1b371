package com.mobile.neng.apps.provider;

import static org.junit.Assert.assertEquals;

import android.app.SearchManager;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.SearchRecentSuggestions;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchSuggestionProviderTest {

	private static final String AUTHORITY = "com.mobile.neng.apps.provider.SearchSuggestionProvider";

	@Test
	public void savedQueriesComeBackAsSuggestionsAndClearRemovesThem() {
		Context context = RuntimeEnvironment.getApplication();
		SearchRecentSuggestions suggestions = new SearchRecentSuggestions(context, AUTHORITY, 1);
		suggestions.saveRecentQuery("weather", null);
		// the query is written on a thread of its own
		ReflectionHelpers.callInstanceMethod(suggestions, "waitForSave");
		Uri uri = Uri.parse("content://" + AUTHORITY + "/" + SearchManager.SUGGEST_URI_PATH_QUERY);
		Cursor cursor = context.getContentResolver().query(uri, null, " ?", new String[] { "wea" }, null);
		assertEquals(1, cursor.getCount());
		cursor.close();
		suggestions.clearHistory();
		cursor = context.getContentResolver().query(uri, null, " ?", new String[] { "wea" }, null);
		assertEquals(0, cursor.getCount());
		cursor.close();
	}
}
