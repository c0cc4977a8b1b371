/*
 * Drives the Sina posting screens through Robolectric the way a user would: it taps views, fills
 * EditTexts, and then checks both the app's toasts and what the weibo server recorded, read back
 * through WeiboPhone.last. Each test starts from a route that WeiboPhone builds, either a loaded
 * status detail or the signed-in timeline, and takes every next screen from WeiboPhone.open.
 * Posting runs asynchronously, so each step first polls for its success toast before it reads the
 * server or pulls the list. The tests cover a repost with a comment, a post with a gallery
 * picture, the order of two new posts after a pull, and a shared picture posted after a sign-in.
 */
package com.mobile.neng.apps.weibo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;

import com.mobile.neng.apps.R;
import com.mobile.neng.apps.weibo.common.widget.PullToRefreshListView;
import com.mobile.neng.apps.weibo.sina.activity.NewWeiboActivity;
import com.mobile.neng.apps.weibo.sina.activity.SinaLoginActivity;
import com.mobile.neng.apps.weibo.sina.activity.SinaLoginSuccessActivity;
import com.mobile.neng.apps.weibo.sina.activity.StatusCommentActivity;
import com.mobile.neng.apps.weibo.sina.activity.StatusDetailActivity;
import com.mobile.neng.apps.weibo.sina.activity.StatusListActivity;
import com.mobile.neng.apps.weibo.sina.activity.StatusRepostActivity;
import com.mobile.neng.apps.weibo.sina.activity.UploadStatusActivity;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SinaPostTest {

	@Test
	public void repostsAndCommentsOnAStatus() throws Exception {
		// sinaStatus walks from app start through the Sina sign-in to the first status's detail
		// screen, and returns only once that status text shows.
		StatusDetailActivity detail = WeiboPhone.sinaStatus();
		detail.findViewById(R.id.repostText).performClick();
		StatusRepostActivity repost = WeiboPhone.open(detail, StatusRepostActivity.class);
		((EditText) repost.findViewById(R.id.repost_content_input)).setText("Worth a look");
		repost.findViewById(R.id.repost_send_button).performClick();
		// Polling for the success toast makes the send finish before the server is read, so the
		// repost is already recorded when the lookups below run.
		WeiboPhone.toast(repost.getString(R.string.send_reset_ok));
		// Alice's repost of Bob's status, and her comment on it, are on the weibo
		com.google.gson.JsonObject status = WeiboPhone.last("sina", "posts", "1002");
		com.google.gson.JsonObject reposted = WeiboPhone.last("sina", "posts", "1001");
		assertEquals("Worth a look", reposted.get("text").getAsString());
		// The repost's rt field must hold the original status's id, which is how the server links
		// a repost to its source.
		assertEquals(status.get("id"), reposted.get("rt"));
		// The comment is started from the same detail screen, not from the repost screen, so it
		// must target the original status.
		detail.findViewById(R.id.commentSendImageButton).performClick();
		StatusCommentActivity comment = WeiboPhone.open(detail, StatusCommentActivity.class);
		((EditText) comment.findViewById(R.id.commentInputEditText)).setText("Nice find");
		comment.findViewById(R.id.commentSendImageButton).performClick();
		WeiboPhone.toast(comment.getString(R.string.comment_success));
		com.google.gson.JsonObject said = WeiboPhone.last("sina", "comments", "1001");
		assertEquals("Nice find", said.get("text").getAsString());
		// The comment's status field must equal the original's id, not the repost's.
		assertEquals(status.get("id"), said.get("status"));
	}

	@Test
	public void postsANewStatusWithAGalleryPictureFromTheTimeline() throws Exception {
		StatusListActivity timeline = WeiboPhone.sinaTimeline();
		timeline.findViewById(R.id.statusNewButton).performClick();
		NewWeiboActivity post = WeiboPhone.open(timeline, NewWeiboActivity.class);
		((EditText) post.findViewById(R.id.weibo_content_input)).setText("My new phone");
		post.findViewById(R.id.emoji_button).performClick();
		// the dialog's gallery row; the gallery writes the chosen picture where it is asked to
		ShadowDialog.getLatestDialog().findViewById(R.id.camera).performClick();
		// The pick is started for a result, and its EXTRA_OUTPUT Uri names the file where the app
		// expects the picture, so the test itself writes a 32x32 JPEG at quality 90 into that path
		// before answering.
		Intent pick = shadowOf(post).getNextStartedActivityForResult().intent;
		FileOutputStream out = new FileOutputStream(((Uri) pick.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
		Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
		out.close();
		// RESULT_OK comes back with an empty Intent, so the app has to take the picture from the
		// output file rather than from the returned data.
		shadowOf(post).receiveResult(pick, Activity.RESULT_OK, new Intent());
		post.findViewById(R.id.button_publish_weibo).performClick();
		// Waiting for the publish toast makes sure the post exists on the server before the
		// timeline is refreshed; a refresh started earlier could miss it.
		WeiboPhone.toast("发布微博成功！");
		// a pull on the timeline (its release calls onRefresh) brings the new status in
		((PullToRefreshListView) timeline.findViewById(R.id.statusListView)).onRefresh();
		View row = WeiboPhone.row(timeline, "My new phone");
		// A visible status_image in the new row shows that the post carried the picture.
		assertEquals(View.VISIBLE, row.findViewById(R.id.status_image).getVisibility());
	}

	@Test
	public void aPullShowsTwoNewStatusesNewestFirst() throws Exception {
		StatusListActivity timeline = WeiboPhone.sinaTimeline();
		for (String text : new String[] { "First of two", "Second of two" }) {
			timeline.findViewById(R.id.statusNewButton).performClick();
			NewWeiboActivity post = WeiboPhone.open(timeline, NewWeiboActivity.class);
			((EditText) post.findViewById(R.id.weibo_content_input)).setText(text);
			post.findViewById(R.id.button_publish_weibo).performClick();
			// Each publish is awaited before the next one starts, so the second post is created
			// strictly after the first.
			WeiboPhone.toast("发布微博成功！");
		}
		((PullToRefreshListView) timeline.findViewById(R.id.statusListView)).onRefresh();
		View first = WeiboPhone.row(timeline, "First of two");
		View second = WeiboPhone.row(timeline, "Second of two");
		// row returns the direct child of an AdapterView, so its parent is the list that gives
		// both positions.
		android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) first.getParent();
		// Newest first means the second post sits at a lower position, for example 0 against 1.
		assertTrue(list.getPositionForView(second) < list.getPositionForView(first));
	}

	@Test
	public void sharesAPictureWithATextAfterSigningIn() throws Exception {
		com.mobile.neng.apps.Device.onWifi();
		// a share of a picture and a text (nothing in the app opens this screen yet): not signed in, it asks first
		Intent share = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), UploadStatusActivity.class)
				.putExtra("codePath", WeiboLoginTestScreenTest.picture()).putExtra("text", "Look at this app");
		// setup() takes the share screen through create, start and resume, as a share intent
		// carrying codePath and text would.
		UploadStatusActivity first = Robolectric.buildActivity(UploadStatusActivity.class, share).setup().get();
		// With no Sina session, the share screen first starts SinaLoginActivity instead of
		// posting.
		SinaLoginActivity login = WeiboPhone.open(first, SinaLoginActivity.class);
		((EditText) login.findViewById(R.id.title_text)).setText("alice@sina.example");
		((EditText) login.findViewById(R.id.weibi_pwd_txt)).setText("alice123");
		login.findViewById(R.id.login_btn).performClick();
		SinaLoginSuccessActivity done = WeiboPhone.open(login, SinaLoginSuccessActivity.class);
		done.findViewById(R.id.continue_btn).performClick();
		// After the sign-in, continue_btn returns to a fresh share screen that must still hold the
		// shared text, as asserted next.
		UploadStatusActivity upload = WeiboPhone.open(done, UploadStatusActivity.class);
		// the user adds to the text before publishing: the edited text is sent
		EditText input = (EditText) upload.findViewById(R.id.new_weibo_input);
		assertEquals("Look at this app", input.getText().toString());
		// append keeps the shared text, so the expected post is the original text followed by ",
		// it is free".
		input.append(", it is free");
		upload.findViewById(R.id.new_weibo_publish_button).performClick();
		WeiboPhone.toast(upload.getString(R.string.status_posted));
		com.google.gson.JsonObject post = WeiboPhone.last("sina", "posts", "1001");
		assertEquals("Look at this app, it is free", post.get("text").getAsString());
		// A pic field shows that the file from codePath was uploaded with the text.
		assertTrue(post.has("pic"));
	}
}
