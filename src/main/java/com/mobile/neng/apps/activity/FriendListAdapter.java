/*
 * Adapter for a horizontal strip of friend avatars, with three display states taken from users. A
 * null list shows a loading placeholder, an empty list shows a no-friends hint, and any other list
 * shows one avatar per user. A ContactListLoader thread loads users (started by the constructor
 * and by loadFriends), or setUsers sets them directly; both paths send message 1005 to handler.
 * loadUserPhoto fetches an avatar with a short throttle and posts a UserPhotoLoadRunnable to
 * handler. getView schedules message 100 200 ms after a new position is bound, and cancels any
 * pending one first.
 */
package com.mobile.neng.apps.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mobile.neng.apps.R;
import com.mobile.neng.apps.components.BtnImageView;
import com.mobile.neng.apps.components.HorizontialListView;
import com.mobile.neng.apps.net.BitmapCache;
import com.mobile.neng.apps.util.DimensionUtil;
import com.mobile.neng.apps.vo.UserInfoVO;

import java.util.ArrayList;

/**
 * 需要显示加载图片的列表适配器
 */
final public class FriendListAdapter extends BaseAdapter{
	/**
	 * null means no data has arrived yet, and an empty list means the user has no friends;
	 * getState relies on this difference.
	 */
	protected ArrayList<UserInfoVO> users;	
	Context context;
	private LayoutInflater inflater;
	protected HorizontialListView listView;
	protected boolean refreshing = false;

	/**
	 * Static, so it is shared by every instance; getView sets it to false.
	 */
	protected static boolean firstLoad = true;
	private String friendId;
	/**
	 * These state codes are also stored as the tags of the views they produce.
	 */
	private int typeEmpty=1;//数据没有加载完成
	private int typeNoFriendInfo=2;//没有好友
	private int typeUser=3;//正常加载
	 
	private int lastPosition=-1;

	public Handler handler = new AdapterUpdateHandler(this);

	/**
	 * Loading starts at once only when friendId is given; otherwise the list remains in the
	 * loading state until users are set.
	 */
	public FriendListAdapter(HorizontialListView listView,Context context,String friendId) {
		this.context=context;
		this.listView = listView;	 
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
		this.friendId=friendId;
		if(friendId!=null){
			new ContactListLoader(this, friendId).start();
		}
	}
	
