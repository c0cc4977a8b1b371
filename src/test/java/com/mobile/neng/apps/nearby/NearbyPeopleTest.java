package com.mobile.neng.apps.nearby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.GridView;

import com.mobile.neng.apps.R;
import com.mobile.neng.apps.activity.MainActivity;
import com.mobile.neng.apps.config.AppUrls;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start-up Wi-Fi location lookup and upload, and the nearby-people page with its add-friend button. */
@RunWith(RobolectricTestRunner.class)
public class NearbyPeopleTest {

	static GridView nearbyPage(MainActivity main) throws Exception {
		main.findViewById(R.id.my_download_btn).performClick();
		NearbyPhone.view(main, R.id.apps_item3).performClick();
		return (GridView) main.findViewById(R.id.main_body_bottom_list);
	}

	@After
	public void forgetLocation() {
		NearbyPhone.forgetLocation();
	}

	@Test
	public void locatedAtStartListsPeopleByDistanceAndAddsOne() throws Exception {
		NearbyPhone.onWifiAt(NearbyPhone.CAFE_MAC);
		MainActivity lee = NearbyPhone.start("lee@example.com");
		NearbyPhone.waitFor(NearbyPhone.located("39.9087"));
		GridView list = nearbyPage(lee);
		// the list is laid out again and again while its rows load
		NearbyPhone.relayoutUntil(list, "Chen");
		// Wang (260 m, a friend) before Chen (1.7 km); Liu in Shanghai is not near
		int wang = NearbyPhone.rowIndex(list, "Wang");
		assertTrue(wang >= 0 && wang < NearbyPhone.rowIndex(list, "Chen"));
		assertEquals(-1, NearbyPhone.rowIndex(list, "Liu"));
		assertEquals(lee.getString(R.string.hint_friend_added), ((android.widget.TextView) NearbyPhone.row(list, "Wang").findViewById(R.id.addText)).getText().toString());
		View add = NearbyPhone.row(list, "Chen").findViewById(R.id.addfriend);
		add.performClick();
		assertEquals(lee.getString(R.string.hint_friend_requested), ((android.widget.TextView) add.findViewById(R.id.addText)).getText().toString());
		NearbyPhone.waitFor(NearbyPhone.toast("Chen"));

		// the upload stored Lee's seat: Zhang, at the same cafe, finds him nearby
		MainActivity zhang = NearbyPhone.start("zhang@example.com");
		nearbyPage(zhang);
		NearbyPhone.waitFor(NearbyPhone.shows(zhang, "Lee"));
	}

	@Test
	public void unknownAccessPointLeavesNoLocationAndNobodyNearby() throws Exception {
		NearbyPhone.onWifiAt(NearbyPhone.UNKNOWN_MAC);
		MainActivity zhao = NearbyPhone.start("zhao@example.com");
		nearbyPage(zhao);
		NearbyPhone.waitFor(NearbyPhone.shows(zhao, zhao.getString(R.string.nearby_nobody)));
		assertEquals("0", AppUrls.latitude);
	}
}
