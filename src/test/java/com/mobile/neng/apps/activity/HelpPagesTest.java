package com.mobile.neng.apps.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mobile.neng.apps.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HelpPagesTest {

	@Test
	public void optionsMenuHelpShowsTheServersHelpPagesWithOneDotEach() throws Exception {
		MainActivity main = SupportPhone.startMain(null);
		Intent help = SupportPhone.menu(main, R.id.menu_help);
		assertEquals(HelpActivity.class.getName(), help.getComponent().getClassName());

		final HelpActivity activity = Robolectric.buildActivity(HelpActivity.class, help).setup().get();
		SupportPhone.waitFor(new SupportPhone.Condition() {
			public boolean holds() {
				return !activity.loadingDialog.isShowing();
			}
		});
		assertFalse(activity.loadingDialog.isShowing());
		assertEquals(3, activity.pageContainer.getChildCount());
		assertEquals(3, activity.pageControl.getChildCount());
		// the first page's image arrives from its URL and replaces the loading view
		SupportPhone.waitFor(new SupportPhone.Condition() {
			public boolean holds() {
				return ((LinearLayout) activity.pageContainer.getChildAt(0)).getChildAt(0) instanceof ImageView;
			}
		});
		LinearLayout first = (LinearLayout) activity.pageContainer.getChildAt(0);
		assertEquals(ImageView.class, first.getChildAt(0).getClass());
	}
}
