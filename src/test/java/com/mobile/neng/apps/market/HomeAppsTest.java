/*
 * Checks the home grid, the main screen's default page, against the catalogue. The test reads its
 * count, names and developers, then taps Chess Club's download button and expects the button to
 * change and the download service to start for that package. A tap on Bright Torch's icon opens
 * the details activity with app id 102.
 */
package com.mobile.neng.apps.market;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import com.mobile.neng.apps.R;
import com.mobile.neng.apps.activity.AppDetailsActivity;
import com.mobile.neng.apps.activity.MainActivity;
import com.mobile.neng.apps.service.NengApkDownloadService;
import com.mobile.neng.apps.vo.AppsInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The home "index" list, the main screen's default page. */
@RunWith(RobolectricTestRunner.class)
public class HomeAppsTest {

	@Test
	public void homeListShowsTheCatalogueDownloadsAndOpensDetails() throws Exception {
		MainActivity main = Phone.startApp();
		GridView home = Phone.homeGrid(main);
		// The adapter holds all 8 catalogue apps even though only the visible cells exist as
		// children.
		assertEquals(8, home.getAdapter().getCount());
		assertEquals("1.Weather Now", ((TextView) home.getChildAt(0).findViewById(R.id.appsName)).getText().toString());
		assertEquals("Board Games Ltd", ((TextView) home.getChildAt(2).findViewById(R.id.appsDeveloper)).getText().toString());

		// homeApp matches a cell whose numbered name ends in "." plus the app name.
		android.widget.Button download = (android.widget.Button) Phone.homeApp(main, "Chess Club").findViewById(R.id.appsDownload);
		download.performClick();
		// After the tap the button shows its downloading text and is disabled, so a second tap
		// cannot start a second download.
		assertEquals("正在下载", download.getText().toString());
		assertTrue(!download.isEnabled());
		Intent service = Phone.startedService(NengApkDownloadService.class);
		assertEquals("com.example.chess", ((AppsInfo) service.getParcelableExtra("AppVO")).getAppsPackage());

		Phone.homeApp(main, "Bright Torch").findViewById(R.id.appsIcon).performClick();
		Activity details = Phone.next(main);
		assertTrue(details instanceof AppDetailsActivity);
		assertEquals("102", details.getIntent().getStringExtra("appId"));
	}
}
