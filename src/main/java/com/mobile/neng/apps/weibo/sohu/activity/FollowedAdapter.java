/*
 * Adapts the activity's friends list, plus headerCount trailing loading rows, to the
 * followed-friends ListView. getView picks one of three rows: a message row when noFollows is set,
 * a loading row that starts LoadFriendsThread, or a friend row bound from a FeedItem. A FeedItem
 * carrying WeiboFriendsVO info shows that friend's details and an add button; one without shows
 * its own name and description with an invite button. All state lives on the activity, which the
 * loader thread and UI runnables change between calls.
 */
package com.mobile.neng.apps.weibo.sohu.activity;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mobile.neng.apps.R;
import com.mobile.neng.apps.config.AppUrls;
import com.mobile.neng.apps.vo.WeiboFriendsVO;
import com.mobile.neng.apps.weibo.sohu.friends.FeedItem;

public final class FollowedAdapter extends BaseAdapter {

    final SohuWeiboFollowedActivity activity;

    public FollowedAdapter( SohuWeiboFollowedActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // Friends come first and loading rows last: with 20 friends and headerCount 1, positions 0
        // to 19 are friends and 20 is the loading row.
        return activity.friends.size() + activity.headerCount;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view = convertView ;

        // Checked first: once set, every position shows the message, whatever the cursor.
        if (activity.noFollows) {
            view = activity.layoutInflater.inflate(R.layout.loading, null);
            ((TextView) view.findViewById(R.id.loadText)).setText("无关注好友");
        } else if (activity.cursor != null && activity.cursor.equals("-1")
                || (position == getCount() - 1 && activity.cursor != null)) {
            // Reached while cursor is still "-1", so before the first page every row is a loading
            // row, or at the last position when cursor is non-null; && binds tighter than ||, so
            // the "-1" test alone is enough.
            view = activity.layoutInflater.inflate(R.layout.full_ad_loading, null);
            if (activity.loading) {
                // Cleared before starting the thread so redraws of the loading row start no second
                // load of the same page.
                activity.loading = false;
                new LoadFriendsThread(activity).start();
            }
        } else {

            // A convert view is reused only when it has no headTitle view; otherwise a fresh
            // friend row is inflated.
            if (view == null || view.findViewById(R.id.headTitle) != null) {
                view = activity.layoutInflater.inflate(R.layout.friend_one_item_layout, null);
            }

            ImageView avatarView = (ImageView) view.findViewById(R.id.app_icon);
            TextView titleView = (TextView) view.findViewById(R.id.app_name);
            TextView infoView = (TextView) view.findViewById(R.id.app_version);
            TextView iconDetailView = (TextView) view.findViewById(R.id.icon_detail);

            LinearLayout addLayout = (LinearLayout)view.findViewById(R.id.app_actions_layout);
            TextView installView = (TextView)addLayout.findViewById(R.id.btn_actions);

            // The position indexes friends directly, as getCount places the loading rows after
            // them.
            FeedItem feedInfo = activity.friends.get(position);
            if(feedInfo != null){

                WeiboFriendsVO friendVo = feedInfo.getFriendInfo();
                if(friendVo != null){
                    avatarView.setTag(friendVo.getUserId());

                    // A recycled bitmap cannot be drawn, so a missing or recycled photo falls back
                    // to the placeholder icon.
                    if(friendVo.getUserPhoto()!= null && !friendVo.getUserPhoto().isRecycled()){
                        avatarView.setImageBitmap(friendVo.getUserPhoto());
                    }else{
                        avatarView.setImageResource(R.drawable.icon_thumb);
                    }

                    titleView.setText(friendVo.getNickName());
                    infoView.setVisibility(View.VISIBLE);

                    // 1 maps to 男 (male), 2 to 女 (female), and any other value to 其他 (other).
                    int sex = friendVo.getSex();
                    String sexS = "";
                    if(sex == 1){
                        sexS = "男";
                    }else if(sex == 2){
                        sexS = "女";
                    }else{
                        sexS = "其他";
                    }

                    String cityS = "";
                    if(TextUtils.isEmpty(friendVo.getCityName())){
                        cityS = "未知";
                    }else{
                        cityS = friendVo.getCityName();
                    }

                    // Example: sex 2 and an empty city name give "女（未知）", with 未知 meaning unknown.
                    infoView.setText(sexS+"（"+cityS+"）"   );

                    String deviceS = "";
                    if(TextUtils.isEmpty(friendVo.getDeviceName())){
                        deviceS = "未知";
                    }else{
                        deviceS = friendVo.getDeviceName();
                    }
                    iconDetailView.setText("机型：" +deviceS);

                    addLayout.setTag(friendVo.getUserId()+"lookfd");
                    // Cleared because a recycled view may carry an earlier row's add listener;
                    // only the isFriend 0 branch sets a new one.
                    installView.setOnClickListener(null);

                    // A user id equal to AppUrls.userId is always shown as added, with the
                    // button disabled.
                    if(friendVo.getUserId().equals(AppUrls.userId)){
                        installView.setText("已添加");
                        installView.setBackgroundResource(R.drawable.btn_blue_selector);
                        addLayout.setEnabled(false);
                    }  else{
                    	
                    	// 1 means already a friend: the button reads "已添加" (added) and the layout
                    	// is disabled; 0 offers "添加好友" (add friend).
                    	if(friendVo.getIsFriend() == 1){
                    		
                    		installView.setText("已添加");
                            installView.setBackgroundResource(R.drawable.btn_blue_selector);
                            addLayout.setEnabled(false);
                    	}else if(friendVo.getIsFriend() == 0){
                    		
                        	installView.setText("添加好友");
                            installView.setBackgroundResource(R.drawable.btn_blue_selector);
                            installView.setOnClickListener(new AddFriendClickListener(this,addLayout,friendVo));
                    	}
                    }

                    view.setOnClickListener(new FriendItemClickListener(this, feedInfo));
                }else{

                	avatarView.setTag(feedInfo.getId());
                    // Undoes the row click a recycled friend row may have set, so rows without
                    // friend info do nothing on tap.
                    view.setOnClickListener(null);
                    view.setClickable(false);

                    if(feedInfo.getPhoto() != null && !feedInfo.getPhoto().isRecycled()){
                        avatarView.setImageBitmap(feedInfo.getPhoto());
                    }else{
                        avatarView.setImageResource(R.drawable.icon_thumb);
                    }

                    titleView.setText(feedInfo.getName());
                    infoView.setVisibility(View.GONE);

                    if(!TextUtils.isEmpty(feedInfo.getDescription())){
                    	iconDetailView.setText(feedInfo.getDescription());
                    }else{
                    	iconDetailView.setText("这家伙很懒什么也没留下");
                    }
                    
                    installView.setText("发送邀请");
                    installView.setBackgroundResource(R.drawable.button_inner_selector);

                    // The invite button opens InviteClickListener's dialog for this feed item.
                    installView.setOnClickListener(new InviteClickListener(this,feedInfo));
                }
            }
        }
        return view;
    }
}
