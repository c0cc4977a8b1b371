/*
 * Checks MoreActivity's two pages, reached from Note Pad's details. The names helper waits for a
 * page to fill, then joins the non-empty name views of every cell, with rows of two cells, into
 * one string that ends in semicolons. The test reads the page at index 1 first, then switches the
 * title bar to index 0 and reads that page. Finally it opens the first cell's app, expecting app
 * id 101.
 */
package com.mobile.neng.apps.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.mobile.neng.apps.R;
import com.mobile.neng.apps.activity.AppDetailsActivity;
import com.mobile.neng.apps.activity.MainActivity;
import com.mobile.neng.apps.activity.MoreActivity;
import com.mobile.neng.apps.components.OtherTitleBar;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** MoreActivity's related apps and the developer's other apps, opened from an app's details. */
@RunWith(RobolectricTestRunner.class)
public class MoreAppsTest {

	/** Names shown in a MoreActivity page (rows of two cells), once loaded. */
	private static String names(final ListView page, final int nameId) throws Exception {
		// Waits until the first row has a view with the given name id, so the loop below reads
		// filled rows.
		assertTrue("apps listed", Phone.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return page.getChildCount() > 0 && page.getChildAt(0).findViewById(nameId) != null;
			}
		}));
		StringBuilder names = new StringBuilder();
		for (int i = 0; i < page.getChildCount(); i++) {
			ViewGroup row = (ViewGroup) page.getChildAt(i);
			for (int j = 0; j < row.getChildCount(); j++) {
				View name = row.getChildAt(j).findViewById(nameId);
				// Cells without text are skipped, so an odd number of apps gives, for example,
				// "A;B;C;" and no trailing ";;".
				if (name != null && ((TextView) name).getText().length() > 0) {
					names.append(((TextView) name).getText()).append(";");
				}
			}
		}
		return names.toString();
	}

	@Test
	public void relatedAppsAndTheDevelopersAppsFromDetails() throws Exception {
		MainActivity main = Phone.startApp();
		Phone.homeApp(main, "Note Pad").findViewById(R.id.appsIcon).performClick();
		final Activity details = Phone.next(main);
		assertTrue(Phone.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return "Sky Studio".equals(((TextView) details.findViewById(R.id.developerName)).getText().toString());
			}
		}));
		// Tapping the related list wrapper in the details starts MoreActivity.
		details.findViewById(R.id.app_rec_list_wrapper).performClick();
		Activity more = Phone.next(details);
		assertTrue(more instanceof MoreActivity);
		ViewGroup flow = (ViewGroup) more.findViewById(R.id.viewflow);
		// The page at index 1 lists Note Pad alone.
		assertEquals("Note Pad;", names((ListView) flow.getChildAt(1), R.id.name));
		// The view with id nick is a RatingBar, and its rating must be exactly 3.
		assertEquals(3f, ((RatingBar) ((ListView) flow.getChildAt(1)).getChildAt(0).findViewById(R.id.nick)).getRating(), 0f);

		((OtherTitleBar) more.findViewById(R.id.titles)).getItemByPosition(0).performClick();
		// The page at index 0 lists Weather Now and Note Pad, in that order.
		assertEquals("Weather Now;Note Pad;", names((ListView) flow.getChildAt(0), R.id.apps_name));

		// The first cell of the first row is Weather Now, which opens with app id 101.
		ViewGroup firstRow = (ViewGroup) ((ListView) flow.getChildAt(0)).getChildAt(0);
		firstRow.getChildAt(0).performClick();
		Activity opened = Phone.next(more);
		assertTrue(opened instanceof AppDetailsActivity);
		assertEquals("101", opened.getIntent().getStringExtra("appId"));
	}
}
