/*
 * Reads Sina content through the app's screens: a status and its comments, a status that a second
 * client commented on ten times, trends and one trend's statuses, and the user's own comments
 * reached from the timeline's menu, including the error shown after the token is invalidated.
 * Screens are reached and checked with WeiboPhone helpers that poll until a text shows. The avatar
 * test works with the app's download threads: downloads() finds them by class name, one download
 * is blocked on a named pipe, and the pipe is written only after the newer avatar is cached, so
 * the older download always ends last.
 */
package com.mobile.neng.apps.weibo;

import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;

import com.mobile.neng.apps.NengApplication;
import com.mobile.neng.apps.R;
import com.mobile.neng.apps.weibo.common.widget.ProfileImageView;
import com.mobile.neng.apps.weibo.sina.activity.CommonStatusListActivity;
import com.mobile.neng.apps.weibo.sina.activity.SinaLoginActivity;
import com.mobile.neng.apps.weibo.sina.activity.SinaLoginSuccessActivity;
import com.mobile.neng.apps.weibo.sina.activity.StatusCommentListActivity;
import com.mobile.neng.apps.weibo.sina.activity.StatusDetailActivity;
import com.mobile.neng.apps.weibo.sina.activity.TrendsListActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import org.junit.Assert;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class SinaReadTest {

	@Test
	public void aProfilesWeiboButtonSignsInToSinaAndShowsHisStatusesOneStatusAndItsComments() throws Exception {
		StatusDetailActivity detail = WeiboPhone.sinaStatus();
		// onScreen also requires the view to lie within the visible screen; being present in the
		// layout is not enough.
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
		// updateStatus returns the created status, and its id as a string is what createComment
		// takes to attach each comment.
		String id = String.valueOf(carol.updateStatus("Who else got ten replies?").getId());
		for (int i = 0; i < 10; i++) {
			carol.createComment("Count me in", id, null);
		}
		((com.mobile.neng.apps.weibo.common.widget.PullToRefreshListView) timeline.findViewById(R.id.statusListView)).onRefresh();
		WeiboPhone.clickRow(timeline, "Who else got ten replies?");
		StatusDetailActivity detail = WeiboPhone.open(timeline, StatusDetailActivity.class);
		// The count label is the prefix string followed directly by the number, so the expected
		// text is the prefix plus "10".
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
		// Tapping the title opens a popup menu; its content view is taken from the application's
		// latest popup window.
		timeline.findViewById(R.id.statusTitleLayout).performClick();
		android.widget.ListView menu = (android.widget.ListView) org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow()
				.getContentView();
		WeiboPhone.layout(timeline);
		// The popup list is not laid out with the activity's window, so the test measures it 240
		// wide and at most 800 high and then lays it out; without that, getChildAt(3) could return
		// null.
		menu.measure(android.view.View.MeasureSpec.makeMeasureSpec(240, android.view.View.MeasureSpec.EXACTLY), android.view.View.MeasureSpec.makeMeasureSpec(800, android.view.View.MeasureSpec.AT_MOST));
		menu.layout(0, 0, 240, menu.getMeasuredHeight());
		// The fourth row, at position 3 with id 3, is the entry that opens MyCommentListActivity.
		menu.performItemClick(menu.getChildAt(3), 3, 3);
		com.mobile.neng.apps.weibo.sina.activity.MyCommentListActivity mine = WeiboPhone.open(timeline,
				com.mobile.neng.apps.weibo.sina.activity.MyCommentListActivity.class);
		WeiboPhone.shown(mine, "Hi Alice");
		WeiboPhone.shown(mine, "Which one?");
		// the server has since dropped the session's token: a refresh shows the load error
		com.mobile.neng.apps.weibo.sina.Weibo weibo = com.mobile.neng.apps.weibo.sina.http.SinaHttpHelper.getWeibo();
		String token = weibo.getToken();
		String secret = weibo.getTokenSecret();
		weibo.setToken("expired", "expired");
		// The original token and secret were saved first so the finally block can put them back
		// even when the toast wait fails, leaving the client usable for later code.
		try {
			mine.findViewById(R.id.refresh_button).performClick();
			WeiboPhone.toast("获取数据出错，请稍候重试！");
		} finally {
			weibo.setToken(token, secret);
		}
	}

	/**
	 * A reused row asks for a new avatar while the old one is still coming: the new one shows, even
	 * when the old download ends last.
	 */
	@Test
	public void aProfileImageShowsTheNewestAvatarWhenAnOlderDownloadEndsLast() throws Exception {
		// Names built from nanoTime keep the two files apart within one run and across runs in the
		// same cache directory.
		File dir = RuntimeEnvironment.getApplication().getCacheDir();
		byte[] png = Files.readAllBytes(new File(WeiboLoginTestScreenTest.picture()).toPath());
		File slow = new File(dir, "old" + System.nanoTime() + ".png");
		File fast = new File(dir, "new" + System.nanoTime() + ".png");
		Files.write(fast.toPath(), png);
		// the old avatar's bytes come only when this test writes them
		Assert.assertEquals(0, new ProcessBuilder("mkfifo", slow.getPath()).start().waitFor());
		ProfileImageView view = new ProfileImageView(RuntimeEnvironment.getApplication(), null);
		String newest = fast.toURI().toString();
		view.loadImage(slow.toURI().toString());
		view.loadImage(newest);
		// The loop waits until only the blocked download thread is left and the newest avatar is
		// in the cache, so the newest load has fully completed before the old one resumes.
		while (downloads().size() > 1 || !NengApplication.getInstance().getHelper().isCached(newest)) {
			Thread.sleep(20);
		}
		// Opening the pipe for writing and sending the bytes releases the blocked reader, and
		// close gives it end of file.
		FileOutputStream late = new FileOutputStream(slow);
		late.write(png);
		late.close();
		// Joining every remaining download thread makes the old download finish before anything is
		// checked.
		for (Thread t : downloads()) {
			t.join();
		}
		// Idling the main looper runs whatever the finished threads posted for the view.
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		Assert.assertNotNull("no avatar shows", view.getDrawable());
		// assertSame requires the exact cached bitmap for the newest URL; an equal copy would
		// fail.
		Assert.assertSame(NengApplication.getInstance().getHelper().get(newest), ((BitmapDrawable) view.getDrawable()).getBitmap());
	}

	/**
	 * Collects the live threads whose class simple name is ProfileImageDownloadThread;
	 * getAllStackTraces lists only live threads, so the list is empty once every download has
	 * ended.
	 */
	private static java.util.List<Thread> downloads() {
		java.util.List<Thread> running = new java.util.ArrayList<Thread>();
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			if (t.getClass().getSimpleName().equals("ProfileImageDownloadThread")) {
				running.add(t);
			}
		}
		return running;
	}
}
