/*
 * Backs a contacts ListView with rows built from displayList. A registered contact gets an avatar,
 * a profile line and a friend action, and an unregistered one gets a send-SMS button. Data comes
 * either from the shared AppUrls.contactList or from a ContactsLoader thread, and
 * ContactPhotoLoaderThread2 fetches the photos. initViews must run after construction and before
 * the first getView, because it sets the inflater, the window manager and the hint view. Friend
 * requests run on FriendRequestThread with FriendStatusListener attached, and updateFriendState
 * patches the matching row.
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
import com.mobile.neng.apps.components.ViewFlow;
import com.mobile.neng.apps.friend.FriendRequestThread;
import com.mobile.neng.apps.friend.OnFriendResultListener;
import com.mobile.neng.apps.util.EventLogger;
import com.mobile.neng.apps.util.FormatUtil;
import com.mobile.neng.apps.util.Logger;
import com.mobile.neng.apps.util.prefs.PreferenceHelper;
import com.mobile.neng.apps.vo.ConstactVO;
import com.mobile.neng.apps.vo.UserInfoVO;

import java.util.ArrayList;

/**
 * 通讯录朋友适配器
 *
 */
public final class ContactListAdapter2 extends BaseAdapter {
	/**应用程序上下文*/
	Context context;
	/**当前显示的联系人列表*/
	ArrayList<ConstactVO> displayList;
	/**通讯录联系人列表*/
	ArrayList<ConstactVO> contacts;
	/** the phone's contacts, read by ContactsLoader and uploaded by ContactsLoader2 to be matched */
	ArrayList<ConstactVO> phoneContacts;
	/**当前索引*/
	int pageIndex = 0;
	/**一页记录数*/
	int pageSize = 20;
	/**界面消息处理器*/
	Handler handler = new Handler();
	/**引用应用程序视图*/
	ListView listView;
	/**视图组*/
	private ViewFlow viewFlow;
	/**窗口管理器*/
	WindowManager windowManager = null;
	/**刷新视图任务*/
	HideHintRunnable refreshTask = new HideHintRunnable(this);
	/**显示提示文字窗口*/
	TextView hintView;
	/**用户信息文件管理器*/
	PreferenceHelper userInfoStore;
	/**提示窗口是否显示*/
	boolean hintShown = false;
	/**关键字*/
	String keyword = "";
	/**列表是否为空*/
	boolean emptyState = false;
	/**窗口参数*/
	WindowManager.LayoutParams hintParams = new WindowManager.LayoutParams(
			WindowManager.LayoutParams.WRAP_CONTENT,
			WindowManager.LayoutParams.WRAP_CONTENT,
			WindowManager.LayoutParams.TYPE_APPLICATION,
			WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
			PixelFormat.TRANSLUCENT);
	/**好友添加操作*/
	private FriendRequestThread addFriendTask;
	/**界面元素视图渲染器*/
	private LayoutInflater inflater;
	/**好友请求结果监听器*/
	private OnFriendResultListener downloadListener = new FriendStatusListener(this);
	/**界面刷新信息处理*/
	Handler uiHandler;
	/**是否可用状态*/
	boolean enabled = true;
	/**加载状态标志*/
	boolean loading = false;
	/**类型*/
	private final int defaultType = 0;
	/**完成标志*/
	boolean finished;

	/**
	 * 构造函数
	 * @param context 应用上下文
	 * @param listView 通讯人列表
	 * @param viewFlow 视图组
	 */
	public ContactListAdapter2(final Context context, final ListView listView, final ViewFlow viewFlow) {
		// The load handler is created before any other field is set; the list listeners registered
		// below each hold a reference to this adapter.
		uiHandler = new ContactsLoadHandler(this);
		this.context = context;
		this.viewFlow = viewFlow;
		this.listView = listView;
		// User info is read from the USERINFO preferences file.
		userInfoStore = new PreferenceHelper(this.context, "USERINFO");
		listView.setSelector(R.drawable.s_003);
		listView.setDrawSelectorOnTop(true);
		listView.setOnItemClickListener(new ContactItemClickListener(this));
		listView.setOnScrollListener(new ContactsScrollListener(this));
	}

	/**
	 * 隐藏提示信息
	 */
	final void hideHint() {
		// The flag keeps repeated calls from touching the view again; once it is true, hintView
		// has been created by initViews.
		if (hintShown) {
			hintShown = false;
			hintView.setVisibility(View.INVISIBLE);
		}
	}
	
	/**
	 * 初始提示文字
	 */
	public final void initViews() {
		// "window" is the value of Context.WINDOW_SERVICE.
		windowManager = (WindowManager)context.getSystemService("window");
		hintView = (TextView)(LayoutInflater.from(context).inflate(R.layout.fast_position, null));
		hintView.setVisibility(View.INVISIBLE);
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The refresh is posted rather than called, so it runs on the handler's thread after
		// initViews returns.
		handler.post(new ContactsRefreshRunnable(this));
	}

