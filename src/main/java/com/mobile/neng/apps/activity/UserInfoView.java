/*
 * Shows another user's profile. The constructor inflates the detail layout into a scroll view,
 * finds its fields and avatar, and leaves the greet, friend and chat buttons disabled.
 * showUserDetail fills the fields from a UserDeatailInfoVO, and only then enables the buttons and
 * attaches their listeners; the friend and fans flags choose the friend button's label and
 * background. Static helpers, each given the view, open the option dialogs, the Sina Weibo list or
 * login screen, and the chat screen, using the view's context, nickname and photo URL.
 */
package com.mobile.neng.apps.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.mobile.neng.apps.NengApplication;
import com.mobile.neng.apps.R;
import com.mobile.neng.apps.config.AppUrls;
import com.mobile.neng.apps.config.DialogFactory;
import com.mobile.neng.apps.components.CommonIconImageView;
import com.mobile.neng.apps.components.ViewFlow;
import com.mobile.neng.apps.vo.UserDeatailInfoVO;
import com.mobile.neng.apps.weibo.sina.Weibo;
import com.mobile.neng.apps.weibo.sina.activity.CommonStatusListActivity;
import com.mobile.neng.apps.weibo.sina.activity.SinaLoginActivity;
import com.mobile.neng.apps.weibo.sina.http.SinaHttpHelper;

import java.util.Arrays;
import java.util.HashMap;

/**
 * 用户信息详情页
 * 
 * @Class UserInfoView
 * 
 */
public final class UserInfoView extends LinearLayout {
	String userId; // 查看到的用户id
	String photoUrl; // 查看到的用户头像路径
	String nickName;// 用户昵称
	/**
	 * Starts as true. showDefaultOptionDialog sets it to false, and markLoaded sets it back to
	 * true.
	 */
	boolean loaded = true;
	// 上下文
	Context context;
	private LayoutInflater inflater;
	ViewFlow viewFlow;
	private ScrollView scrollView;

	private TextView signatureView;// 个性签名
	private TextView emailView;//email
	private TextView sexView;//性别
	private TextView birthdayView;//生日
	
	private CommonIconImageView photoView;// 用户头像
	
	private Button greetButton;// 打招呼按钮
	Button friendButton;// 加好友按钮
	private Button chatButton;// 聊天按钮
	
	public UserInfoView(Context context, ViewFlow viewFlow, String nickName,
			String userId, String photoUrl) {
		super(context);
		this.context = context;
		this.viewFlow = viewFlow;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		scrollView = (ScrollView) inflater.inflate(
				R.layout.usercenter_userinfodetail, null);
		// The scroll view is this layout's only child, and every field is looked up inside it.
		addView(scrollView);
		this.nickName = nickName;
		this.userId = userId;
		// Must be set before initView runs, because initView passes photoUrl to the avatar view.
		this.photoUrl = photoUrl;
		// 解析界面控件
		initView();
	}

	private void initView() {
		// 个性签名
		this.signatureView = (TextView) scrollView.findViewById(R.id.tv_signature);
		// email
		this.emailView = (TextView) scrollView.findViewById(R.id.tv_email);
		// 性别
		this.sexView = (TextView) scrollView.findViewById(R.id.tv_sex);
		// 生日
		this.birthdayView = (TextView) scrollView.findViewById(R.id.tv_birthday);
		// 头像
		this.photoView = (CommonIconImageView) scrollView
				.findViewById(R.id.img_user_icon);
		this.photoView.setPhotoUrl(photoUrl);
		// 打招呼按钮
		this.greetButton = (Button) scrollView
				.findViewById(R.id.btn_greet);
		// 加好友按钮
		this.friendButton = (Button) scrollView
				.findViewById(R.id.btn_friend);
		// 聊天按钮
		this.chatButton = (Button) scrollView
				.findViewById(R.id.btn_chat);
		// The buttons stay disabled until showUserDetail receives non-null details.
		greetButton.setEnabled(false);
		greetButton.setClickable(false);
		friendButton.setEnabled(false);
		friendButton.setClickable(false);
		chatButton.setEnabled(false);
		chatButton.setClickable(false);
	}

	/**
	 * 弹出选项对话框，默认选中与selected相同的选项
	 */
	static void showOptionDialog(UserInfoView view, String selected) {
		String[] options = NengApplication.getInstance().getEntries();
		// The index is 0 when there are no options or selected is empty. Otherwise it is the
		// position of selected, for example 1 for "B" in {"A","B","C"}, or -1 when selected is not
		// in the list.
		int index = options != null && options.length > 0 && !TextUtils.isEmpty(selected) ? Arrays.asList(options).indexOf(selected) : 0;
		DialogFactory.createSingleChoiceDialog(view.context, index, new ShareChoiceListener(view, options), new EmptyLoadCallback(view), true).show();
	}

