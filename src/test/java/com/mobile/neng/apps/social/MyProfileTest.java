package com.mobile.neng.apps.social;

import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.GridView;

import com.mobile.neng.apps.R;
import com.mobile.neng.apps.activity.CurrentUserInfoActivity;
import com.mobile.neng.apps.activity.MainActivity;
import com.mobile.neng.apps.api.LoginInfoParser;
import com.mobile.neng.apps.config.AppUrls;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** My profile centre, from my own entry in the find-friends result (inline profile, then its avatar). */
@RunWith(RobolectricTestRunner.class)
public class MyProfileTest {

	public static CurrentUserInfoActivity open(MainActivity main, String email) throws Exception {
		GridView list = FindFriendTest.searchPage(main);
		((EditText) list.findViewById(R.id.email_suffix_value)).setText(email);
		list.findViewById(R.id.search_email_button).performClick();
		SocialPhone.waitFor(SocialPhone.shows(main, "机型："));
		list.performItemClick(list.getChildAt(0), 0, 0);
		SocialPhone.idle(500);
		main.findViewById(R.id.main_top_user_icon).performClick();
		return SocialPhone.open(main, CurrentUserInfoActivity.class);
	}

	@Test
	public void profileCentreShowsMyCountsAndFriends() throws Exception {
		MainActivity lee = SocialPhone.start("lee@example.com");
		CurrentUserInfoActivity me = open(lee, "lee@example.com");
		SocialPhone.waitFor(SocialPhone.shows(me, "I like games"));
		// each list's rows load while the user taps it
		me.findViewById(R.id.more_attention).performClick();
		SocialPhone.tapWhileLoading(me, "Galaxy S2");
		me.findViewById(R.id.more_fans).performClick();
		// the fans list slides in, the followed list (the same two friends) out
		SocialPhone.waitFor(SocialPhone.slidOff(me, "Galaxy S2"));
		SocialPhone.tapWhileLoading(me, "Desire HD");
		// a new avatar from the gallery goes to the upload host and becomes the account's icon
		me.findViewById(R.id.my_user_icon).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.gallery).performClick();
		SocialPhone.answerPicture(me, SocialPhone.croppedPicture());
		SocialPhone.waitFor(SocialPhone.toast("头像上传成功！"));
		String icon = LoginInfoParser.parseLoginInfo(SocialPhone.backend(AppUrls.userInfoUrl)).getIconPath();
		assertTrue(icon, icon.startsWith(System.getProperty("neng.baseUrl") + "/avatars/"));
	}
}
