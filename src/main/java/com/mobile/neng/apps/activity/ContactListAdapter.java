/*
 * List adapter for contacts that can be invited or added as friends. getItemViewType decides the
 * view type: the no-email hint in noEmailMode, a placeholder while displayList is null, and
 * otherwise a contact row. A contact row is drawn one way for users who have the app installed and
 * another way for users who do not. loadContacts either starts a ContactsFetchThread or copies
 * AppUrls.selectedContactList into displayList and starts a ContactPhotoLoaderThread. addFriend
 * runs a FriendRequestThread that reports to taskListener. initTip creates both hintView and
 * inflater, so it must run before hideTip or the first getView.
 */
package com.mobile.neng.apps.activity;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.mobile.neng.apps.NengApplication;
import com.mobile.neng.apps.R;
import com.mobile.neng.apps.config.AppUrls;
import com.mobile.neng.apps.friend.FriendRequestThread;
import com.mobile.neng.apps.friend.OnFriendResultListener;
import com.mobile.neng.apps.util.EventLogger;
import com.mobile.neng.apps.util.Logger;
import com.mobile.neng.apps.util.FormatUtil;
import com.mobile.neng.apps.util.prefs.PreferenceHelper;
import com.mobile.neng.apps.vo.ConstactVO;
import com.mobile.neng.apps.vo.UserInfoVO;

import java.util.ArrayList;

/**
 * 邀请好友通讯录适配器
 */
public final class ContactListAdapter extends BaseAdapter{
	
	/* 设备联系人列表 */
	ArrayList<ConstactVO> contacts;

	/* 展示的联系人列表 */
	ArrayList<ConstactVO> displayList;	 
	
	/* 联系人列表页 */
	ListView listView; 
	
	Context context;
	boolean hasData;
	
	/**
	 * A private final int set from a constant is a compile-time constant, which lets getView use
	 * it as a case label.
	 */
	final private int initialType = 0;
	
	/* 分页请求标记 */
	int page = 0, pageSize = 20;
	
	
	
	private ArrayList<ConstactVO> pendingContacts = new ArrayList<ConstactVO>();
	
	Handler callbackHandler = new ContactsLoadHandler2(this);
	/**
	 * Runs the AddViewRunnable posted by initTip and is also passed to every FriendRequestThread.
	 */
	Handler handler=new Handler();
	/**
	 * Replaced by each addFriend call, so it refers only to the latest request.
	 */
	private FriendRequestThread requestThread;
	WindowManager windowManager = null;
	DelegateRunnable helper = new DelegateRunnable(this);
	TextView hintView;
	/* 提示显示状态 */
	boolean busy = false;		
	String searchText = "";
	/* 添加好友 */
	private OnFriendResultListener taskListener = new FriendStatusListener5(this); 
	/* 是否为无邮箱引导 */ 
	boolean noEmailMode = false;
	 
	
	PreferenceHelper userStore;
	
