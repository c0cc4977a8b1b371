/*
 * Feeds a ListView with posts held as SinaPostCallback objects, always followed by one loading row
 * at the end. The constructor reads the saved access token. If the map, or any of its three parts,
 * is missing, a login dialog is shown. Otherwise posts are copied from the shared
 * AppUrls.sinaWeiboList cache or, when that cache is empty, fetched by a WeiboFetchThread. Drawing
 * the loading row starts the next page fetch while page is non-zero and loading is false.
 * authenticate signs in with an account and password, follows a fixed account when needed and
 * saves the token. updateFriendStatus patches one row's friend flag.
 */
package com.mobile.neng.apps.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.mobile.neng.apps.R;
import com.mobile.neng.apps.components.BtnImageView;
import com.mobile.neng.apps.components.ViewFlow;
import com.mobile.neng.apps.config.AppUrls;
import com.mobile.neng.apps.util.prefs.PreferenceHelper;
import com.mobile.neng.apps.vo.WeiboFriendsVO;
import com.mobile.neng.apps.weibo.image.ImageLoader;
import com.mobile.neng.apps.weibo.image.ImageViewCallback;
import com.mobile.neng.apps.weibo.sina.Weibo;
import com.mobile.neng.apps.weibo.sina.http.AccessToken;
import com.mobile.neng.apps.weibo.sina.http.SinaHttpHelper;
import com.mobile.neng.apps.weibo.sina.json.WeiboJsonObject;
import com.mobile.neng.apps.weibo.sina.model.SinaPostCallback;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 加载微博列表ListView适配器。
 *
 */
public final class WeiboListViewAdapter extends BaseAdapter {
	/**
	 * 上下文。
	 */
	Context	 context;
	/**
	 * ListView控件。
	 */
	ListView listView;
	/**
	 * 页码。
	 */
	int page;

	/**
	 * 偏好管理器。
	 */
	PreferenceHelper preferences;
	/**
	 * 好友数据列表。
	 */
	ArrayList<SinaPostCallback>	   friends;
	/**
	 * 是否读取中。
	 */
	volatile boolean	   loading		= false;
	/**
	 * 消息处理。
	 */
	Handler			   handler		= new WeiboMessageHandler(this);
	/**
	 * 进度窗体。
	 */
	ProgressDialog	   progressDialog;
	/**
	 * 配圖控件。
	 */
	private ViewFlow	 viewFlow;
	/**
	 * 视图管理器。
	 */
	private LayoutInflater inflater;
	/**
	 * 新浪微博接口。
	 */
	Weibo weibo;
	/**
	 * 登录相关字段。
	 */
	String savedAccount, savedPassword, pendingToken, pendingSecret;
	/**
	 * 提示对话框。
	 */
	AlertDialog			 tipDialog, followDialog;
	/**
	 * 登录布局。
	 */
	LinearLayout		 inviteLayout;
	/**
	 * 登录对话框。
	 */
	private AlertDialog	 addFriendDialog;

	/**
	 * 
	 * @param context 上下文。
	 * @param listView ListView对象。
	 * @param viewFlow 配圖控件。
	 */
	public WeiboListViewAdapter(Context context, ListView listView, ViewFlow viewFlow) {
		this.context = context;
		this.viewFlow = viewFlow;
		// init runs before getWeibo, the same order authenticate uses.
		SinaHttpHelper.init();
		weibo = SinaHttpHelper.getWeibo();
		this.listView = listView;
		// inflater must be set before the token check, because showLoginDialog inflates the login
		// layout with it.
		inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		preferences = new PreferenceHelper(this.context, "USERINFO");

		// A null or empty map means no saved token and leads to the same login dialog as a partial
		// token.
		HashMap<String, String> tokenInfo = Weibo.readAccessToken(this.context);
		if (tokenInfo != null && tokenInfo.size() > 0) {
			String accessToken = tokenInfo.get("accessToken");
			String accessTokenSecret = tokenInfo.get("accessTokenSecret");
			String uid = tokenInfo.get("uid");
			if (accessToken == null || accessTokenSecret == null || uid == null) {
				showLoginDialog();
			} else {
				// page is still 0 here, and getView never fetches page 0, so the first page can
				// only be started from this constructor.
				if (!loading && AppUrls.sinaWeiboList.size() == 0) {
					new WeiboFetchThread(this, page).start();
				} else {
					// friends is created only when needed; getCount and getItem treat null as an
					// empty list.
					if (friends == null) {
						friends = new ArrayList<SinaPostCallback>();
					}
					// Copies the cached references into this adapter's own list, so later
					// additions to the cache do not appear here, though the post objects are
					// shared.
					this.friends.addAll(AppUrls.sinaWeiboList);
				}
			}
		} else {
			showLoginDialog();
		}
	}