	private int getState(){
		if(users==null){
			return typeEmpty;
		}else if(users.size()==0){
			return typeNoFriendInfo;
		}else{
			return typeUser;
		}
	}
	/***
	 * 添加新关注的朋友
	 * @param user
	 */
	public final void addUser(UserInfoVO user){
		if(users==null){
			users=new ArrayList<UserInfoVO>();
		}	
		// Adds the user only when no view in listView is already tagged with this id. Adding at
		// index 0 puts the newest friend first.
		if(listView!=null&&listView.findViewWithTag(user.getId())==null){
			// Find element with same ID.
			users.add(0,user);
			notifyDataSetChanged();
		}
	}
	protected final void loadUserPhoto(final UserInfoVO user,BitmapCache bitmapCache) {		
		// Same throttle as the icon loader: under 50 ms sleeps 100 ms, from 50 to 99 ms sleeps 50
		// ms, and the sleep blocks the caller.
		long startTime = System.currentTimeMillis();
		 Bitmap photoMap = bitmapCache.fetchBitmap(user.getIconPath());
		 long endTime = System.currentTimeMillis();
		 if((endTime - startTime) < 50){
			try {
				Thread.sleep(100);
			} catch (Exception e) {
				e.printStackTrace();
			}
		 }else if((endTime - startTime) < 100 ){
			try {
				Thread.sleep(50);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
		 
		 if(photoMap!=null){
			user.setUserPhoto(photoMap);			
			final UserPhotoLoadRunnable mRunnable=new UserPhotoLoadRunnable(this, user, bitmapCache);
			handler.post(mRunnable);  
		 } 
	} 

	public  final void loadFriends(String userId) {
		if(users!=null){
			users.clear();
		}
		// The list is cleared and message 1005 sent before the reload starts, so the old friends
		// leave the screen first.
		handler.sendEmptyMessage(1005);
		if(userId!=null){
			new ContactListLoader(this, userId).start();//请求数据
		}
	}
	public final void setUsers(ArrayList<UserInfoVO> vector){
		users = vector;
		handler.sendEmptyMessage(1005);
	}
 
	public final void removeUser(String userId){ 
		// The matching view is hidden at once, and only the first user with this id is removed
		// from the data.
		View removeView=listView.findViewWithTag(userId);  
		if(removeView!=null){
			removeView.setVisibility(View.GONE);
		}		
		for(int i=0;users!=null&&i<users.size();i++){
			if(users.get(i).getId().equals(userId)){
				users.remove(i);
				break;
			}
		} 
		notifyDataSetChanged();
	} 

	public int getCount() {
		// One row is reported when the list is empty or null, for the placeholder or the hint.
		if(users==null||users.size()==0){
			return 1;
		}
		return users.size(); 
	} 

	public Object getItem(int position) {
		if(users==null){
			return null;
		} 
		return users.get(position);
	}

	public long getItemId(int position) {
		return position;
	} 

	public View getView(int position, View convertView, ViewGroup parent) {
		int state=getState();
		if(state==typeEmpty){//表示数据没有加载完成
			convertView=inflater.inflate(R.layout.looking_friend_view, null);
			LinearLayout layout=(LinearLayout)convertView.findViewById(R.id.data_item);
			LinearLayout.LayoutParams flp = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,DimensionUtil.getItemWidth());
			flp.gravity = Gravity.CENTER_VERTICAL;
			layout.setLayoutParams(flp);
			convertView.setTag(typeEmpty);
		}else if(state==typeNoFriendInfo){//表示没有获取到用户资料,会有个提示，
			convertView=inflater.inflate(R.layout.nodata_layout, null);
			convertView.setTag(typeNoFriendInfo);
			LinearLayout layout=(LinearLayout)convertView.findViewById(R.id.data_item);
			LinearLayout.LayoutParams flp = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,DimensionUtil.getItemWidth());
			flp.gravity = Gravity.CENTER_VERTICAL;
			layout.setLayoutParams(flp);
			ProgressBar busyBar=(ProgressBar)convertView.findViewById(R.id.progressbar_id);
			TextView hintView=(TextView)convertView.findViewById(R.id.hint_text_id);
			busyBar.setVisibility(View.GONE);
	        // Without a friendId, the list belongs to the current user, so the hint invites a tap
	        // that is handled by MainTabClickListener.
	        if(friendId==null){//显示点击按钮
	        	hintView.setText("轻触此处添加好友");
	        	hintView.setTextColor(Color.GRAY);	        	
	        	layout.setOnClickListener(new MainTabClickListener(this));
	        }else{
	        	hintView.setText("无好友信息");
	        	hintView.setTextColor(Color.GRAY);	        	
	        	layout.setOnClickListener(new NoopClickListener(this));
	        }
		}else if(position<getCount()){
			BtnImageView Iconimg=null;
			if(convertView==null||!String.valueOf(typeUser).equals(convertView.getTag())){
				// Builds a square avatar of getItemWidth() pixels with a 2 px left margin, and
				// gives it the id usericon_id so a reused view can find it.
				LinearLayout container = (LinearLayout)inflater.inflate(R.layout.friendlist_item, null);
				Iconimg=new BtnImageView(context);
				LinearLayout.LayoutParams flp=new LinearLayout.LayoutParams(DimensionUtil.getItemWidth(), DimensionUtil.getItemWidth());
				flp.setMargins(2, 0, 0, 0);
				Iconimg.setLayoutParams(flp);
				Iconimg.setId(R.id.usericon_id);
				container.addView(Iconimg);
				container.setTag(typeUser);
				convertView=container;
			}else{
				Iconimg=(BtnImageView)convertView.findViewById(R.id.usericon_id);
			}
			final UserInfoVO user =users.get(position);		
			// The user id tag lets addUser and removeUser find this avatar with findViewWithTag.
			Iconimg.setTag(user.getId());
			if(user.getUserPhoto()!=null&&!user.getUserPhoto().isRecycled()){ 
				Iconimg.setImageBitmap(user.getUserPhoto()); 
			}else{ 
				Iconimg.setImageResource(R.drawable.default_avatar); 
				Iconimg.setBackgroundResource(R.drawable.default_avatar); 
			} 			
			Iconimg.setOnClickListener(new FriendClickListener(this,user));
			// Each new position cancels any pending message 100 and schedules a new one. When
			// positions 0, 1 and 2 are bound within 200 ms, only the message from position 2 is
			// delivered.
			if(lastPosition!=position||lastPosition==0){
				lastPosition=position;
				FriendListAdapter.firstLoad=false;
				handler.removeMessages(100);
				Message msg=handler.obtainMessage();
				msg.what=100;
				handler.sendMessageDelayed(msg, 200);
			}			
		}else{
			convertView=null;
		}
		return convertView;
	} 
}
