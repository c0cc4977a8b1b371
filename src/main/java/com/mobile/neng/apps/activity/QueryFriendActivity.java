/*
 * Builds a swipeable friend screen. onCreate hands the activity's handler to the base setup and
 * inflates main_query_friend. It then listens for page changes on the ViewFlow and adds one list
 * page backed by a WeiboListViewAdapter. refreshList and filterFriends pass reloads and
 * friend-state changes to whichever adapters are set, skipping null ones. onDestroy frees the
 * avatar bitmap and closes adapter hints, and the back key returns to MainActivity with showState
 * 200.
 */
package com.mobile.neng.apps.activity;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.mobile.neng.apps.R;
import com.mobile.neng.apps.components.TitleBar;
import com.mobile.neng.apps.components.UserIconView;
import com.mobile.neng.apps.components.ViewFlow;

/**
 * Query-friend screen that holds several friend lists in a ViewFlow; its first screen lists the
 * user's Sina weibo follows (WeiboListViewAdapter) to add or invite.
 */
public class QueryFriendActivity extends BaseActivity{
	
	protected TitleBar titleBar;
	ViewFlow viewFlow;
    WeiboListViewAdapter weiboAdapter; 
    ContactListAdapter emailAdapter;
    ContactListAdapter2 searchAdapter; 
    ListView friendListA;
    ListView friendListB;
    ListView friendListC;
    ListView friendListD;
    UserIconView userIconView;
    Bitmap avatarBitmap;
    
    
    LinearLayout listContainer;
	
    private int pendingFlag = 0;
	private int previousState = 0;
	
	
	QueryFriendActivity self = this;
	
    /**
     * Shared full-size layout params for pages added to the ViewFlow.
     */
    private ViewGroup.LayoutParams matchParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                                                            ViewGroup.LayoutParams.MATCH_PARENT);
    /**
     * Built at construction, so it already exists when onCreate passes it to setup.
     */
    public Handler handler = new QueryFriendHandler(this);
	private BroadcastReceiver receiver = new MessageTypeReceiver(this);
    private ViewFlow.OnScreenChangeListener screenChangeListener = new QueryScreenChangeListener(this);
    LinearLayout contentLayout;
    private String []emailSuffixes={"@gmail.com","@hotmail.com","@msn.com","@163.com","@sina.com",
    						 "@tom.com","@126.com","@139.com","@qq.com","@sohu.com",
    						 "@yahoo.com","@vip.sina.com"};
	
    MayKnowFriendsAdapter mayKnowAdapter;
    
    public final void refreshList(){
        // While no search adapter has been assigned, nothing reloads.
        if(searchAdapter != null){
            searchAdapter.loadContacts();
        }
    }
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.setup(savedInstanceState, handler);
        // Window features must be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.main_query_friend);
        titleBar = (TitleBar) findViewById(R.id.title_view);
        viewFlow = (ViewFlow) findViewById(R.id.viewflow);
        // Registered before the first page is added, so every page change from the start reaches
        // the listener.
        viewFlow.setOnScreenChangeListener(screenChangeListener);
        friendListA = new ListView(this);
        viewFlow.addView(friendListA, matchParams);
        // The adapter gets the list and the ViewFlow as well as the context.
        weiboAdapter = new WeiboListViewAdapter(this, friendListA, viewFlow);
        friendListA.setAdapter(weiboAdapter);
	}
	
	@Override
	public void onDestroy(){
		super.onDestroy();
		
		// The isRecycled check stops a second recycle, and clearing the field lets the bitmap be
		// collected.
		if(avatarBitmap != null && !avatarBitmap.isRecycled()){
			avatarBitmap.recycle();
			avatarBitmap = null;
		}
		
		if(searchAdapter != null){
			searchAdapter.dismissHint();
		}
		
		if(emailAdapter != null){
			emailAdapter.closeTip();
		}
		
    	finish();
	}
	
	/**
	 * 刷新好友状态
	 * */
    public final void filterFriends(String sourceAccount,String nengNumber){
    	// Both adapters receive the same account and number pair, and each call is skipped when
    	// its adapter is null.
    	if(searchAdapter != null){
    		searchAdapter.updateFriendState(sourceAccount,nengNumber);
    	}
        
        if(weiboAdapter != null){
            weiboAdapter.updateFriendStatus(sourceAccount,nengNumber);
        }
    }
    
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the press, not the release, triggers navigation.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {

            if (keyCode == KeyEvent.KEYCODE_BACK) {
                    Intent intent = new Intent(this,MainActivity.class);
                    // 200 is the showState this screen sends, while QueryFriendBaseActivity sends
                    // -1 on back.
                    intent.putExtra("showState", 200);
                    startActivity(intent);
                    finish();
            }
        }
        // The event still goes to the superclass after the redirect.
        return super.onKeyDown(keyCode, event);
    }
	@Override
	public void onResume(){
		super.onResume();
    	
	}
}
