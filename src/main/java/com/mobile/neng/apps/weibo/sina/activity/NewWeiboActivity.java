/*
 * Composes and publishes a new status, with an optional picture. onCreate binds the editor,
 * preview and toolbar buttons and hands each one to a listener class. showAvatarDialog offers
 * camera or gallery, and onActivityResult turns their results into a preview and a weibo.jpg file
 * in the profile directory. postStatus picks a token, then sends the text alone or the text with
 * picture bytes, and returns the created Status, or null when sending fails. PublishHandler and
 * the listeners share state through package-visible fields such as contentInput, compressedFile
 * and progressDialog.
 */
package com.mobile.neng.apps.weibo.sina.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mobile.neng.apps.NengApplication;
import com.mobile.neng.apps.R;
import com.mobile.neng.apps.weibo.sina.Weibo;
import com.mobile.neng.apps.weibo.sina.http.AccessToken;
import com.mobile.neng.apps.weibo.sina.http.MultipartParam;
import com.mobile.neng.apps.weibo.sina.http.SinaHttpHelper;
import com.mobile.neng.apps.weibo.sina.model.Status;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URLEncoder;

public class NewWeiboActivity extends Activity {

	private Button backButton;

	EditText contentInput;
	private Button publishButton;

	private ImageView imagePreview;
	private LinearLayout bottomBar;
	ProgressDialog progressDialog;
	TextView countText;
	private ImageButton emojiButton;
	private ImageButton mentionButton;
	private ImageButton topicButton;

	Status result = null;

	/**
	 * cropFile is where the camera and gallery picture is read, and compressedFile is the picture
	 * to send. Once set, both name weibo.jpg under cacheDir.
	 */
	File cropFile;
	File compressedFile;
	AlertDialog avatarDialog = null;
	Handler handler = new PublishHandler(this);
	/**
	 * The application's profile directory, set in onCreate. Every picture this screen writes goes
	 * to weibo.jpg inside it.
	 */
	String cacheDir;