	/**
	 * 已授权新浪微博时打开微博列表，否则先跳转到新浪登录页
	 */
	static void openWeibo(UserInfoView view, String title, String uid) {
		// The HTTP helper is initialized and reset before the stored token is read.
		SinaHttpHelper.init();
		SinaHttpHelper.reset();
		HashMap<String, String> token = Weibo.getAccessTokenInfo(view.context);
		if (token != null && token.size() > 0) {
			String accessToken = token.get("accessToken");
			String accessTokenSecret = token.get("accessTokenSecret");
			String tokenUid = token.get("uid");
			// All three token values must be present to open the status list. tokenUid is only
			// checked for null; the intent carries the uid argument. If any value is missing, the
			// login screen opens instead, with flag 3, uid and title.
			if (accessToken != null && accessTokenSecret != null && tokenUid != null) {
				Intent intent = new Intent(view.context, CommonStatusListActivity.class);
				intent.putExtra(AppUrls.loadFlagKey, title);
				intent.putExtra(AppUrls.uidKey, uid);
				// REORDER_TO_FRONT brings a running instance of the activity forward instead of
				// starting a new one.
				intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				view.context.startActivity(intent);
				return;
			}
		}
		Intent intent = new Intent(view.context, SinaLoginActivity.class);
		intent.putExtra("flag", 3);
		intent.putExtra("uid", uid);
		intent.putExtra(AppUrls.loadFlagKey, title);
		intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
		view.context.startActivity(intent);
	}

	/**
	 * Opens the leave-message (chat) screen with the given friend.
	 */
	static void openChat(UserInfoView view, String friendId) {
		Intent intent = new Intent(view.context, CurrentUserLeaveMessageActivity.class);
		// The name and icon sent are this view's nickname and photoUrl, and friendId goes under
		// "toUserId".
		intent.putExtra("name", view.nickName);
		intent.putExtra("toUserId", friendId);
		intent.putExtra("icon-url", view.photoUrl);
		view.context.startActivity(intent);
	}

	static void markLoaded(UserInfoView view) {
		view.loaded = true;
	}

	static void showDefaultOptionDialog(UserInfoView view) {
		view.loaded = false;
		DialogFactory.createSingleChoiceDialog(view.context, 0, new AppSelectListener2(view), new EmptyCallback2(view), false).show();
	}

	/**
	 * 显示接口返回的数据
	 * 
	 * @Method: showUserDetail
	 * @param userDeatail
	 */
	public final void showUserDetail(UserDeatailInfoVO userDeatail) {
		// A null detail changes nothing, so the buttons stay disabled.
		if (userDeatail != null) {
			// 显示用户基本信息
			if (this.signatureView != null) {
				if (TextUtils.isEmpty(userDeatail.getSignature())) {
					signatureView.setText("暂无介绍信息");
				} else {
					signatureView.setText(""+ userDeatail.getSignature());
				}
			}
			if (this.emailView != null) {
				if (TextUtils.isEmpty(userDeatail.getEmail())) {
					emailView.setText("无");
				} else {
					emailView.setText(""+ userDeatail.getEmail());
				}
			}
			if (this.sexView != null) {
				// 1 shows 男, 2 shows 女, and any other value, including 0, shows 其他.
				int sex = userDeatail.getSex();
				if(sex == 1){
					sexView.setText("男");
				}else if(sex ==2){
					sexView.setText("女");
				}else{
					sexView.setText("其他");
				}
				
			}
			if (this.birthdayView != null) {
				if (!TextUtils.isEmpty(userDeatail.getBirthday())) {
					birthdayView.setText(""+ userDeatail.getBirthday());
				} else {
					birthdayView.setText("未知");
				}
			}
			greetButton.setEnabled(true);
			greetButton.setClickable(true);
			greetButton.setOnClickListener(new FriendButtonClickListener(this,userDeatail));
			friendButton.setEnabled(true);
			friendButton.setClickable(true);
			// A friend who is also a fan gets "已相互关注" with the friend_group background. A friend
			// only gets "我的好友" with friend_group_selected, and both friend cases use
			// GroupJoinClickListener. A non-friend gets "添加好友" and ActionClickListener.
			if(userDeatail.isFriend()){
				//如果已相互关注
				if(userDeatail.isFriend() && userDeatail.isFans()){
					friendButton.setText("已相互关注");
					// 更换加为好友按钮背景图片
					friendButton.setBackgroundResource(R.drawable.friend_group);
				}else{//如果已单向关注
					//更换加为好友按钮背景图片
					friendButton.setBackgroundResource(R.drawable.friend_group_selected);
					friendButton.setText("我的好友");
					
				}
				friendButton.setOnClickListener(new GroupJoinClickListener(this,userDeatail));
			}else{
				friendButton.setText("添加好友");
				// 更换加为好友按钮背景图片
				friendButton.setBackgroundResource(R.drawable.friend_group);
				friendButton.setOnClickListener(new ActionClickListener(this));
			}

			chatButton.setEnabled(true);
			chatButton.setClickable(true);
			chatButton.setOnClickListener(new BindWeiboClickListener(this,userDeatail));
	
		}
	}
	/**
	 * The AddFriendHandler is created with this view during construction, before the constructor
	 * body runs.
	 */
	public Handler handler = new AddFriendHandler(this);
}
