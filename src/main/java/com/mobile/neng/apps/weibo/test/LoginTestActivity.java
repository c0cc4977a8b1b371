/*
 * Test screen with login buttons for several weibo services. onCreate looks up the views, creates
 * the Renren client and attaches one click listener per button. The Sina, Tencent, Kaixin and
 * Renren buttons start their login flows; the secondary and tertiary buttons get listeners whose
 * clicks do nothing. The constructor builds the handler, the Kaixin callback and the Renren
 * listener, so they exist before any click. The listener classes reach them through
 * package-private fields.
 */
package com.mobile.neng.apps.weibo.test;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.widget.Button;
import android.widget.EditText;

import com.mobile.neng.apps.R;
import com.mobile.neng.apps.weibo.kaixin.callback.ResultCallback;
import com.mobile.neng.apps.weibo.renren.Renren;
import com.mobile.neng.apps.weibo.renren.auth.RenrenAuthListener;

/**
 * 登录测试
 */
public class LoginTestActivity extends Activity {

    private EditText accountInput;
    private EditText passwordInput;
    private Button sinaLoginButton;
    private Button tencentLoginButton;
    private Button kaixinLoginButton;
    private Button secondaryButton;
    private Button tertiaryButton;
    private Button renrenLoginButton;

    /** 登录处理 */
    Handler           loginHandler;
    ResultCallback kaixinListener;
    /**
     * Created when the activity object is built, on that thread; the Renren listener posts its
     * error runnable here.
     */
    Handler           mainHandler = new Handler();
    final RenrenAuthListener renrenListener;
    Renren                         renren;

    /**
     * The helpers only keep this reference at construction; the views and the renren client they
     * later use are set in onCreate.
     */
    public LoginTestActivity() {
        this.loginHandler = new LoginTestHandler(this);
        this.kaixinListener = new LoginTestKaixinListener(this);
        this.renrenListener = new LoginTestRenrenListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_test);
        
        accountInput = (EditText) this.findViewById(R.id.sina_account_input);
        passwordInput = (EditText) this.findViewById(R.id.sina_password_input);
        sinaLoginButton = (Button) this.findViewById(R.id.sina_login_button);
        tencentLoginButton = (Button) this.findViewById(R.id.tencent_login_button);
        kaixinLoginButton = (Button) this.findViewById(R.id.kaixin_login_button);
        secondaryButton = (Button) this.findViewById(R.id.secondary_button);
        tertiaryButton = (Button) this.findViewById(R.id.tertiary_button);
        renrenLoginButton = (Button) findViewById(R.id.renren_login_button);
        
        sinaLoginButton.setOnClickListener(new SinaLoginClickListener(this));
        tencentLoginButton.setOnClickListener(new TencentLoginClickListener(this));
        tertiaryButton.setOnClickListener(new NoOpClickListener(this));
        secondaryButton.setOnClickListener(new NoOpViewClickListener(this));
        // The client must exist before a Renren button click, because RenrenLoginClickListener
        // calls renren.authorize directly.
        this.renren = new Renren("YOUR_RENREN_API_KEY",
                                 "YOUR_RENREN_SECRET", "YOUR_RENREN_APP_ID", this);

        renrenLoginButton.setOnClickListener(new RenrenLoginClickListener(this));
        kaixinLoginButton.setOnClickListener(new NoOpButtonClickListener(this));
    }
}
