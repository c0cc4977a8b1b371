/*
 * Drives the category screens of the main activity. The first test switches the top title bar to
 * page 2, waits for the category grid, then opens the second category and checks its app list,
 * header and MainActivity.currentState. The second test goes through the bottom categories button,
 * the top more button and an item click. Each step waits through Phone.waitFor, because the lists
 * fill asynchronously. currentState is a static field, so its exact values are checked after every
 * switch.
 */
package com.mobile.neng.apps.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.TextView;

import com.mobile.neng.apps.R;
import com.mobile.neng.apps.activity.MainActivity;
import com.mobile.neng.apps.components.MainHomeTopTitleBar;

import java.util.concurrent.Callable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The categories page (screen 2 of the main screen), the categories tab with its pages view, and a category's app list. */
@RunWith(RobolectricTestRunner.class)
public class CategoryAppsTest {

	@Test
	public void categoriesListAndACategoryShowsOnlyItsApps() throws Exception {
		final MainActivity main = Phone.startApp();
		// Waiting for the home grid first makes sure the main screen has loaded before the tab is
		// changed.
		Phone.homeGrid(main);
		((MainHomeTopTitleBar) main.findViewById(R.id.main_home_title_tab)).getItemByPosition(2).performClick();
		// The categories grid is the third child of the view flow, at index 2.
		final GridView categories = (GridView) ((ViewGroup) main.findViewById(R.id.viewflow)).getChildAt(2);
		assertTrue("categories shown", Phone.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// Waits for two or more cells, the first of which has a name view, so both rows
				// read below exist.
				return categories.getChildCount() > 1 && categories.getChildAt(0).findViewById(R.id.menu_item_name) != null;
			}
		}));
		assertEquals(122, MainActivity.currentState);
		assertEquals("Tools", ((TextView) categories.getChildAt(0).findViewById(R.id.menu_item_name)).getText().toString());
		assertEquals("Games to play", ((TextView) categories.getChildAt(1).findViewById(R.id.menu_item_remark)).getText().toString());

		// The second category is Games; clicking it replaces the page with that category's app
		// list.
		categories.getChildAt(1).performClick();
		final AbsListView list = (AbsListView) main.findViewById(R.id.main_body_bottom_list);
		assertTrue("the category's apps shown", Phone.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return list.getChildCount() > 0 && list.getChildAt(0).findViewById(R.id.title) != null;
			}
		}));
		assertEquals(117, MainActivity.currentState);
		// The adapter count covers every app in the category, not only the rows on screen: just
		// Chess Club and Street Racer.
		assertEquals(2, list.getAdapter().getCount());
		// The list numbers its titles from 1, so the rows read "1." and "2.".
		assertEquals("1.Chess Club", ((TextView) list.getChildAt(0).findViewById(R.id.title)).getText().toString());
		assertEquals("2.Street Racer", ((TextView) list.getChildAt(1).findViewById(R.id.title)).getText().toString());
		assertEquals("Games", ((TextView) main.findViewById(R.id.main_body_bottom_list_title)).getText().toString());
	}

	@Test
	public void categoriesTabAndItsPagesViewOpenACategory() throws Exception {
		final MainActivity main = Phone.startApp();
		Phone.homeGrid(main);
		main.findViewById(R.id.main_btn_category).performClick();
		final AbsListView list = (AbsListView) main.findViewById(R.id.main_body_bottom_list);
		assertTrue("categories tab shown", Phone.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				// The condition checks the state value, exactly three rows and a Social row all at
				// once, because they may change on different idles.
				return MainActivity.currentState == 101 && list.getChildCount() == 3 && Phone.withText(list, "Social") != null;
			}
		}));

		// The more button switches the same list view to the category pages view, with the same
		// three categories.
		main.findViewById(R.id.main_top_more).performClick();
		assertTrue("category pages shown", Phone.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return MainActivity.currentState == 123 && list.getChildCount() == 3 && Phone.withText(list, "Social") != null;
			}
		}));
		// performItemClick goes through the list's item click listener, with position 2 for the
		// third category and id 0.
		list.performItemClick(list.getChildAt(2), 2, 0);
		assertTrue("the category's apps shown", Phone.waitFor(new Callable<Boolean>() {
			public Boolean call() {
				return MainActivity.currentState == 117 && list.getChildCount() > 0 && list.getChildAt(0).findViewById(R.id.title) != null;
			}
		}));
		// The chosen category holds a single app, Quick Chat.
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("1.Quick Chat", ((TextView) list.getChildAt(0).findViewById(R.id.title)).getText().toString());
	}
}
