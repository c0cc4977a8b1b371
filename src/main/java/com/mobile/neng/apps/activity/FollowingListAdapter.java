package com.mobile.neng.apps.activity;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mobile.neng.apps.R;
import com.mobile.neng.apps.config.AppUrls;
import com.mobile.neng.apps.vo.UserInfoVO;

/**
 * 用户关注列表适配器
 *
 */
public final class FollowingListAdapter extends BaseAdapter {
	final CommonUserFollowingActivity activity;
	
	
	public FollowingListAdapter(CommonUserFollowingActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final int getCount() {
		// Rows are the loaded users plus footerViewCount extra rows. For example, 20 users and
		// footerViewCount 1 give 21 rows.
		return activity.followingUsers.size()+activity.footerViewCount;
	}

	@Override
	public final Object getItem(int position) {
		// No item object is exposed. getView reads followingUsers directly.
		return null;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View v = null;
		// With no followers, every row shows the empty message.
		if(activity.noFollowers){
			v = activity.layoutInflater.inflate(R.layout.my_social_list_empty_item, null);
			TextView show = (TextView)v.findViewById(R.id.banner_text);
			show.setText("无粉丝");
		}else if(activity.loadStatus == 1 || position == getCount()-1 && activity.totalCount > activity.followingUsers.size()){
			// 列表页脚，需要获取更多数据时启动异步线程加载
			v = activity.layoutInflater.inflate(R.layout.following_list_progress_bar_item, null);
			// This row is the footer while loadStatus is 1, or when it is the last row and
			// totalCount exceeds the loaded size. A bind with loadMoreEnabled true starts a load
			// thread and clears the flag at once.
			if(activity.loadMoreEnabled == true){
				activity.loadMoreEnabled = false;
				new UserFollowingLoadThread(activity).start();
			}
			
		}else{
			
		// A recycled view holding the footer's child id is a footer layout, so a fresh user row is
		// inflated instead.
		if(convertView == null || convertView.findViewById(R.id.following_wait_pb) != null){
			v = activity.layoutInflater.inflate(R.layout.my_social_user_friend_list_item, null);
		}else{
			v = convertView;
		}
		
		UserInfoVO body = activity.followingUsers.get(position);
		
		ImageView photoView = (ImageView)v.findViewById(R.id.user_photo);
		photoView.setTag(body.getId());
		// A recycled bitmap cannot be drawn, so the default image is shown.
		if(body.getUserPhoto()==null || body.getUserPhoto().isRecycled()){
			photoView.setImageResource(R.drawable.my_social_arround_people_photo);
		}else{
			photoView.setImageBitmap(body.getUserPhoto());
		}
		
		TextView nameView = (TextView)v.findViewById(R.id.user_name);
		nameView.setText(body.getNickName());
		
		TextView desView = (TextView)v.findViewById(R.id.user_other);
		String gender = body.getSex();
		String genderStr = "其他";
		String region = "未知";
		// sex is a string here. "1" is male, "2" is female, and anything else, including null, is
		// other. With no city the text reads like 女（未知）.
		if("1".equals(gender)){
			genderStr = "男";
		}else if("2".equals(gender)){
			genderStr = "女";
		}
		if(!TextUtils.isEmpty(body.getFromCity())){
			region = body.getFromCity();
		}
		desView.setText(genderStr + "（" + region +"）");
		
		
		//手机型号
		TextView other = (TextView)v.findViewById(R.id.user_device);
	
		String modelName ="未知";
	
		if(!TextUtils.isEmpty(body.getDeviceName())){
			modelName = body.getDeviceName();
		}
		other.setText("机型："+modelName);
		
		
		
		LinearLayout friendLayout = (LinearLayout)v.findViewById(R.id.look_friends_layout);
		friendLayout.setTag(body.getId()+"lookfd");
		TextView friendView = (TextView)friendLayout.findViewById(R.id.look_friends);
		friendLayout.setEnabled(true);
		
		// When the id equals AppUrls.userId, the button reads add but is disabled and gets
		// no listener.
		if(body.getId().equals(AppUrls.userId)){
			friendView.setText("添加好友");
			friendLayout.setEnabled(false);
			
		}else if(body.isFriend()){
			friendView.setText("移除好友");
			// 传入被点的layout和好友信息，点击移除好友
			friendLayout.setOnClickListener(new UserInfoLayoutClickListener(this,friendLayout,body));
			
		}else{
			friendView.setText("添加好友");
			friendView.setBackgroundResource(R.drawable.friends_bg);
			// 传入被点的layout和好友信息，点击添加好友
			friendLayout.setOnClickListener(new UserInfoDialogClickListener(this,friendLayout,body));
		}
		}
		
		return v;
		}
}
