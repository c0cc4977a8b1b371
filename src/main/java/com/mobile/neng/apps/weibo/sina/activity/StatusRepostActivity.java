/*
 * Screen for reposting a status with added text. open() starts it with the status id as an extra,
 * and onCreate reads the id back and wires the send and close buttons. requestStatus performs the
 * repost through the shared Weibo client, and StatusRepostHandler is the activity's handler.
 */
package com.mobile.neng.apps.weibo.sina.activity;

import com.mobile.neng.apps.R;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.EditText;

import com.mobile.neng.apps.weibo.sina.Weibo;
import com.mobile.neng.apps.weibo.sina.http.AccessToken;
import com.mobile.neng.apps.weibo.sina.http.SinaHttpHelper;
import com.mobile.neng.apps.weibo.sina.model.Status;

/**
 * @package com.mobile.neng.apps.weibo.sina.activity
 */
public class StatusRepostActivity extends Activity {

    EditText contentInput;

    String statusId;

    Status status = null;

    Handler handler = new StatusRepostHandler(this);

    private Button sendButton;

    private Button cancelButton;


    /**
     * Sets the token the same way the loaders do, in-memory first and then stored. It returns the
     * repost result, or null if repost throws any exception.
     */
    Status requestStatus(String content, String statusId) {
        SinaHttpHelper.getInstance();
        final Weibo weibo = SinaHttpHelper.getWeibo();
		if (SinaHttpHelper.getInstance().getToken() != null && SinaHttpHelper.getInstance().getTokenSecret() != null) {
			weibo.setToken(SinaHttpHelper.getInstance().getToken(), SinaHttpHelper.getInstance().getTokenSecret());
		} else {
			AccessToken accessToken = Weibo.loadAccessToken(this);
			if (accessToken != null && accessToken.getToken() != null
					&& accessToken.getTokenSecret() != null) {
				weibo.setToken(accessToken.getToken(), accessToken.getTokenSecret());
			}
		}
        try {
            return weibo.repost(content, statusId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The status id travels as the "statusId" extra that onCreate reads back.
     */
    public static void open(Context context, String statusId) {
        Intent intent = new Intent(context, StatusRepostActivity.class);
        intent.putExtra("statusId", statusId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.weibo_repost);

        statusId = getIntent().getStringExtra("statusId");

        contentInput = (EditText) findViewById(R.id.repost_content_input);
        sendButton = (Button) findViewById(R.id.repost_send_button);
        cancelButton = (Button)findViewById(R.id.close_button);
        sendButton.setOnClickListener(new StatusRepostSendListener(this));
        cancelButton.setOnClickListener(new StatusRepostCloseListener(this));
    }

    /**
     * Back closes the screen and consumes the key; other keys go to super, and its result is
     * returned for them.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