	/**
	 * 添加朋友
	 * @param view 当前视图对象
	 * @param user 添加朋友信息
	 */
	public final void addFriend(View view, ConstactVO user) {
        EventLogger.logEvent(context, "add_friend", "通讯录");
		// Disabling the tapped view keeps a second request from starting while this one runs.
		view.setEnabled(false);
		final String[] userArray = NengApplication.getInstance().getEntries();
		// The contact is copied into a UserInfoVO for FriendRequestThread; only id, nickname, icon
		// path and friend flag are carried over.
		final UserInfoVO temp = new UserInfoVO();
		temp.setId(user.getUserID());
		temp.setNickname(user.getName());
		temp.setIconPath(user.getIconPath());
		temp.setFriend(user.isFriend());
		// The first entry returned by getEntries is passed along with this adapter's handler and
		// list view.
		addFriendTask = new FriendRequestThread(temp, userArray[0], handler, context, listView, 1);
		addFriendTask.setListener(downloadListener);
		addFriendTask.start();
	}

	/**
	 * 修改当前好友状态
	 * @param userId 关注人ID
	 * @param state 朋友状态
	 */
	public final void updateFriendState(String userId, final String state) {
		// Linear scan. Null entries and entries without a user id are skipped, and only the first
		// row with a matching id is changed. The list is refreshed even when nothing matches or
		// displayList is null.
		int i = 0;
		while (displayList != null && i < displayList.size()) {
			if (displayList.get(i) == null || displayList.get(i).getUserID() == null) {
				i++;
				continue;
			}
			if (displayList.get(i).getUserID().equals(userId)) {
				// Only "0" clears the friend flag; any other state, including null, marks the
				// contact as a friend.
				if("0".equals(state))
					displayList.get(i).setFriend(false);
				else
					displayList.get(i).setFriend(true);
				break;
			}
			i++;
		}
		notifyDataSetChanged();
	}

	/**
	 * 启动线程加载通讯录数据，并获取相关头像
	 */
	public final void loadContacts() {
		// An empty shared list starts a background load and shows a toast. Otherwise the cached
		// contacts are copied into displayList, so later additions to AppUrls.contactList do not
		// show until loadContacts runs again.
		if(AppUrls.contactList.size() == 0) {
			Logger.debug("没有数据重新加载");
			Toast.makeText(this.context, R.string.contacts_loading, Toast.LENGTH_LONG).show();
			new ContactsLoader(this).start();
		} else {
			Logger.debug("已经有数据");
			if(displayList == null) {
				displayList = new ArrayList<ConstactVO>();
			}
			// Clearing first keeps rows from doubling when loadContacts is called more than once.
			displayList.clear();
			displayList.addAll(AppUrls.contactList);
			notifyDataSetChanged();
			
			//加载通讯朋友相关头像数据
			new ContactPhotoLoaderThread2(this).start();
		}
	}

	/**
	 * 隐藏提示文字
	 */
	public final void dismissHint() {
		hideHint();
	}
	
	/**
	 * 获取当前通讯录列表朋友数量
	 * @return 通讯录好友数量
	 */
	public final int getCount() {
	    // A null or empty list still reports one row, which getView fills with the placeholder or
	    // empty layout.
	    if (displayList != null && displayList.size() != 0) {
	        return displayList.size();
	    } else {
	    	return 1;
	    }
	}

	/**
	 * 取出当前项
	 * @param position 当前项索引
	 * @return 当前项
	 */
	public final Object getItem(int position) {
		// Returns null before any data is loaded; after that, position must be a valid index into
		// displayList.
		if (displayList == null)
			return null;
	    return displayList.get(position);
	}

	/**
	 * 获取当前项ID，用索引值代替
	 * @param position 当前项索引值
	 * @return 返回用索引值作为ID
	 */
	public final long getItemId(int position) {
	    return position;
	}
	
	/**
	 * 获取当前项类型
	 * @param position 当前项索引值
	 * @return 当前项类型
	 */
	public final int getItemViewType(int position) {
		// Type 2 is the empty layout and takes precedence. Type 0 is the placeholder while
		// displayList is null, and type 1 is a contact row. getViewTypeCount returns 3 to match.
		if(emptyState)
			return 2;
		else 
			return this.displayList == null ? 0 : 1;
	}

