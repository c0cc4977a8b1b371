/*
 * Shared base for the query-friend screens. It keeps header views, a background bitmap and a
 * horizontal list of recent friends, which subclasses set up after inflating their own layout.
 * initHorizontalList must run first: it reads the previous state from the launching intent, starts
 * the avatar download and creates the adapter that addFriend later uses. openFriendDetail and the
 * back key both leave through MainActivity and finish this screen.
 */
package com.mobile.neng.apps.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mobile.neng.apps.NengApplication;
import com.mobile.neng.apps.R;
import com.mobile.neng.apps.components.HorizontialListView;
import com.mobile.neng.apps.config.AppUrls;
import com.mobile.neng.apps.util.DimensionUtil;
import com.mobile.neng.apps.util.EventLogger;
import com.mobile.neng.apps.vo.UserInfoVO;

public class QueryFriendBaseActivity extends BaseActivity{
	
	
    /**
     * Full-size params that subclasses use for their result lists.
     */
    protected ViewGroup.LayoutParams fillParams = new ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

	protected LinearLayout container;

	protected Bitmap backgroundBitmap;
	/**
	 * The screen the user came from, filled by initHorizontalList and passed on by
	 * openFriendDetail.
	 */
	protected int previousState = 0;
	
	protected ImageView backgroundView;
	protected TextView nameView;
	protected TextView headerText;
	protected ImageView arrowIcon;
	
    private HorizontialListView horizontalList;
    private LinearLayout emptyView;
	
    private FriendListAdapter horizontalAdapter; 
	
    private String userId;
    private String avatarUrl;
    
    public Handler handler = new QueryFriendHandler3(this);
    
	/**
	 * 增加常用好友
	 * */
    public final void addFriend(UserInfoVO user){
    	// horizontalAdapter exists only after initHorizontalList, so calling this earlier throws a
    	// NullPointerException.
    	horizontalAdapter.addUser(user);
    }
    
    
    /**
     * 打开好友详情页面
     * */
    public final void openFriendDetail(UserInfoVO user, int previousState){
        String eventLabel = "";
        // Cases 1 to 7 each pick a label for the logged event. Any other value, such as the 125
        // that subclasses set, logs an empty label.
        switch (previousState) {
            case 1:
                eventLabel = "添加好友";
                break;
            case 2:
                eventLabel = "通讯录好友";
                break;
            case 3:
                eventLabel = "邮箱好友";
                break;
            case 4:
                eventLabel = "新浪好友";
                break;
            case 5:
                eventLabel = "腾讯好友";
                break;
            case 6:
                eventLabel = "网易好友";
                break;
            case 7:
                eventLabel = "人人好友";
                break;
            default:
                break;
        }
        EventLogger.logEvent(activity, "friend_detail", eventLabel);
    	Intent intent = new Intent(this,MainActivity.class);
    	// The raw state goes along as show_query_friend, next to the chosen user's id, nickname,
    	// icon path and friend flag.
    	intent.putExtra("show_query_friend",previousState);
    	intent.putExtra("showState", 200);
    	intent.putExtra("userid", user.getId());
    	intent.putExtra("nickname", user.getNickName());
    	intent.putExtra("iconpath", user.getIconPath());
    	intent.putExtra("isFriend", user.isFriend());
    	startActivity(intent);
    	// Finishing removes this screen from the back stack, so pressing back from MainActivity
    	// does not return here.
    	finish();
    }
    
    /**
	 * 初始化最近联系列表
	 * */
	protected final void initHorizontalList(){
		if(getIntent() != null){
    		// Defaults to 103 when the intent lacks the "PREIOUS_STATE" extra.
    		previousState = getIntent().getIntExtra("PREIOUS_STATE", 103);
    	}
		
        userId = NengApplication.getInstance().getProfileDir();
        avatarUrl = prefs.getString("userphoto", (String) null);
		
		// The download thread starts only for a non-blank URL; null, empty or whitespace-only
		// values skip it.
		if(avatarUrl != null && !"".equals(avatarUrl.trim())){
			ImageLoadThread thread = new ImageLoadThread(this,avatarUrl);
			thread.start();
		}
		
		horizontalList = (HorizontialListView)findViewById(R.id.recent_contact_list);
		// The strip's height follows DimensionUtil.getItemWidth, the same width subclasses
		// subtract from item height when sizing the name label.
		horizontalList.getLayoutParams().height = DimensionUtil.getItemWidth();
		horizontalList.setHorizontalFadingEdgeEnabled(true);  
		
		emptyView = (LinearLayout)findViewById(R.id.recent_empty);
		
	    // The adapter is keyed by AppUrls.userId and is given the list it feeds.
	    horizontalAdapter = new FriendListAdapter(horizontalList,activity,AppUrls.userId);
	    
		horizontalList.setAdapter(horizontalAdapter);
		// The list is shown and the empty view hidden no matter what the adapter holds.
		horizontalList.setVisibility(View.VISIBLE);
		emptyView.setVisibility(View.GONE);
	}
	
	public final void applyBackground(){
		// Does nothing until backgroundBitmap has been set.
		if(backgroundBitmap != null){
    		Drawable drawable = new BitmapDrawable(backgroundBitmap);
    		backgroundView.setBackgroundDrawable(drawable);
    	}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {

            if (keyCode == KeyEvent.KEYCODE_BACK) {
                    Intent intent = new Intent(this,MainActivity.class);
                    // Returns with showState -1, unlike the 200 that QueryFriendActivity sends.
                    intent.putExtra("showState", -1);
                    startActivity(intent);
                    finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
