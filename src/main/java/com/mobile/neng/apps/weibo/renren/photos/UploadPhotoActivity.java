package com.mobile.neng.apps.weibo.renren.photos;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.mobile.neng.apps.R;
import com.mobile.neng.apps.weibo.renren.Renren;

/**
 * Shares a picture to Renren: shows the image at codePath with the editable text, and uploads
 * both (photos.upload) with the Renren client passed as the "Renren" extra.
 */
public class UploadPhotoActivity extends Activity {

	Renren renren;
	String codePath;
	EditText contentInput;
	ProgressDialog progressDialog;
	Handler handler = new UploadPhotoHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.record_detail);
		this.renren = (Renren) getIntent().getParcelableExtra("Renren");
		this.codePath = getIntent().getStringExtra("codePath");
		String text = getIntent().getStringExtra("text");
		// Without a client or a picture there is nothing to upload.
		if (this.renren == null || TextUtils.isEmpty(this.codePath)) {
			Toast.makeText(this, "参数错误，请重试！", Toast.LENGTH_SHORT).show();
			finish();
			return;
		}
		this.renren.init(this);
		Button submitButton = (Button) findViewById(R.id.submit_btn);
		this.contentInput = (EditText) findViewById(R.id.record_content);
		ImageView previewImage = (ImageView) findViewById(R.id.phone_desktop);
		Bitmap bitmap = BitmapFactory.decodeFile(this.codePath);
		previewImage.setImageBitmap(bitmap);
		this.contentInput.setText(text);
		submitButton.setOnClickListener(new UploadPhotoClickListener(this));
	}
}
