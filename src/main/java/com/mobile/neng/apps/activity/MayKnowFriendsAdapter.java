/*
 * Feeds a single-column GridView with people the user may know, and starts a MayKnowFriendsLoader
 * thread once it is attached. While items is null, getCount reports one row and getView shows a
 * loading placeholder; an empty list shows a "无用户信息" placeholder instead. A loaded row shows
 * nickname, mutual-friend count, sex and city, plus an add button whose label, state and click
 * listener depend on friend status. addFriend grays the button at once and starts a
 * FriendRequestThread that reports to friendHandler and addFriendListener.
 */
package com.mobile.neng.apps.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mobile.neng.apps.NengApplication;
import com.mobile.neng.apps.R;
import com.mobile.neng.apps.components.BtnImageView;
import com.mobile.neng.apps.friend.FriendRequestThread;
import com.mobile.neng.apps.friend.OnFriendResultListener;
import com.mobile.neng.apps.util.EventLogger;
import com.mobile.neng.apps.util.FormatUtil;
import com.mobile.neng.apps.util.Logger;
import com.mobile.neng.apps.vo.UserInfoVO;
import com.mobile.neng.apps.weibo.image.ImageLoader;
import com.mobile.neng.apps.weibo.image.ImageViewCallback;

public final class MayKnowFriendsAdapter extends ArrayListAdapter<UserInfoVO> {
	Context context;//上下文
	GridView gridView;//GridView对象
	public Handler friendHandler; 
	private Drawable defaultIcon;
	private FriendRequestThread addFriendTask;
	private Handler iconHandler;
	private LayoutInflater inflater;
	//三种状态
	private final int stateLoading=1;
	private final int stateEmpty=2;
	private final int stateLoaded=3;
	private OnFriendResultListener addFriendListener = new FriendStatusListener6(this);
	/**
	 * Binds this adapter to the given GridView and forces one column before the loader starts, so
	 * the first layout pass sees null items and draws the loading row.
	 */
	public MayKnowFriendsAdapter(Activity activity,GridView friendList,LayoutInflater inflater) {
		super(activity);
		
		this.iconHandler=new AddFriendHandler2(this);
		this.friendHandler = new MayKnowFriendsHandler(this);
		this.context=activity;
		this.inflater=inflater;
		// Passed to ImageLoader.loadImage as the default drawable for every row's avatar.
		this.defaultIcon=(activity.getResources().getDrawable(R.drawable.my_social_arround_people_photo));
		
		// Must run before getView calls ImageLoader.loadImage.
		ImageLoader.init(activity);
		
		gridView=friendList;
		gridView.setAdapter(this);
		gridView.setNumColumns(1);

		gridView.setSelector(R.drawable.item_selector);
		gridView.setClickable(true);
		gridView.setFocusable(true);
		gridView.setDrawSelectorOnTop(true);

		//列表点击监听器
		gridView.setOnItemClickListener(new FriendItemClickListener3(this));
		
		//启动后台线程加载好友信息
		new MayKnowFriendsLoader(this,activity).start();
	}
	
	//判断列表加载状态，分别是正在加载，或没有数据，或是有数据，用以选择在列表显示什么内容
	private int getState(){
		// Null items gives 1 (loading), an empty list gives 2 (empty), and anything else gives 3
		// (loaded). getView calls this to pick its branch.
		int state;
		if(items==null){
			state=stateLoading;
		}else if(items.size()==0){
			state=stateEmpty;
		}else{
			state=stateLoaded;
		}
		return state;
	}
	
	/**
	 * The button is disabled and relabeled before the request starts, so a second tap gets no
	 * response while the request runs.
	 */
	public final void addFriend(LinearLayout addFriend, TextView addFriendText, UserInfoVO userinfo) {
		EventLogger.logEvent(context, "add_friend", "可能认识的人");
		addFriend.setEnabled(false);
		addFriendText.setText(R.string.gray_button_add_friend_already_added);
		addFriend.setBackgroundResource(R.drawable.ssosdk_gray_btn_bg);

		// Only the first entry is used. An empty array would throw ArrayIndexOutOfBoundsException
		// here, after the button has already been grayed.
		String[] data = NengApplication.getInstance().getEntries();
		// Each call replaces addFriendTask, so the field holds only the most recent request
		// thread.
		addFriendTask = new FriendRequestThread(userinfo, data[0], friendHandler, context, gridView, 1);
		addFriendTask.setListener(addFriendListener);
		addFriendTask.start();
	}

	@Override
	public final int getCount() {
		//当状态是数据为空或没有加载完，数据长度都用1，表示显示一项，以便占位，显示提示语
		int count=(items==null||items.size()==0)?1:items.size();
		return count;
	}