	/**
	 * 显示登录对话框。
	 */
	private void showLoginDialog() {
		// A fresh login layout is inflated on each call. The fields are pre-filled with
		// savedAccount and savedPassword, and a null value shows as an empty box.
		inviteLayout = (LinearLayout) inflater.inflate(R.layout.account_login, null);
		EditText et = (EditText) inviteLayout.findViewById(R.id.account_name_editText);
		EditText et2 = (EditText)  inviteLayout.findViewById(R.id.account_pwd_editText);
		et.setText(savedAccount);
		et2.setText(savedPassword);
		
		addFriendDialog = new AlertDialog.Builder(context).setTitle(R.string.sync_bind_title)
				.setIcon(R.drawable.choto_add).setView(inviteLayout)
				.setPositiveButton(R.string.share_sina_login_button, new PhoneSearchDialogClickListener(this))
				.setOnCancelListener(new FinishOnCancelListener(this)).create();
		// 替换对话框内部的Handler
		try {
			// Reflection reads the dialog's private mAlert field and then its mHandler field, and
			// swaps in a DialogHandler for this dialog. Any failure, such as a platform without
			// these fields, is swallowed and the dialog keeps its default handler.
			Field field = addFriendDialog.getClass().getDeclaredField("mAlert");
			Field field1 = null;
			field.setAccessible(true);
			Object mAlert = field.get(addFriendDialog);
			field1 = mAlert.getClass().getDeclaredField("mHandler");
			field1.setAccessible(true);
			field1.set(mAlert, new DialogHandler(this, addFriendDialog));
		} catch (Exception e) {
		}
		addFriendDialog.show();
	}

	/**
	 * 供其他类调用的身份验证。
	 */
	static boolean authenticate(WeiboListViewAdapter adapter, String[] strings) {
		return adapter.authenticate(strings);
	}

