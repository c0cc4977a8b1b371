/*
 * Shows a NetEase login form. onCreate reads the loginFlag extra, opens the USERINFO preferences,
 * and finds the name and password fields. It then wires the login button to LoginClickListener,
 * which receives this activity. showToast is a static helper that takes the activity and shows a
 * long toast on its application context. The fields are package-visible, so the listener and
 * WangyiLoginHandler, both built with this activity, can reach them.
 */
package com.mobile.neng.apps.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.mobile.neng.apps.R;
import com.mobile.neng.apps.util.prefs.PreferenceHelper;

public class NengWangyiLoginActivity extends WeiBoBaseActivity {


    /**
     * Stays 0 unless the launching intent carries a loginFlag extra.
     */
    int loginFlag = 0;

    PreferenceHelper userPrefs;
    Handler handler = new WangyiLoginHandler(this);
    EditText usernameInput;
    EditText passwordInput;
    private Button loginButton;
    ProgressDialog progressDialog;

    static void showToast(NengWangyiLoginActivity activity, String message) {
        Toast.makeText(activity.getApplicationContext(), message, Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.netease_login);
        Intent intent = this.getIntent();
        // getIntExtra returns 0 when the extra is absent, the same as the field's starting value.
        if (intent != null) {
            loginFlag = intent.getIntExtra("loginFlag", 0);
        }
        userPrefs = new PreferenceHelper(this, "USERINFO");
        loginButton = (Button) this.findViewById(R.id.login_netease_button);
        usernameInput = (EditText) this.findViewById(R.id.sn_livewrite_username);
        passwordInput = (EditText) this.findViewById(R.id.sn_livewrite_password);
        loginButton.setOnClickListener(new LoginClickListener(this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // super.onKeyDown runs first for every key, Back included, so its side effects happen even
        // when its result is ignored below.
        boolean handled = super.onKeyDown(keyCode, event);
        // Back always finishes this screen and consumes the event. Every other key returns the
        // result of that single super call.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return true;
        } else {
            return handled;
        }
    }
}
