/*
 * Friend list screen whose pages sit in a ViewFlow under a title bar. onCreate uses the plain base
 * onCreate, switches prefs to USERINFO and makes sure the screen size is known. It then shows the
 * account's avatar and name and starts a thread to load the photo. The screen opens on the page
 * given by the "pos" extra, adds a single list page and links the title bar to the flow.
 * updateAvatar fetches a bitmap from a BitmapCache and posts the view update to the handler.
 */
package com.mobile.neng.apps.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.mobile.neng.apps.NengApplication;
import com.mobile.neng.apps.R;
import com.mobile.neng.apps.components.OtherTitleBar;
import com.mobile.neng.apps.components.UserIconView;
import com.mobile.neng.apps.components.ViewFlow;
import com.mobile.neng.apps.config.AppUrls;
import com.mobile.neng.apps.net.BitmapCache;
import com.mobile.neng.apps.util.prefs.PreferenceHelper;

import java.lang.ref.SoftReference;

/**
 * class to show query friend list
 *
 */
public class QueryFriendListActivity extends BaseActivity {
    UserIconView userIconView;
    /**
     * A soft reference lets the bitmap be reclaimed under memory pressure.
     */
    SoftReference<Bitmap> avatarCache;
    
    private OtherTitleBar titleBar;
    private ListView friendList;
    private ViewFlow viewFlow;
    
    private LinearLayout.LayoutParams listParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
    
    /**
     * Created with the activity, so it posts to the thread that constructed it.
     */
    private Handler handler = new DismissDialogHandler(this);
    
    public final void updateAvatar(String url, BitmapCache cache) {
        // A cache miss returns null and leaves the avatar unchanged.
        Bitmap bitmap = cache.fetchBitmap(url);
        if (bitmap != null) {
            avatarCache = new SoftReference<>(bitmap);
            // Posting moves the view update onto the handler's thread, so callers on a loader
            // thread can use this method.
            handler.post(new FriendPhotoSetter(this, url, cache));
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_query_friend);
        
        // Replaces the prefs set by the base class with the USERINFO preferences.
        prefs = new PreferenceHelper(this,"USERINFO");
        
        // Screen size is recorded again when either screenHeight or screenWidth is still 0.
        if(AppUrls.screenHeight == 0 || AppUrls.screenWidth == 0){
            activity.getApplication();
            // Records the screen size through the application class.
            NengApplication.recordScreenSize(activity);
        }
        
        userIconView = (UserIconView) findViewById(R.id.account_icon);
        userIconView.setOnClickListener(new OpenUserInfoClickListener2(this));
        
        // Photo loading runs on its own thread, and onCreate goes on without waiting.
        new UserPhotoLoadThread4(this).start();
        
        TextView nameView = (TextView)findViewById(R.id.account_name);
        // Falls back to an empty string when no username is stored.
        nameView.setText(prefs.getString("username", ""));

        viewFlow = (ViewFlow) findViewById(R.id.viewflow);
        Intent intent = getIntent();
        // The opening page defaults to 0 when "pos" is absent, and it is set before any page is
        // added.
        viewFlow.setCurrentScreen(intent.getIntExtra("pos", 0));

        friendList = new ListView(this);
        friendList.setLayoutParams(listParams);
        friendList.setFocusable(true);
        friendList.setClickable(true);
        friendList.setCacheColorHint(0x00000000);
        friendList.setBackgroundColor(0xFFFFFFFF);
        friendList.setDivider(getResources().getDrawable(R.drawable.horizontal_divider));
        
        // The only page this method adds.
        viewFlow.addView(friendList);
        
        titleBar = (OtherTitleBar) findViewById(R.id.title_view);
        titleBar.setTitles(getResources().getStringArray(R.array.friends_tititles));
        // The title bar is given the flow after the list page is added.
        titleBar.setViewFlow(viewFlow);
        viewFlow.setBackgroundColor(0xFF000000);
    }
}
