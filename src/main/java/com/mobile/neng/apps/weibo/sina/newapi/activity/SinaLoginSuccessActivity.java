/*
 * Screen shown after a successful login: it binds its layout, takes the shared client instance as
 * its session, and wires the button to a FollowClickListener, which reads that session field
 * directly. start() launches it with the reorder-to-front flag, so an instance already in the task
 * is brought forward rather than a new one being created, and it adds an "init" extra that this
 * class does not read.
 */
package com.mobile.neng.apps.weibo.sina.newapi.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.TextView;

import com.mobile.neng.apps.R;
import com.mobile.neng.apps.weibo.sina.newapi.NewApiClient;

public class SinaLoginSuccessActivity extends Activity
{
    private TextView statusView;
    /**
     * Package-private so FollowClickListener can read and set the access token; it is null until
     * onCreate runs.
     */
    NewApiClient session;
    private Button followButton;

    public static void start(Context context)
    {
        Intent intent = new Intent(context, SinaLoginSuccessActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra("init", true);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(R.layout.weibo_sina_login_success);
        this.session = NewApiClient.getInstance();
        this.statusView = ((TextView)findViewById(R.id.upload_status));
        this.followButton = ((Button)findViewById(R.id.finish_buttton));
        // The listener gets the activity itself, so it can use the session and call finish when
        // the work is done.
        this.followButton.setOnClickListener(new FollowClickListener(this));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Starts true because the Back branch consumes the key by finishing instead of passing it
        // to the superclass.
        boolean handled = true;
        // Key code 4 is Back. Other keys go to the superclass, and its result is
        // returned.
        if (keyCode == KeyEvent.KEYCODE_BACK)
            finish();
        else
        {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }
}
