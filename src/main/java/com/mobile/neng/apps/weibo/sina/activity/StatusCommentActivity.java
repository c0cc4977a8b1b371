/*
 * Shows a comment box for the status whose id arrives in the "statusId" extra, which start() puts
 * into the launching intent. postComment picks the token in two steps: first the session token
 * held by SinaHttpHelper, and only when that is incomplete the access token saved on the device.
 * It then asks the shared Weibo instance to create the comment. The click listeners and the
 * handler are each handed this activity, and the back key closes it.
 */
package com.mobile.neng.apps.weibo.sina.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ViewFlipper;

import com.mobile.neng.apps.R;
import com.mobile.neng.apps.weibo.sina.Weibo;
import com.mobile.neng.apps.weibo.sina.http.AccessToken;
import com.mobile.neng.apps.weibo.sina.http.SinaHttpHelper;
import com.mobile.neng.apps.weibo.sina.model.CommentItem;

/**
 *  短微博的评论界面
 */
public class StatusCommentActivity extends Activity {

	CommentItem commentItem = null;
	
	Handler handler = new CommentHandler(this);
	
	/**
	 * params[0] and params[1] are the first two arguments to createComment, with an empty string
	 * as the third; because both are read inside the try, a call with fewer than two params also
	 * ends in the catch and returns null.
	 */
	final CommentItem postComment(String... params) {
		
		SinaHttpHelper.getInstance();
		Weibo weibo = SinaHttpHelper.getWeibo();
		
		// The session token is used only when both token and secret are non-null; if neither
		// source is complete, setToken is not called and the Weibo instance keeps whatever token
		// it already held.
		if(SinaHttpHelper.getInstance().getToken() != null && SinaHttpHelper.getInstance().getTokenSecret() != null) {
			String token = SinaHttpHelper.getInstance().getToken();
			String secret = SinaHttpHelper.getInstance().getTokenSecret();
			weibo.setToken(token, secret);
		} else {
			//从本地读取
			AccessToken accessToken = Weibo.loadAccessToken(StatusCommentActivity.this);
			if(accessToken != null && accessToken.getToken() != null && accessToken.getTokenSecret() != null) {
				weibo.setToken(accessToken.getToken(), accessToken.getTokenSecret());
			}
		}
		
		// null stays the result whenever createComment throws, because the exception is dropped
		// without logging.
		CommentItem item = null;
		try {
			item  = weibo.createComment(params[0], params[1], "");
		} catch(Exception e) {}
		
		return item;
	}

	String statusId;
	EditText commentInput;
	private Button sendButton;
	private Button closeButton;
	public static void start(Context context, String statusId) {
		Intent intent = new Intent(context, StatusCommentActivity.class);
		intent.putExtra("statusId", statusId);
		context.startActivity(intent);
	}
	
	ViewFlipper viewFlipper;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sina_status_comment);
		statusId = getIntent().getStringExtra("statusId");
		commentInput = (EditText)findViewById(R.id.commentInputEditText);
		sendButton = (Button)findViewById(R.id.commentSendImageButton);
		closeButton = (Button)findViewById(R.id.commentCloseImageButton);
		viewFlipper = (ViewFlipper) findViewById(R.id.commentViewFlipper);
		// The flipper opens on its second child (index 1), not the first.
		viewFlipper.setDisplayedChild(1);
		sendButton.setOnClickListener(new CommentSendClickListener(this));
		closeButton.setOnClickListener(new CloseClickListener(this));
	}

	

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = true;
		// Back finishes the screen and returns true, so the key is consumed; every other key goes
		// to the default handling and returns its result.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.finish();
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		// 是否触发键盘事件
		return result;
	}
	
}
