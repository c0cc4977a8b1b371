package com.mobile.neng.apps.weibo;

import com.mobile.neng.apps.R;
import com.mobile.neng.apps.weibo.sina.activity.CommonStatusListActivity;
import com.mobile.neng.apps.weibo.sina.activity.SinaLoginActivity;
import com.mobile.neng.apps.weibo.sina.activity.SinaLoginSuccessActivity;
import com.mobile.neng.apps.weibo.sina.activity.StatusCommentListActivity;
import com.mobile.neng.apps.weibo.sina.activity.StatusDetailActivity;
import com.mobile.neng.apps.weibo.sina.activity.TrendsListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SinaReadTest {

	@Test
	public void aProfilesWeiboButtonSignsInToSinaAndShowsHisStatusesOneStatusAndItsComments() throws Exception {
		StatusDetailActivity detail = WeiboPhone.sinaStatus();
		org.junit.Assert.assertTrue("the status text is off the screen", WeiboPhone.onScreen(WeiboPhone.shown(detail, "Just found a great app")));
		detail.findViewById(R.id.commentListButton).performClick();
		StatusCommentListActivity comments = WeiboPhone.open(detail, StatusCommentListActivity.class);
		WeiboPhone.shown(comments, "Which one?");
	}

	@Test
	public void aStatusWithTenCommentsOpensThem() throws Exception {
		com.mobile.neng.apps.weibo.sina.activity.StatusListActivity timeline = WeiboPhone.sinaTimeline();
		// Carol, whom Alice follows, posts from her own phone and gets ten comments
		com.mobile.neng.apps.weibo.sina.Weibo carol = new com.mobile.neng.apps.weibo.sina.Weibo();
		carol.getAccessToken("carol@sina.example", "carol123", "client_auth");
		String id = String.valueOf(carol.updateStatus("Who else got ten replies?").getId());
		for (int i = 0; i < 10; i++) {
			carol.createComment("Count me in", id, null);
		}
		((com.mobile.neng.apps.weibo.common.widget.PullToRefreshListView) timeline.findViewById(R.id.statusListView)).onRefresh();
		WeiboPhone.clickRow(timeline, "Who else got ten replies?");
		StatusDetailActivity detail = WeiboPhone.open(timeline, StatusDetailActivity.class);
		WeiboPhone.shown(detail, detail.getString(R.string.comment_count_prefix) + 10);
		detail.findViewById(R.id.commentListButton).performClick();
		WeiboPhone.shown(WeiboPhone.open(detail, StatusCommentListActivity.class), "Count me in");
	}

	@Test
	public void showsTheTrendsAndATrendsStatuses() throws Exception {
		com.mobile.neng.apps.Device.onWifi();
		// the trends open after a Sina sign-in with flag 4 (SinaLoginActivity.launch; nothing in the app asks for it yet)
		android.content.Context app = org.robolectric.RuntimeEnvironment.getApplication();
		android.content.Intent intent = new android.content.Intent(app, SinaLoginActivity.class).putExtra("flag", 4);
		SinaLoginActivity login = org.robolectric.Robolectric.buildActivity(SinaLoginActivity.class, intent).setup().get();
		((android.widget.EditText) login.findViewById(R.id.title_text)).setText("alice@sina.example");
		((android.widget.EditText) login.findViewById(R.id.weibi_pwd_txt)).setText("alice123");
		login.findViewById(R.id.login_btn).performClick();
		SinaLoginSuccessActivity done = WeiboPhone.open(login, SinaLoginSuccessActivity.class);
		done.findViewById(R.id.continue_btn).performClick();
		TrendsListActivity trends = WeiboPhone.open(done, TrendsListActivity.class);
		WeiboPhone.clickRow(trends, "能助手");
		CommonStatusListActivity statuses = WeiboPhone.open(trends, CommonStatusListActivity.class);
		WeiboPhone.shown(statuses, "欢迎使用");
	}

	@Test
	public void theTimelinesMenuOpensMyComments() throws Exception {
		com.mobile.neng.apps.weibo.sina.activity.StatusListActivity timeline = WeiboPhone.sinaTimeline();
		timeline.findViewById(R.id.statusTitleLayout).performClick();
		android.widget.ListView menu = (android.widget.ListView) org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow()
				.getContentView();
		WeiboPhone.layout(timeline);
		menu.measure(android.view.View.MeasureSpec.makeMeasureSpec(240, android.view.View.MeasureSpec.EXACTLY), android.view.View.MeasureSpec.makeMeasureSpec(800, android.view.View.MeasureSpec.AT_MOST));
		menu.layout(0, 0, 240, menu.getMeasuredHeight());
		menu.performItemClick(menu.getChildAt(3), 3, 3);
		com.mobile.neng.apps.weibo.sina.activity.MyCommentListActivity mine = WeiboPhone.open(timeline,
				com.mobile.neng.apps.weibo.sina.activity.MyCommentListActivity.class);
		WeiboPhone.shown(mine, "Hi Alice");
		WeiboPhone.shown(mine, "Which one?");
	}
}