	/**
	 * 取出当前位置数据项
	 * @param position item 索引值
	 * @param convertView 当前视图对象
	 * @param parent 父节点对象
	 */
	public final View getView(int position, View convertView, ViewGroup parent) {
		int type = getItemViewType(position);
		switch(type) {
		case 0:
			// A new row is inflated on every call, so the passed convertView is replaced rather
			// than reused.
			convertView = inflater.inflate(R.layout.default2, null);
			break;
		case 1:
			// The install flag picks the layout, and the second switch fills in that layout's
			// views by the same flag.
			if(displayList.get(position) != null && displayList.get(position).isInstall()){
				convertView = inflater.inflate(R.layout.contacts_install, null);
			} else {
				convertView = inflater.inflate(R.layout.contacts_uninstall, null);
			}
			break;
		case 2:
			convertView = inflater.inflate(R.layout.empty_apps, null);
			break;
		default:
			break;
		}
		
		switch(type) {
		case 1:
			ConstactVO user = displayList.get(position);
			if (user != null && convertView != null) {
				 if(user.isInstall()) {
					 ImageView headImg = (ImageView) convertView.findViewById(R.id.user_avatar);
					 headImg.setTag(user.getUserID());
					 if(user.getUserPhoto() != null && !user.getUserPhoto().isRecycled()) {
						 headImg.setImageBitmap(user.getUserPhoto());
					 } else {
						 headImg.setImageResource(R.drawable.default_icon);
					 }
					 
					 TextView nickName = (TextView) convertView.findViewById(R.id.user_nick);
					 nickName.setText(user.getNickName());
					 TextView userInfo = (TextView) convertView.findViewById(R.id.user_info);
					 // Sex codes: 1 shows male, 2 female, and any other value shows other.
					 String sex = new StringBuilder(String.valueOf(user.getSex())).toString();
					 if ("1".equals(sex)) {
						 sex = "男";
					 } else if ("2".equals(sex)) {
						 sex = "女";
					 } else {
						 sex = "其他";
					 }
					 String cityName = user.getCityName();
					 // A null or blank city, or a null or blank device model below, is shown as
					 // unknown.
					 if (cityName == null || "".equals(cityName.trim())) {
						 cityName = "未知";
					 }
					 userInfo.setText(sex + "（" + cityName + "）");
					 TextView deviceName = (TextView) convertView.findViewById(R.id.device_name);
					 String model = user.getDeviceName();
					 if(model == null || "".equals(model.trim())) {
						 model = "未知";
					 }
					 deviceName.setText("机型：" + model);
					 LinearLayout layout = (LinearLayout)convertView.findViewById(R.id.action_layout);
					 // The avatar is tagged with the bare user id and the action panel with the
					 // user id plus lookfd, so the two tags differ.
					 layout.setTag(user.getUserID() + "lookfd");
					 TextView operate = (TextView)layout.findViewById(R.id.opt);
					 if (user.isFriend()) {
						 int states = -1;
						 // The status is parsed only when it starts with a digit; otherwise states
						 // stays -1. A value of -1, or any code other than 1, 0 and 3, leaves the
						 // panel as the layout inflated it.
						 if(FormatUtil.startsWithDigit(user.getFriendStatus())) {
							 states = Integer.parseInt(user.getFriendStatus());
						 }
						 switch (states) {
							// 1 is an accepted friend and 0 a pending request, and both disable
							// the panel. 3 enables it and attaches ContactActionClickListener.
							case 1:
								operate.setText(R.string.in_friend);
								layout.setEnabled(false);
								operate.setBackgroundResource(R.drawable.z_044);
								break;
							case 0:
								operate.setText(R.string.waiting_confirmation);
								layout.setEnabled(false);
								operate.setBackgroundResource(R.drawable.customizable_button);
								break;
							case 3:
								operate.setText(R.string.confirm);
								layout.setEnabled(true);
								operate.setBackgroundResource(R.drawable.customizable_button);
								layout.setOnClickListener(new ContactActionClickListener(this, layout, operate, user));
								break;
						}
					} else {
						// Non-friends get the add action handled by ContactLayoutClickListener;
						// here the text view is enabled, while the friend branch sets the panel's
						// enabled state.
						operate.setText(R.string.add);
						operate.setEnabled(true);
						operate.setBackgroundResource(R.drawable.customizable_button);
						layout.setOnClickListener(new ContactLayoutClickListener(this, layout, operate, user));
					}
				 } else {
					TextView userName = (TextView) convertView.findViewById(R.id.al_user_name);
					// The name and phone views are null-checked, but the uninstall layout must
					// contain the al_action button.
					if(userName != null)
						userName.setText(user.getName());
					TextView tel = (TextView) convertView.findViewById(R.id.al_tel);
					if(tel != null)
						tel.setText(user.getPhone());

					Button btn = (Button) convertView.findViewById(R.id.al_action);
					btn.setText(R.string.send_sms);
					btn.setEnabled(true);
					btn.setOnClickListener(new SendSmsClickListener(this, user));
				 }
			}
			break;
		}
		return convertView;
	}
	
	/**
	 * 返回视图类型数量
	 * @return 视图类型数
	 */
	public final int getViewTypeCount() {
		return 3;
	}
}