	/**
	 * 开放平台身份验证。
	 * 
	 * @param strings 帐号/密码。
	 * @return 是/否。
	 */
	boolean authenticate(String... strings) {
		// Returns true only when a token is obtained, showUser returns non-null and
		// Weibo.saveAccessToken reports success. Any exception yields false. strings[0] is the
		// account and strings[1] the password, so fewer than two entries throw and end in false
		// through the outer catch.
		boolean flag = false;
		try {
			SinaHttpHelper.init();
			// This local weibo shadows the field of the same name.
			Weibo weibo = SinaHttpHelper.getWeibo();
			// 登录成功后，并获取Token
			AccessToken accessToken = weibo.getAccessToken(strings[0], strings[1], "client_auth");
			if (accessToken != null) {
				// 关注官方微博
				try {
					WeiboJsonObject followingResult = weibo.showFriendship("1000000000");
					if (followingResult != null) {
						String followed_by = followingResult.getJSONObject("target").getString("followed_by");
						String following = followingResult.getJSONObject("source").getString("following");
						// Either flag equal to "false" after trimming triggers createFriendship.
						if (followed_by.trim().equals("false") || following.trim().equals("false")) {
							weibo.createFriendship("1000000000");
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				// 获取当前登录账户的昵称，头像。
				SinaPostCallback sinaPostCallback = weibo.showUser(accessToken.getUserId());
				if (sinaPostCallback != null) {
					String accessTokenSecret = accessToken.getUserId();
					String nickName = sinaPostCallback.getScreenName();
					String iconUrl = sinaPostCallback.getProfileImageURL().toString();
					/** 登录成功，保存登录信息 */
					boolean uploadStatus = Weibo.saveAccessToken(context, accessToken, nickName, iconUrl,
							accessToken.getUserId());
					if (accessTokenSecret != null) {
						"".equals(accessTokenSecret.trim());
					}
					if (uploadStatus) {
						flag = true;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return flag;
	}

	/**
	 * 显示发微博提示对话框。
	 */
	static void showShareDialog(WeiboListViewAdapter adapter) {
		// Stored on the adapter as followDialog, which the cancel button (CancelDialogClickListener2) cancels.
		adapter.followDialog = new AlertDialog.Builder(adapter.context).setTitle("提示").setIcon(R.drawable.expander_ic_minimized)
				.setMessage("发一条微博，告诉自己的好友：“我在玩能助手，同时请关注能助手新浪官方微博！”")
				.setPositiveButton("确定", new ShareInviteClickListener(adapter))
				.setNegativeButton("取消", new CancelDialogClickListener2(adapter)).create();
		adapter.followDialog.show();
	}

	/**
	 * 供其他类调用的登录对话框显示。
	 */
	static void showLoginDialog(WeiboListViewAdapter adapter) {
		adapter.showLoginDialog();
	}

	/**
	 * 刷新列表中好友状态。
	 * 
	 * @param userId 用户编号。
	 * @param isFriend 是/否好友。
	 */
	public final void updateFriendStatus(String userId, String isFriend) {
		// Stops at the first row whose first friend-info user id equals userId, so later
		// duplicates stay unchanged. isFriend must be a decimal integer string such as "1", or
		// parseInt throws NumberFormatException. notifyDataSetChanged runs even when no row
		// matched.
		for (int i = 0; friends != null && i < friends.size(); i++) {
			SinaPostCallback sinaPostCallback = friends.get(i);
			if (sinaPostCallback != null && sinaPostCallback.getFriendInfos() != null
					&& sinaPostCallback.getFriendInfos().size() > 0
					&& sinaPostCallback.getFriendInfos().get(0) != null
					&& sinaPostCallback.getFriendInfos().get(0).getUserId() != null
					&& sinaPostCallback.getFriendInfos().get(0).getUserId().equals(userId)) {
				sinaPostCallback.getFriendInfos().get(0).setIsFriend(Integer.parseInt(isFriend));
				break;
			}
		}
		notifyDataSetChanged();
	}

	/**
	 * 重写查看列表总数方法。
	 * 
	 * @return 总数。
	 */
	@Override
	public final int getCount() {
		// One extra row for the loading cell, so 10 posts give 11 rows and a null list gives just
		// that cell.
		return friends == null ? 1 : friends.size() + 1;
	}

	/**
	 * 重写查看列表项对象方法。
	 */
	@Override
	public final Object getItem(int position) {
		// Both the trailing loading row and a null list return null.
		return friends == null || position >= friends.size() ? null : friends.get(position);
	}

	/**
	 * 重写查看列表项编号。
	 */
	@Override
	public final long getItemId(int position) {
		return position;
	}

	/**
	 * 重写列表项类型。
	 */
	@Override
	public final int getItemViewType(int position) {
		// Type 0 is the trailing loading row and type 1 a post row, matching the two types
		// declared by getViewTypeCount.
		return position == getCount() - 1 ? 0 : 1;
	}

	/**
	 * 重写查看视图方法。
	 */
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		int viewType = getItemViewType(position);
		// Inflated only when there is no recycled view. Because getItemViewType separates the two
		// kinds, a recycled convertView already has the matching layout.
		if (convertView == null) {
			switch (viewType) {
				case 0:
					convertView = inflater.inflate(R.layout.friend_load_cell, null);
					break;
				case 1:
					convertView = inflater.inflate(R.layout.sina_post_imgtxt_row, null);
					break;
				default:
					break;
			}
		}
		switch (viewType) {
			case 0:
				// Skipped while page is 0, which the constructor covers, and while a fetch is
				// running. loading is set before the thread starts, so later redraws of this row
				// start nothing until the flag is cleared.
				if (page != 0 && !loading) {
					loading = true;
					new WeiboFetchThread(this, page).start();
				}
				break;
			case 1:
				// friends is non-null here, because type 1 only occurs when getCount counted
				// posts.
				SinaPostCallback sinaPostCallback = friends.get(position);
				if (sinaPostCallback != null && convertView != null) {
					// 微博用户头像
					BtnImageView userHead = (BtnImageView) convertView
							.findViewById(R.id.main_weibo_user_head);
					// 微博用户昵称
					TextView userNickName = (TextView) convertView
							.findViewById(R.id.main_weibo_user_friend_name);
					// 微博用户性别地区
					TextView userSexLocation = (TextView) convertView
							.findViewById(R.id.main_weibo_user_sex_friend);
					// 微博内容，设备机型
					TextView weiboMessage = (TextView) convertView
							.findViewById(R.id.main_weibo_user_news);
					// 邀请好友，添加好友。
					TextView addFriendBtn = (TextView) convertView
							.findViewById(R.id.main_weibo_user_yaoqing);
					addFriendBtn.setTag(sinaPostCallback.getId());
					// Rows with friend info show data from its first entry. Rows without it show
					// the post's own profile and an invite button.
					if (sinaPostCallback.getFriendInfos() != null && sinaPostCallback.getFriendInfos().size() > 0) {
						userSexLocation.setVisibility(View.VISIBLE);
						int userSex = sinaPostCallback.getFriendInfos().get(0).getSex();
						String cityName = sinaPostCallback.getFriendInfos().get(0).getCityName();
						StringBuffer stringBuffer = new StringBuffer();
						// Sex 1, 2 and 3 map to 男, 女 and 其他, and any other code adds nothing. For
						// example, sex 0 with an empty city shows just （未知）.
						if (userSex == 1) {
							stringBuffer.append("男");
						} else if (userSex == 2) {
							stringBuffer.append("女");
						} else if (userSex == 3) {
							stringBuffer.append("其他");
						}
						if (TextUtils.isEmpty(cityName)) {
							stringBuffer.append("（未知）");
						} else {
							stringBuffer.append("（" + cityName + "）");
						}
						userSexLocation.setText(stringBuffer.toString());
						weiboMessage.setText("机型："
								+ sinaPostCallback.getFriendInfos().get(0).getDeviceName());
						ImageLoader.loadImage(sinaPostCallback.getFriendInfos().get(0).getIconPath(),
								new ImageViewCallback(userHead,
										sinaPostCallback.getFriendInfos().get(0).getIconPath()),
								context.getResources().getDrawable(R.drawable.profile_head));
						userNickName.setText(sinaPostCallback.getFriendInfos().get(0).getNickName());
						// isFriend 0 enables the add button; any other value shows a disabled 我的好友
						// label.
						if (sinaPostCallback.getFriendInfos().get(0).getIsFriend() == 0) {
							addFriendBtn.setText("添加好友");
							addFriendBtn.setEnabled(true);
							addFriendBtn.setBackgroundResource(R.drawable.button_add_friends);
							addFriendBtn.setOnClickListener(new AddFriendClickListener2(this,
									sinaPostCallback, addFriendBtn));
						} else {
							// Enabled state is set in both branches because convertView is reused
							// across rows.
							addFriendBtn.setEnabled(false);
							addFriendBtn.setText("我的好友");
							addFriendBtn.setBackgroundResource(R.drawable.button_add_friends);
						}
						userHead.setClickable(true);
						userHead.setOnClickListener(new FriendProfileClickListener(this,
								sinaPostCallback));
					} else {
						// Hidden here and made visible again in the friend-info branch, since
						// recycled rows can arrive in either state.
						userSexLocation.setVisibility(View.GONE);
						// A null or blank description falls back to a fixed placeholder line.
						if (sinaPostCallback.getDescription() != null
								&& !"".equals(sinaPostCallback.getDescription().trim())) {
							weiboMessage.setText(sinaPostCallback.getDescription());
						} else {
							weiboMessage.setText("这家伙很懒什么也没留下。");
						}
						String isHead = sinaPostCallback.getProfileImageURL().toString();
						ImageLoader.loadImage(isHead, new ImageViewCallback(userHead, isHead), context
								.getResources().getDrawable(R.drawable.profile_head));
						userNickName.setText(sinaPostCallback.getScreenName());
						addFriendBtn.setText("邀请好友");
						// Re-enabled because a recycled view may come from a row whose button was
						// disabled.
						addFriendBtn.setEnabled(true);
						addFriendBtn.setBackgroundResource(R.drawable.btn_invite_normal);
						addFriendBtn.setOnClickListener(new InviteDialogClickListener(this,
								sinaPostCallback));
					}

				}
				break;

			default:
				break;
		}
		return convertView;
	}

	/**
	 * 重写列表项视图类型总数。
	 */
	@Override
	public final int getViewTypeCount() {
		return 2;
	}

}
