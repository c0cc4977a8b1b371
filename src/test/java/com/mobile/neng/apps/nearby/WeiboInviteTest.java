package com.mobile.neng.apps.nearby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.GridView;

import com.mobile.neng.apps.R;
import com.mobile.neng.apps.activity.MainActivity;
import com.mobile.neng.apps.activity.SinaWeiboLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The share button opens the friends menu; its weibo entry lists the weibos to invite friends from and opens Sina's sign-in. */
@RunWith(RobolectricTestRunner.class)
public class WeiboInviteTest {

	@Test
	public void shareButtonLeadsToTheWeiboInviteList() throws Exception {
		MainActivity lee = NearbyPhone.start("lee@example.com");
		lee.findViewById(R.id.my_download_btn).performClick();
		NearbyPhone.view(lee, R.id.apps_item2).performClick();
		GridView list = (GridView) lee.findViewById(R.id.main_body_bottom_list);
		NearbyPhone.waitFor(NearbyPhone.shows(lee, "从人人网中添加或邀请好友"));
		assertEquals(4, list.getAdapter().getCount());
		int sina = NearbyPhone.rowIndex(list, "新浪微博");
		list.performItemClick(list.getChildAt(sina), sina, list.getItemIdAtPosition(sina));
		// no Sina account is bound on this phone yet: its sign-in opens
		assertNotNull(NearbyPhone.started(lee, SinaWeiboLoginActivity.class));
	}
}
