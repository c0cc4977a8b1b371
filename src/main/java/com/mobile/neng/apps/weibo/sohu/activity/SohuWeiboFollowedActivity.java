/*
 * Hosts the list of followed Sohu users: onCreate puts a ListView into a ViewFlow and enters
 * screen 0. Its package fields (cursor, friends, headerCount, loading, noFollows, canLoadMore,
 * ready) are the state that FollowedAdapter, LoadFriendsThread and the UI runnables share. The two
 * photo methods fetch a bitmap on the calling thread, pause, store it and post a runnable to
 * refresh the row; onDestroy recycles the feed items' photos.
 */
package com.mobile.neng.apps.weibo.sohu.activity;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.ListView;

import com.mobile.neng.apps.R;
import com.mobile.neng.apps.activity.BaseActivity;
import com.mobile.neng.apps.components.TitleBar;
import com.mobile.neng.apps.components.ViewFlow;
import com.mobile.neng.apps.vo.WeiboFriendsVO;
import com.mobile.neng.apps.weibo.image.ImageLoader;
import com.mobile.neng.apps.weibo.sohu.SohuApi;
import com.mobile.neng.apps.weibo.sohu.friends.FeedItem;
import com.mobile.neng.apps.weibo.sohu.oauth.SohuAuth;

import java.util.ArrayList;

/**
 * 搜狐微博关注的人
 */
public class SohuWeiboFollowedActivity extends BaseActivity {

	SohuApi sohuApi;

	int loadIndex = -1;//所要加载用户头像的索引

    private ViewFlow viewFlow;

    private ViewFlow.OnScreenChangeListener screenChangeListener = new ScreenChangeListener(this);

    TitleBar titleBar ;//顶部栏

    FollowedAdapter adapter;

    ListView listView;

    AlertDialog dialog;

    /**
     * Set false by LoadFriendsThread when a load starts.
     */
    boolean canLoadMore = true;

    /**
     * Loading rows after the friends; starting at 1 makes the empty list show one loading row,
     * whose getView starts the first page.
     */
    int headerCount = 1;

    /**
     * Set true by LoadFriendsThread after a page has been posted.
     */
    boolean ready = true;

    /**
     * This acts as a guard: getView clears it before it starts a LoadFriendsThread, and the
     * runnable that applies the page sets it again, so getView starts one load of each page.
     */
    boolean loading = true;

    /**
     * Set by LoadFriendsThread when the first page is empty; getView then shows only the message
     * row.
     */
    boolean noFollows = false;

    /**
     * Replaced by each page's new cursor id; getView treats "-1" as no page loaded yet.
     */
    String cursor = "-1";//表示刚登录

    /**
     * Read by position in FollowedAdapter.getView.
     */
    ArrayList<FeedItem> friends = new ArrayList<FeedItem>();
	
	/**
	 * Blocks while loading and then sleeps, so it belongs off the UI thread. The pause depends on
	 * load time: under 50 ms sleeps 100 ms, 50 to 99 ms sleeps 50 ms, and 100 ms or more none; a
	 * 30 ms load, for example, waits 100 ms more. A null bitmap stores and posts nothing.
	 */
	public void loadUserPhoto(WeiboFriendsVO u,ImageLoader imageLoader){                        		
        long s1 = System.currentTimeMillis();
        Bitmap b = imageLoader.loadBitmap(u.getIconPath());

        long s2 = System.currentTimeMillis();
		try{
			if((s2-s1) < 50){
				Thread.sleep(100);
			}else if((s2-s1) < 100){
				Thread.sleep(50);
			}
		}catch(Exception e){
			e.printStackTrace();
		}

        if(b != null){
            u.setUserPhoto(b);
            uiHandler.post(new PhotoLoadRunnable(this,u,imageLoader));
        }
	}
	
	/**
	 * Same pacing as loadUserPhoto, but loads from the FeedItem's icon URL, stores the bitmap as
	 * its photo and posts FeedPhotoRunnable.
	 */
	public void loadFriendPhoto(FeedItem u,ImageLoader imageLoader){                        		
        long s1 = System.currentTimeMillis();
        Bitmap b = imageLoader.loadBitmap(u.getIconUrl().toString());
        
        long s2 = System.currentTimeMillis();
		try{
			if((s2-s1) < 50){
				Thread.sleep(100);
			}else if((s2-s1) < 100){
				Thread.sleep(50);
			}
		}catch(Exception e){
			e.printStackTrace();
		}

        if(b != null){
            u.setPhoto(b);
            uiHandler.post(new FeedPhotoRunnable(this,u,imageLoader));
        }
	}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setup also gives uiHandler, which the loader threads post to.
        setup(savedInstanceState, new Handler());
        setContentView(R.layout.weibo_followed_main);

        // getInstance is called before the static getApi supplies sohuApi, which LoadFriendsThread
        // uses.
        SohuAuth.getInstance();
        sohuApi = SohuAuth.getApi();

        viewFlow = (ViewFlow) findViewById(R.id.viewflow);
        viewFlow.setCurrentScreen(0);
        viewFlow.setBackgroundColor(Color.BLACK);
        viewFlow.setOnScreenChangeListener(screenChangeListener);

        // The list is built in code and added to the view flow as its page.
        listView = new ListView(this);
        listView.setCacheColorHint(Color.TRANSPARENT);
        listView.setBackgroundColor(Color.WHITE);
        listView.setDivider(getResources().getDrawable(R.drawable.divider));
        listView.setSelector(R.drawable.btn_item_frame_normal);
        listView.setClickable(true);
        listView.setFocusable(true);
        listView.setFastScrollEnabled(true);
        listView.setDrawSelectorOnTop(true);

        viewFlow.addView(listView);

        listView.setOnScrollListener(new FriendListScrollListener(this));

        titleBar = (TitleBar) findViewById(R.id.header_bar);
        if(titleBar != null){
            titleBar.setSelector(0);
            titleBar.setTitles(getResources().getStringArray(R.array.friend_labels));
            titleBar.setViewFlow(viewFlow);
        }
        // The view flow tells its listener only about later screen changes, so screen 0 is
        // entered here: that sets the adapter, whose loading row starts the first page.
        screenChangeListener.onScreenChangeListener(0);
    }

	@Override
	public void onDestroy() {
        // Each FeedItem photo not yet recycled is recycled before super; getView checks isRecycled
        // and shows the placeholder for these.
        if(friends != null && friends.size() > 0){
            for(FeedItem u : friends){
                if(u.getPhoto() != null && !u.getPhoto().isRecycled()){
                    u.getPhoto().recycle();
                }
            }
        }

        super.onDestroy();
	}

    /**
     * Back finishes and consumes the key. Other keys return what super returns.
     */
    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        boolean retVal = true;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finish();
                break;
            default:
                retVal = super.onKeyDown(keyCode, event);
                break;
        }
        return retVal;
    }
}
