/*
 * Splash activity that loads saved login details into static AppUrls fields and hands its flow to
 * WelcomeHandler. onCreate can record the screen size, resets seatIndex and copies username,
 * email, password and userphoto from the USERINFO preferences, each null when absent. Every
 * onResume sends firstState (1) to the handler, so whatever the handler starts runs again each
 * time the activity resumes.
 */
package com.mobile.neng.apps.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;

import com.mobile.neng.apps.NengApplication;
import com.mobile.neng.apps.R;
import com.mobile.neng.apps.config.AppUrls;
import com.mobile.neng.apps.util.prefs.PreferenceHelper;
import com.umeng.analytics.MobclickAgent;

public class WelcomeActivity extends Activity
{
    /**
     * Message codes; of these, only firstState is sent here, by onResume.
     */
    private int firstState = 0x01;
    private int secondState = 0x02;
    private int thirdState = 0x03;
    private int fourthState = 0x04;
    private int fifthState = 0x05;
    private int sixthState = 0x06;
    private PreferenceHelper preferences;
    
    WelcomeActivity self = this;
    /**
     * Never changed in this class, so onCreate always loads the saved user fields.
     */
    private boolean loadUserInfo = true;
    private int seventhState = 0x07;
    Handler handler = new WelcomeHandler(this);
    
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.welcome);
        
        // The screen size is recorded only while AppUrls.screenWidth is 0.
        if (AppUrls.screenWidth == 0)
        {
            this.self.getApplication();
            NengApplication.recordScreenSize(this.self);
        }
        if (this.loadUserInfo)
        {
            AppUrls.seatIndex = 0;
            this.preferences = new PreferenceHelper(this.self, "USERINFO");
            AppUrls.nickname = this.preferences.getString("username", null);
            AppUrls.email = this.preferences.getString("email", null);
            AppUrls.password = this.preferences.getString("password", null);
            AppUrls.iconPath = this.preferences.getString("userphoto", null);
        }
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        if (keyCode == KeyEvent.KEYCODE_SEARCH)
        {
            // Returning true consumes the search key, so default search handling does not run.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
    
    @Override
    protected void onPause()
    {
        super.onPause();
        // Paired with MobclickAgent.onResume in onResume, so analytics sessions cover only the
        // time this activity is in the foreground.
        MobclickAgent.onPause(this);
    }
    
    @Override
    public void onResume()
    {
        super.onResume();
        this.handler.sendEmptyMessage(this.firstState);
        MobclickAgent.onResume(this);
    }
}
