/*
 * Share screen that shows an image from a file path with editable text and hands the post to
 * TencentShareClickListener. Callers open it through start, which passes the path and text as
 * extras. onCreate restores the shared client's session, closes the screen when either extra is
 * empty, and otherwise decodes the file into the preview and fills in the text.
 */
package com.mobile.neng.apps.weibo.tencent.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.mobile.neng.apps.R;
import com.mobile.neng.apps.weibo.tencent.TencentWeiboClient2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

public class TencentUploadStatusActivity extends Activity {
	TencentWeiboClient2 api;
	String codePath;
	private String text;
	private ImageView imageView;
	private Button sendButton;
	EditText textInput;
	ProgressDialog progressDialog;
	Handler handler = new TencentUploadStatusHandler(this);

	/**
	 * Entry point for callers; FLAG_ACTIVITY_REORDER_TO_FRONT brings an existing instance of this
	 * screen forward instead of stacking a new one.
	 */
	public static void start(Context context, String codePath, String text) {
		Intent intent = new Intent(context, TencentUploadStatusActivity.class);
		intent.putExtra("codePath", codePath);
		intent.putExtra("text", text);
		intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.upload_status);

		this.api = TencentWeiboClient2.getInstance();
		// The stored session is restored before the share button can be used.
		this.api.restoreSession(this);

		this.codePath = this.getIntent().getStringExtra("codePath");
		this.text = this.getIntent().getStringExtra("text");

		if (TextUtils.isEmpty(this.codePath) || TextUtils.isEmpty(this.text)) {
			Toast.makeText(this, "参数错误，请重试！", Toast.LENGTH_SHORT).show();
			this.finish();
			// Returning here keeps the views below from being set up on a closing screen.
			return;
		}
		sendButton = (Button) findViewById(R.id.upload_status_share_button);
		textInput = (EditText) findViewById(R.id.upload_status_text);
		imageView = (ImageView) findViewById(R.id.upload_status_image);
		Bitmap bp = null;
		try {
			// A missing file leaves bp null, and decodeStream also returns null for data it cannot
			// decode; in both cases the preview shows no image.
			bp = BitmapFactory.decodeStream(new FileInputStream(new File(
					codePath)));
		} catch (FileNotFoundException e) {
		}
		imageView.setImageBitmap(bp);
		textInput.setText(text);

		sendButton.setOnClickListener(new TencentShareClickListener(this));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed here. Every other key is passed to super, and its result is
		// returned.
		if (keyCode == KeyEvent.KEYCODE_BACK) { // 后退键直接关闭页面
			this.finish();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
}