    /**
     * Window parameters that size the window to its content, give it a translucent pixel format,
     * and keep it from taking focus or touch events.
     */
    WindowManager.LayoutParams tipParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, 
            WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_APPLICATION, 
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
            PixelFormat.TRANSLUCENT);
    
    boolean visible = true;

	/**
	 * Set only in initTip; every layout in getView is inflated through it.
	 */
	private LayoutInflater inflater;
	
	 
	/**
	 * 构造方法
	 * 
	 * @param context
	 * @param listView
	 */
	public ContactListAdapter(Context context, ListView listView) {
		this.context = context;
		this.listView = listView;
		// User data is read from the shared preferences file named USERINFO.
		this.userStore = new PreferenceHelper(this.context, "USERINFO");		
		// 设置选中背景
		listView.setSelector(R.drawable.item_press_selector);
		listView.setDrawSelectorOnTop(true);
		// 点击事件
		listView.setOnItemClickListener(new ContactItemClickListener2(this));
		// The scroll listener is attached here, once for the adapter's lifetime.
		listView.setOnScrollListener(new ContactScrollListener(this));
	}

	/**
	 * 隐藏搜索提示框
	 */
	final void hideTip() {
		if (busy) {
			busy = false;
			hintView.setVisibility(View.INVISIBLE);
		}
	} 	
	/**
	 * 提示怎么搜索
	 */
	public void initTip() {
		// "window" is the value of Context.WINDOW_SERVICE.
		windowManager = (WindowManager) context.getSystemService("window");
		hintView = (TextView) LayoutInflater.from(context).inflate(
				R.layout.find_friend_tip2, null);
		hintView.setVisibility(View.INVISIBLE);
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		// Posting defers the window work until handler next runs on its looper.
		handler.post(new AddViewRunnable(this));
	}
	
	boolean syncing = false;
	/**
	 * Disables the tapped view first so that repeated taps cannot start duplicate requests while
	 * one is running.
	 */
	final public void addFriend(View view,ConstactVO constact) {
		EventLogger.logEvent(context, "add_friend", "Email");
		view.setEnabled(false);
		/* 为好友添加数据 */
		String[] entries = NengApplication.getInstance().getEntries();
		 
		UserInfoVO userInfo=new UserInfoVO();
		// Builds the request target from the contact's id, name, icon path and friend flag.
		userInfo.setId(constact.getUserID());
		userInfo.setNickname(constact.getName());
		userInfo.setIconPath(constact.getIconPath());
		userInfo.setFriend(constact.isFriend());
		
		 
        // Sends entries[0], so getEntries must return at least one element or this line throws.
        requestThread = new FriendRequestThread(userInfo, entries[0], handler,
                context, listView, 1);
		requestThread.setListener(this.taskListener);
		requestThread.start();
	}
	
	 
	/**
	 * Uses the cache when it has entries, or else fetches the contacts in the background while a
	 * toast says they are loading.
	 */
	public final void loadContacts() {
		// 获取缓存数据
		if (AppUrls.selectedContactList.size() == 0) {
			// 显示加载提示
			Toast.makeText(context, R.string.loading_contact_list,
					Toast.LENGTH_LONG).show();
			new ContactsFetchThread(this).start();
		} else {
			Logger.debug("已经有数据");
			if (displayList == null) {
				displayList = new ArrayList<ConstactVO>();
			}			
			// addAll appends to whatever displayList already holds rather than replacing it.
			displayList.addAll(AppUrls.selectedContactList);
			this.notifyDataSetChanged();
			new ContactPhotoLoaderThread(this).start();
		}
		
	}
	 
	
	/***
	 * 关闭提示
	 */
	public void closeTip(){		
		this.hideTip();
	}
	

	public int getCount() {
		// An empty or null list still reports one row so that the placeholder layout can be shown.
		if(displayList==null||displayList.size()==0){
			return 1;//表示显示默认样式
		}
		return displayList.size();
	}

	public Object getItem(int position) {
		if(displayList==null){
			return null;
		}
		return displayList.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public int getViewTypeCount() {
		// Matches the three values that getItemViewType returns: 0, 1 and 2.
		return 3;
	}

	public int getItemViewType(int position) {
		// noEmailMode takes precedence over the list state; any non-null displayList, even an
		// empty one, gives type 1.
		if (noEmailMode) {
			return 2;
		} else if (displayList == null) {
			return initialType;
		}
		return 1;
	}
	
	 
	/**
	 * A new view is inflated on every call, so convertView is never reused.
	 */
	public View getView(int position, View convertView, ViewGroup parent) {
		int typeId = getItemViewType(position);
		switch (typeId) {
		case initialType:
			convertView = inflater.inflate(R.layout.looking_friend_view, null);
			break;
		case 1:	
			// Installed users get the richer layout, which has an avatar, a profile line and a
			// status button.
			if(displayList.get(position)!=null&&displayList.get(position).isInstall()){
				convertView = inflater.inflate(R.layout.contact_list_item_install, null);
			}else{
				convertView = inflater.inflate(R.layout.contact_list_item, null);
			}
			break;
		case 2:
			convertView = inflater.inflate(R.layout.no_email_contact, null);
			break;
		}
		
		// The second switch fills in the view that the first switch inflated; the placeholder type
		// needs no data.
		switch (typeId) {
		case 1:
			ConstactVO user=displayList.get(position);
			if (user != null && convertView!=null) {
				if(user.isInstall()){//表示已经安装
					ImageView friendImageView = (ImageView) convertView.findViewById(R.id.usericon_id);//用户头像 
					friendImageView.setTag(user.getUserID());
					if (user.getUserPhoto() != null
							&& !user.getUserPhoto().isRecycled()) {
						friendImageView.setImageBitmap(user.getUserPhoto());
					} else {
						friendImageView
								.setImageResource(R.drawable.default_avatar);
					}
					
					TextView nicknameView = (TextView) convertView.findViewById(R.id.nickname_id);//用户好友昵称
					nicknameView.setText(user.getNickName());

					TextView userSortInfo = (TextView) convertView.findViewById(R.id.user_sort_info);//用户性别地址
					String sex = user.getSex() + "";
					String sexDesc;
					if ("1".equals(sex)) {
						sexDesc = "男";
					} else if ("2".equals(sex)) {
						sexDesc = "女";
					} else {
						sexDesc = "其他";
					}
					String cityName = user.getCityName();
					if (cityName == null || "".equals(cityName.trim())) {
						cityName = "未知";
					}
					userSortInfo.setText(sexDesc + "（" + cityName + "）");

					TextView mobileInfoView = (TextView) convertView.findViewById(R.id.mobile_id);//用户手机型号
					String deviceInfo = user.getDeviceName();
					if (deviceInfo == null || "".equals(deviceInfo.trim())) {
						deviceInfo = "未知";
					}
					mobileInfoView.setText("机型：" + deviceInfo);
					
					
					LinearLayout checkLookLayout=(LinearLayout)convertView.findViewById(R.id.check_look_layout_id);
					checkLookLayout.setTag(user.getUserID() + "lookfd");
				
					TextView contentView = (TextView) checkLookLayout.findViewById(R.id.state_menu_content);
					if(user.isFriend()){				
						// The status is parsed only when it starts with a digit; otherwise it
						// becomes -1 and falls through the switch without changes.
						int status = FormatUtil.startsWithDigit(user.getFriendStatus())?Integer.parseInt(user.getFriendStatus()):-1;
						// 0 shows a pending request and 1 shows an existing friend, both disabled.
						// 3 enables an add action. Any other value keeps the layout's default
						// text.
						switch (status) {
						case 0:
							contentView.setText(R.string.apply_pending);
							checkLookLayout.setEnabled(false);
							contentView.setBackgroundResource(R.drawable.check_look_b);
							break;
						case 1:
							contentView.setText(R.string.button_friend_status_friend);
							checkLookLayout.setEnabled(false);
							contentView.setBackgroundResource(R.drawable.check_look);
							break;
						case 3:
							contentView.setText(R.string.friend_add_text);
							checkLookLayout.setEnabled(true);
							contentView.setBackgroundResource(R.drawable.check_look_b);
							checkLookLayout.setOnClickListener(new ContactItemAltClickListener(this, checkLookLayout, contentView,user));
							break;
						}
					}else{//不是好友
						// Users who are not friends get an invite action on the same button area.
						contentView.setText(R.string.invite_user_text);
						contentView.setEnabled(true);
						contentView.setBackgroundResource(R.drawable.check_look_b);
						
						checkLookLayout.setOnClickListener(new ContactItemClickListener3(this, checkLookLayout, contentView,user));
					}
					
					
				}else{//没有安装
					// Null checks allow for layouts that lack these fields.
					TextView nicknameView = (TextView) convertView.findViewById(R.id.nicknameId);
					if (nicknameView != null) {
						nicknameView.setText(user.getName());
					}
					
					TextView emailView = (TextView) convertView.findViewById(R.id.emailId);
					if (emailView != null) {
						emailView.setText(user.getEmail());
					}
					
					convertView.findViewById(R.id.check_layout_id);
					Button button=(Button)convertView.findViewById(R.id.button_id);
					button.setText(R.string.invite_email_text);
					button.setEnabled(true);
					// Uninstalled contacts can only be invited by email through
					// ShareContactClickListener.
					button.setOnClickListener(new ShareContactClickListener(this, user));
				}
			}
			break; 
		case 2:
			TextView hintView = (TextView) convertView
					.findViewById(R.id.hint_text_id);
			hintView.setText("无邮箱好友");
			break;
		}
		return convertView;
	} 
	

}
