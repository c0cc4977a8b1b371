/*
 * Screen with a continue button and a remember checkbox. onCreate copies the same launch extras as
 * the login screen into package-visible fields: "flag" as mode, the ids, "codePath" and "text".
 * The continue click goes to LoginSuccessClickListener, which is built with this activity and so
 * can read those fields and the checkbox.
 */
package com.mobile.neng.apps.weibo.sina.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.CheckBox;

import com.mobile.neng.apps.R;
import com.mobile.neng.apps.config.AppUrls;

/**
 * Class that represents sina login success activity
 * 
 */
public class SinaLoginSuccessActivity extends Activity {

	private Button continueButton;
	CheckBox rememberCheck;

	String topic;
	String extraId;
	String codePath;
	String text;
	int mode;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sina_login_success);

		// mode is 1 unless the intent carries a "flag" int. The string extras stay null when
		// absent, and codePath and text are cast from serializable extras.
		this.mode = this.getIntent().getIntExtra("flag", 1);
		this.extraId = this.getIntent().getStringExtra(AppUrls.uidKey);

		this.topic = this.getIntent().getStringExtra(AppUrls.loadFlagKey);
		this.codePath = (String) this.getIntent().getSerializableExtra(
				"codePath");
		this.text = (String) this.getIntent().getSerializableExtra("text");

		continueButton = (Button) this.findViewById(R.id.continue_btn);
		rememberCheck = (CheckBox) this.findViewById(R.id.remember_check);
		continueButton.setOnClickListener(new LoginSuccessClickListener(this));
	}

	/**
	 * Back consumes the key and finishes. Other keys go to the superclass, and its result is
	 * returned for them.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			result = true;
			this.finish();

		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

}
