/*
 * Lets the user post a status with an image. With no stored access token, it passes the image path
 * and text to SinaLoginActivity with flag 2 and closes. Otherwise it shows the editor filled with
 * the text, loads the bitmap through BitmapLoadTask and sends through UploadStatusClickListener.
 * LoginSuccessClickListener, in its mode 2, opens this screen with the same two extras.
 */
package com.mobile.neng.apps.weibo.sina.activity;

import com.mobile.neng.apps.R;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.mobile.neng.apps.weibo.sina.Weibo;
import com.mobile.neng.apps.weibo.sina.http.AccessToken;
import com.mobile.neng.apps.weibo.sina.http.SinaHttpHelper;
import com.mobile.neng.apps.weibo.sina.model.Status;

public class UploadStatusActivity extends Activity {

    String text;

    String codePath;

    Status status = null;

    Bitmap bitmap;

    Weibo weibo;

    ProgressDialog progressDialog;

    Handler handler = new UploadStatusHandler(this);

    /**
     * 图片预览框
     */
    ImageView imagePreview;

    /**
     * 输入框
     */
    EditText textInput;

    /**
     * 发送按钮
     */
    private Button publishButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SinaHttpHelper.getInstance();
        weibo = SinaHttpHelper.getWeibo();

        // Both extras are read as Serializable and cast to String; a missing extra gives null.
        codePath = (String) getIntent().getSerializableExtra("codePath");
        text = (String) getIntent().getSerializableExtra("text");

        AccessToken accessToken = Weibo.loadAccessToken(this);

        // Only the stored token is checked here, not the in-memory SinaHttpHelper one used
        // elsewhere.
        if (accessToken == null) {
            String plainCodePath = codePath;
            String plainText = text;
            Intent intent = new Intent(this, SinaLoginActivity.class);
            intent.putExtra("flag", 2);
            intent.putExtra("codePath", plainCodePath);
            intent.putExtra("text", plainText);
            startActivity(intent);
            finish();
        } else {
            setContentView(R.layout.weibo_upload);
            publishButton = (Button) findViewById(R.id.new_weibo_publish_button);
            textInput = (EditText) findViewById(R.id.new_weibo_input);
            imagePreview = (ImageView) findViewById(R.id.new_weibo_preview);
            textInput.setText(text);

            // The layout is set and the views are found first, so the task can reach imagePreview.
            new BitmapLoadTask(this, codePath).start();

            publishButton.setOnClickListener(new UploadStatusClickListener(this));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the screen and consumes the key; other keys go to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