	@Override
	public final View getView(int position, View view, ViewGroup parent) {
		
		//数据加载中状态：状态码为1时，显示正在加载
		if(getState()==stateLoading){
			//使用加载中的图层
			view=inflater.inflate(R.layout.listview_loading, null);
			view.setMinimumHeight(20);
			// Tag 1 marks a placeholder. Its string "1" starts with a digit, so the loaded branch
			// inflates a fresh row and never casts this tag to a ViewHolder.
			view.setTag(1);
		
		//没有数据状态：状态码为2时，显示无用户信息
		}else if(getState()==stateEmpty){
			//使用加载中的图层
			view=inflater.inflate(R.layout.listview_loading, null);
			view.setMinimumHeight(20);
			view.setTag(1);
			// Reuses the loading layout but hides the spinner, so only the no-data text shows.
			ProgressBar bar = (ProgressBar) view.findViewById(R.id.progressbar_loading);
			TextView text = (TextView) view.findViewById(R.id.textview_loading);
			bar.setVisibility(View.GONE);
			text.setText("无用户信息");
		
		}else{
			MayKnowFriendsAdapter$ViewHolder vh;
			
			//视图不存在或是占位视图时，重新加载视图并把各子控件关联到ViewHolder中；否则从标签取出ViewHolder复用
			if (view == null || FormatUtil.startsWithDigit(view.getTag().toString())) {
				view = activity.getLayoutInflater().inflate(R.layout.maybe_know_items, null);
	
				vh = new MayKnowFriendsAdapter$ViewHolder();
	
				vh.avatar = (BtnImageView) view.findViewById(R.id.avatarView);
				vh.nickName = (TextView) view.findViewById(R.id.nick_name);
				vh.infoText = (TextView) view.findViewById(R.id.home_friends_info_text);
				vh.commonFriendsText = (TextView) view.findViewById(R.id.good_friend_count_text);
				vh.addButton = (LinearLayout) view.findViewById(R.id.add_friend_button);
				vh.addButtonText = (TextView) view.findViewById(R.id.add_friend_text);
	
				view.setTag(vh);
			} else {
				vh = (MayKnowFriendsAdapter$ViewHolder) view.getTag();
			}
	
			UserInfoVO userinfo = items.get(position);
			// The tag is the id followed by the nickname, so id "42" and nickname "Li" give
			// "42Li".
			vh.addButton.setTag((userinfo.getId() + userinfo.getNickName()));
	
			String nickname = items.get(position).getNickName();
			vh.nickName.setText(nickname);
	
			int friendCount = items.get(position).getInterestCount();
			// A count of 3 shows "共同好友3个".
			vh.commonFriendsText.setText("共同好友" + friendCount + "个");
	
			String userSinfo = items.get(position).getSex();
			String address = items.get(position).getFromCity();
			StringBuffer infoText = new StringBuffer();
			// Trimmed codes "1", "2" and "3" map to 男, 女 and 其他, and an empty value also gives 其他.
			// Any other non-empty code adds nothing, so sex "5" with no city shows only "（未知）",
			// while sex "2" with city "北京" shows "女（北京）".
			if (!TextUtils.isEmpty(userSinfo)) {
				if ("1".equals(userSinfo.trim())) {
					infoText.append("男");
				} else if ("2".equals(userSinfo.trim())) {
					infoText.append("女");
				} else if ("3".equals(userSinfo.trim())) {
					infoText.append("其他");
				}
			} else {
				infoText.append("其他");
			}
			if (!TextUtils.isEmpty(address)) {
				infoText.append("（" + address + "）");
			} else {
				infoText.append("（未知）");
			}
			vh.infoText.setText(infoText.toString());
	
			LinearLayout addFriend = vh.addButton;
			TextView addFriendText = vh.addButtonText;
			// Only friends read friendStatus: 0 shows waiting for confirmation, 1 already added,
			// and 3 lets the user add again. A status that does not start with a digit becomes -1
			// and hits default, which disables the button with no label or listener.
			if (items.get(position).isFriend()) {
				int friendStatus = -1;
				if (FormatUtil.startsWithDigit(userinfo.getFriendStatus())) {
					friendStatus = Integer.parseInt(items.get(position).getFriendStatus());
				}
				Logger.debug("position:" + position + " state:" + friendStatus);
				switch (friendStatus) {
				case 0:
					vh.addButtonText.setText(R.string.gray_button_add_friend_wait_for_confirm);
					vh.addButton.setEnabled(false);
					vh.addButton.setBackgroundResource(R.drawable.yellow_button_background);
					break;
				case 1:
					vh.addButtonText.setText(R.string.gray_button_add_friend_already_added);
					vh.addButton.setEnabled(false);
					vh.addButton.setBackgroundResource(R.drawable.ssosdk_gray_btn_bg);
					break;
				case 3:
					vh.addButtonText.setText(R.string.red_button_add_friend);
					vh.addButton.setEnabled(true);
					vh.addButton.setBackgroundResource(R.drawable.yellow_button_background);
	
					vh.addButton.setOnClickListener(new FriendRequestClickListener2(this, addFriend, addFriendText, userinfo));
	
					break;
				default:
					vh.addButtonText.setText("");
					vh.addButton.setEnabled(false);
					vh.addButton.setOnClickListener(null);
					break;
				}
			} else {
				// A non-friend always gets an enabled yellow "添加好友" button, which resets whatever
				// a recycled row last showed.
				vh.addButtonText.setText("添加好友");
				vh.addButton.setEnabled(true);
				vh.addButton.setBackgroundResource(R.drawable.yellow_button_background);
	
				vh.addButton.setOnClickListener(new FriendAddClickListener2(this, addFriend, addFriendText, userinfo));
			}
	
			// The callback is tied to this row's avatar view and icon path, and defaultIcon goes
			// to the loader with it.
			ImageViewCallback viewCallback = new ImageViewCallback(vh.avatar, items.get(position).getIconPath());
			ImageLoader.loadImage(items.get(position).getIconPath(), viewCallback, defaultIcon);
		}
		return view;
	}
}