	final Status postStatus(Object... arg0) {

		SinaHttpHelper.getInstance();
		Weibo weibo = SinaHttpHelper.getWeibo();

		// 初始化
		if (SinaHttpHelper.getInstance().getToken() != null
				&& SinaHttpHelper.getInstance().getTokenSecret() != null) {
			weibo.setToken(SinaHttpHelper.getInstance().getToken(),
					SinaHttpHelper.getInstance().getTokenSecret());

		} else {
			AccessToken accessToken = Weibo.loadAccessToken(this);
			if (accessToken != null && accessToken.getToken() != null
					&& accessToken.getTokenSecret() != null) {
				weibo.setToken(accessToken.getToken(),
						accessToken.getTokenSecret());
			}
		}

		Status result = null;
		try {
			// Exactly two arguments with a non-null second one means arg0[1] is picture bytes,
			// sent as the "pic" part. Otherwise only arg0[0] is sent. The text is URL-encoded as
			// UTF-8 first, so a space becomes "+".
			if (arg0.length == 2 && arg0[1] != null) {
				MultipartParam imageParam = new MultipartParam("pic",
						(byte[]) arg0[1]);
				result = weibo.uploadStatus(
						URLEncoder.encode((String) arg0[0], "UTF-8"), imageParam);
			} else {
				result = weibo.updateStatus(URLEncoder.encode(
						(String) arg0[0], "UTF-8"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}

	public static void launch(Context context) {
		Intent intent = new Intent(context, NewWeiboActivity.class);
		// REORDER_TO_FRONT brings an existing instance of this screen forward instead of stacking
		// a new one.
		intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		context.startActivity(intent);
	}

	/**
	 * 选择相机或图库
	 */
	public final void showAvatarDialog() {
		LayoutInflater inflater = LayoutInflater.from(this);
		View view = inflater.inflate(R.layout.avatar_dailog_layout, null);
		LinearLayout cameraLayout = (LinearLayout) view
				.findViewById(R.id.camera);
		LinearLayout pictureLayout = (LinearLayout) view
				.findViewById(R.id.picture);
		cameraLayout.setOnClickListener(new AvatarCameraListener(this));
		pictureLayout.setOnClickListener(new CameraClickListener(this));

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("上传个人头像");
		builder.setView(view);
		avatarDialog = builder.create();
		avatarDialog.show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		// A cancelled or failed result skips every case, but the superclass is still called at the
		// end.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 1:
				// 拍照后的图像到这
				cropFile = new File(cacheDir, "weibo.jpg");

				// 调用系统裁剪
				Uri uri = Uri.fromFile(cropFile);
				// Asks a crop activity to crop the picture at cropFile and return it in the
				// result's "data" extra. Request code 3 routes that result to case 3 below.
				Intent intent2 = new Intent("com.android.camera.action.CROP");
				intent2.setDataAndType(uri, "image/*");
				intent2.putExtra("crop", "true");
				intent2.putExtra("return-data", true);
				startActivityForResult(intent2, 3);
				break;
			case 2:
				// The gallery wrote the picture into cropFile; the publisher uploads compressedFile.
				compressedFile = cropFile;
				imagePreview.setVisibility(View.VISIBLE);
				// The path is built by hand, but it matches cropFile: cacheDir + "/weibo.jpg".
				String avatarPath = new StringBuilder(String.valueOf(cacheDir))
						.append("/").append("weibo.jpg").toString();
				imagePreview.setImageDrawable(Drawable.createFromPath(avatarPath));
				break;
			case 3:
				// Here intent is the crop result. Without extras, nothing is saved and the preview
				// does not change.
				Bundle extras = intent.getExtras();

				if (extras != null) {
					Bitmap photo = (Bitmap) extras.getParcelable("data");
					FileOutputStream fileOutputStream = null;
					try {
						compressedFile = new File(new StringBuilder(
								String.valueOf(cacheDir)).append("/")
								.append("weibo.jpg").toString());

						// Any old weibo.jpg is deleted first so the stream writes a fresh file.
						if (compressedFile.exists() && compressedFile.isFile()) {
							compressedFile.delete();
						}

						fileOutputStream = new FileOutputStream(
								compressedFile);
						// Quality 100 is the highest JPEG setting. The file written here is the
						// one compressedFile names for the upload.
						photo.compress(Bitmap.CompressFormat.JPEG, 100,
								fileOutputStream);
						imagePreview.setVisibility(View.VISIBLE);
						imagePreview.setImageBitmap(photo);
					} catch (Exception e) {
						e.printStackTrace();
					} finally {
						// Closing is tried even after a failure, and an error while closing is
						// ignored.
						if (fileOutputStream != null) {
							try {
								fileOutputStream.close();
							} catch (IOException e) {
							}
						}
					}
				}
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.new_weibo_layout);

		publishButton = (Button) findViewById(R.id.button_publish_weibo);
		contentInput = (EditText) findViewById(R.id.weibo_content_input);
		backButton = (Button) this.findViewById(R.id.back_button);
		imagePreview = (ImageView) this.findViewById(R.id.image_preview);
		emojiButton = (ImageButton) this.findViewById(R.id.emoji_button);
		mentionButton = (ImageButton) this.findViewById(R.id.mention_button);
		topicButton = (ImageButton) this.findViewById(R.id.topic_button);
		countText = (TextView) this.findViewById(R.id.text_counter);

		bottomBar = (LinearLayout) this.findViewById(R.id.status_bottom_bar);
		// Must be set before any picture result arrives, because every case above builds paths
		// from it.
		cacheDir = NengApplication.getInstance().getProfileDir();
		
		publishButton.setOnClickListener(new PublishClickListener(this));
		backButton.setOnClickListener(new AtClickListener(this));
		emojiButton.setOnClickListener(new EmojiClickListener(this));
		mentionButton.setOnClickListener(new MentionClickListener(this));
		topicButton.setOnClickListener(new TopicClickListener(this));

		// Every change to the text is reported to ContentWatcher, which is built with this
		// activity.
		contentInput.addTextChangedListener(new ContentWatcher(this));
		bottomBar.setOnClickListener(new BottomBarClickListener(this));
	}
}
